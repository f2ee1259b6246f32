/*
 * Plays a live stream or its replay and surrounds the player with a chat tab, a detail tab, a chat
 * input bar and sharing. initData reads the live id, status and title from the intent, builds the
 * tabs and the Aliyun player, asks the presenter for the live detail and starts polling the viewer
 * count. getLiveDetailSuccess stores the detail, fills the share text and then opens a password
 * dialog, plays a stream URL or waits, by the live's type and status; play() hands the URL to the
 * player, which starts once prepared. Orientation changes switch between a padded 16:9 player in
 * portrait and a full-screen player in landscape. Player callbacks reach the activity through
 * small listener classes that forward to its private handlers, and all pending handler posts are
 * dropped in onDestroy.
 */
package com.galdarix.publishing.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.sdk.android.oss.OSSClient;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gcssloop.widget.RCImageView;
import com.galdarix.publishing.R;
import com.galdarix.publishing.ali.aliutil.AliyunScreenMode;
import com.galdarix.publishing.ali.aliutil.NetWatchdog;
import com.galdarix.publishing.ali.view.choice.AlivcShowMoreDialog;
import com.galdarix.publishing.ali.view.control.ControlView;
import com.galdarix.publishing.ali.view.more.AliyunShowMoreValue;
import com.galdarix.publishing.ali.view.more.ShowMoreView;
import com.galdarix.publishing.ali.view.more.SpeedValue;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LiveViewerNumBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.Live2DetailContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.Live2DetailModel;
import com.galdarix.publishing.presenter.Live2DetailPresenter;
import com.galdarix.publishing.util.AppBarStateChangeListener;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.util.MyDragCallBack;
import com.galdarix.publishing.view.adapter.CommonViewPagerAdapter;
import com.galdarix.publishing.view.fragment.LiveChatHorizontalFragment;
import com.galdarix.publishing.view.fragment.VodDetailFragment;
import com.galdarix.publishing.view.widget.AliyunVodPlayerView;
import com.galdarix.publishing.view.widget.LivePwdDialog;
import com.galdarix.publishing.view.widget.SharePopupWindow;
import com.zhk.shadowcardview.ShadowCardView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播回放的类
 */
public class LiveActivity extends BaseActivity<Live2DetailPresenter> implements Live2DetailContract.View {

    /**
     * Intent extra keys; of these, initData reads only KEY_LIVE_STATUS, KEY_LIVE_NAME and
     * KEY_LIVE_ID, with the status and id defaulting to 0 when absent.
     */
    public static final String KEY_LIVE_ID = "key_live_id";
    public static final String KEY_LIVE_TYPE = "key_live_type";
    public static final String KEY_LIVE_PWD = "key_live_pwd";
    public static final String KEY_STREAM_ID = "key_stream_id";
    public static final String KEY_LIVE_NAME = "key_live_name";
    // 分享相关
    public static final String KEY_SHARE_ICON = "key_share_img";
    public static final String KEY_SHARE_TITLE = "key_share_title";
    public static final String KEY_SHARE_CONTENT = "key_share_content";
    public static final String KEY_SHARE_LINK = "key_share_link";
    /**
     * Tab titles in the same order as the fragments added in initView: the chat fragment at
     * position 0 and the detail fragment at position 1. The tab listener relies on position 0
     * being the chat tab.
     */
    private static final String[] TAB_NAME = {"大家说", "了解我"};
    public static final String KEY_LIVE_STATUS = "key_live_status";
    public static final String KEY_BACKGROUND = "key_background";


