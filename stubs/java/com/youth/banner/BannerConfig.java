// Stand-in for Banner's BannerConfig (the library is not served for the support library).
package com.youth.banner;

/**
 * Values for {@link Banner#setBannerStyle} and {@link Banner#setIndicatorGravity} (callers also
 * pass a bare 1 for dots).
 */
public class BannerConfig {
    /**
     * Only these two here; the library's class names more indicator styles and gravities.
     */
    public static final int NOT_INDICATOR = 0;
    public static final int RIGHT = 7;
}
