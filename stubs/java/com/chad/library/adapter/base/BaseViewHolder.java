// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (the library is not served for the support library).
package com.chad.library.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** A row of a {@link BaseQuickAdapter}: finds the row's views and registers its clickable children. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /** Set by the adapter: reports child clicks to its OnItemChildClickListener. */
    View.OnClickListener mChildClicks;

    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }

    /**
     * Returns nothing here; the library returns the holder for chaining.
     */
    public void setText(@IdRes int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
    }

    /** Clicks on {@code viewId} go to the adapter's OnItemChildClickListener with the row's data index. */
    public void addOnClickListener(@IdRes int viewId) {
        getView(viewId).setOnClickListener(mChildClicks);
    }
}
