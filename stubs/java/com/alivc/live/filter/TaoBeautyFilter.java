// Stand-in for the Aliyun live pusher's beauty module TaoBeautyFilter (the SDK is not served).
package com.alivc.live.filter;

/**
 * Beauty filter over the camera texture. The stand-in keeps the switch and the factors; with no
 * GL frames to draw, process hands the input texture back unchanged.
 */
public class TaoBeautyFilter {
    private boolean mCreated;
    private boolean mSwitchOn;
    private float[] mFactors = new float[7];

    public void customFilterCreate() {
        mCreated = true;
    }

    public void customFilterUpdateParam(float whiteFactor, float buffingFactor, float ruddyFactor, float cheekPinkFactor,
                                        float slimFaceFactor, float shortenFaceFactor, float bigEyeFactor) {
        mFactors = new float[]{whiteFactor, buffingFactor, ruddyFactor, cheekPinkFactor,
                slimFaceFactor, shortenFaceFactor, bigEyeFactor};
    }

    public void customFilterSwitch(boolean switchOn) {
        mSwitchOn = switchOn;
    }

    public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {
        return inputTexture;
    }

    public void customFilterDestroy() {
        mCreated = false;
    }
}
