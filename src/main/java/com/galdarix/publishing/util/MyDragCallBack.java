/*
 * A drag callback for an AppBarLayout behavior that answers every canDrag query with a flag fixed
 * when it is built.
 */
package com.galdarix.publishing.util;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;

/**
 * Lets the app bar be dragged, or not.
 */
public class MyDragCallBack extends AppBarLayout.Behavior.DragCallback {
    /**
     * There is no setter, so changing whether the bar can be dragged means installing a new
     * callback.
     */
    private boolean mCanDrag;

    public MyDragCallBack(boolean canDrag) {
        mCanDrag = canDrag;
    }

    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return mCanDrag;
    }
}
