// Stand-in for the Aliyun live pusher's face-detect module TaoFaceFilter (the SDK is not served).
package com.alivc.live.detect;

import android.content.Context;

/**
 * Face detector over the camera texture. The stand-in has no camera frames, so it never finds a
 * face: process answers 0, meaning no detection data, and there is nothing to create or destroy.
 */
public class TaoFaceFilter {

    public TaoFaceFilter(Context context) {
    }

    public void customDetectCreate() {
    }

    public long customDetectProcess(long texture, int width, int height, int flag, int texFormat, long timeStamp) {
        return 0;
    }

    public void customDetectDestroy() {
    }
}
