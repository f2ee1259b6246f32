/*
 * Plays one live or replay stream in portrait orientation. initData reads the live id, status and
 * title from the intent, sets up the player view and asks the presenter for the live detail.
 * getLiveDetailSuccess stores that detail in mCurrentLiveDetailBean, which the quality listener
 * and the password dialog later read for stream URLs, and then either opens the password dialog or
 * picks a URL by live status and calls play. A failed fetch always schedules another one on
 * mHandler after REFRESH_LIVE_DETAIL, and so does a successful fetch that neither opened the
 * dialog nor found hasPlay set; onDestroy drops any pending fetch. Nested listener classes reach
 * the activity only through a WeakReference, and most of them forward player events to its private
 * methods.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.ali.aliutil.NetWatchdog;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LiveViewerNumBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.Live2DetailContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.Live2DetailModel;
import com.galdarix.publishing.presenter.Live2DetailPresenter;
import com.galdarix.publishing.view.widget.AliyunVodPlayerView;
import com.galdarix.publishing.view.widget.LivePwdDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 竖屏播放页
 */
public class LiveVerticalActivity extends BaseActivity<Live2DetailPresenter> implements Live2DetailContract.View {

    @BindView(R.id.player_view)
    AliyunVodPlayerView mAliyunVodPlayerView;

