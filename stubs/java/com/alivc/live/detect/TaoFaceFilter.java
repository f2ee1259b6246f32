// Stand-in for the Aliyun live pusher's face-detect module TaoFaceFilter (the SDK is not served).
package com.alivc.live.detect;

import android.content.Context;

/**
 * Face detector over the camera texture. The stand-in has no camera frames, so it never finds a
 * face: process answers 0, meaning no detection data.
 */
public class TaoFaceFilter {
    private final Context mContext;
    private boolean mCreated;

    public TaoFaceFilter(Context context) {
        mContext = context;
    }

    public void customDetectCreate() {
        mCreated = true;
    }

    public long customDetectProcess(long texture, int width, int height, int flag, int texFormat, long timeStamp) {
        return 0;
    }

    public void customDetectDestroy() {
        mCreated = false;
    }
}
