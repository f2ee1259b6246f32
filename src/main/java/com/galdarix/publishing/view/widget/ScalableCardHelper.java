package com.galdarix.publishing.view.widget;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Turns a horizontal RecyclerView into a card strip: scrolling snaps one card to the centre, the
 * centred card is shown at full size and its neighbours shrink with their distance from the
 * centre. The listener, which may be null, hears the position of the card that settles there.
 */
public class ScalableCardHelper {

    /**
     * Scale of a card that is one card width or more away from the centre.
     */
    private static final float MIN_SCALE = 0.85f;

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final OnPageChangeListener mListener;
    private RecyclerView mRecyclerView;
    private int mCurrentPosition = RecyclerView.NO_POSITION;

    public ScalableCardHelper(OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Call once per RecyclerView: each call adds another scroll listener. The first card is
     * reported only after a scroll first settles.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Also called with 0, 0 after a layout changes the visible items, so new cards are
                // scaled before they are seen.
                scaleCards();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyPageSelected();
                }
            }
        });
    }

    private void scaleCards() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        float center = mRecyclerView.getWidth() / 2f;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View card = layoutManager.getChildAt(i);
            // Skips cards not yet measured, which would divide by zero below.
            if (card == null || card.getWidth() == 0) {
                continue;
            }
            // Decorated bounds come from layout, not from the scale set here, so earlier scaling
            // does not shift the result.
            float cardCenter = (layoutManager.getDecoratedLeft(card) + layoutManager.getDecoratedRight(card)) / 2f;
            // Distance in card widths, capped at 1. Example: a 300px card whose centre is 150px
            // away gives 0.5, so scale 1 - 0.15 * 0.5 = 0.925.
            float fraction = Math.min(1f, Math.abs(center - cardCenter) / card.getWidth());
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    private void notifyPageSelected() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        // Only a change is reported, so settling again on the same card stays silent.
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
