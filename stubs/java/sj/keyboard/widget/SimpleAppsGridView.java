// Stand-in for the apps panel of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import sj.keyboard.adpater.AppsAdapter;
import sj.keyboard.data.AppBean;

/**
 * The apps panel: a grid of four tiles a line.
 */
public class SimpleAppsGridView extends FrameLayout {
    private final GridView mGridView;

    public SimpleAppsGridView(Context context) {
        this(context, null);
    }

    public SimpleAppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridView = new GridView(context);
        mGridView.setNumColumns(4);
        mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setGridView(ArrayList<AppBean> appBeans, AppsAdapter.ItemOnClickListener itemOnClickListener) {
        mGridView.setAdapter(new AppsAdapter(getContext(), appBeans, itemOnClickListener));
    }
}
