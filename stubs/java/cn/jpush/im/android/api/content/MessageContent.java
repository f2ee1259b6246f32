// Stand-in for the JMessage SDK's MessageContent (the SDK is not served from a public registry).
package cn.jpush.im.android.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    public abstract ContentType getContentType();

    /**
     * The content as the "content" object of a message's JSON.
     */
    public abstract JSONObject toJsonObject() throws JSONException;
}
