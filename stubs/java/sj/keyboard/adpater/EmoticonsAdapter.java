// Stand-in for XhsEmoticonsKeyboard's EmoticonsAdapter (the library is not served for the support library).
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import sj.keyboard.EmojiBean;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;

/**
 * The emoji cells of one page. Each shows its emoji; the display listener then binds the cell
 * and its taps (callers pass no click listener here).
 */
public class EmoticonsAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<?> mItems;
    private EmoticonDisplayListener mBinder;

    public EmoticonsAdapter(Context context, EmoticonPageEntity page, EmoticonClickListener unused) {
        mContext = context;
        mItems = page.getItems();
    }

    public void setOnDisPlayListener(EmoticonDisplayListener binder) {
        mBinder = binder;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int cellHeight = Math.round(48 * mContext.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        ImageView image = new ImageView(mContext);
        // The emoji goes behind the image, which the display listener sets to the icon (none
        // for the default emoji).
        image.setBackground(((EmojiBean) getItem(position)).picture());
        cell.addView(image, new FrameLayout.LayoutParams(cellHeight * 2 / 3, cellHeight * 2 / 3, Gravity.CENTER));
        ViewHolder holder = new ViewHolder();
        holder.rootView = cell;
        holder.iv_emoticon = image;
        if (mBinder != null) {
            // Always false: no page here gets a delete cell, unlike the library's pages.
            mBinder.onBindView(position, parent, holder, getItem(position), false);
        }
        return cell;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_emoticon;
    }
}
