// Stand-in for the Aliyun live pusher's AlivcLivePushCameraTypeEnum (the SDK is not served).
package com.alivc.live.pusher;

/**
 * Camera facing, with the id of android.hardware.Camera.CameraInfo (0 back, 1 front).
 */
public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK(0),
    CAMERA_TYPE_FRONT(1);

    private final int mCameraId;

    AlivcLivePushCameraTypeEnum(int cameraId) {
        mCameraId = cameraId;
    }

    public int getCameraId() {
        return mCameraId;
    }
}
