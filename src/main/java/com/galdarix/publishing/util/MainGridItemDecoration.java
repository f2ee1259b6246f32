package com.galdarix.publishing.util;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing for the home grid, as for the live cards. The header at position 0 spans the full
 * width with no spacing.
 */
public class MainGridItemDecoration extends MyLiveItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Position 0 is the header. Its zero offsets skip the grid cast below for it.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Every other item is spaced as a live card, with the span index counted by the grid.
        super.getItemOffsets(outRect, view, parent, state);
    }
}
