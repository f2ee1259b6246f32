package com.galdarix.publishing.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Keeps a web page's focused input in sight in windows where adjustResize has no effect (a
 * translucent status bar): while the soft keyboard is up, the height it covers at the bottom of
 * the window becomes bottom padding of the activity's layout.
 */
public class WebViewInputAdjust {

    /** A covered strip higher than this is the keyboard, not a navigation bar. */
    private static final int KEYBOARD_MIN_DP = 100;

    public static void assistActivity(Activity activity) {
        // The first child of the content view is the activity's own layout, which is what gets the
        // padding.
        final View layout = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The listener is never removed and lives as long as the layout.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect shown = new Rect();
                layout.getWindowVisibleDisplayFrame(shown);
                // Example: with a root 1920 px high and a visible frame ending at 1200, 720 px are
                // covered and become the padding.
                int covered = layout.getRootView().getHeight() - shown.bottom;
                // A navigation bar below the threshold gives 0, so the padding goes back to 0 when
                // the keyboard closes.
                int padding = covered > SizeUtils.dp2px(KEYBOARD_MIN_DP) ? covered : 0;
                // setPadding lays the view out again and calls this listener once more. Skipping
                // an unchanged value ends that loop.
                if (layout.getPaddingBottom() != padding) {
                    layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), padding);
                }
            }
        });
    }
}
