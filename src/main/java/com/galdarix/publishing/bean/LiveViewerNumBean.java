package com.galdarix.publishing.bean;

/**
 * Number of viewers of a live.
 */
public class LiveViewerNumBean extends ResponseBean {

    /**
     * The whole data value is the count. It is 0 when missing.
     */
    private int data;

    public int getData() {
        return data;
    }
}
