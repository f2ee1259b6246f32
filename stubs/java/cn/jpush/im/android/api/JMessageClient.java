// Stand-in for the JMessage SDK's JMessageClient (the SDK is not served from a public registry), as a
// client of the chat rooms of the backend stand-in (stubs/server).
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * A client of the chat rooms that the backend stand-in serves on the websocket port after the one
 * that the publishing.server setting ("host:port") names (stubserver.BackendServer has the
 * protocol): one logged-in user on one connection, the chat rooms it is in, and the registered event
 * receivers. The backend passes a message sent to a room to the room's other members, so one's own
 * message is not echoed back; what arrives goes to every receiver as a ChatRoomMessageEvent.
 * Callbacks and events run on the main thread.
 */
public class JMessageClient {
    /** Api call made while no user is logged in. */
    static final int ERROR_NOT_LOGGED_IN = 871300;
    /** Login without the publishing.server setting, or refused by the backend. */
    private static final int ERROR_LOGIN = -1;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final List<Object> sReceivers = new CopyOnWriteArrayList<>();
    static final Set<Long> sEnteredRooms = new HashSet<>();
    static final Map<Long, Conversation> sConversations = new HashMap<>();
    /** Callbacks of the member-count requests, in the order the backend answers them. */
    static final Queue<RequestCallback<List<ChatRoomInfo>>> sCountCallbacks = new ConcurrentLinkedQueue<>();
    private static UserInfo sMyInfo;
    static WebSocketClient sConnection;

    /** The connection is made at login: there is nothing to start. */
    public static void init(Context context) {
    }

    /**
     * Logs the user in, on a new connection to the backend, with the chat account that the backend
     * issued to the user; the backend refuses another password.
     */
    public static void login(final String userName, String password, final BasicCallback callback) {
        logout();
        String server = System.getProperty("publishing.server");
        if (server == null) {
            result(callback, ERROR_LOGIN, "No chat server.");
            return;
        }
        int colon = server.lastIndexOf(':');
        int port = Integer.parseInt(server.substring(colon + 1)) + 1;
        sConnection = new WebSocketClient(URI.create("ws://" + server.substring(0, colon + 1) + port + "/im/" + userName + "/" + password)) {
            private boolean open;

            @Override
            public void onOpen(ServerHandshake handshake) {
                open = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        sMyInfo = new UserInfo(userName);
                    }
                });
                result(callback, 0, "Success");
            }

            /**
             * "message {room} {sender} {text}" goes to the receivers; "count {members}..." answers
             * the oldest member-count request.
             */
            @Override
            public void onMessage(String line) {
                if (line.startsWith("count ")) {
                    List<ChatRoomInfo> infos = new ArrayList<>();
                    for (String members : line.substring(6).split(" ")) {
                        infos.add(new ChatRoomInfo(Integer.parseInt(members)));
                    }
                    ChatRoomManager.result(sCountCallbacks.poll(), 0, "Success", infos);
                } else {
                    String[] words = line.split(" ", 4);
                    deliver(new ChatRoomMessageEvent(Collections.singletonList(
                            new Message(Long.parseLong(words[1]), new TextContent(words[3]), new UserInfo(words[2])))));
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (!open) {
                    result(callback, ERROR_LOGIN, "Login failed: " + reason);
                }
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        sConnection.connect();
    }

    public static void logout() {
        if (sConnection != null) {
            sConnection.close();
        }
        sMyInfo = null;
        sEnteredRooms.clear();
        sCountCallbacks.clear();
    }

    public static UserInfo getMyInfo() {
        return sMyInfo;
    }

    public static void registerEventReceiver(Object receiver) {
        if (!sReceivers.contains(receiver)) {
            sReceivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        sReceivers.remove(receiver);
    }

    /**
     * The conversation of a chat room entered before, or null.
     */
    public static Conversation getChatRoomConversation(long roomId) {
        return sConversations.get(roomId);
    }

    /**
     * Hands the message to the backend, for the other members of its room; its send-complete
     * callback gets the result.
     */
    public static void sendMessage(Message message) {
        if (message.getFromUser() == null || sMyInfo == null) {
            result(message.getOnSendCompleteCallback(), ERROR_NOT_LOGGED_IN, "Have not logged in.");
            return;
        }
        sConnection.send("send " + message.getTargetID() + " " + ((TextContent) message.getContent()).getText());
        result(message.getOnSendCompleteCallback(), 0, "Success");
    }

    static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    static void result(final BasicCallback callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }

    /**
     * Calls each receiver's public onEvent / onEventMainThread method that takes this event.
     */
    static void deliver(final Object event) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : sReceivers) {
                    for (Method method : receiver.getClass().getMethods()) {
                        String name = method.getName();
                        Class<?>[] params = method.getParameterTypes();
                        if ((name.equals("onEvent") || name.equals("onEventMainThread"))
                                && params.length == 1 && params[0].isInstance(event)) {
                            try {
                                method.setAccessible(true);
                                method.invoke(receiver, event);
                            } catch (IllegalAccessException e) {
                                throw new IllegalStateException(e);
                            } catch (InvocationTargetException e) {
                                throw new RuntimeException(e.getCause());
                            }
                        }
                    }
                }
            }
        });
    }
}
