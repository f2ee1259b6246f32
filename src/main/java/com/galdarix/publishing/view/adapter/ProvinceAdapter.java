/*
 * Binds province names into a selectable list, colouring the selected province's text differently
 * from the rest.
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

public class ProvinceAdapter extends BaseQuickAdapter<LocationBean.PAndclistBean, BaseViewHolder> {
    public ProvinceAdapter(int layoutResId, @Nullable List<LocationBean.PAndclistBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LocationBean.PAndclistBean item) {
        TextView tv=helper.getView(R.id.content_tv);
        helper.setText(R.id.content_tv,item.getProvincial());
        // The selection flag lives on the bean, so changing it and refreshing the row recolours
        // it. Both branches set a colour because rows are reused.
        if(item.isSelected()){
            tv.setTextColor(ColorUtils.getColor(R.color.colorB1));
        }else{
            tv.setTextColor(ColorUtils.getColor(R.color.color33));
        }
    }
}
