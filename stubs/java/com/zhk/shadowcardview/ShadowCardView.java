// Stand-in for ShadowCardView (the library is not served for the support library).
package com.zhk.shadowcardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout that holds its child card; the caller only shows, hides and moves it. */
public class ShadowCardView extends FrameLayout {
    /**
     * Draws no shadow, unlike the library's view.
     */
    public ShadowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
