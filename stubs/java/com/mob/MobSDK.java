// Stand-in for MobSDK (the SDK is not served from a public registry).
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

/**
 * The SDK's context and the privacy policy; the stand-in sends nothing, so the user's grant is
 * only acknowledged. Results come on the main thread.
 */
public class MobSDK {
    private static final String POLICY_TEXT = "The sign-in and share stand-in sends no data off the device.";

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The context given to init, or the application when init was not called.
     */
    public static Context getContext() {
        return sContext != null ? sContext : Utils.getApp();
    }

    /**
     * The stand-in's own policy, as the same text whatever the type asked for.
     */
    public static void getPrivacyPolicyAsync(int type, final PrivacyPolicy.OnPolicyListener listener) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new PrivacyPolicy(POLICY_TEXT));
            }
        });
    }

    /**
     * Never calls onFailure and ignores granted; MobSDK submits the choice and can fail.
     */
    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(null);
                }
            }
        });
    }
}
