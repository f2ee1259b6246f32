package com.galdarix.publishing.bean;

/**
 * Face recognition request: the stream and the uploaded frame's object name.
 */
public class AiFaceRequestBean {

    /**
     * Gson writes these fields to JSON. Only setters exist.
     */
    private String streamId;
    private String fileName;

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
