/*
 * Binds date groups into a toolbar strip of month-day labels and highlights the selected group.
 */
package com.galdarix.publishing.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.AnnounceResponseBean;

import java.util.List;

public class ToolbarDateAdapter extends BaseQuickAdapter<AnnounceResponseBean.DateGroupBean, BaseViewHolder> {
    public ToolbarDateAdapter(int layoutResId, @Nullable List<AnnounceResponseBean.DateGroupBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AnnounceResponseBean.DateGroupBean item) {
        helper.setText(R.id.date_tv,item.getMmdd());
        // The selected item gets the highlight drawable. The others are reset to a transparent
        // background, so a recycled view never keeps an old highlight.
        if(item.isSelected()){//选中状态
            helper.itemView.setBackgroundResource(R.drawable.toolbar_date_item_bg);
        }else{
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
