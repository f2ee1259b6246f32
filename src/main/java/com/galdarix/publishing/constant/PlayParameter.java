/*
 * Holds playback parameters in public static non-final fields, so any code can reassign them and
 * every reader sees the latest write across the whole app.
 */
package com.galdarix.publishing.constant;

/**
 *参数 新建对象用来传值
 */
public class PlayParameter {

    //直播参数
    public static String PLAY_PARAM_AK_ID = "";
    public static String PLAY_PARAM_AK_SECRE = "";
    public static String PLAY_PARAM_SCU_TOKEN = "";

    //点播参数
    public static String PLAY_PARAM_VID = "9fb028c29acb421cb634c77cf4ebe078";

    //本地播放使用的参数
    public static String PLAY_PARAM_URL = "http://player.alicdn.com/video/aliyunmedia.mp4";
    public static String PLAY_PARAM_TYPE = "localSource";

}