    /**
     * Horizontal margin on each side of the player in portrait and in the expanded app bar; it is
     * subtracted twice from the screen width before the 16:9 height is worked out.
     */
    @BindDimen(R.dimen.player_view_padding)
    int playerPadding;
    /**
     * Used as the bottom margin under the player in portrait and in the expanded app bar, and
     * cleared to 0 when collapsed or in landscape.
     */
    @BindDimen(R.dimen.player_view_top)
    int playerTopPadding;


    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.input_layout)
    ShadowCardView inputLayout;
    @BindView(R.id.chat_input_et)
    EditText chatInputEt;
    @BindView(R.id.chat_send_btn)
    TextView chatSendBtn;
    @BindView(R.id.user_avatar_iv)
    RCImageView userAvatarIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.viewer_num_tv)
    TextView viewNumTv;
    @BindView(R.id.prepare_loading)
    ProgressBar prepareLoading;


    /**
     * Kept so the send button can pass text to it and getLiveDetailSuccess can hand it the live
     * entity once the detail arrives.
     */
    private LiveChatHorizontalFragment mChatFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private int oriBottom;
    private int keyboardHeight;
    private CommonViewPagerAdapter mCommonViewPagerAdapter;
    private AlivcShowMoreDialog showMoreDialog;


    // 记录用户手动切换屏幕
    private boolean isUserChangeScreenMode;
    /**
     * Built once in initView and reused by the share button; its copy-link callback reads the
     * loaded live detail.
     */
    private SharePopupWindow mSharePop;
    private String mBackgroundUrl;
    private OSSClient mOssClient;
    /**
     * Null until the first successful detail fetch. The clipboard, password-dialog and play-state
     * paths check it for null; the quality listener reads its stream URLs without a check.
     */
    private CreateLiveBean mCurrentLiveDetailBean;
    private int mLiveId;
    private Handler mHandler;
    /**
     * Re-posts itself on mHandler, so one instance drives the whole viewer-count polling loop.
     */
    private ViewerNumRunnable mViewerRunable;
    private String mLiveType;
    /**
     * Set in play() and not reset anywhere in this class, so once a stream has been handed to the
     * player, later detail refreshes skip starting playback again.
     */
    private boolean hasPlay;
    /**
     * Status from the intent, separate from the status in the server's live entity. It picks the
     * progress-bar visibility (1), the cover image (2), the replay share text (3) and whether
     * play() forces a quality (any value but 1).
     */
    private int mLiveStatus;
    private String mShareTitle;
    private String mShareContent;
    private String mShareImageUrl;
    private String mShareLink;
    private String mLiveTitle;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The handler and runnable are created first because the last step of initData posts the
        // runnable. Status and title are read before initView and initAliyunPlayerView, which use
        // them.
        mHandler = new Handler();
        mViewerRunable = new ViewerNumRunnable();
        mLiveStatus = getIntent().getIntExtra(KEY_LIVE_STATUS, 0);
        mLiveTitle = getIntent().getStringExtra(KEY_LIVE_NAME);
        mLiveId = getIntent().getIntExtra(KEY_LIVE_ID, 0);
        initView();
        initAliyunPlayerView();
        // On a 4G connection the loading spinner is hidden at once; otherwise it stays until the
        // first frame hides it.
        if (NetWatchdog.is4GConnected(this)) {
            prepareLoading.setVisibility(View.GONE);
        }
        // The presenter has to exist before the runnable posted below runs, since run() calls
        // mPresenter.getLiveViewerNum.
        mPresenter = new Live2DetailPresenter(new Live2DetailModel(), this);
        mPresenter.getLiveDetailById(mLiveId);
        // post runs the first viewer-count request on the next loop pass instead of waiting ten
        // seconds; each run then schedules the next.
        mHandler.post(mViewerRunable);
    }


    private void initView() {
        // The avatar is circle-cropped, and the default avatar shows both while loading and when
        // the load fails.
        Glide.with(this).load(CommonUtil.getUserInfo().getHeadImg())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar))
                .into(userAvatarIv);
        // Reads mLiveTitle, so initData must set it before this runs; a missing title extra is
        // joined into the string as "null".
        userNameTv.setText(CommonUtil.getUserInfo().getUsername() + ", 欢迎进入" + mLiveTitle);
        /**
         * 配置Fragment
         */
        mChatFragment = LiveChatHorizontalFragment.newInstance();
        //消息发送成功回调
        mChatFragment.setSendMsgListener(new LiveChatHorizontalFragment.SendMsgResultListener() {
            @Override
            public void sendSuccess() {
                // The input is cleared and the keyboard hidden only after the fragment reports a
                // successful send; on failure the typed text stays so it can be sent again.
                chatInputEt.setText("");
                KeyboardUtils.hideSoftInput(LiveActivity.this);
            }
            @Override
            public void sendFaild() {
            }
        });
        //聊天页面
        mFragmentList.add(mChatFragment);
        //了解我
        mFragmentList.add(VodDetailFragment.getInstance(null));
        // The adapter gets the list in tab order, which setViewPager then labels with TAB_NAME.
        mCommonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mCommonViewPagerAdapter);
        tabLayout.setViewPager(viewPager, TAB_NAME);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The input bar belongs to the chat tab. INVISIBLE on other tabs keeps its space
                // in the layout, so the pager content does not jump when switching.
                if (position == 0) {
                    inputLayout.setVisibility(View.VISIBLE);
                } else {
                    inputLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        chatSendBtn.setOnClickListener(v -> {
            // An empty field shows a toast and sends nothing. The text is not trimmed, so a
            // message of only spaces passes this check.
            if (TextUtils.isEmpty(chatInputEt.getText().toString())) {
                ToastUtils.showShort("请输入内容");
                return;
            }
            if (mChatFragment != null) {
                mChatFragment.sendTextMsg(chatInputEt.getText().toString());
            }

        });
        // Lifts the input bar above the soft keyboard by its height; for example a 700 px keyboard
        // gives translationY -700, and a height of 0 puts the bar back.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height > 0) {
                inputLayout.setTranslationY(-height);
            } else {
                inputLayout.setTranslationY(0);
            }
        });
        // 当屏幕完全展开时播放器进行重新布局，收起时显示播放器全部区域
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // When the bar fully expands the player becomes a padded card, unless landscape
                // mode has set isUserChangeScreenMode, in which case the full-screen params are
                // left alone.
                if (state == State.EXPANDED && !isUserChangeScreenMode) {
                    // 展开
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    // Height for a 16:9 player inside the margins, using integer division; for
                    // example a 1080 px screen with 30 px padding gives (1080 - 60) * 9 / 16 =
                    // 573.
                    layoutParams.height = (ScreenUtils.getScreenWidth() - playerPadding * 2) * 9 / 16;
                    layoutParams.leftMargin = playerPadding;
                    layoutParams.rightMargin = playerPadding;
                    layoutParams.bottomMargin = playerTopPadding;
                    mAliyunVodPlayerView.setLayoutParams(layoutParams);
                    mAliyunVodPlayerView.setBackgroundResource(R.drawable.surface_view_shadow);
                } else if (state == State.COLLAPSED) {
                    // 折叠
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    // Collapsed, the player spans the full width with no margins; on a 1080 px
                    // screen the height is 1080 * 9 / 16 = 607.
                    layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.bottomMargin = 0;
                    layoutParams.topMargin = 0;
                    mAliyunVodPlayerView.setLayoutParams(layoutParams);
                    mAliyunVodPlayerView.setBackgroundResource(R.drawable.surface_view_shadow);
                    // Clears the landscape flag so the next full expansion applies the padded card
                    // again.
                    isUserChangeScreenMode = false;
                }
            }
        });

        // 分享
        mSharePop = new SharePopupWindow(this, R.layout.layout_share_pop_white, false);
        mSharePop.setClipboardListener(new SharePopupWindow.ClipboardListener() {
            @Override
            public void doCopyLinkToClipboard() {
                // The link comes from the loaded live entity's H5 URL, so copying is refused with
                // a toast until the detail has arrived.
                if (mCurrentLiveDetailBean == null) {
                    ToastUtils.showShort("直播数据获取失败，请稍后再试");
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("h5", mCurrentLiveDetailBean.getData().getLiveEntity().getH5Url());
                cm.setPrimaryClip(clipData);
                ToastUtils.showShort("已复制到剪切板");
            }

            @Override
            public void doCopyStreamToClipboard() {

            }
        });
    }

    @Override
    public void updateViewerNum(LiveViewerNumBean liveViewerNumBean) {
        // Runs on each viewer-count reply; the formatted count is shown with a fixed suffix.
        viewNumTv.setText(CommonUtil.viewerNumFormat(liveViewerNumBean.getData()) + "人气");
    }


    @OnClick({R.id.close_img, R.id.live_share_tv})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                finish();
                break;
            case R.id.live_share_tv:
                // Title, content and link are filled by getLiveDetailSuccess, so they are still
                // null if the share button is pressed before the detail loads; the image is always
                // the bundled default drawable.
                mSharePop.showShare(viewPager, mShareTitle, mShareContent, R.drawable.ic_share_img_default, mShareLink);
                break;
            default:
                break;
        }
    }

    private void initAliyunPlayerView() {
        // The player is initialised first, before any of its display, cache or listener settings
        // are applied.
        mAliyunVodPlayerView.initAliVcPlayer(this);
        // Status 1 from the intent hides the seek progress bar.
        if (mLiveStatus == 1) {
            // 直播不需要显示进度条
            mAliyunVodPlayerView.hideControlProgress();
        }
        //保持屏幕敞亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // Intent status 2 shows the ic_live_finish cover; every other status shows the regular
        // player cover.
        if (mLiveStatus == 2) {
            mAliyunVodPlayerView.setCoverResource(R.drawable.ic_live_finish);
        } else {
            mAliyunVodPlayerView.setCoverResource(R.drawable.ic_live_player_cover);
        }
        // The cache folder sits under external storage and is created when missing, before the
        // player is told to cache into it. The time limit below is 60 * 60 = 3600 seconds.
        String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ai_live_cache/";
        FileUtils.createOrExistsDir(cacheDir);
        //开启边播边缓存，开启之前需要添加读取设备存储数据的权限
        mAliyunVodPlayerView.setPlayingCache(true, cacheDir,
                60 * 60 /*缓存保存的时间 ， 单位秒*/,
                800 /*缓存保存的文件大小 ，单位M*/);
        //设置主题
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        //自动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        // With auto-play on, a source set by play() is prepared and this listener's onPrepared
        // starts playback.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        //网络变化
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        //视频播放完成监听器
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        //首次画面显示监听
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        //设置播放器停止监听
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        //设置显示更多按钮监听事件
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        //双击回调
        mAliyunVodPlayerView.setOnDoubleTabToSnapKListener(new MyOnDoubleTabToSnapListener(this));
        //设置清晰度
        mAliyunVodPlayerView.setOnQualityUrlChangeListener(new MyQualityUrlChangeListener(this));
        //播放状态按钮点击监听
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
    }


    /**
     * Inner class so it can read mPresenter, mLiveId and mHandler. The loop runs until onDestroy
     * clears the handler.
     */
    class ViewerNumRunnable implements Runnable {

        @Override
        public void run() {
            mPresenter.getLiveViewerNum(mLiveId);
            // Schedules the next poll 10 * 1000 = 10000 ms later.
            mHandler.postDelayed(this, 10 * 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //根据屏幕方向更新布局
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            // Forwards the stop to the player view so it can react to the activity leaving the
            // screen.
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
        // A null token removes every pending callback on this handler, both viewer-count polls and
        // two-minute detail refreshes, so none of them reach the presenter after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android has already updated the resources' configuration at this point, so
        // updatePlayerViewMode reads the new orientation.
        updatePlayerViewMode();
    }

    /**
     * Switches between two layouts. Portrait shows a draggable app bar with tabs, pager, input bar
     * and a padded 16:9 player. Landscape shows a locked, full-height app bar whose player fills
     * it, with everything else hidden.
     */
    private void updatePlayerViewMode() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            // The behavior can be null before the layout has attached one, so the drag callback is
            // set only when present; in portrait dragging the app bar is allowed.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            if (behavior != null) {
                behavior.setDragCallback(new MyDragCallBack(true));
            }
            layoutParams.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;
            appBarLayout.setLayoutParams(layoutParams);
            collapsingToolbarLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.VISIBLE);
            //竖屏时适配的高度
            AppBarLayout.LayoutParams layoutParamsPlayer = (AppBarLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            // Same padded 16:9 formula as in the expanded app-bar state, so both paths give the
            // same size.
            layoutParamsPlayer.height = (ScreenUtils.getScreenWidth() - playerPadding * 2) * 9 / 16;
            layoutParamsPlayer.width = AppBarLayout.LayoutParams.MATCH_PARENT;
            layoutParamsPlayer.leftMargin = playerPadding;
            layoutParamsPlayer.rightMargin = playerPadding;
            layoutParamsPlayer.bottomMargin = playerTopPadding;
            mAliyunVodPlayerView.setLayoutParams(layoutParamsPlayer);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isUserChangeScreenMode = true;
            // The landscape flag is set just before this call, so the EXPANDED callback this may
            // trigger skips its padded resize.
            appBarLayout.setExpanded(true);
            // 设置AppBarLayout手动不可滑动
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            if (behavior != null) {
                // Dragging is disabled so the full-screen app bar cannot be collapsed by hand in
                // landscape.
                behavior.setDragCallback(new MyDragCallBack(false));
            }
            layoutParams.height = CoordinatorLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;
            appBarLayout.setLayoutParams(layoutParams);
            AppBarLayout.LayoutParams layoutParamsPlayer = (AppBarLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            // MATCH_PARENT in both directions lets the player fill the full-height app bar.
            layoutParamsPlayer.height = AppBarLayout.LayoutParams.MATCH_PARENT;
            layoutParamsPlayer.width = AppBarLayout.LayoutParams.MATCH_PARENT;
            layoutParamsPlayer.leftMargin = 0;
            layoutParamsPlayer.rightMargin = 0;
            layoutParamsPlayer.bottomMargin = 0;
            mAliyunVodPlayerView.setLayoutParams(layoutParamsPlayer);
            collapsingToolbarLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            // The keyboard is hidden before the input bar goes, so it is not left open over a
            // hidden field.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
            }
            inputLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Forwards network events to the activity through a weak reference; a cleared reference drops
     * the event.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<LiveActivity> weakReference;

        public MyNetConnectedListener(LiveActivity activity) {
            weakReference = new WeakReference<>(activity);

        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            LiveActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            LiveActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    //播放结束的监听
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        /**
         * Weak reference so the player holding this listener does not keep the activity reachable;
         * when it has been cleared the completion is ignored.
         */
        private WeakReference<LiveActivity> activityWeakReference;

        public MyCompletionListener(LiveActivity activity) {
            activityWeakReference = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void onCompletion() {
            LiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    // 显示更多按钮点击事件。
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<LiveActivity> weakReference;

        MyShowMoreClickLisener(LiveActivity activity) {
            weakReference = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void showMore() {
            LiveActivity activity = weakReference.get();
            // Passes the activity itself as the context for the dialog and view that showMore
            // builds.
            activity.showMore(activity);
        }
    }

    //视频播放准备完成监听器回调
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<LiveActivity> activityWeakReference;

        public MyPrepareListener(LiveActivity activity) {
            activityWeakReference = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void onPrepared() {
            LiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                // Forwards to onPrepared, which starts playback of the source just set.
                activity.onPrepared();
            }
        }
    }

    //播放器停止监听器
    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<LiveActivity> activityWeakReference;

        public MyStoppedListener(LiveActivity activity) {
            activityWeakReference = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void onStopped() {
            LiveActivity activity = activityWeakReference.get();
        }
    }

    //视频首帧监听器
    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<LiveActivity> activityWeakReference;

        public MyFrameInfoListener(LiveActivity activity) {
            activityWeakReference = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            LiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    //播放器视图点击监听器
    private class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
                mAliyunVodPlayerView.getPlayerState();
                mAliyunVodPlayerView.isPlaying();
            }
        }

        @Override
        public Bitmap onDoubleToSnap() {
            return null;
        }
    }

    //清晰度转换监听器
    private static class MyQualityUrlChangeListener implements AliyunVodPlayerView.OnQualityUrlChangeListener {
        WeakReference<LiveActivity> weakReference;

        MyQualityUrlChangeListener(LiveActivity activity) {
            weakReference = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void qualityUrlChange(String quality) {
            // Shows the loading spinner while the new quality loads, except on a 4G connection;
            // onFirstFrameStart hides it again.
            if (!NetWatchdog.is4GConnected(weakReference.get().getApplicationContext())) {
                weakReference.get().prepareLoading.setVisibility(View.VISIBLE);
            }
            // Maps the label to a stream URL: "LD" to the lld m3u8, "SD" to lsd and "HD" to lhd.
            // Any other label starts no new stream but is still passed to setCustomQuality below.
            // The live detail must already be loaded, because its URLs are read directly.
            if ("LD".equals(quality)) {
                weakReference.get().play(weakReference.get().mCurrentLiveDetailBean.getData().getStreamUrl().getM3u8_lld());
            } else if ("SD".equals(quality)) {
                weakReference.get().play(weakReference.get().mCurrentLiveDetailBean.getData().getStreamUrl().getM3u8_lsd());
            } else if ("HD".equals(quality)) {
                weakReference.get().play(weakReference.get().mCurrentLiveDetailBean.getData().getStreamUrl().getM3u8_lhd());
            }
            // Records the chosen label on the player view after the switch.
            weakReference.get().mAliyunVodPlayerView.setCustomQuality(quality);
        }
    }


    //双击监听器
    private static class MyOnDoubleTabToSnapListener implements AliyunVodPlayerView.OnDoubleTapToSnapListener {
        WeakReference<LiveActivity> weakReference;

        MyOnDoubleTabToSnapListener(LiveActivity activity) {
            weakReference = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void getSnap(Bitmap bitmap) {
            LiveActivity currentActivity = weakReference.get();
        }
    }


    /**
     * 视频播放准备完成时，开始播放。
     */
    private void onPrepared() {
        // Runs when the player reports prepared; together with auto-play this starts each source
        // set by play().
        mAliyunVodPlayerView.start();
    }

    /**
     * 视频播放结束。
     */
    private void onCompletion() {
        // Only a toast; the player is left as it is.
        ToastUtils.showShort("播放完成");
    }

    /**
     * 首帧显示时，隐藏加载框并获取调试信息
     */
    private void onFirstFrameStart() {
        // Hides the spinner shown at start-up or by a quality switch once the first picture
        // appears.
        prepareLoading.setVisibility(View.GONE);
        mAliyunVodPlayerView.getAllDebugInfo();
    }


    /**
     * 网络断开时，通知其他页面。
     */
    private void onNetUnConnected() {
        // Posts event code 6 with no payload to any EventBus subscribers.
        EventBus.getDefault().post(new EventBusEvent<>(6, null));
    }

    /**
     * 网络重新连接成功时，回调
     */
    private void onReNetConnected(boolean isReconnect) {
        // Only a real reconnection posts event code 5; a callback with false posts nothing.
        if (isReconnect) {
            EventBus.getDefault().post(new EventBusEvent<>(5, null));
        }
    }

    /**
     * 显示更多弹框。
     */
    private void showMore(LiveActivity activity) {
        // A new dialog is created on each tap and replaces the one held in the field.
        showMoreDialog = new AlivcShowMoreDialog(activity);
        // Seeded with the player's current speed, volume and brightness so the controls open at
        // the current settings.
        AliyunShowMoreValue value = new AliyunShowMoreValue();
        value.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        value.setVolume(mAliyunVodPlayerView.getCurrentVolume());
        value.setScreenBrightness(mAliyunVodPlayerView.getCurrentScreenBrigtness());
        ShowMoreView showMoreView = new ShowMoreView(activity, value);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();

        //分享按钮点击监听
        showMoreView.setOnShareButtonClickListener(new ShowMoreView.OnShareButtonClickListener() {
            @Override
            public void onShareWechat(int which) {
                Platform platform = null;
                Platform.ShareParams shareParams = null;
                // Index 0 picks WeChat, 1 WeChat Moments and 2 Weibo, each with fresh share
                // params.
                switch (which) {
                    case 0:// 微信
                        platform = ShareSDK.getPlatform(Wechat.NAME);
                        shareParams = new Platform.ShareParams();
                        break;
                    case 1:// 朋友圈
                        platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        shareParams = new Platform.ShareParams();
                        break;
                    case 2:// 微博
                        platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                        shareParams = new Platform.ShareParams();
                        break;
                    default:
                        break;
                }
                // The bundled default image is converted to a bitmap and shared together with the
                // title, content and link filled in by getLiveDetailSuccess.
                Bitmap shareImageBm = ImageUtils.drawable2Bitmap(getDrawable(R.drawable.ic_share_img_default));
                CommonUtil.doShare(shareParams, platform, mShareTitle, mShareContent, shareImageBm, mShareLink);
            }

        });

        //显示更多弹框速度监听
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            // Maps each speed radio button to a player speed: normal to 1x, then 1.25x, 1.5x and
            // 2x. Any other id changes nothing.
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                //速度按钮被选中
                if (checkedId == R.id.rb_speed_normal) {
                    // 正常
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    // 1.25倍
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    // 1.5倍
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    // 2倍
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        //显示更多弹框亮度监听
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

        //显示更多弹框音量监听
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar progress is passed straight to the player as the volume.
                mAliyunVodPlayerView.setCurrentVolume(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

    }

    // 播放状态监听
    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<LiveActivity> weakReference;

        MyPlayStateBtnClickListener(LiveActivity activity) {
            weakReference = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState state) {
            LiveActivity currentActivity = weakReference.get();
            // The activity may already have been collected, in which case the click is ignored.
            if (currentActivity == null) {
                return;
            }
            currentActivity.onPlayStateSwitch(state);
        }
    }

    // 播放状态切换的回调
    private void onPlayStateSwitch(IAliyunVodPlayer.PlayerState state) {
        Log.i("LivePlayer", "playerState==" + state.toString());
        // Pressing play while the player is Idle on a password-protected live reopens the password
        // dialog, so playback needs the password again.
        if (state == IAliyunVodPlayer.PlayerState.Idle) {
            if (mCurrentLiveDetailBean != null && mCurrentLiveDetailBean.getData().getLiveEntity().getLiveType() == LiveBean.TYPE_PWD) {
                showPwdDialog();
            }
        }
    }

    @Override
    public void getLiveDetailSuccess(CreateLiveBean bean) {
        // A null reply is ignored, which also means no two-minute refresh is scheduled from it.
        if (bean == null) {
            return;
        }
        // Stored first, because the clipboard, quality, password and play-state paths read this
        // field.
        mCurrentLiveDetailBean = bean;
        if (mChatFragment != null) {
            mChatFragment.setLiveBean(mCurrentLiveDetailBean.getData().getLiveEntity());
        }
        mAliyunVodPlayerView.setViewLiveBean(mCurrentLiveDetailBean.getData().getLiveEntity());
        // Posts event code 21 carrying the live entity to any EventBus subscribers.
        EventBus.getDefault().post(new EventBusEvent<>(21, mCurrentLiveDetailBean.getData().getLiveEntity()));
        // The share prefix and template depend on the intent status: 3 uses the replay prefix and
        // the vod template, every other value uses the live prefix and the default template.
        if (mLiveStatus == 3) {
            mShareTitle = "【回放】" + mCurrentLiveDetailBean.getData().getLiveEntity().getLiveTitle();
            mShareContent = String.format(StringUtils.getString(R.string.share_content_default_vod), mCurrentLiveDetailBean.getData().getLiveEntity().getLiveTitle());
        } else {
            mShareTitle = "【直播】" + mCurrentLiveDetailBean.getData().getLiveEntity().getLiveTitle();
            mShareContent = String.format(StringUtils.getString(R.string.share_content_default), mCurrentLiveDetailBean.getData().getLiveEntity().getLiveTitle());
        }
        mShareImageUrl = mCurrentLiveDetailBean.getData().getLiveEntity().getLiveImg();
        mShareLink = mCurrentLiveDetailBean.getData().getLiveEntity().getH5Url();
        // 如果是密码直播
        if (mCurrentLiveDetailBean.getData().getLiveEntity().getLiveType() == LiveBean.TYPE_PWD) {
            // Returns before the refresh post at the end, so a password-protected live schedules
            // no further two-minute detail refresh.
            showPwdDialog();
            return;
        }
        // 如果正在播放，则返回
        if (hasPlay) {
            // After play() has run, later replies stop here. For example, the first reply plays
            // and schedules a refresh; the refresh reply returns here, so the refresh chain ends.
            return;
        }
        // Chooses by the server's status. A finished replay plays its playback URL, a live stream
        // plays the HD m3u8, and an ended live without a replay only shows a toast and keeps
        // refreshing every two minutes until the replay is ready.
        if (mCurrentLiveDetailBean.getData().getLiveEntity().getLiveStatus() == LiveBean.TYPE_LIVE_BACK) {
            play(mCurrentLiveDetailBean.getData().getStreamUrl().getPlayUrl());
        } else if (mCurrentLiveDetailBean.getData().getLiveEntity().getLiveStatus() == LiveBean.TYPE_LIVE_OVER) {
            ToastUtils.showShort("正在生成回放");
        } else if (mCurrentLiveDetailBean.getData().getLiveEntity().getLiveStatus() == LiveBean.TYPE_LIVING) {
            play(mCurrentLiveDetailBean.getData().getStreamUrl().getM3u8_lhd());
        } else {
            // Any other status starts nothing; the spinner and cover are removed so the bare
            // player area shows.
            prepareLoading.setVisibility(View.GONE);
            mAliyunVodPlayerView.hideCoverView();
        }
        // 两分钟后重新请求直播详情
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2 * 60 * 1000 = 120000 ms later and feeds back into this method or
                // getLiveDetailFailed.
                mPresenter.getLiveDetailById(mLiveId);
            }
        }, 2 * 60 * 1000);
    }

    @Override
    public void endLiveSuccess() {

    }

    @Override
    public void updateLiveInfoSuccess(ResponseBean bean) {

    }

    @Override
    public void updateLivePwd(ResponseBean bean) {

    }

    @Override
    public void getLiveDetailFailed() {
        // Retries after 120000 ms, and each further failure schedules another retry until a reply
        // succeeds or onDestroy clears the handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getLiveDetailById(mLiveId);
            }
        }, 2 * 60 * 1000);
    }


    private void showPwdDialog() {
        // Nothing to check against until the detail has loaded.
        if (mCurrentLiveDetailBean == null) {
            return;
        }
        // The dialog is given the expected password from the live entity and calls the success
        // listener when the entry matches.
        LivePwdDialog pwdDialog = new LivePwdDialog(this, mCurrentLiveDetailBean.getData().getLiveEntity().getLivePassword(), R.style.MyDialog);
        pwdDialog.setPwdSuccessListener(new LivePwdDialog.PwdSuccessListener() {
            @Override
            public void pwdSuccess() {
                // 如果已经生成回放
                if (mCurrentLiveDetailBean.getData().getLiveEntity().getLiveStatus() == LiveBean.TYPE_LIVE_BACK) {
                    // After the correct password, a finished replay plays its playback URL and any
                    // other status plays the HD m3u8 live stream.
                    play(mCurrentLiveDetailBean.getData().getStreamUrl().getPlayUrl());
                } else {
                    play(mCurrentLiveDetailBean.getData().getStreamUrl().getM3u8_lhd());
                }
            }
        });
        pwdDialog.show();
    }

    private void play(String url) {
        // Set first, so a detail refresh arriving while the source loads does not start playback a
        // second time.
        hasPlay = true;
        // Wraps the URL as a player source; with auto-play on, setting it leads to onPrepared,
        // which starts playback.
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(url);
        AliyunLocalSource aliyunLocalSource = asb.build();
        // 非直播时强制指定清晰度
        mAliyunVodPlayerView.setFoceQuality(mLiveStatus != 1);
        // Setting the source replaces whatever stream was playing, which is how quality switches
        // and password unlocks change streams.
        mAliyunVodPlayerView.setLocalSource(aliyunLocalSource);
    }
}
