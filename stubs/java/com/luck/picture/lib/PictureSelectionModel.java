// Stand-in for PictureSelector 2.x's PictureSelectionModel (the library is not served for the support library).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * The chained options of one pick; forResult starts it with the system's picker or camera. Picks
 * are images (the only type the app asks for) and are not cropped.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        config = PictureSelectionConfig.getCleanInstance();
        config.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        config.isCompress = compress;
        return this;
    }

    /**
     * Ignored here; PictureSelector crops each pick when this is on.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /**
     * Ignored here; PictureSelector uses it as the crop's aspect ratio.
     */
    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    /**
     * Opens the gallery (ACTION_PICK on the images) or the camera (writing into a new MediaStore
     * image); the result comes back to the activity or fragment under requestCode.
     */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        config.context = activity.getApplicationContext();
        Intent intent;
        if (config.camera) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            config.cameraOutputUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, config.cameraOutputUri);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.maxSelectNum > 1);
        }
        selector.startActivityForResult(intent, requestCode);
    }
}
