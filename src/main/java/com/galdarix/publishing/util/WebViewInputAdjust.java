package com.galdarix.publishing.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Shrinks the activity's content to end above the soft keyboard, for windows where adjustResize
 * has no effect (a translucent status bar), so that a web page's focused input stays in sight.
 */
public class WebViewInputAdjust {
    private final FrameLayout mContent;
    private final View mChildOfContent;
    private int mVisibleBottomPrevious;

    public static void assistActivity(Activity activity) {
        new WebViewInputAdjust(activity);
    }

    private WebViewInputAdjust(Activity activity) {
        mContent = activity.findViewById(android.R.id.content);
        mChildOfContent = mContent.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        if (visible.bottom == mVisibleBottomPrevious) {
            return;
        }
        mVisibleBottomPrevious = visible.bottom;
        int rootHeight = mChildOfContent.getRootView().getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        if (rootHeight - visible.bottom > rootHeight / 4) {
            // The keyboard covers the bottom of the window.
            int[] location = new int[2];
            mContent.getLocationOnScreen(location);
            params.height = visible.bottom - location[1];
        } else {
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
    }
}
