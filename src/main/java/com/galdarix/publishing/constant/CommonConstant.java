/*
 * Shared constants for storage paths, file size limits, response codes and content type codes. As
 * interface fields they are all implicitly public static final, and the path values are computed
 * once, when the interface is first initialized.
 */
package com.galdarix.publishing.constant;

import com.blankj.utilcode.util.SDCardUtils;

import java.io.File;

public interface CommonConstant {

    public static final String OPPO_BRAND = "OPPO";
    public static final String OPPO_PADT00 = "PADT00";

    // 每页行数
    int PAGE_SIZE = 10;
    String TAG = "ai-live";

    public static final String FILE_DIR_PATH = "ai-live/";
    /**
     * Ends with a separator, unlike IMAGE_SAVE_DIR below, which is joined with a literal slash and
     * has none at the end, so file names are appended differently to each.
     */
    public static final String LIVE_FILE_PATH = SDCardUtils.getSDCardPathByEnvironment() + File.separator + FILE_DIR_PATH;
    String IMAGE_SAVE_DIR = SDCardUtils.getSDCardPathByEnvironment() + "/ai-live/img";
    public static final String TALK_DATAING_ID = "5D58836DEF0B41B7861F0D614BCC2E10";
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; the product fits in an int before it is widened to long.
     */
    public static final long FILE_LENGTH_2M = 2 * 1024 * 1024;
    public static final long FILE_LENGTH_10M = 10 * 1024 * 1024;


    String TITLE_APPEND = "正在直播，由“大鹅视频”平台提供直播技术服务";


    int SUCCESS_CODE = 200;

    int SERVICE_INVAILD = 110;

    // token过期
    int TOKEN_EXPIRE = 401510;

    int TYPE_RECORDER = 0;
    int TYPE_LIVE = 1;
    int TYPE_VOD_RECORDER = 2;
    int TYPE_VOD_HOT = 3;

    /**
     * Shares the value 1 with TYPE_LIVE, so codes from the two groups must not be compared with
     * each other.
     */
    int TYPE_VOD_LIKE = 1;

    int UPDATE_APP_VERSION= 777;


    //极光IM状态码
    int JMESSAGE_ERROR_ALREAD_IN_CHATROOM = 851003; //已加入聊天室



}
