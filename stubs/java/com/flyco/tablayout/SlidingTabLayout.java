// Stand-in for FlycoTabLayout's SlidingTabLayout (the library is not served for the support library).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Title tabs for the pages of a ViewPager, in a row that scrolls sideways when they don't fit.
 * The current page's tab has the accent colour and a line under it. A tap on a tab turns the
 * pager to that page and tells the listener.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout mRow;
    private final Paint mLinePaint = new Paint();
    private ViewPager mPager;
    private OnTabSelectListener mListener;
    private int mPage;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        addView(mRow);
        mLinePaint.setColor(CommonTabLayout.accentColor(context));
    }

    /** One tab per title; the pager already has its adapter, with a page per title. */
    public void setViewPager(ViewPager pager, String[] titles) {
        // Nothing is checked here; the library throws IllegalStateException for a null pager or
        // adapter, no titles, or titles unlike the page count.
        mPager = pager;
        mRow.removeAllViews();
        int padding = dp(20);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int page = i;
            tab.setOnClickListener(v -> {
                boolean again = mPager.getCurrentItem() == page;
                mPager.setCurrentItem(page);
                if (mListener != null && again) {
                    mListener.onTabReselect(page);
                } else if (mListener != null) {
                    mListener.onTabSelect(page);
                }
            });
            // Tabs share out the width when they fit, and scroll when they don't.
            mRow.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1));
        }
        // Each call adds another listener; the library removes its earlier one first.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markPage(position);
            }
        });
        markPage(pager.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void markPage(int page) {
        mPage = page;
        for (int i = 0; i < mRow.getChildCount(); i++) {
            ((TextView) mRow.getChildAt(i)).setTextColor(
                    i == page ? mLinePaint.getColor() : CommonTabLayout.UNSELECTED_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mRow.getChildAt(mPage);
        if (tab != null) {
            canvas.drawRect(tab.getLeft() + tab.getPaddingLeft(), getHeight() - dp(2),
                    tab.getRight() - tab.getPaddingRight(), getHeight(), mLinePaint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
