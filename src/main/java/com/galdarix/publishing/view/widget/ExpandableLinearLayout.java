package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.publishing.R;

/**
 * Vertical list that shows only its first rows until it is expanded. Rows are added with addItem;
 * once there are more than fit collapsed, a bottom row ("向下展开" / "向上收起") is appended that
 * toggles the rest. After removeAllViews, resetHasBottom must be called so the next rows get a new
 * bottom row.
 */
public class ExpandableLinearLayout extends LinearLayout {

    /**
     * Rows shown while collapsed.
     */
    private static final int COLLAPSED_COUNT = 3;

    private boolean hasBottom;
    private boolean isExpand;
    private View mBottomView;
    private TextView mBottomTv;
    private ImageView mArrowImg;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(View item) {
        if (hasBottom) {
            // Rows go above the bottom row, which stays last.
            addView(item, getChildCount() - 1);
        } else {
            addView(item);
            // The bottom row is added when the fourth row arrives, since 4 > COLLAPSED_COUNT.
            if (getChildCount() > COLLAPSED_COUNT) {
                addBottomView();
            }
        }
        // Unless the list is expanded, rows from index 3 on are hidden.
        refreshItems();
    }

    /**
     * Only the flags are reset and no view is removed. It must follow removeAllViews, or the next
     * rows go above a bottom row that is no longer there.
     */
    public void resetHasBottom() {
        hasBottom = false;
        isExpand = false;
    }

    private void addBottomView() {
        mBottomView = LayoutInflater.from(getContext()).inflate(R.layout.expand_bottom_footer, this, false);
        mBottomTv = mBottomView.findViewById(R.id.title_tv);
        mArrowImg = mBottomView.findViewById(R.id.arrow_img);
        mBottomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click on the bottom row flips between all rows and the first three.
                isExpand = !isExpand;
                refreshItems();
            }
        });
        addView(mBottomView);
        hasBottom = true;
    }

    private void refreshItems() {
        // The bottom row is the last child and is never hidden. Rows 0-2 are always visible.
        int itemCount = hasBottom ? getChildCount() - 1 : getChildCount();
        for (int i = 0; i < itemCount; i++) {
            getChildAt(i).setVisibility(isExpand || i < COLLAPSED_COUNT ? VISIBLE : GONE);
        }
        if (hasBottom) {
            mBottomTv.setText(isExpand ? "向上收起" : "向下展开");
            mArrowImg.setImageResource(isExpand ? R.drawable.ic_collapse_small_holo_light : R.drawable.ic_expand_small_holo_light);
        }
    }
}
