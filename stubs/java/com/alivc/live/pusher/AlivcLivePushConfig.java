// Stand-in for the Aliyun live pusher's AlivcLivePushConfig (the SDK is not served).
package com.alivc.live.pusher;

import android.content.Intent;

/**
 * Settings read by AlivcLivePusher.init. The screen-capture permission result is global, as the
 * MediaProjection grant is for the app.
 */
public class AlivcLivePushConfig {
    private static Intent sMediaProjectionPermissionResultData;

    private boolean mAudioOnly;
    private boolean mAutoFocus;
    private AlivcPreviewDisplayMode mPreviewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL;
    private AlivcPreviewOrientationEnum mPreviewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private String mPausePushImage;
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
        mAutoFocus = autoFocus;
    }

    public boolean isAutoFocus() {
        return mAutoFocus;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode previewDisplayMode) {
        mPreviewDisplayMode = previewDisplayMode;
    }

    public AlivcPreviewDisplayMode getPreviewDisplayMode() {
        return mPreviewDisplayMode;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        mPreviewOrientation = previewOrientation;
    }

    public AlivcPreviewOrientationEnum getPreviewOrientation() {
        return mPreviewOrientation;
    }

    public void setPausePushImage(String pausePushImage) {
        mPausePushImage = pausePushImage;
    }

    public String getPausePushImage() {
        return mPausePushImage;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        mCameraType = cameraType;
    }

    public AlivcLivePushCameraTypeEnum getCameraType() {
        return mCameraType;
    }
}