    /**
     * Both default to 0 when the intent extra is missing. mLiveStatus 1 hides the progress
     * controls and makes play pass false to setFoceQuality. mLiveStatus 2 selects the finished
     * cover.
     */
    private int mLiveId;
    private int mLiveStatus;

    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.prepare_loading)
    ProgressBar prepareLoading;


    private String mLiveTitle;
    /**
     * Holds the latest detail from the presenter and stays null until the first success. The
     * quality listener, showPwdDialog and onPlayStateSwitch read their stream URLs and live type
     * from it.
     */
    private CreateLiveBean mCurrentLiveDetailBean;
    private String mLiveType;

    /**
     * Created in initData and used only to post delayed detail fetches; onDestroy removes every
     * callback it still holds.
     */
    private Handler mHandler;
    /**
     * Set by play and never cleared. Once any stream has started, later detail responses still
     * update the view and post the event, but return before choosing a URL or scheduling the next
     * fetch.
     */
    private boolean hasPlay;
    /**
     * The delay in milliseconds between detail fetches; 120000 ms is two minutes.
     */
    public static final long REFRESH_LIVE_DETAIL = 120000;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The status must be read before initAliyunPlayerView, which branches on it for the
        // progress controls and the cover.
        mLiveStatus = getIntent().getIntExtra("key_live_status", 0);
        mLiveTitle = getIntent().getStringExtra("key_live_name");
        mLiveId = getIntent().getIntExtra("key_live_id", 0);

        initAliyunPlayerView();

        // Pushes the close button down by the status bar height so it sits below the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(icClose);
        mAliyunVodPlayerView.setChatViewUserInfo(mLiveTitle);

        // On a 4G connection the spinner is hidden at once. Otherwise it stays until
        // MyFrameInfoListener sees the first frame.
        if (NetWatchdog.is4GConnected(this)) {
            prepareLoading.setVisibility(View.GONE);
        }

        mHandler = new Handler();

        // The presenter is assigned here, before the first fetch; the delayed refetch runnables
        // also call through it.
        mPresenter = new Live2DetailPresenter(new Live2DetailModel(), this);
        mPresenter.getLiveDetailById(mLiveId);
    }

    private void initAliyunPlayerView() {
        //播放时保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);

        mAliyunVodPlayerView.initAliVcPlayer(this);
        if (mLiveStatus == 1) {
            mAliyunVodPlayerView.hideControlProgress();
        }

        mAliyunVodPlayerView.hideScreenModeBtn();

        // Status 2 shows the finished cover; every other status shows the normal live cover.
        if (mLiveStatus == 2) {
            mAliyunVodPlayerView.setCoverResource(R.drawable.ic_live_finish_vertial);
        } else {
            mAliyunVodPlayerView.setCoverResource(R.drawable.ic_live_cover_vertial);
        }

        // The playback cache goes in ai_live_cache on external storage, and createOrExistsDir
        // makes the folder if it is missing before the player is pointed at it.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String testDir = sdDir + "/ai_live_cache/";
        FileUtils.createOrExistsDir(testDir);

        mAliyunVodPlayerView.setPlayingCache(true, testDir, 60 * 60, 800);

        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        // With auto play on, setting a source in play starts loading; onPrepared then calls start
        // explicitly.
        mAliyunVodPlayerView.setAutoPlay(true);
        // Each listener keeps this activity only through a WeakReference, so a listener held by
        // the player view does not keep the activity reachable.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        mAliyunVodPlayerView.setOnQualityUrlChangeListener(new MyQualityUrlChangeListener(this));
    }

    /**
     * Passes the player's state on each play-button click to onPlayStateSwitch, and does nothing
     * once the activity has been collected.
     */
    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {

        WeakReference<LiveVerticalActivity> weakReference;

        MyPlayStateBtnClickListener(LiveVerticalActivity ac) {
            weakReference = new WeakReference<>(ac);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
            LiveVerticalActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

    /**
     * Maps a quality label to a stream from the stored detail: LD plays getM3u8_lld, SD plays
     * getM3u8_lsd and HD plays getM3u8_lhd. Any other label plays nothing but is still passed to
     * setCustomQuality. The spinner is shown again unless the device is on 4G. It reads
     * mCurrentLiveDetailBean, so a detail must have arrived first.
     */
    private static class MyQualityUrlChangeListener implements AliyunVodPlayerView.OnQualityUrlChangeListener {

        WeakReference<LiveVerticalActivity> weakReference;

        MyQualityUrlChangeListener(LiveVerticalActivity ac) {
            weakReference = new WeakReference<>(ac);
        }

        @Override
        public void qualityUrlChange(String urlType) {
            if (!NetWatchdog.is4GConnected(weakReference.get().getApplicationContext())) {
                weakReference.get().prepareLoading.setVisibility(View.VISIBLE);
            }
            if ("LD".equals(urlType)) {
                weakReference.get().play(weakReference.get().mCurrentLiveDetailBean.getData().getStreamUrl().getM3u8_lld());
            } else if ("SD".equals(urlType)) {
                weakReference.get().play(weakReference.get().mCurrentLiveDetailBean.getData().getStreamUrl().getM3u8_lsd());
            } else if ("HD".equals(urlType)) {
                weakReference.get().play(weakReference.get().mCurrentLiveDetailBean.getData().getStreamUrl().getM3u8_lhd());
            }
            weakReference.get().mAliyunVodPlayerView.setCustomQuality(urlType);
        }
    }

    /**
     * The close button only finishes the activity, and onDestroy then releases the player.
     */
    @OnClick({R.id.ic_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_vertical;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }

    /**
     * Example: the first response has a non-password live in TYPE_LIVING status. It plays the HD
     * M3U8 URL, sets hasPlay and schedules one refetch two minutes later. That refetch returns at
     * the hasPlay check, so no further fetch is scheduled.
     */
    @Override
    public void getLiveDetailSuccess(CreateLiveBean bean) {

        mCurrentLiveDetailBean = bean;
        mAliyunVodPlayerView.setViewLiveBean(bean.getData().getLiveEntity());

        // Posts the live entity on the default EventBus with code 21 on every success, refreshes
        // included.
        EventBus.getDefault().post(new EventBusEvent<>(
                21,
                bean.getData().getLiveEntity()));

        // Password lives stop here and do not reschedule; the dialog's success callback starts
        // playback.
        if (bean.getData().getLiveEntity().getLiveType() == LiveBean.TYPE_PWD) {
            showPwdDialog();
            return;
        }

        if (hasPlay) {
            return;
        }
        // TYPE_LIVE_BACK plays the replay playUrl and TYPE_LIVING plays the HD M3U8 stream. For
        // TYPE_LIVE_OVER and any other status hasPlay stays false, so the scheduled fetch below
        // keeps polling until a playable status arrives.
        if (bean.getData().getLiveEntity().getLiveStatus() == LiveBean.TYPE_LIVE_BACK) {
            play(mCurrentLiveDetailBean.getData().getStreamUrl().getPlayUrl());
        } else if (bean.getData().getLiveEntity().getLiveStatus() == LiveBean.TYPE_LIVE_OVER) {
            ToastUtils.showShort("正在生成回放");
        } else if (bean.getData().getLiveEntity().getLiveStatus() == LiveBean.TYPE_LIVING) {
            play(bean.getData().getStreamUrl().getM3u8_lhd());
        } else {
            // For an unrecognised status no stream is set, so the spinner and cover are removed by
            // hand.
            prepareLoading.setVisibility(View.GONE);
            mAliyunVodPlayerView.hideCoverView();
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getLiveDetailById(mLiveId);
            }
        }, REFRESH_LIVE_DETAIL);
    }

    @Override
    public void getLiveDetailFailed() {
        // Every failure retries after the same two-minute delay, with no limit on retries. The
        // player and hasPlay are left untouched.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getLiveDetailById(mLiveId);
            }
        }, REFRESH_LIVE_DETAIL);
    }

    @Override
    public void endLiveSuccess() {

    }

    @Override
    public void updateLiveInfoSuccess(ResponseBean responseBean) {

    }

    @Override
    public void updateLivePwd(ResponseBean responseBean) {

    }

    @Override
    public void updateViewerNum(LiveViewerNumBean bean) {

    }

    private void onCompletion() {

    }

    private void onPrepared() {
        // Reached through MyPrepareListener once the source set by play has been prepared.
        mAliyunVodPlayerView.start();
    }

    private void onNetUnConnected() {
        // Posts code 6 with no payload when the player view reports that the network is gone.
        EventBus.getDefault().post(new EventBusEvent<>(6, null));
    }

    private void onReNetConnected(boolean isReconnect) {
        // Posts code 5 only for a reconnection; a first connection posts nothing.
        if (isReconnect) {
            EventBus.getDefault().post(new EventBusEvent<>(5, null));
        }
    }

    private void onPlayStateSwitch(IAliyunVodPlayer.PlayerState status) {
        Log.i("appdebug", "playerState==" + status.toString());
        // An Idle state on a password live asks for the password again, so the stream is restarted
        // through the dialog's URL choice.
        if (status == IAliyunVodPlayer.PlayerState.Idle
                && mCurrentLiveDetailBean != null
                && mCurrentLiveDetailBean.getData().getLiveEntity().getLiveType() == LiveBean.TYPE_PWD) {
            showPwdDialog();
        }
    }


    private void showPwdDialog() {
        // Does nothing until a detail has been loaded, because both the password and the URLs come
        // from it.
        if (mCurrentLiveDetailBean == null) {
            return;
        }
        // Stops any stream that is playing before the dialog appears.
        if (mAliyunVodPlayerView.isPlaying()) {
            mAliyunVodPlayerView.onStop();
        }
        LivePwdDialog pwdDialog = new LivePwdDialog(this, mCurrentLiveDetailBean.getData().getLiveEntity().getLivePassword(), R.style.MyDialog);
        pwdDialog.setPwdSuccessListener(new LivePwdDialog.PwdSuccessListener() {
            @Override
            public void pwdSuccess() {
                // Unlike getLiveDetailSuccess, this picks the replay URL only for TYPE_LIVE_BACK
                // and the HD M3U8 stream for every other status, TYPE_LIVE_OVER included.
                if (mCurrentLiveDetailBean.getData().getLiveEntity().getLiveStatus() == LiveBean.TYPE_LIVE_BACK) {
                    play(mCurrentLiveDetailBean.getData().getStreamUrl().getPlayUrl());
                } else {
                    play(mCurrentLiveDetailBean.getData().getStreamUrl().getM3u8_lhd());
                }
            }
        });
        pwdDialog.show();
    }

    private void play(String url) {
        // hasPlay is set before the source is built, so later detail refreshes skip playback even
        // for this URL.
        hasPlay = true;
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(url);

        AliyunLocalSource localSource = asb.build();
        // Forced quality is off only when the intent status was 1.
        mAliyunVodPlayerView.setFoceQuality(mLiveStatus != 1);
        mAliyunVodPlayerView.setLocalSource(localSource);
    }

    /**
     * Forwards playback completion to onCompletion while the activity is still reachable.
     */
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<LiveVerticalActivity> activityWeakReference;

        public MyCompletionListener(LiveVerticalActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            LiveVerticalActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * Hides the loading spinner when the first frame is drawn; this is the point where a non-4G
     * spinner goes away.
     */
    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<LiveVerticalActivity> activityWeakReference;

        public MyFrameInfoListener(LiveVerticalActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            LiveVerticalActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.prepareLoading.setVisibility(View.GONE);
                Log.i("appdebug", "onFirstFrameStart");
            }
        }
    }

    /**
     * Starts playback through onPrepared once the player reports that the source is ready.
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {

        private WeakReference<LiveVerticalActivity> activityWeakReference;

        public MyPrepareListener(LiveVerticalActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            LiveVerticalActivity activity = activityWeakReference.get();
            if (activity != null) {
                Log.i("appdebug", "onPrepared");
                activity.onPrepared();
            }
        }
    }

    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {

        private WeakReference<LiveVerticalActivity> activityWeakReference;

        public MyStoppedListener(LiveVerticalActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            LiveVerticalActivity activity = activityWeakReference.get();
        }
    }

    /**
     * Forwards the player view's network-lost and reconnect callbacks to the activity's matching
     * private methods.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {

        WeakReference<LiveVerticalActivity> weakReference;

        public MyNetConnectedListener(LiveVerticalActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            LiveVerticalActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            LiveVerticalActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null checks cover lifecycle calls that run while the player view field is not bound.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and undoes the keyboard listeners, then removes every pending
        // refetch runnable before super. Without that, a delayed getLiveDetailById could still run
        // after the activity has been destroyed.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        KeyboardUtils.fixSoftInputLeaks(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
