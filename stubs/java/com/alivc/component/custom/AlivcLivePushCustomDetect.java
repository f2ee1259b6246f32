// Stand-in for the Aliyun live pusher's AlivcLivePushCustomDetect (the SDK is not served).
package com.alivc.component.custom;

/**
 * Face-detect hook: created when the preview starts, destroyed with the pusher.
 */
public interface AlivcLivePushCustomDetect {
    void customDetectCreate();

    long customDetectProcess(long texture, int width, int height, int flag, int texFormat, long timeStamp);

    void customDetectDestroy();
}
