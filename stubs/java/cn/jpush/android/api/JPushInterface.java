// Stand-in for the JPush SDK's JPushInterface (the SDK is not served from a public registry).
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push service's entry point. The stand-in has no push channel: it only keeps its settings.
 */
public class JPushInterface {
    private static Context sContext;
    private static boolean sDebugMode;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }
}
