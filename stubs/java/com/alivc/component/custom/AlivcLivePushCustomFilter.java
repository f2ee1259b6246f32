// Stand-in for the Aliyun live pusher's AlivcLivePushCustomFilter (the SDK is not served).
package com.alivc.component.custom;

/**
 * Beauty filter hook: created when the preview starts, switched and tuned by the pusher's beauty
 * setters, destroyed with the pusher.
 */
public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    void customFilterUpdateParam(float whiteFactor, float buffingFactor, float ruddyFactor, float cheekPinkFactor,
                                 float slimFaceFactor, float shortenFaceFactor, float bigEyeFactor);

    void customFilterSwitch(boolean switchOn);

    int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra);

    void customFilterDestroy();
}
