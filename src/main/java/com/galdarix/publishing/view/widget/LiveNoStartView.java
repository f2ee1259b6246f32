/*
 * Shows a countdown in days, hours and minutes until a live session begins, and stays hidden
 * unless the bean is in the pre-live state with a start still ahead. setLiveBean computes the
 * remaining whole minutes once, into mTimeOffsetMin. updateTimeView renders that value and posts
 * TimerRunnerable on mHandler one minute later. The runnable decrements the shared count and calls
 * updateTimeView again until the count drops below zero. The owner must call onDestroy to cancel
 * the pending tick.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.LiveBean;

public class LiveNoStartView extends RelativeLayout {

    private TextView dayNumTv;
    private TextView hourNumTv;
    private TextView minNumTv;

    private static final long TIME_DELAY = 60 * 1000;//1分钟

    private LinearLayout mParentView;

    private LiveBean mLiveBean;

    private Handler mHandler;
    private TimerRunnerable mTimerRunnable;

    /**
     * Whole minutes left until the start. A value of 0 also means "not yet computed", and each
     * tick of the runnable lowers it by one.
     */
    private long mTimeOffsetMin;

    private boolean isVertical;//竖屏

    public LiveNoStartView(Context context, boolean isVertical) {
        super(context);
        this.isVertical = isVertical;
        init(isVertical);
    }

    /**
     * The inflation constructors run before anything assigns isVertical, so the field is still
     * false here and the centred layout is applied.
     */
    public LiveNoStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(isVertical);
    }

    public LiveNoStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(isVertical);
    }

    public LiveNoStartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(isVertical);
    }

    private void init(boolean isVertical) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_no_start_view, this, true);

        dayNumTv = findViewById(R.id.day_num_tv);
        hourNumTv = findViewById(R.id.hour_num_tv);
        minNumTv = findViewById(R.id.min_num_tv);

        mParentView = findViewById(R.id.parent_view);

        // In portrait the block sits 150dp from the top; otherwise it is centred in this layout.
        if (isVertical) {
            LayoutParams layoutParams = (LayoutParams) mParentView.getLayoutParams();
            layoutParams.topMargin = SizeUtils.dp2px(150);
            mParentView.setLayoutParams(layoutParams);
        } else {
            LayoutParams layoutParams = (LayoutParams) mParentView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mParentView.setLayoutParams(layoutParams);
        }

        mHandler = new Handler();
        mTimerRunnable = new TimerRunnerable();

        // Starts hidden; only setLiveBean makes it visible.
        setVisibility(GONE);
    }

    public void setLiveBean(LiveBean liveBean) {
        if (liveBean == null) return;

        this.mLiveBean = liveBean;

        if (mLiveBean.getLiveStatus() != LiveBean.TYPE_LIVE_PRE) {
            //已经开始了
            setVisibility(GONE);
            return;
        }

        // Once a countdown is running, the ticking value is kept, so later bean updates neither
        // restart nor reschedule it.
        if (mTimeOffsetMin != 0) return;//倒计时开始后不再重新计算

        // Integer division truncates: a start 90 seconds away gives 1 minute, and one 30 seconds
        // away gives 0.
        mTimeOffsetMin = (mLiveBean.getLiveBeginTime() - System.currentTimeMillis()) / 1000 / 60;

        if (mTimeOffsetMin < 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        updateTimeView(mTimeOffsetMin);
    }

    //更新时间
    private void updateTimeView(long offsetMin) {
        // Splits the minutes into days, hours and minutes. For example, 1565 minutes gives 26
        // hours, so day is 1, hour is 26 - 24 = 2, and min is 1565 - 120 - 1440 = 5.
        long offsetHour = offsetMin / 60;
        long offsetDay = offsetHour / 24;

        long day = offsetDay;
        long hour = (offsetHour - day * 24);
        long min = (offsetMin - hour * 60 - day * 24 * 60);

        dayNumTv.setText(day + "");
        hourNumTv.setText(hour + "");
        minNumTv.setText(min + "");


        // Each render queues the next tick, and that is what keeps the countdown going.
        mHandler.postDelayed(mTimerRunnable, TIME_DELAY);
    }

    class TimerRunnerable implements Runnable {

        @Override
        public void run() {
            // Stops rescheduling once the count goes negative; the digits keep showing the last
            // rendered value.
            mTimeOffsetMin--;
            if (mTimeOffsetMin < 0) {
                mHandler.removeCallbacks(this);
                return;
            }

            updateTimeView(mTimeOffsetMin);
        }
    }

    /**
     * Cancels the pending tick so the handler stops calling into this view.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimerRunnable);
        }
    }
}
