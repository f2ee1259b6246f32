package com.galdarix.publishing.util;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Spacing for the customer grid, whose items span 6, 3 or 2 of its 6 columns: equal gaps between
 * the items of a row (the list's own padding makes the sides), and a gap below each row.
 */
public class CustomerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The divisions below come out even when this is a multiple of the span count.
     */
    private final int mSpace = SizeUtils.dp2px(6);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // With a 12 px space and 6 columns, items spanning 2 get left/right of 0/8, 4/4 and 8/0.
        // Each inner gap is 12 px and the outer edges are 0.
        outRect.left = params.getSpanIndex() * mSpace / spanCount;
        // A full-width item (index 0, size 6) gets 0 on both sides.
        outRect.right = mSpace - (params.getSpanIndex() + params.getSpanSize()) * mSpace / spanCount;
        outRect.bottom = mSpace;
    }
}
