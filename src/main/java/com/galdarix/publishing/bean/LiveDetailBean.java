package com.galdarix.publishing.bean;

/**
 * Live detail response of the player screen; the screen only holds the types (the detail itself
 * arrives as CreateLiveBean).
 */
public class LiveDetailBean extends ResponseBean {

    /**
     * Empty, so no fields of the detail response are read.
     */
    public static class LiveInfoBean {
    }
}
