// Stand-in for the JMessage SDK's RequestCallback (the SDK is not served from a public registry).
package cn.jpush.im.android.api.callback;

/**
 * Result of a request: code 0 with the result, else an error code and its message.
 */
public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
