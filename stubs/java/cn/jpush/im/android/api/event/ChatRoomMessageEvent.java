// Stand-in for the JMessage SDK's ChatRoomMessageEvent (the SDK is not served from a public registry).
package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Message;

/**
 * Messages that arrived in a chat room, handed to each receiver's onEvent/onEventMainThread.
 */
public class ChatRoomMessageEvent {
    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
