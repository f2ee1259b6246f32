// Stand-in for the JMessage SDK's ChatRoomManager (the SDK is not served from a public registry).
package cn.jpush.im.android.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

/**
 * Entering and leaving the chat rooms of the in-process service (see JMessageClient).
 */
public class ChatRoomManager {
    /** The user is in the chat room already. */
    static final int ERROR_ALREADY_IN_CHATROOM = 851003;

    /**
     * Enters the room and gives its conversation; a room entered already gives 851003.
     */
    public static void enterChatRoom(long roomId, final RequestCallback<Conversation> callback) {
        if (JMessageClient.getMyInfo() == null) {
            result(callback, JMessageClient.ERROR_NOT_LOGGED_IN, "Have not logged in.", null);
        } else if (!JMessageClient.sEnteredRooms.add(roomId)) {
            result(callback, ERROR_ALREADY_IN_CHATROOM, "User already in chatroom.", null);
        } else {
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
        }
        JMessageClient.result(callback, code, code == 0 ? "Success" : "Have not logged in.");
    }

    /**
     * The rooms' member counts: the logged-in user, when it is in the room, is the only member.
     */
    public static void getChatRoomInfos(Set<Long> roomIds, RequestCallback<List<ChatRoomInfo>> callback) {
        List<ChatRoomInfo> infos = new ArrayList<>();
        for (Long roomId : roomIds) {
            infos.add(new ChatRoomInfo(JMessageClient.sEnteredRooms.contains(roomId) ? 1 : 0));
        }
        result(callback, 0, "Success", infos);
    }

    private static <T> void result(final RequestCallback<T> callback, final int code, final String message, final T value) {
        JMessageClient.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message, value);
            }
        });
    }
}
