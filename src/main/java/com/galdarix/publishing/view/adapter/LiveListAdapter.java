/*
 * Binds live-stream list rows from LiveListBean.DataBean items in a BaseQuickAdapter, which calls
 * convert for each visible row with a holder that may be recycled. Each row shows a status badge,
 * start time, viewer count, cover image, name and sponsor. Every view whose look depends on the
 * item is set in both branches, so a reused row never keeps the previous item's state.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.LiveListBean;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.widget.PlayLayout;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveListBean.DataBean, BaseViewHolder> {
    public LiveListAdapter(int layoutResId, @Nullable List<LiveListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.DataBean item) {
        PlayLayout playLayout=helper.getView(R.id.live_item_play_layout);
        // Only live items get the red badge with a static icon; every other status is treated as a
        // replay.
        if(item.getLiveStatus()==LiveListBean.DataBean.TYPE_LIVEING){//直播
            playLayout.setText("直播");
            // A replay GIF still loading for a recycled row is cancelled before the live icon.
            Glide.with(mContext).clear(playLayout.getImageView());
            playLayout.getImageView().setImageResource(R.drawable.ic_status_live);
            playLayout.setBackgroundResource(R.drawable.play_red_bg);
        }else{//回放
            playLayout.setText("回放");
            playLayout.setBackgroundResource(R.drawable.play_blue_bg);
            // Replay rows play an animated GIF, loaded through Glide into the badge icon.
            Glide.with(mContext).asGif().load(R.drawable.play_white).into(playLayout.getImageView());
        }
        helper.setText(R.id.live_item_time_tv,item.getBeginTime());
        // INVISIBLE rather than GONE keeps the row layout fixed when a stream has no views yet.
        if(item.getPlayCount()==0){
            helper.getView(R.id.live_item_viewer_num_tv).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.live_item_viewer_num_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.live_item_viewer_num_tv,CommonUtil.viewerNumFormat(item.getPlayCount()));
        }

        ImageView img=helper.getView(R.id.live_item_img);
        Glide.with(mContext).load(item.getLiveImg()).into(img);

        helper.setText(R.id.live_item_name_tv,item.getLiveName());
        helper.setText(R.id.live_item_owner_name_tv,item.getSponsor());
    }
}
