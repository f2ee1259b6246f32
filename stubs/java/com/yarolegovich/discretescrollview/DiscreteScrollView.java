// Stand-in for DiscreteScrollView (the library is not served for the support library).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that always comes to rest with one item in the centre (the current item).
 * Items are assumed to share one width; side padding lets the first and last items reach the
 * centre. A fling moves one item, unless slide-on-fling is on and the fling is at least the
 * threshold fast. The item transformer is applied to every item as it moves, and the scroll
 * state listeners hear when the current item starts to move, how far it has moved, and which
 * item ends up in the centre.
 */
public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager mLayoutManager;
    private final List<ScrollStateChangeListener<ViewHolder>> mScrollStateChangeListeners = new ArrayList<>();
    private final CenterSnapHelper mSnapHelper = new CenterSnapHelper();
    private DiscreteScrollItemTransformer mItemTransformer;
    private boolean mSlideOnFling;
    private int mSlideOnFlingThreshold = 2100;
    private int mCurrentPosition;
    private boolean mScrolling;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always horizontal; the library's dsv_orientation attribute is ignored here.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        setClipToPadding(false);
        // Attached before the listener below, so the snap's own settling is seen first.
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) {
                    if (!mScrolling) {
                        mScrolling = true;
                        ViewHolder holder = findViewHolderForAdapterPosition(mCurrentPosition);
                        if (holder != null) {
                            for (ScrollStateChangeListener<ViewHolder> listener : mScrollStateChangeListeners) {
                                listener.onScrollStart(holder, mCurrentPosition);
                            }
                        }
                    }
                } else if (mScrolling && getScrollState() == SCROLL_STATE_IDLE) {
                    // getScrollState() is still settling when the snap has just started its own scroll.
                    View center = mSnapHelper.findSnapView(mLayoutManager);
                    if (center == null) {
                        return;
                    }
                    mScrolling = false;
                    ViewHolder holder = getChildViewHolder(center);
                    mCurrentPosition = holder.getAdapterPosition();
                    for (ScrollStateChangeListener<ViewHolder> listener : mScrollStateChangeListeners) {
                        listener.onScrollEnd(holder, mCurrentPosition);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
                notifyScroll();
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mItemTransformer = transformer;
        applyItemTransformation();
    }

    public void setSlideOnFling(boolean result) {
        mSlideOnFling = result;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        mSlideOnFlingThreshold = threshold;
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> scrollStateChangeListener) {
        mScrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) scrollStateChangeListener);
    }

    /** Jumps so that {@code position} is in the centre. */
    @Override
    public void scrollToPosition(int position) {
        mCurrentPosition = position;
        // With the side padding, the start of the laid-out area is where a centred item starts.
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /** Scrolls until {@code position} is in the centre. */
    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        mLayoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            final int padding = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (padding != getPaddingLeft() || padding != getPaddingRight()) {
                post(() -> {
                    setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                    mLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
                });
            }
        }
        applyItemTransformation();
    }

    private void applyItemTransformation() {
        if (mItemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            mItemTransformer.transformItem(child, distanceFromCenter(child));
        }
    }

    /** In item widths, negative to the left of the centre, kept within -1..1. */
    private float distanceFromCenter(View child) {
        if (child.getWidth() == 0) {
            return 0;
        }
        float distance = ((child.getLeft() + child.getRight()) / 2f - getWidth() / 2f) / child.getWidth();
        return Math.max(-1f, Math.min(1f, distance));
    }

    private void notifyScroll() {
        if (mScrollStateChangeListeners.isEmpty() || getAdapter() == null) {
            return;
        }
        ViewHolder current = findViewHolderForAdapterPosition(mCurrentPosition);
        if (current == null) {
            return;
        }
        float distance = distanceFromCenter(current.itemView);
        int newPosition = distance > 0 ? mCurrentPosition - 1 : mCurrentPosition + 1;
        newPosition = Math.max(0, Math.min(getAdapter().getItemCount() - 1, newPosition));
        ViewHolder newCurrent = findViewHolderForAdapterPosition(newPosition);
        for (ScrollStateChangeListener<ViewHolder> listener : mScrollStateChangeListeners) {
            listener.onScroll(-distance, mCurrentPosition, newPosition, current, newCurrent);
        }
    }

    /** Snaps to the centre; a fling goes one item from the current one unless slide-on-fling allows more. */
    private class CenterSnapHelper extends LinearSnapHelper {
        @Override
        public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
            if (mSlideOnFling && Math.abs(velocityX) >= mSlideOnFlingThreshold) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
            int target = velocityX > 0 ? mCurrentPosition + 1 : velocityX < 0 ? mCurrentPosition - 1 : mCurrentPosition;
            return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
        }
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }
}
