package com.galdarix.publishing.bean;

/**
 * Request body of a new comment; pid 0 is a top-level comment, otherwise the id of the comment
 * replied to.
 */
public class CommentReqBean {

    private String bizid;
    private String biztype;
    private int pid;
    private String comment;
    /**
     * Unset ints go out as 0, so a bean whose pid is never set becomes a top-level comment.
     */
    private int userId;

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
