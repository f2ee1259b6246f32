/*
 * Models one chat message whose msgType doubles as its MultiItemEntity item type, so a multi-type
 * adapter picks the row layout straight from the code received over the websocket. The setters let
 * the screen build its own outgoing messages and mark their delivery.
 */
package com.galdarix.publishing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One chat room message, as JSON over the websocket. msgType picks the row: 0 sent text, 1/2/3
 * received text, 4 received image, 4102 sent image; 5 recalls a message ("a::b::messageId") and 6
 * is not shown.
 */
public class MessageBean implements MultiItemEntity {

    private long messageId;
    private int msgType;
    private String message;
    private String nickName;
    private String icon;
    private boolean publisher;
    private boolean system;
    /**
     * Defaults to false and changes only through setSendSuccess.
     */
    private boolean sendSuccess;

    public long getMessageId() {
        return messageId;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * Because the item type follows msgType, changing it here also changes which row layout the
     * item gets.
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isPublisher() {
        return publisher;
    }

    public boolean isSystem() {
        return system;
    }

    public boolean isSendSuccess() {
        return sendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }

    @Override
    public int getItemType() {
        // Returns msgType unchanged, so 4102 for a sent image is used as the view type as it is.
        return msgType;
    }
}
