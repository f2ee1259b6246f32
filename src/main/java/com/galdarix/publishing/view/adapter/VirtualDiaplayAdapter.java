/*
 * Binds display entries into tiles showing a title and a picture loaded through Glide.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.VirtualDispalyBean;

import java.util.List;

public class VirtualDiaplayAdapter extends BaseQuickAdapter<VirtualDispalyBean.PageBean.ListBean, BaseViewHolder> {

    /**
     * One options object per adapter serves every row, using the same drawable while loading and
     * when a load fails.
     */
    RequestOptions mOption=new RequestOptions()
            .error(R.drawable.ic_vertual_display)
            .placeholder(R.drawable.ic_vertual_display);

    public VirtualDiaplayAdapter(int layoutResId, @Nullable List<VirtualDispalyBean.PageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VirtualDispalyBean.PageBean.ListBean item) {
        helper.setText(R.id.dispaly_tv,item.getTitle());
        // The cast fixes getView's generic result as an ImageView, which selects Glide's
        // into(ImageView) overload.
        Glide.with(mContext).load(item.getPicUrl()).apply(mOption).into((ImageView) helper.getView(R.id.dispaly_img));
    }
}
