// Stand-in for the JMessage SDK's ContentType (the SDK is not served from a public registry).
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text
}
