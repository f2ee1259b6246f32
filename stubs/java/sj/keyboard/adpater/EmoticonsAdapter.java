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
 * The cells of one emoticon page. A cell is bound by the display listener when one is set;
 * otherwise it shows the emoticon's picture and reports taps to the click listener.
 */
public class EmoticonsAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final EmoticonPageEntity mPageEntity;
    protected final List<T> mData;
    protected final EmoticonClickListener mOnEmoticonClickListener;
    protected EmoticonDisplayListener mOnDisPlayListener;

    @SuppressWarnings("unchecked")
    public EmoticonsAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener onEmoticonClickListener) {
        mContext = context;
        mPageEntity = pageEntity;
        mData = pageEntity.getEmoticonList();
        mOnEmoticonClickListener = onEmoticonClickListener;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener onDisPlayListener) {
        mOnDisPlayListener = onDisPlayListener;
    }

    @Override
    public int getCount() {
        switch (mPageEntity.getDelBtnStatus()) {
            case FOLLOW:
                return mData.size() + 1;
            case LAST:
                return mPageEntity.getLine() * mPageEntity.getRow();
            default:
                return mData.size();
        }
    }

    @Override
    public T getItem(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isDelBtn(int position) {
        return mPageEntity.getDelBtnStatus() != EmoticonPageEntity.DelBtnStatus.GONE && position == getCount() - 1;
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

        final T item = getItem(position);
        final boolean isDelBtn = isDelBtn(position);
        EmoticonImageView imageView = (EmoticonImageView) viewHolder.iv_emoticon;
        imageView.mPicture = item instanceof EmojiBean ? ((EmojiBean) item).getDrawable(mContext) : null;
        imageView.setImageDrawable(imageView.mPicture);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmoticonClickListener != null) {
                    mOnEmoticonClickListener.onEmoticonClick(item, 0, isDelBtn);
                }
            }
        });
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, viewHolder, item, isDelBtn);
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
