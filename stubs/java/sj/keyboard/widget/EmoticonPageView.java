// Stand-in for XhsEmoticonsKeyboard's EmoticonPageView (the library is not served for the support library).
package sj.keyboard.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * One emoticon page: a grid, whose adapter the page view listener sets.
 */
public class EmoticonPageView extends FrameLayout {
    private final GridView mGrid;

    public EmoticonPageView(Context context) {
        super(context);
        mGrid = new GridView(context);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        mGrid.setPadding(padding, padding, padding, padding);
        addView(mGrid);
    }

    public GridView getEmoticonsGridView() {
        return mGrid;
    }

    public void setNumColumns(int columns) {
        mGrid.setNumColumns(columns);
    }
}
