// Stand-in for the JPush SDK's JPushInterface (the SDK is not served from a public registry).
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push service's entry point. The stand-in has no push channel: starting it does nothing.
 */
public class JPushInterface {

    public static void init(Context context) {
    }
}
