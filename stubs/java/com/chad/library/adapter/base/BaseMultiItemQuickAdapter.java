// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter (the library is not served for the support library).
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** An adapter whose rows take the layout registered with {@link #addItemType} for their item's type. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    /** Only named by CommentAdapterOld, which nothing creates: no item of the app has rows to show. */
    public void expand(int position) {
    }

    @Override
    protected int typeOf(T item) {
        return item.getItemType();
    }

    @Override
    protected int layoutOf(int viewType) {
        // Unregistered types give 0 here; the library returns -404.
        return mLayouts.get(viewType);
    }
}
