// Stand-in for the JMessage SDK's BasicCallback (the SDK is not served from a public registry).
package cn.jpush.im.api;

/**
 * Result of an operation: code 0 on success, else an error code and its message.
 */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
