// Stand-in for the Aliyun live pusher's beauty module TaoBeautyFilter (the SDK is not served).
package com.alivc.live.filter;

/**
 * Beauty filter over the camera texture. With no GL frames to draw, the stand-in has nothing to
 * create, switch or tune: process hands the input texture back unchanged.
 */
public class TaoBeautyFilter {

    public void customFilterCreate() {
    }

    public void customFilterUpdateParam(float whiteFactor, float buffingFactor, float ruddyFactor, float cheekPinkFactor,
                                        float slimFaceFactor, float shortenFaceFactor, float bigEyeFactor) {
    }

    public void customFilterSwitch(boolean switchOn) {
    }

    public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {
        return inputTexture;
    }

    public void customFilterDestroy() {
    }
}
