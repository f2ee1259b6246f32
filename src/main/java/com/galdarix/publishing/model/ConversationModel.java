/*
 * Prepares the two connections a live conversation uses. One is an OSS client authorized through
 * the STS URL with the supplied token. The other is a WebSocket for one live session, whose text
 * messages are republished on the default EventBus. The two setup methods share no state.
 */
package com.galdarix.publishing.model;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.galdarix.publishing.base.BaseApplication;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.contract.ConversationContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.util.MyOSSAuthProvider;
import com.galdarix.publishing.websocket.JWebSocketClient;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;

public class ConversationModel extends BaseModel implements ConversationContract.Model {
    @Override
    public OSSClient initOSS(String token) {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(20 * 1000); // 连接超时
        configuration.setSocketTimeout(20 * 1000); // socket超时
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数
        configuration.setMaxErrorRetry(3); // 失败后最大重试次数
        // The caller's token authorizes the STS requests, instead of the stored token being read
        // here.
        MyOSSAuthProvider provider = new MyOSSAuthProvider(UrlConstant.STS_URL, token);
        OSSClient client = new OSSClient(BaseApplication.getContext(), UrlConstant.END_POINT, provider, configuration);
        return client;
    }

    @Override
    public JWebSocketClient initWebSocket(String liveId) {
        // The URI is base + liveId + "/" + stored token, so liveId "7" gives base + "7/" + token.
        // URI.create throws IllegalArgumentException if the result is not a valid URI, for example
        // when liveId contains a space.
        URI uri = URI.create(UrlConstant.WEB_SOCKET_URL + liveId + "/" + CommonUtil.getToken());
        JWebSocketClient client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                // Each text frame is tagged with code 1 before posting, so subscribers receive it
                // as that event type.
                EventBusEvent<String> eventBusEvent = new EventBusEvent<>(1, message);
                EventBus.getDefault()
                        .post(eventBusEvent);
                Log.e("ai-live", message);
            }
        };
        // Connecting starts before the method returns, so the caller gets a client that is already
        // opening.
        client.connect();
        return client;
    }
}
