/*
 * Holds a fixed landscape-chat line: a sender name, its text, and a type that a list adapter reads
 * as the row's view type.
 */
package com.galdarix.publishing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One line of the landscape chat; type 0 is received, 1 sent.
 */
public class MsgBean implements MultiItemEntity {

    private String userName;
    private String content;
    private int type;

    public MsgBean(String userName, String content, int type) {
        this.userName = userName;
        this.content = content;
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        // Returned unchanged; any value other than 0 or 1 reaches the adapter as it is.
        return type;
    }
}
