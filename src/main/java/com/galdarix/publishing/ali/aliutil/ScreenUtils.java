package com.galdarix.publishing.ali.aliutil;

import android.app.Activity;
import android.view.Surface;

public class ScreenUtils {

    /**
     * 当前屏幕的旋转角度：0、90、180 或 270
     */
    public static int getDisplayRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
