/*
 * Binds LiveBean items into square cards showing a cover, title, publish time, presenter logo,
 * state badge and viewer count. Both images load through Glide, with a default drawable used as
 * the placeholder while loading and as the fallback on error, so a missing URL still leaves a
 * filled card.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.util.CommonUtil;

import java.util.List;

public class LiveSquareAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    public LiveSquareAdapter(int layoutResId, @Nullable List<LiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveBean liveBean) {
        ImageView cover= baseViewHolder.getView(R.id.live_img);
        Glide.with(mContext).load(liveBean.getLiveImg())
                .apply(new RequestOptions().error(R.drawable.ic_default_announce_img).placeholder(R.drawable.ic_default_announce_img))
                .into(cover);

        baseViewHolder.setText(R.id.live_name_tv,liveBean.getLiveTitle());
        // The label reads as the publish time, and the begin time in milliseconds is formatted
        // with the default pattern of TimeUtils.
        baseViewHolder.setText(R.id.live_time_tv,"发布时间："+TimeUtils.millis2String(liveBean.getLiveBeginTime()));

        ImageView logo= baseViewHolder.getView(R.id.live_avatar);
        Glide.with(mContext).load(liveBean.getLiveLogoImg())
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar))
                .into(logo);
        TextView state= baseViewHolder.getView(R.id.live_state_tv);
        state.setText(liveBean.getLiveStateStr());
        // The state badge takes both its text and its rounded background from the bean, so the
        // adapter holds no status mapping of its own.
        state.setBackgroundResource(liveBean.getLiveStateCornersBg());

        // The formatted play count is followed by the word for views.
        baseViewHolder.setText(R.id.viewer_num_tv,CommonUtil.viewerNumFormat(liveBean.getLivePlayCount())+"观看");

    }
}
