package com.galdarix.publishing.base;

import android.app.Application;
import android.content.Context;

import com.mob.MobSDK;

import cn.jpush.im.android.api.JMessageClient;

/**
 * The app: keeps the application context for the parts that have no screen at hand, and starts
 * the chat and share services.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // The chat and share services start after the context is stored.
        JMessageClient.init(this);
        MobSDK.init(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
