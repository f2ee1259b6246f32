// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (the library is not served for the support library).
package com.chad.library.adapter.base.entity;

/** An item that tells a BaseMultiItemQuickAdapter which layout type it is. */
public interface MultiItemEntity {
    int getItemType();
}
