/*
 * Binds date items for a date picker in the same way as the date strip, but with its own view ids
 * and its own selected background. Each item's month-day text is split on a hyphen into month and
 * day.
 */
package com.galdarix.publishing.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.AnnounceResponseBean;
import com.yarolegovich.discretescrollview.transform.Pivot;

import java.util.List;

public class DatePickerAdapter extends BaseQuickAdapter<AnnounceResponseBean.DateGroupBean, BaseViewHolder> {
    public DatePickerAdapter(int layoutResId, @Nullable List<AnnounceResponseBean.DateGroupBean> data) {
        super(layoutResId, data);
    }

    Pivot pivotX;
    Pivot pivotY;
    @Override
    protected void convert(BaseViewHolder helper, AnnounceResponseBean.DateGroupBean item) {
        // Expects at least one hyphen; part 0 is shown as the month and part 1 as the day, and any
        // further parts are ignored.
        String[] split = item.getMmdd().split("-");
        helper.setText(R.id.date_mon_tv, split[0]);
        helper.setText(R.id.date_day_tv, split[1]);
        // The unselected branch resets the background to transparent, so a reused row never keeps
        // a highlight.
        if (item.isSelected()){
            helper.itemView.setBackgroundResource(R.drawable.datepicker_item_selected);
        }else {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
