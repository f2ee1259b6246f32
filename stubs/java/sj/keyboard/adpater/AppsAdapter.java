// Stand-in for the apps-panel adapter of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sj.keyboard.data.AppBean;

/**
 * Tiles of the apps panel: each one an icon over its name; a tap reports the tile's position.
 */
public class AppsAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<AppBean> mData;
    private final ItemOnClickListener mItemOnClickListener;

    public AppsAdapter(Context context, List<AppBean> data, ItemOnClickListener itemOnClickListener) {
        mContext = context;
        mData = data;
        mItemOnClickListener = itemOnClickListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AppBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = Math.round(12 * density);
        item.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(mContext);
        icon.setImageResource(getItem(position).getIcon());
        int size = Math.round(48 * density);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(mContext);
        name.setText(getItem(position).getFuncName());
        name.setTextSize(12);
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(position);
                }
            }
        });
        return item;
    }

    public interface ItemOnClickListener {
        void onItemClick(int position);
    }
}
