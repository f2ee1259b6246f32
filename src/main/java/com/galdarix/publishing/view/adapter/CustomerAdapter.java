/*
 * Shows one picture per customer entry in a grid, picking load options from the entry's span size.
 * Spans 6, 3 and 2 each get the same 8 dp rounded corners, their own fixed override size and their
 * own default image. The chosen options are stored in a field that the bind overwrites before the
 * picture is loaded.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.CustomerListBean;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerListBean.ClientsEntityListBean, BaseViewHolder> {
    /**
     * One corner transform is shared by every options object built in convert; dp2px turns 8 dp
     * into pixels for the current screen.
     */
    RoundedCorners roundedCorners = new RoundedCorners(SizeUtils.dp2px(8));
    RequestOptions mOptions;

    public CustomerAdapter(int layoutResId, @Nullable List<CustomerListBean.ClientsEntityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.ClientsEntityListBean item) {

        // Wider spans get larger override sizes: 924 by 262 pixels for span 6, 441 by 262 for span
        // 3, and 268 by 75 for span 2.
        if (item.getSpanSize() == 6) {
            mOptions = new RequestOptions().transform(roundedCorners).override(924, 262).placeholder(R.drawable.ic_default_max_customer).error(R.drawable.ic_default_max_customer);
        } else if (item.getSpanSize() == 3) {
            mOptions = new RequestOptions().transform(roundedCorners).override(441, 262).placeholder(R.drawable.ic_default_second_customer).error(R.drawable.ic_default_second_customer);
        } else if (item.getSpanSize() == 2) {
            mOptions = new RequestOptions().transform(roundedCorners).override(268, 75).placeholder(R.drawable.ic_default_min_customer).error(R.drawable.ic_default_min_customer);
        }

        Glide.with(mContext).load(item.getPicUrl()).apply(mOptions).into((ImageView) helper.getView(R.id.customer_img));
    }
}
