/*
 * Binds a personal list of LiveBean items into rows with a cover, round presenter logo, state
 * badge, date, play count, title and lecturer name. It also registers the delete area for child
 * clicks. Images load through Glide, with default drawables shown while loading and on failure.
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

import java.text.SimpleDateFormat;
import java.util.List;

public class PersionalLiveAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    public PersionalLiveAdapter(int layoutResId, @Nullable List<LiveBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveBean liveBean) {
        // Taps on the delete area reach the adapter's child-click listener along with this row's
        // position.
        baseViewHolder.addOnClickListener(R.id.delete_layout);

        ImageView cover=baseViewHolder.getView(R.id.live_cover_img);
        Glide.with(mContext).load(liveBean.getLiveImg())
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_love_normal).error(R.drawable.ic_default_love_normal))
                .into(cover);
        ImageView logo=baseViewHolder.getView(R.id.logo_img);
        // The circle-crop transform rounds the avatar image itself, so the logo needs no circular
        // view.
        Glide.with(mContext).load(liveBean.getLiveLogoImg())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar))
                .into(logo);
        TextView state=baseViewHolder.getView(R.id.live_state_tv);
        state.setBackgroundResource(liveBean.getLiveStateBg());
        state.setText(liveBean.getLiveStateStr());
        // The pattern puts two spaces between the date and the 24-hour time.
        baseViewHolder.setText(R.id.live_date_tv,TimeUtils.millis2String(liveBean.getLiveBeginTime(),new SimpleDateFormat("yyyy-MM-dd  HH:mm")));
        baseViewHolder.setText(R.id.live_click_num_tv, CommonUtil.viewerNumFormat(liveBean.getLivePlayCount()));
        baseViewHolder.setText(R.id.live_name_tv,liveBean.getLiveTitle());
        baseViewHolder.setText(R.id.push_live_name_tv,liveBean.getLiveLecturer());
    }
}
