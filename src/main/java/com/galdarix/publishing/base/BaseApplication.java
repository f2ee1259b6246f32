package com.galdarix.publishing.base;

import android.app.Application;
import android.content.Context;

/**
 * The app: keeps the application context for the parts that have no screen at hand.
 */
public class BaseApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
