// Stand-in for the apps panel of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import sj.keyboard.adpater.AppsAdapter;
import sj.keyboard.data.AppBean;

/**
 * The apps panel: the given tiles, four to a line.
 */
public class SimpleAppsGridView extends FrameLayout {
    private final GridView mGrid;

    public SimpleAppsGridView(Context context) {
        super(context);
        mGrid = new GridView(context);
        mGrid.setNumColumns(4);
        addView(mGrid);
    }

    public void setGridView(ArrayList<AppBean> tiles, AppsAdapter.ItemOnClickListener listener) {
        mGrid.setAdapter(new AppsAdapter(tiles, listener));
    }
}
