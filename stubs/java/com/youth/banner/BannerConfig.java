// Stand-in for Banner's BannerConfig (the library is not served for the support library).
package com.youth.banner;

/** Values for {@link Banner#setBannerStyle} and {@link Banner#setIndicatorGravity}. */
public class BannerConfig {
    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
