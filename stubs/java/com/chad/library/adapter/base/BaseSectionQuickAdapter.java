// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseSectionQuickAdapter (the library is not served for the support library).
package com.chad.library.adapter.base;

import java.util.List;

/**
 * An adapter of section headers and items. Its one subclass (HistoryAdapter) is never created,
 * so only the shape it compiles against is kept: every row is bound as an item.
 */
public abstract class BaseSectionQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        // The library inflates sectionHeadResId for header rows.
        super(layoutResId, data);
    }

    protected abstract void convertHead(K helper, T item);
}
