/*
 * Plays back a stream chosen by the id in the launching intent. initData reads the intent extras,
 * builds a two-page pager, configures the player view, creates an OSS client and asks the
 * presenter for the stream detail. getLiveDetailSuccess then gives the live entity to the detail
 * page and to the event bus, and starts playback from the returned play URL. Player callbacks
 * reach private handlers here through small listener classes, and lifecycle and rotation calls are
 * passed on to the player view. A double-tap snapshot is uploaded to OSS, and a "more" dialog
 * changes speed, brightness and volume and shares through ShareSDK.
 */
package com.galdarix.publishing.view.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.ali.aliutil.AliyunScreenMode;
import com.galdarix.publishing.ali.aliutil.NetWatchdog;
import com.galdarix.publishing.ali.view.choice.AlivcShowMoreDialog;
import com.galdarix.publishing.ali.view.control.ControlView;
import com.galdarix.publishing.ali.view.more.AliyunShowMoreValue;
import com.galdarix.publishing.ali.view.more.ShowMoreView;
import com.galdarix.publishing.ali.view.more.SpeedValue;
import com.galdarix.publishing.ali.view.tipsview.ErrorInfo;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.base.BaseApplication;
import com.galdarix.publishing.bean.AiFaceRequestBean;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveDetailBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.contract.LiveContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.LiveModel;
import com.galdarix.publishing.presenter.LivePresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.util.MyOSSAuthProvider;
import com.galdarix.publishing.view.adapter.CommonViewPagerAdapter;
import com.galdarix.publishing.view.fragment.CommentFragment;
import com.galdarix.publishing.view.fragment.VodDetailFragment;
import com.galdarix.publishing.view.widget.AliyunVodPlayerView;
import com.galdarix.publishing.view.widget.SharePopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * DESC：回播
 */
public class VodPlayerActivity extends BaseActivity<LiveContract.Presenter> implements LiveContract.View {

    /**
     * Intent extra keys. initData reads the stream id, main type, title, image URL and media type
     * with these keys.
     */
    public static final String KEY_ID = "live_id";
    public static final String KEY_STREAMID = "stream_id";
    public static final String KEY_MAIN_TYPE = "main_type";
    public static final String KEY_LINK_URL = "key_link_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_IMG_URL = "key_img_url";
    public static final String KEY_MEDIA_TYPE = "media_type";
    /**
     * Only the text after the last slash of this constant is used: it becomes the stream id of the
     * face request built after a snapshot upload.
     */
    private static final String DEFAULT_URL = "rtmp://stream.example/ai-live/11";
    private static final String TAG = "AliPlayer";

