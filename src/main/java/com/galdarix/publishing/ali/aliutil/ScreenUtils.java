/*
 * Returns the screen rotation in degrees by delegating to the utilcode library's ScreenUtils,
 * which has the same name.
 */
package com.galdarix.publishing.ali.aliutil;

import android.app.Activity;

public class ScreenUtils {

    /**
     * 当前屏幕的旋转角度：0、90、180 或 270
     */
    public static int getDisplayRotation(Activity activity) {
        return com.blankj.utilcode.util.ScreenUtils.getScreenRotation(activity);
    }
}
