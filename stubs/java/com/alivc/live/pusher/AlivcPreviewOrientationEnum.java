// Stand-in for the Aliyun live pusher's AlivcPreviewOrientationEnum (the SDK is not served).
package com.alivc.live.pusher;

/**
 * Preview orientation with its rotation in degrees.
 */
public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT(0),
    ORIENTATION_LANDSCAPE_HOME_RIGHT(90);

    private final int mOrientation;

    AlivcPreviewOrientationEnum(int orientation) {
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }
}
