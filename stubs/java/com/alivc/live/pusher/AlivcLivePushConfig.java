// Stand-in for the Aliyun live pusher's AlivcLivePushConfig (the SDK is not served).
package com.alivc.live.pusher;

import android.content.Intent;

/**
 * Settings read by AlivcLivePusher.init. The screen-capture permission result is global, as the
 * MediaProjection grant is for the app. Focus, preview mode and orientation and the pause image
 * only shape camera frames, which the stand-in has none of.
 */
public class AlivcLivePushConfig {
    private static Intent sMediaProjectionPermissionResultData;

    private boolean mAudioOnly;
    private AlivcLivePushCameraTypeEnum mCameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;

    public static void setMediaProjectionPermissionResultData(Intent data) {
        sMediaProjectionPermissionResultData = data;
    }

    public static Intent getMediaProjectionPermissionResultData() {
        return sMediaProjectionPermissionResultData;
    }

    public void setAudioOnly(boolean audioOnly) {
        mAudioOnly = audioOnly;
    }

    public boolean isAudioOnly() {
        return mAudioOnly;
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode previewDisplayMode) {
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
    }

    public void setPausePushImage(String pausePushImage) {
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        mCameraType = cameraType;
    }

    public AlivcLivePushCameraTypeEnum getCameraType() {
        return mCameraType;
    }
}
