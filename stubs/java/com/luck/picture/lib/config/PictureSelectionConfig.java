// Stand-in for PictureSelector 2.x's PictureSelectionConfig (the library is not served for the support library).
package com.luck.picture.lib.config;

import android.content.Context;
import android.net.Uri;

/**
 * The options of the latest pick. Like the library's, one instance is current at a time: the
 * result of a pick is read against the options it was started with.
 */
public final class PictureSelectionConfig {
    private static PictureSelectionConfig sInstance = new PictureSelectionConfig();

    public boolean camera;
    public int maxSelectNum = 9;
    public boolean isCompress;
    /** Application context of the pick, for reading its result. */
    public Context context;
    /** Where the camera was asked to write its picture. */
    public Uri cameraOutputUri;

    public static PictureSelectionConfig getInstance() {
        return sInstance;
    }

    public static PictureSelectionConfig getCleanInstance() {
        sInstance = new PictureSelectionConfig();
        return sInstance;
    }
}
