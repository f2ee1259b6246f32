// Stand-in for the JMessage SDK's Message (the SDK is not served from a public registry).
package cn.jpush.im.android.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.api.BasicCallback;

/**
 * A chat-room message: its content, sender and room.
 */
public class Message {
    private final long chatRoomId;
    private final MessageContent content;
    private final UserInfo fromUser;
    private final long createTime = System.currentTimeMillis();
    private BasicCallback onSendCompleteCallback;

    public Message(long chatRoomId, MessageContent content, UserInfo fromUser) {
        this.chatRoomId = chatRoomId;
        this.content = content;
        this.fromUser = fromUser;
    }

    public MessageContent getContent() {
        return content;
    }

    /**
     * The sender; null when the message was made while no user was logged in.
     */
    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getTargetID() {
        return String.valueOf(chatRoomId);
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendCompleteCallback = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }

    public String toJson() {
        try {
            return new JSONObject()
                    .put("msg_type", content.getContentType().name())
                    .put("from_id", fromUser != null ? fromUser.getUserName() : "")
                    .put("from_name", fromUser != null ? fromUser.getDisplayName() : "")
                    .put("target_type", "chatroom")
                    .put("target_id", getTargetID())
                    .put("create_time", createTime)
                    .put("content", content.toJsonObject())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
