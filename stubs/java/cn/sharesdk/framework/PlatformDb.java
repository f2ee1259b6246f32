// Stand-in for ShareSDK's PlatformDb (the SDK is not served from a public registry).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * The signed-in account of a platform: user id, name, avatar and any other fields by key.
 */
public class PlatformDb {
    static final String KEY_USER_ID = "userID";
    static final String KEY_USER_NAME = "nickname";
    static final String KEY_USER_ICON = "icon";

    private final HashMap<String, String> mData = new HashMap<>();

    public String get(String key) {
        return mData.get(key);
    }

    public void put(String key, String value) {
        mData.put(key, value);
    }

    public String getUserId() {
        return mData.get(KEY_USER_ID);
    }

    public String getUserName() {
        return mData.get(KEY_USER_NAME);
    }

    public String getUserIcon() {
        return mData.get(KEY_USER_ICON);
    }

    void clear() {
        mData.clear();
    }
}
