/*
 * Binds watch-history rows with a cover, name, date and a live or replay badge. Taps on the delete
 * icon go to the adapter's child-click listener.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.HistoryListBean;

import java.util.List;

public class MyHistoryAdapter extends BaseQuickAdapter<HistoryListBean.HistroyBean, BaseViewHolder> {
    public MyHistoryAdapter(int layoutResId, @Nullable List<HistoryListBean.HistroyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryListBean.HistroyBean item) {
        RCImageView cover=helper.getView(R.id.history_cover_img);
        Glide.with(mContext).load(item.getVimage()).into(cover);
        helper.setText(R.id.history_name_tv,item.getVname());
        helper.setText(R.id.history_begin_time_tv,item.getDatetime());
        // Registering the icon here is what lets the listener set on the adapter receive its
        // clicks along with this row's position.
        helper.addOnClickListener(R.id.delete_history_iv);
        TextView tv=helper.getView(R.id.history_state_tv);
        // Type 2 marks a live entry; any other value is shown as a replay.
        if(item.getType()==2){
            tv.setText("直播");
            tv.setBackgroundResource(R.drawable.push_doing_bg);
        }else{
            tv.setText("回放");
            tv.setBackgroundResource(R.drawable.blue_slide_bg);
        }
    }
}
