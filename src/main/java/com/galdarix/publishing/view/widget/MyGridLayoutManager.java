/*
 * Adds nothing to GridLayoutManager; the constructor passes the context and span count straight
 * through.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid manager for the home list.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
