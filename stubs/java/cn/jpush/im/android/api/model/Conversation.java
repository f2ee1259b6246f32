// Stand-in for the JMessage SDK's Conversation (the SDK is not served from a public registry).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

/**
 * The conversation of one chat room; it makes the messages to send there.
 */
public class Conversation {
    private final long chatRoomId;

    private Conversation(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public static Conversation createChatRoomConversation(long roomId) {
        return new Conversation(roomId);
    }

    /**
     * A text message from the logged-in user to this room.
     */
    public Message createSendTextMessage(String text) {
        return new Message(chatRoomId, new TextContent(text), JMessageClient.getMyInfo());
    }
}