    @BindView(R.id.viewer_num_tv)
    TextView viewerNumTv;
    @BindView(R.id.prepare_loading)
    ProgressBar prepareLoading;
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.player_avatar_iv)
    ImageView playerAvatarIv;
    /**
     * Set to UnConnectInternet when the network is lost and back to Normal on any reconnect
     * callback.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    /**
     * Pages in pager order: index 0 is the detail fragment, whose arguments getLiveDetailSuccess
     * fills, and index 1 is the comment list that event code 17 selects.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private CommonViewPagerAdapter mAdapter;


    private String mStreamId;
    /**
     * 分享标题
     */
    private String mShareTitle;
    /**
     * Built before the stream id check in initData, so doShare can use it even when initData
     * returns early.
     */
    private SharePopupWindow mSharePop;
    /**
     * 分享icon
     */
    private String mShareImageUrl;
    private LiveDetailBean mLiveDetailBean;
    private LiveDetailBean.LiveInfoBean mLiveInfoBean;
    /**
     * Assigned only after the stream id check passes. upLoadSnapBitmap uses it to send snapshots.
     */
    private OSSClient mOssClient;
    private String mMainType;
    private String mMediaType;

    @Override
    public int getLayoutId(@Nullable Bundle saveInstanceState) {
        return R.layout.activity_vod_player;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Adds a top margin equal to the status bar height, so the header is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(topView);
        mStreamId = getIntent().getStringExtra(KEY_STREAMID);
        //直播分类
        mMainType = getIntent().getStringExtra(KEY_MAIN_TYPE);
        mShareTitle = getIntent().getStringExtra(KEY_TITLE);
        mShareImageUrl = getIntent().getStringExtra(KEY_IMG_URL);
        mMediaType = getIntent().getStringExtra(KEY_MEDIA_TYPE);
        mSharePop = new SharePopupWindow(this, R.layout.layout_share_pop_white, false);
        // With no stream id, the tabs, player, OSS client and presenter are all left unset and no
        // detail request is sent.
        if (TextUtils.isEmpty(mStreamId)) {
            ToastUtils.showShort("mStreamId 为空，服务器异常");
            return;
        }
        initTab();
        initAliyunPlayerView();

        // On a 4G connection the preparing spinner is hidden right away instead of waiting for
        // onPrepared.
        if (NetWatchdog.is4GConnected(this)) {
            prepareLoading.setVisibility(View.GONE);
        }

        // The OSS client is built from the current user token before the detail request, so
        // snapshots can be uploaded as soon as playback starts.
        mOssClient = initOSS(CommonUtil.getToken());
        mPresenter = new LivePresenter(new LiveModel(), this);
        // Integer.parseInt throws NumberFormatException if the extra is not a decimal integer, so
        // the stream id must be numeric.
        mPresenter.getLiveDetailById(Integer.parseInt(mStreamId));
    }


    private void initTab() {
        // The detail page starts with a null instance argument. Its real data is put into its
        // arguments later, when the detail response arrives.
        mFragmentList.add(VodDetailFragment.getInstance(null));
        mFragmentList.add(CommentFragment.newInstance(mStreamId, mMainType));
        // The adapter gets the same list object, so this list's order defines the page indexes
        // used elsewhere in this class.
        mAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * 初始化视频播放
     */
    private void initAliyunPlayerView() {
        // The player is initialised before any cover, cache or listener setting is applied to it.
        mAliyunVodPlayerView.initAliVcPlayer(this);
        //设置封面
        mAliyunVodPlayerView.setCoverResource(R.drawable.ic_live_player_cover);
        mAliyunVodPlayerView.setKeepScreenOn(true);

        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ai_live_cache/";

        // The cache directory is created, or found to exist, before the player is pointed at it.
        FileUtils.createOrExistsDir(sdDir);
        mAliyunVodPlayerView.setPlayingCache(true, sdDir, 60 * 60, 800L);

        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);

        // Each listener holds the activity only through a WeakReference. A callback that arrives
        // after the activity has been collected does nothing, except in the show-more and snapshot
        // listeners.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        //截图功能
        mAliyunVodPlayerView.setOnDoubleTabToSnapKListener(new MyOnDoubleTabToSnapListener(this));

        // The control bar's share button runs the same doShare that event code 9 runs.
        mAliyunVodPlayerView.setOnShareClickListener(new ControlView.OnShareClickListener() {
            @Override
            public void onClick() {
                doShare();
            }
        });
        //显示缓冲加载提示
        mAliyunVodPlayerView.getTipsView().showBufferLoadingTipView();
    }

    /**
     * 初始化OSS客户端
     */
    public OSSClient initOSS(String uploadToken) {

        // ClientConfiguration takes milliseconds, so 20 * 1000 is 20 seconds for both the
        // connection and the socket timeout.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(20 * 1000); // 连接超时
        conf.setSocketTimeout(20 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5);// 最大并发请求数
        conf.setMaxErrorRetry(3);// 失败后最大重试次数


        // The application context is passed to the client instead of this activity.
        Context context = BaseApplication.getContext();
        String endpoint = UrlConstant.END_POINT;
        // Credentials come from the STS endpoint, using the user's upload token.
        MyOSSAuthProvider credentialProvider = new MyOSSAuthProvider(UrlConstant.STS_URL,
                uploadToken);
        return new OSSClient(context, endpoint, credentialProvider, conf);
    }


    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy. The null check guards against view
        // binding having failed.
        if (null != mAliyunVodPlayerView) {
            mAliyunVodPlayerView.onDestroy();
        }
        super.onDestroy();
    }


    @OnClick({R.id.iv_back})
    public void onClickedView(View view) {
        // Only the back button is bound here. It closes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getLiveDetailSuccess(CreateLiveBean data) {
        // The detail tab takes the detail from its argument when the pager creates it after this.
        mFragmentList.get(0).getArguments().putParcelable("data", data.getData().getLiveEntity());
        // The same live entity is also posted with event code 21, so subscribers receive it
        // without going through the fragment arguments.
        EventBus.getDefault().post(new EventBusEvent<>(21, data.getData().getLiveEntity()));
        // Playback starts only here, once the server has returned a play URL.
        play(data.getData().getStreamUrl().getPlayUrl());
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }

    @Override
    public void handleEventOnMainThread(EventBusEvent event) {
        // The base class handles the event first. Then code 9 opens the share popup, code 17 moves
        // the pager to the comments page, and any other code is ignored here.
        super.handleEventOnMainThread(event);
        int eventCode = event.getCode();

        switch (eventCode) {
            case 9:
                doShare();
                break;
            case 17:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the share popup anchored on the pager. It uses the intent title, a text built from it,
     * the default share drawable and the download URL.
     */
    private void doShare() {
        if (mLiveInfoBean != null) {
            if (!TextUtils.isEmpty("") && TextUtils.isEmpty("") && !TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
                mSharePop.showShare(viewPager, "",
                        "", R.drawable.ic_share_img_default,
                        "");
            } else {
                mSharePop.showShare(viewPager, mShareTitle,
                        mShareTitle + "正在直播，由“大鹅视频”平台提供直播技术服务",
                        R.drawable.ic_share_img_default,
                        UrlConstant.DOWOLOAD_URL);
            }
        } else {
            mSharePop.showShare(viewPager, mShareTitle,
                    mShareTitle + "正在直播，由“大鹅视频”平台提供直播技术服务",
                    R.drawable.ic_share_img_default,
                    UrlConstant.DOWOLOAD_URL);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the orientation layout on every resume, before the player is resumed, so the
        // sizes match the current orientation when the screen returns.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        // The player is stopped on every onStop and resumed again in onResume.
        super.onStop();

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When a rotation is delivered here instead of recreating the activity, the player size
        // and the header and footer visibility are recomputed.
        updatePlayerViewMode();
    }

    /**
     * 根据屏幕的方向，切换显示效果
     */
    private void updatePlayerViewMode() {
        // Only portrait and landscape are handled. Any other orientation value leaves the layout
        // as it was.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            topView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            //设置view的布局，宽高
            FrameLayout.LayoutParams aliVcVideoViewLayoutParams = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            // Sets a 16:9 box in portrait. For example, a 1080 px wide screen gives 1080 * 9 / 16
            // = 607 px high, because the integer division drops the .5.
            aliVcVideoViewLayoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
            aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置view的布局，宽高，橫屏全屏
            FrameLayout.LayoutParams aliVcVideoViewLayoutParams =
                    (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            // Landscape makes the player fill the parent and hides the header and the bottom bar,
            // giving full-screen playback.
            aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
    }


    private void play(String path) {
        AliyunLocalSource.AliyunLocalSourceBuilder asb =
                new AliyunLocalSource.AliyunLocalSourceBuilder();
        // Wraps the play URL in a local source built by the player library's builder.
        asb.setSource(path);
        AliyunLocalSource localSource = asb.build();
        mAliyunVodPlayerView.setFoceQuality(true);
        mAliyunVodPlayerView.setLocalSource(localSource);
    }


    private void onPrepared() {
        // Hides the preparing spinner only if it is still visible. The 4G check in initData may
        // already have hidden it.
        if (prepareLoading.getVisibility() == View.VISIBLE) {
            prepareLoading.setVisibility(View.GONE);
        }
    }


    private void onCompletion() {
        // Shows a short toast when playback reaches the end.
        ToastUtils.showShort("播放完成");
    }

    private void onFirstFrameStart() {
        mAliyunVodPlayerView.getAllDebugInfo();
    }

    private void onStopped() {

    }

    private void onNetUnConnected() {
        // Records the lost connection and posts event code 6 with no payload.
        currentError = ErrorInfo.UnConnectInternet;
        EventBus.getDefault().post(new EventBusEvent<>(6, null));
    }

    private void onReNetConnected(boolean isReconnect) {
        // Event code 5 is posted only when the callback reports a reconnect, but the error state
        // is reset to Normal in both cases.
        if (isReconnect) {
            EventBus.getDefault().post(new EventBusEvent<>(5, null));
        }
        currentError = ErrorInfo.Normal;
    }


    private void upLoadSnapBitmap(String fileName, Bitmap snapBitmap) {
        // Builds the object name from the file name, the user id and the current time in
        // milliseconds. For example, file name 42, user 7 and time 123 give ws_42_7_123.
        final String objectName = String.format("ws_%s_%s_%s", fileName, CommonUtil.getUserInfo().getId() + "",
                "" + System.currentTimeMillis());
        // The snapshot is compressed to JPEG at quality 100 and stored under that object name in
        // the "ailive-api" bucket.
        PutObjectRequest put = new PutObjectRequest("ailive-api", objectName, ImageUtils.bitmap2Bytes(snapBitmap,
                Bitmap.CompressFormat.JPEG, 100));
        // The upload runs asynchronously. The OSS SDK calls back when it finishes and does not
        // promise the main thread, which is why the success path logs the thread name.
        mOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest,
                PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {

                LogUtils.i("ai-live", "上传成功" + Thread.currentThread().getName());

                // After a successful upload, a face request is filled with the stream id and the
                // object name that was just uploaded.
                AiFaceRequestBean bean = new AiFaceRequestBean();
                bean.setStreamId(DEFAULT_URL.substring(DEFAULT_URL.lastIndexOf("/") + 1));
                bean.setFileName(objectName);
                LogUtils.i("ai-live", "开始识别");
                // Any UI update after the upload must be posted to the main thread from here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException,
                                  ServiceException serviceException) {

            }
        });
    }

    /**
     * Replaced by a new dialog on every showMore call.
     */
    private AlivcShowMoreDialog showMoreDialog;

    private void showMore(VodPlayerActivity activity) {
        // The dialog is seeded with the player's current speed, volume and screen brightness, so
        // its controls open at the live values.
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue moreValue = new AliyunShowMoreValue();
        moreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        moreValue.setVolume(mAliyunVodPlayerView.getCurrentVolume());
        moreValue.setScreenBrightness(mAliyunVodPlayerView.getCurrentScreenBrigtness());

        ShowMoreView showMoreView = new ShowMoreView(activity, moreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        showMoreView.setOnShareButtonClickListener(new ShowMoreView.OnShareButtonClickListener() {
            @Override
            public void onShareWechat(int which) {
                Platform platform = null;
                Platform.ShareParams sp = null;
                // Index 0 shares to WeChat, 1 to WeChat Moments and 2 to Weibo. Any other index
                // leaves both the platform and the params null when they are passed on.
                switch (which) {
                    case 0:
                        //微信
                        platform = ShareSDK.getPlatform(Wechat.NAME);
                        sp = new Platform.ShareParams();
                        break;
                    case 1:
                        //微信朋友圈
                        platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        sp = new Platform.ShareParams();
                        break;
                    case 2:
                        platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                        sp = new Platform.ShareParams();
                        break;
                    default:
                        break;
                }
                // The title, share text, image URL and download link are the same for every
                // platform.
                CommonUtil.doShare(sp, platform, mShareTitle,
                        mShareTitle + "正在直播，由“大鹅视频”平台提供直播技术服务",
                        mShareImageUrl,
                        UrlConstant.DOWOLOAD_URL);
            }
        });
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {

                // Each speed radio button maps to one SpeedValue. A checked id that matches none
                // of them leaves the speed unchanged.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);

                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar progress is passed straight to the player as the screen brightness,
                // with no scaling.
                mAliyunVodPlayerView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The volume follows the seek bar progress directly, using the same unscaled value
                // as brightness.
                mAliyunVodPlayerView.setCurrentVolume(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    /**
     * prepare成功回调
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        /**
         * Holds the activity weakly, so the player's listener does not keep a finished activity
         * alive.
         */
        private WeakReference<VodPlayerActivity> activityWeakReference;

        public MyPrepareListener(VodPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            // If the activity has already been collected, the prepared event is dropped.
            VodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * 网络状态变化回调
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {


        /**
         * The reference is read again on each callback, so a collected activity simply stops
         * receiving network events.
         */
        WeakReference<VodPlayerActivity> weakReference;

        public MyNetConnectedListener(VodPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            // Forwards the reconnect flag unchanged. onReNetConnected decides whether to post an
            // event.
            VodPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }

        }

        @Override
        public void onNetUnConnected() {
            // A lost connection is passed to onNetUnConnected, which records the error and posts
            // code 6.
            VodPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    /**
     * 播放完成回调
     */
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        /**
         * Same weak-reference pattern as the prepare listener, so completion never revives the
         * activity.
         */
        private WeakReference<VodPlayerActivity> activityWeakReference;

        public MyCompletionListener(VodPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            // When the activity is gone, the completion toast is skipped.
            VodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * 首帧显示回调
     */
    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        /**
         * Holds the activity weakly and forwards the first-frame event to onFirstFrameStart.
         */
        private WeakReference<VodPlayerActivity> activityWeakReference;

        public MyFrameInfoListener(VodPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            // The first frame is reported only while the activity is still reachable.
            VodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }

    }

    /**
     * 停止回调
     */
    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        /**
         * Holds the activity weakly so the player's stop notification does not keep it alive.
         */
        private WeakReference<VodPlayerActivity> activityWeakReference;

        public MyStoppedListener(VodPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            // Forwards to onStopped, which currently has no body.
            VodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }

        }
    }

    /**
     * 点击显示更多时触发
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {

        /**
         * Weak reference to the activity that opens the more dialog.
         */
        WeakReference<VodPlayerActivity> weakReference;

        MyShowMoreClickLisener(VodPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            // Unlike the listeners above, the reference is used without a null check. The activity
            // is also passed in as the context for the dialog.
            VodPlayerActivity activity = weakReference.get();
            activity.showMore(activity);
        }
    }

    private static class MyOnDoubleTabToSnapListener implements AliyunVodPlayerView.OnDoubleTapToSnapListener {

        /**
         * Weak reference to the activity that owns the OSS client used for uploads.
         */
        WeakReference<VodPlayerActivity> weakReference;

        MyOnDoubleTabToSnapListener(VodPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void getSnap(Bitmap bitmap) {
            // The snapshot is uploaded with the activity's stream id as the file name part of the
            // object name.
            VodPlayerActivity activity = weakReference.get();
            activity.upLoadSnapBitmap(activity.mStreamId, bitmap);
        }
    }
}
