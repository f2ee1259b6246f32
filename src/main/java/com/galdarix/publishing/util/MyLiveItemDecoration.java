package com.galdarix.publishing.util;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Equal spacing for a grid of live cards: the same gap between the columns as at the two sides,
 * and the gap below each row.
 */
public class MyLiveItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace = SizeUtils.dp2px(6);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // With a 12 px space and 2 columns, the cards get left/right of 12/6 and 6/12. The outer
        // edges and the middle gap are all 12 px.
        outRect.left = mSpace - params.getSpanIndex() * mSpace / spanCount;
        outRect.right = (params.getSpanIndex() + params.getSpanSize()) * mSpace / spanCount;
        outRect.bottom = mSpace;
    }
}
