/*
 * Multi-type list item whose getItemType returns a stored view type, meant to be one of the five
 * TYPE_ constants, alongside a title and a span size.
 */
package com.galdarix.publishing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomePageEntity implements MultiItemEntity {
    public static final int TYPE_LOVE = 1;
    public static final int TYPE_RANK = 2;
    public static final int TYPE_RECORD = 3;
    public static final int TYPE_LOVE_TOP = 4;
    public static final int TYPE_TITLE = 5;

    protected String listTitle;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Stored for callers through the getter and setter; nothing in this class reads it.
     */
    protected int spanSize;

    protected int viewType;

    /**
     * Leaves viewType at 0, which matches none of the TYPE_ constants until setItemViewType is
     * called.
     */
    public HomePageEntity() {

    }

    /**
     * Builds a title row: viewType is fixed to TYPE_TITLE, and the title and span size are stored
     * as given.
     */
    public HomePageEntity(String listTitle,int spanSize){
        this.listTitle = listTitle;
        this.viewType = TYPE_TITLE;
        this.spanSize = spanSize;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    @Override
    public int getItemType() {

        return viewType;
    }

    public void setItemViewType(int viewType) {
        this.viewType = viewType;
    }


}
