/*
 * Binds LiveBean items into rows with a state badge, title, cover and a begin date split into
 * time, month with day, and year. The begin time in milliseconds is turned once into a Calendar,
 * and each date field is read from it in the device's default time zone.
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyLiveAdapter2 extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    public MyLiveAdapter2(int layoutResId, @Nullable List<LiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveBean liveBean) {

        baseViewHolder.setText(R.id.live_state_tv, liveBean.getLiveStateStr());
        TextView state = baseViewHolder.getView(R.id.live_state_tv);
        state.setText(liveBean.getLiveStateStr());
        state.setBackgroundResource(liveBean.getLiveStateBg());

        baseViewHolder.setText(R.id.live_title_tv, liveBean.getLiveTitle());
        ImageView cover = baseViewHolder.getView(R.id.live_img);
        Glide.with(mContext).load(liveBean.getLiveImg())
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_love_normal).error(R.drawable.ic_default_love_normal))
                .into(cover);

        Date date = TimeUtils.millis2Date(liveBean.getLiveBeginTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Hours use the 24-hour clock, so an evening start shows as 21:05 rather than 9:05.
        baseViewHolder.setText(R.id.date_time_tv, TimeUtils.millis2String(liveBean.getLiveBeginTime(), new SimpleDateFormat("HH:mm")));
        // Calendar.MONTH is zero-based, so a May date hands 4 to CommonUtil.getMon, while
        // DAY_OF_MONTH starts at 1.
        baseViewHolder.setText(R.id.date_mon_tv, CommonUtil.getMon(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.DAY_OF_MONTH));
        // The empty string turns the year int into text; passed on its own, setText would treat
        // the number as a string resource id.
        baseViewHolder.setText(R.id.date_year_tv, calendar.get(Calendar.YEAR) + "");
    }
}
