package com.galdarix.publishing.util;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

/**
 * Clears the app's cache folders.
 */
public class DataCleanManager {

    /**
     * Deletes everything in the internal cache folder and in the external one, when there is one.
     */
    public static void cleanAllCaches(Context context) {
        // Only the contents are deleted, and the folders stay.
        FileUtils.deleteAllInDir(context.getCacheDir());
        // getExternalCacheDir returns null when there is no external storage.
        FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }
}
