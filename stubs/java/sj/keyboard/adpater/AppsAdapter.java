// Stand-in for the apps-panel adapter of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.adpater;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sj.keyboard.data.AppBean;

/**
 * Tiles of the apps panel, each its icon over its name; a tap reports the tile's position.
 */
public class AppsAdapter extends BaseAdapter {
    private final List<AppBean> mTiles;
    private final ItemOnClickListener mListener;

    public AppsAdapter(List<AppBean> tiles, ItemOnClickListener listener) {
        mTiles = tiles;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mTiles.size();
    }

    @Override
    public Object getItem(int position) {
        return mTiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tile = new TextView(parent.getContext());
        AppBean app = mTiles.get(position);
        tile.setText(app.name);
        tile.setGravity(Gravity.CENTER);
        tile.setCompoundDrawablesWithIntrinsicBounds(0, app.icon, 0, 0);
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        tile.setPadding(0, padding, 0, padding);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
        return tile;
    }

    public interface ItemOnClickListener {
        void onItemClick(int position);
    }
}
