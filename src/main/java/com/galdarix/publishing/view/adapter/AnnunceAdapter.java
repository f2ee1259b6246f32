/*
 * Binds one announcement per list row: the time and title text, the month and day split from the
 * item's date string, and a horizontal banner image with a default picture for loading and errors.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.AnnounceResponseBean;

import java.util.List;

public class AnnunceAdapter extends BaseQuickAdapter<AnnounceResponseBean.AnnoListBean, BaseViewHolder> {

    public AnnunceAdapter(int layoutResId, @Nullable List<AnnounceResponseBean.AnnoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceResponseBean.AnnoListBean item) {
        helper.setText(R.id.annunce_time_tv, item.getHhmm());
        helper.setText(R.id.annunce_publish_tv, item.getPreTitle());
        // Expects month and day joined by a dash, month first: "03-15" gives mon_tv "03" and
        // day_tv "15". Without a dash, time has only one element and time[1] throws.
        String[] time = item.getMmdd().split("-");
        helper.setText(R.id.day_tv, time[1]);
        helper.setText(R.id.mon_tv, time[0]);
        Glide.with(mContext).load(item.getBannerhorizontalUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_announce_img).error(R.drawable.ic_default_announce_img))
                .into((ImageView) helper.getView(R.id.annunce_img));
    }

}
