/*
 * Holds the values ShowMoreView applies to its controls when it is built. The speed starts at One,
 * and volume and brightness start at 0 until set.
 */
package com.galdarix.publishing.ali.view.more;

/**
 * 更多弹框打开时的初始值：倍速、音量（0-100）、亮度（0-100）
 */
public class AliyunShowMoreValue {
    private SpeedValue speed = SpeedValue.One;
    private int volume;
    private int screenBrightness;

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }
}
