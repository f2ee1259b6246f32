// Stand-in for the JMessage SDK's ChatRoomManager (the SDK is not served from a public registry).
package cn.jpush.im.android.api;

import java.util.List;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

/**
 * Entering and leaving the chat rooms of the backend stand-in, and their member counts (see
 * JMessageClient).
 */
public class ChatRoomManager {
    /** The user is in the chat room already. */
    static final int ERROR_ALREADY_IN_CHATROOM = 851003;

    /**
     * Enters the room on the backend and gives its conversation; a room entered already gives 851003.
     */
    public static void enterChatRoom(long roomId, final RequestCallback<Conversation> callback) {
        if (JMessageClient.getMyInfo() == null) {
            result(callback, JMessageClient.ERROR_NOT_LOGGED_IN, "Have not logged in.", null);
        } else if (!JMessageClient.sEnteredRooms.add(roomId)) {
            result(callback, ERROR_ALREADY_IN_CHATROOM, "User already in chatroom.", null);
        } else {
            JMessageClient.sConnection.send("enter " + roomId);
            Conversation conversation = JMessageClient.sConversations.get(roomId);
            if (conversation == null) {
                conversation = Conversation.createChatRoomConversation(roomId);
                JMessageClient.sConversations.put(roomId, conversation);
            }
            result(callback, 0, "Success", conversation);
        }
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        int code = JMessageClient.getMyInfo() == null ? JMessageClient.ERROR_NOT_LOGGED_IN : 0;
        if (code == 0) {
            JMessageClient.sEnteredRooms.remove(roomId);
            JMessageClient.sConnection.send("leave " + roomId);
        }
        JMessageClient.result(callback, code, code == 0 ? "Success" : "Have not logged in.");
    }

    /**
     * The rooms' member counts, as the backend counts them.
     */
    public static void getChatRoomInfos(Set<Long> roomIds, RequestCallback<List<ChatRoomInfo>> callback) {
        if (JMessageClient.getMyInfo() == null) {
            result(callback, JMessageClient.ERROR_NOT_LOGGED_IN, "Have not logged in.", null);
            return;
        }
        StringBuilder request = new StringBuilder("count");
        for (Long roomId : roomIds) {
            request.append(' ').append(roomId);
        }
        JMessageClient.sCountCallbacks.add(callback);
        JMessageClient.sConnection.send(request.toString());
    }

    static <T> void result(final RequestCallback<T> callback, final int code, final String message, final T value) {
        JMessageClient.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message, value);
            }
        });
    }
}
