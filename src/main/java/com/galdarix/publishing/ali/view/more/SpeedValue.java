/*
 * The playback speed choices, each carrying its multiplier as a float from getValue.
 */
package com.galdarix.publishing.ali.view.more;

/**
 * 播放倍速
 */
public enum SpeedValue {
    One(1.0f), OneQuartern(1.25f), OneHalf(1.5f), Twice(2.0f);

    private final float mValue;

    SpeedValue(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}
