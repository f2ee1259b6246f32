/*
 * Binds the user's own stream records into rows with a begin time, cover, title, view count and
 * status label. The status text comes straight from the record, and the same text also picks the
 * label's background.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.PushLiveListBean;

import java.util.List;

public class MyLiveAdapter extends BaseQuickAdapter<PushLiveListBean.DataBean.RecordsBean, BaseViewHolder> {
    public MyLiveAdapter(int layoutResId, @Nullable List<PushLiveListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushLiveListBean.DataBean.RecordsBean item) {
        helper.setText(R.id.lice_begin_time_tv,item.getBeginTime());
        ImageView cover=helper.getView(R.id.live_cover_img);
        Glide.with(mContext).load(item.getPic()).into(cover);
        helper.setText(R.id.live_name_tv,item.getTitle());
        // Appending an empty string makes the count a String, so setText shows it as text rather
        // than reading a number as a string resource id.
        helper.setText(R.id.live_click_num_tv,item.getViews()+"");
        helper.setText(R.id.live_state_tv,item.getStatus());

        // Only four status strings have a background. Any other text leaves whatever background
        // the reused view already had. Comparing from the literal side also tolerates a null
        // status.
        if("直播结束".equals(item.getStatus())){
            helper.getView(R.id.live_state_tv).setBackgroundResource(R.drawable.push_stop_back);
        }else if("直播中".equals(item.getStatus())){
            helper.getView(R.id.live_state_tv).setBackgroundResource(R.drawable.push_doing_bg);
        }else if("回放".equals(item.getStatus())){
            helper.getView(R.id.live_state_tv).setBackgroundResource(R.drawable.push_palyback_bg);
        }else if("预告".equals(item.getStatus())){
            helper.getView(R.id.live_state_tv).setBackgroundResource(R.drawable.push_preview_bg);
        }
    }
}
