// Stand-in for the JMessage SDK's UserInfo (the SDK is not served from a public registry).
package cn.jpush.im.android.api.model;

/**
 * A chat user. The stand-in knows only the user name, which is also the display name.
 */
public class UserInfo {
    private final String userName;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getDisplayName() {
        return userName;
    }
}
