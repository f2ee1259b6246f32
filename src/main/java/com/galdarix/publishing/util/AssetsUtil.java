package com.galdarix.publishing.util;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.galdarix.publishing.constant.CommonConstant;

import java.io.IOException;

/**
 * The pictures shipped in assets that the pusher and the live background need as files. copyAll
 * puts them in SD_DIR, and callers read them as SD_DIR + a file name.
 */
public class AssetsUtil {
    private static final String TAG = "AssetsUtil";

    /**
     * Names are appended straight to this, so it must end with a path separator.
     */
    public static String SD_DIR = CommonConstant.LIVE_FILE_PATH;

    /**
     * Pictures pushed while the push is paused, in portrait and in landscape.
     */
    public static String ProtraitFileName = "pause_protrait.png";
    public static String LandFileName = "pause_land.png";

    /**
     * Default live backgrounds, in portrait and in landscape.
     */
    public static String PROTRAIT_SHARE_IMG_DEFAULT = "live_bg_protrait.png";
    public static String LAND_SHARE_IMG_DEFAULT = "live_bg_land.png";

    /**
     * Callers reading SD_DIR + a name depend on this having run first.
     */
    public static void copyAll(Context context) {
        for (String name : new String[]{ProtraitFileName, LandFileName, PROTRAIT_SHARE_IMG_DEFAULT, LAND_SHARE_IMG_DEFAULT}) {
            // A file that fails is logged and skipped, and the others are still copied.
            try {
                FileIOUtils.writeFileFromIS(SD_DIR + name, context.getAssets().open(name));
            } catch (IOException e) {
                Log.e(TAG, "copy " + name, e);
            }
        }
    }
}
