// Stand-in for XhsEmoticonsKeyboard's EmoticonsAdapter (the library is not served for the support library).
package sj.keyboard.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * The cells of one emoticon page, none of them a delete button. A cell shows the emoticon's
 * picture; the display listener binds it and its taps (the app passes no click listener).
 */
public class EmoticonsAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final EmoticonPageEntity mPageEntity;
    protected final List<T> mData;
    protected EmoticonDisplayListener mOnDisPlayListener;

    @SuppressWarnings("unchecked")
    public EmoticonsAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener onEmoticonClickListener) {
        mContext = context;
        mPageEntity = pageEntity;
        mData = pageEntity.getEmoticonList();
    }

    public void setOnDisPlayListener(EmoticonDisplayListener onDisPlayListener) {
        mOnDisPlayListener = onDisPlayListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            FrameLayout rootView = new FrameLayout(mContext);
            int cellHeight = parent.getHeight() > 0
                    ? (parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom()) / mPageEntity.getLine()
                    : dp(48);
            rootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            EmoticonImageView imageView = new EmoticonImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = Math.min(dp(32), cellHeight);
            rootView.addView(imageView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            viewHolder.rootView = rootView;
            viewHolder.iv_emoticon = imageView;
            rootView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        T item = getItem(position);
        EmoticonImageView imageView = (EmoticonImageView) viewHolder.iv_emoticon;
        imageView.mPicture = item instanceof EmojiBean ? ((EmojiBean) item).getDrawable(mContext) : null;
        imageView.setImageDrawable(imageView.mPicture);
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, viewHolder, item, false);
        }
        return viewHolder.rootView;
    }

    private int dp(int value) {
        return Math.round(value * mContext.getResources().getDisplayMetrics().density);
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_emoticon;
    }

    /**
     * Keeps the emoticon's own picture when it is given resource 0 (an emoji without an icon).
     */
    private static class EmoticonImageView extends ImageView {
        Drawable mPicture;

        EmoticonImageView(Context context) {
            super(context);
        }

        @Override
        public void setImageResource(int resId) {
            if (resId == 0 && mPicture != null) {
                setImageDrawable(mPicture);
            } else {
                super.setImageResource(resId);
            }
        }
    }
}
