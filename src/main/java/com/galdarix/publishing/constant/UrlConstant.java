package com.galdarix.publishing.constant;

import java.net.URI;

public interface UrlConstant {

    /**
     * Points the addresses below at the stand-in backend (stubs/server) when the system property
     * publishing.server ("host:port") is set: the API, STS, privacy, share and download
     * addresses go to http://host:port, and the chat websocket to ws://host:(port + 1)/ws/, the
     * port after it, where the backend serves the websocket. The OSS end point stays as written,
     * and host:port becomes the HTTP proxy through which the OSS client reaches it (the client
     * names the bucket in the host, bucket.end-point). Without the property every address stays
     * as written.
     */
    final class Server {
        static final String HOST_PORT = System.getProperty("publishing.server", "");

        static String url(String given) {
            if (HOST_PORT.isEmpty()) {
                return given;
            }
            boolean webSocket = given.startsWith("ws:");
            int colon = HOST_PORT.lastIndexOf(':');
            int port = Integer.parseInt(HOST_PORT.substring(colon + 1)) + (webSocket ? 1 : 0);
            return (webSocket ? "ws" : "http") + "://" + HOST_PORT.substring(0, colon + 1) + port + URI.create(given).getPath();
        }

        static String oss(String given) {
            if (!HOST_PORT.isEmpty()) {
                int colon = HOST_PORT.lastIndexOf(':');
                System.setProperty("http.proxyHost", HOST_PORT.substring(0, colon));
                System.setProperty("http.proxyPort", HOST_PORT.substring(colon + 1));
            }
            return given;
        }
    }

    // 线上地址
    String RELEASE_BASE_URL = "gateway.streamhub.example";

    //测试地址
    String TEST_BASE_URL="test.streamhub.example";

    String WEB_SOCKET_URL = Server.url("ws://203.0.113.10:8848/ws/");

    String DOWOLOAD_URL = Server.url("https://gateway.streamhub.example:19006/");
    String ROOT_URL = Server.url("https://" + RELEASE_BASE_URL + "/");
    String SHARE_URL = Server.url("https://app.streamhub.example/app/");
    String CLOND_VERSION = "2.2.1";
    String USER_PRIVACY = Server.url("https://gateway.streamhub.example/loginHelps");

    String STS_URL = Server.url("https://gateway.streamhub.example/api/getStsAssume");

    String END_POINT = Server.oss("http://oss-cn-zhangjiakou.aliyuncs.com");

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
