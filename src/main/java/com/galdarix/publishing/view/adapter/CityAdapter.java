/*
 * Lists cities by name and colors the selected one differently, reading the selection from each
 * item's own flag.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.LocationBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<LocationBean.PAndclistBean.CityListBean, BaseViewHolder> {
    public CityAdapter(int layoutResId, @Nullable List<LocationBean.PAndclistBean.CityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean.PAndclistBean.CityListBean item) {
        helper.setText(R.id.content_tv, item.getCity());
        TextView itemContentTV = helper.getView(R.id.content_tv);
        // Selected rows use colorB1 and others use color33. Both branches set the color so a
        // recycled row does not keep the previous item's color.
        if (item.isSelected()){
            itemContentTV.setTextColor(ColorUtils.getColor(R.color.colorB1));
        }else{
            itemContentTV.setTextColor(ColorUtils.getColor(R.color.color33));
        }
    }
}
