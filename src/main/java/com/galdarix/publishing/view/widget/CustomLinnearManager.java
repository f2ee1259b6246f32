/*
 * Provides a LinearLayoutManager whose vertical scrolling is switched off until setCanScroll(true)
 * is called. The 4-argument constructor allows it to be declared from XML attributes.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class CustomLinnearManager extends LinearLayoutManager {

    /**
     * The default is false, so a newly created manager blocks vertical scrolling.
     */
    private boolean canScroll = false;

    public CustomLinnearManager(Context context) {
        super(context);
    }

    public CustomLinnearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinnearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // While the flag is false, the RecyclerView gets no vertical scroll. Horizontal scrolling
        // is not overridden and still follows the orientation.
        if(canScroll == false)
            return false;
        // When enabled, the result defers to the superclass, which returns true only for a
        // vertical orientation.
        return super.canScrollVertically();
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
