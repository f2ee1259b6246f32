// Stand-in for the JMessage SDK's JMessageClient (the SDK is not served from a public registry).
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * An in-process chat service: one logged-in user, the chat rooms it is in, and the registered
 * event receivers. A message sent by another user goes to every receiver as a ChatRoomMessageEvent;
 * as on a chat-room server, one's own message is not echoed back. Callbacks and events run on the
 * main thread.
 */
public class JMessageClient {
    /** Api call made while no user is logged in. */
    static final int ERROR_NOT_LOGGED_IN = 871300;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final List<Object> sReceivers = new CopyOnWriteArrayList<>();
    static final Set<Long> sEnteredRooms = new HashSet<>();
    static final Map<Long, Conversation> sConversations = new HashMap<>();
    private static UserInfo sMyInfo;

    /** The service runs in this process: there is nothing to start. */
    public static void init(Context context) {
    }

    /**
     * Logs the user in; the in-process service accepts any user name and password.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        sMyInfo = new UserInfo(userName);
        result(callback, 0, "Success");
    }

    public static void logout() {
        sMyInfo = null;
        sEnteredRooms.clear();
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
     * Sends the message: its send-complete callback gets the result, and on success every
     * registered receiver gets it in a ChatRoomMessageEvent, unless the logged-in user is the sender.
     */
    public static void sendMessage(Message message) {
        if (message.getFromUser() == null || sMyInfo == null) {
            result(message.getOnSendCompleteCallback(), ERROR_NOT_LOGGED_IN, "Have not logged in.");
            return;
        }
        result(message.getOnSendCompleteCallback(), 0, "Success");
        if (!message.getFromUser().getUserName().equals(sMyInfo.getUserName())) {
            deliver(new ChatRoomMessageEvent(Collections.singletonList(message)));
        }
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
