/*
 * Shows a strip of dates by splitting each item's month-day text on a hyphen into a month view and
 * a day view. Only the selected item gets a background highlight.
 */
package com.galdarix.publishing.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.AnnounceResponseBean;

import java.util.List;

public class DateAdapter extends BaseQuickAdapter<AnnounceResponseBean.DateGroupBean, BaseViewHolder> {
    public DateAdapter(int layoutResId, @Nullable List<AnnounceResponseBean.DateGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceResponseBean.DateGroupBean item) {

        // The text must contain a hyphen: for "a-b", part 0 "a" goes to the month view and part 1
        // "b" to the day view.
        String[] split = item.getMmdd().split("-");
        helper.setText(R.id.day_tv, split[1]);
        helper.setText(R.id.mon_tv, split[0]);
        // Both branches set a background, so a recycled row drops the highlight of the item it
        // showed before.
        if (item.isSelected()) {
            helper.itemView.setBackgroundResource(R.drawable.date_item_bg);
        } else {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
