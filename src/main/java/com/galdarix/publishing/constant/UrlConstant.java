package com.galdarix.publishing.constant;

public interface UrlConstant {

    // 线上地址
    String RELEASE_BASE_URL = "gateway.streamhub.example";

    //测试地址
    String TEST_BASE_URL="test.streamhub.example";

    String WEB_SOCKET_URL="ws://203.0.113.10:8848/ws/";

    String DOWOLOAD_URL = "https://gateway.streamhub.example:19006/";
    String ROOT_URL = "https://" + RELEASE_BASE_URL + "/";
    String SHARE_URL = "https://app.streamhub.example/app/";
    String CLOND_VERSION = "2.2.1";
    String USER_PRIVACY = "https://gateway.streamhub.example/loginHelps";

    String STS_URL = "https://gateway.streamhub.example/api/getStsAssume";

    String END_POINT = "http://oss-cn-zhangjiakou.aliyuncs.com";

    String BUCKET = "ailive-api";

    String BUCKET_AVATAR = "haierzzfbmedia";

    int MAX_REQUEST_NUM= 5;

    // 重连次数
    int MAX_RETRY = 3;

    /**
     * Milliseconds: 20_000 is 20 seconds.
     */
    int CONNECTION_TIME_OUT = 20_000;

    int SOCKET_TIME_OUT  = 20_000;

    int TYPE_START_FROM_NOTIFY=1;


}
