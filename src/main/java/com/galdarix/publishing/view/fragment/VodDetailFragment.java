/*
 * Shows the details of one on-demand item: its title, its start time, its organizer (from
 * getLiveLecturer), a banner holding its single image, and its description or a default text built
 * from the title. getInstance stores the LiveBean in the arguments. initData first configures the
 * banner, then passes that bean through handleEventOnMainThread as a code 21 event, the same route
 * a bean sent in later takes. A non-null code 21 bean hides the error layout, shows the info
 * layout and fills both the text views and the banner. The banner must be configured before
 * setBannerLayout sets its images and starts it.
 */
package com.galdarix.publishing.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.util.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 点播详情
 */
public class VodDetailFragment extends BaseFragment {

    /**
     * Holds the bean from the latest code 21 event. It is overwritten even when that event carries
     * null, and the views then keep their earlier content.
     */
    private LiveBean mLiveBean;

    /**
     * 获取实例
     *
     * @param liveBean 直播数据
     * @return detail fragment
     */
    public static VodDetailFragment getInstance(LiveBean liveBean) {
        // The argument is stored under the key "data"; initData shows it as event code 21 does a
        // detail that comes later.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", liveBean);
        VodDetailFragment fragment = new VodDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.live_title_tv)
    TextView liveTitleTv;

    @BindView(R.id.live_time_tv)
    TextView liveTimeTv;

    @BindView(R.id.live_provider_tv)
    TextView liveProviderTv;

    @BindView(R.id.live_deatil_banner)
    Banner liveDeatilBanner;

    @BindView(R.id.expandable_text)
    TextView expandTextView;

    @BindView(R.id.live_detail_content)
    LinearLayout liveDetailContent;

    @BindView(R.id.vod_info_layout)
    LinearLayout infoLayout;

    @BindView(R.id.error_img)
    ImageView errorImg;

    @BindView(R.id.error_trip)
    TextView errorTrip;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Inflates without a parent, so the returned root's layout params are not resolved against
        // the container; the fragment framework attaches the view itself.
        return inflater.inflate(R.layout.fragment_vod_detail, null, false);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        initDetailBanner();
        // This requires the fragment to have been built through getInstance, because otherwise
        // getArguments() is null and this line throws.
        handleEventOnMainThread(new EventBusEvent<>(21, getArguments().getParcelable("data")));
    }

    @Override
    public void handleEventOnMainThread(EventBusEvent eventBusEvent) {
        super.handleEventOnMainThread(eventBusEvent);
        // Every event goes to the superclass first; only code 21 updates this screen.
        if (eventBusEvent.getCode() == 21) {
            mLiveBean = (LiveBean) eventBusEvent.getData();
            // When the data is null, the error and info layouts keep whatever visibility they
            // already had.
            if (mLiveBean != null) {
                errorLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                setCurrentLiveInfo(mLiveBean);
                setBannerLayout(mLiveBean);
            }
        }
    }


    /**
     * 初始化banner
     */
    private void initDetailBanner() {
        // The style is passed as a raw Banner value. The banner auto-plays with a 3000 ms delay,
        // though it only ever gets one image.
        liveDeatilBanner.setBannerStyle(1);
        liveDeatilBanner.setIndicatorGravity(BannerConfig.RIGHT);
        liveDeatilBanner.setImageLoader(new GlideImageLoader());
        liveDeatilBanner.setBannerAnimation(Transformer.Default);
        liveDeatilBanner.isAutoPlay(true);
        liveDeatilBanner.setDelayTime(3000);
    }

    /**
     * 设置直播信息
     */
    private void setCurrentLiveInfo(LiveBean liveBean) {
        if (liveBean == null) {
            ToastUtils.showShort("获取数据失败");
            return;
        }
        liveTitleTv.setText(liveBean.getLiveTitle());
        // The begin time is read as epoch milliseconds and shown in the device's default time zone
        // as year-month-day, two spaces, then hour:minute.
        liveTimeTv.setText("活动时间：" + TimeUtils.millis2String(liveBean.getLiveBeginTime(), new SimpleDateFormat("yyyy-MM-dd  HH:mm")));
        liveProviderTv.setText("主办方：" + liveBean.getLiveLecturer());
    }

    /**
     * 设置banner 信息
     */
    private void setBannerLayout(LiveBean liveBean) {
        if (liveBean != null) {
            // Each call replaces the banner's images with a list of exactly one URL and then
            // restarts the banner.
            List<String> images = new ArrayList<>();
            images.add(liveBean.getLiveImg());
            liveDeatilBanner.setImages(images);
            liveDeatilBanner.start();
            String liveDes = liveBean.getLiveDescription();

            if (TextUtils.isEmpty(liveDes)) {
                // The resource is used as a format string with the title as its only argument, so
                // an empty or null description still yields a text that names the item.
                liveDes = String.format(StringUtils.getString(R.string.live_des_default), liveBean.getLiveTitle());
            }
            // 设置内容
            expandTextView.setText(liveDes);
        }
    }
}
