package com.galdarix.publishing.websocket;

import android.util.Log;

import com.galdarix.publishing.eventbus.EventBusEvent;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The chat room's websocket. An error is posted as event code 5, on which the chat reconnects;
 * the other callbacks only log, and users override onMessage to handle what the room sends.
 */
public class JWebSocketClient extends WebSocketClient {
    private static final String TAG = "JWebSocketClient";

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i(TAG, "onOpen");
    }

    @Override
    public void onMessage(String message) {
        // Logs the whole text of each message; a subclass that handles the room's messages
        // replaces this.
        Log.i(TAG, "onMessage " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i(TAG, "onClose " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError", ex);
        // Code 5 is what the chat listens for to reconnect. EventBus delivers it on the thread
        // that reports the error unless a subscriber asks for another thread.
        EventBus.getDefault().post(new EventBusEvent<>(5, null));
    }
}
