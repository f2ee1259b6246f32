// Stand-in for Banner's Transformer (the library is not served for the support library).
package com.youth.banner;

import android.support.v4.view.ViewPager;

/** Page animations for {@link Banner#setBannerAnimation}. */
public class Transformer {
    /** Plain sliding pages: nothing is added to the pager's own movement. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };
}
