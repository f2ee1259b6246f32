package com.galdarix.publishing.bean;

/**
 * Number of comments on a stream, replies included.
 */
public class CommentNumBean extends ResponseBean {

    /**
     * The whole data value is the count. It is 0 when absent.
     */
    private int data;

    public int getData() {
        return data;
    }
}
