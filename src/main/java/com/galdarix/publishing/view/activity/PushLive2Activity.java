/*
 * Runs the host side of a live room: it shows a camera (or audio-only) preview, pushes the stream
 * through an Alivc pusher, joins the room's JMessage chat room, and shows incoming chat text in a
 * list. The LiveBean from the intent sets the orientation and room id. A presenter then loads the
 * room detail, which supplies the push URL, the auth state and the pause or begin times. The push
 * button runs an expiry check, then an auth check, then a branch on the pusher's current state.
 * The pusher callbacks keep mPusherStatus and mRecorderStatus and the elapsed-time clock in step.
 * Showing a file or image destroys the camera pusher and asks for screen capture permission, while
 * stopping the display rebuilds the camera pusher; one Handler drives the elapsed clock, the pause
 * countdown and the viewer-count poll.
 */
package com.galdarix.publishing.view.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.ChatRoomNotificationEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.detect.TaoFaceFilter;
import com.alivc.live.filter.TaoBeautyFilter;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.publishing.R;
import com.galdarix.publishing.ali.aliutil.ScreenUtils;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.FileListBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LiveViewerNumBean;
import com.galdarix.publishing.bean.LocalFileBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.contract.Live2DetailContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.Live2DetailModel;
import com.galdarix.publishing.presenter.Live2DetailPresenter;
import com.galdarix.publishing.util.AssetsUtil;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.util.TimeFormater;
import com.galdarix.publishing.view.adapter.ChatRvAdapter;
import com.galdarix.publishing.view.widget.DialogWithImgTitle;
import com.galdarix.publishing.view.widget.LiveFilePopup;
import com.galdarix.publishing.view.widget.PushBeautyDialog;
import com.galdarix.publishing.view.widget.PushLiveDialog;
import com.galdarix.publishing.view.widget.SharePopupWindow;
import com.galdarix.publishing.view.widget.TbsFileView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CancelAdapt marker opts this activity out of AutoSize's density adaptation, so the dp sizes
 * set in code below are applied against the real screen metrics.
 */
public class PushLive2Activity extends BaseActivity<Live2DetailPresenter> implements View.OnClickListener, Live2DetailContract.View, CancelAdapt {
    /**
     * Intent extra key for the LiveBean that onCreate reads; without it no orientation or room id
     * is set.
     */
    public static final String KEY_DATA = "key_data";
    /**
     * Elapsed push seconds (2700 s = 45 min) at which MyTimerRunnable checks the user's auth
     * status and may stop the push.
     */
    private static final int TIME_LIMIT_UN_AUTH_SECONDS = 2700;
    /**
     * Screen-recorder statuses are stored in mRecorderStatus and camera statuses in mPusherStatus;
     * the start, pause and stop handlers set the mode that is not active to 0.
     */
    public static final int RECORDER_STATUS_PUSH_START = 2;
    public static final int RECORDER_STATUS_PUSH_PAUSE = 6;
    public static final int RECORDER_STATUS_OPEN = 7;
    public static final int RECORDER_STATUS_PUSH_PREVIEW = 4;
    public static final int CAMERA_STATUS_PUSH_START = 1;
    public static final int CAMERA_STATUS_PUSH_PAUSE = 5;
    public static final int CAMERA_STATUS_PUSH_PREVIEW = 3;
    /**
     * Request code for the MediaProjection consent screen; onActivityResult matches it to build or
     * abandon the screen-recorder pusher.
     */
    public static final int CAPTURE_PERMISSION_REQUEST_CODE = 4387;
    /**
     * 权限申请
     */
    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 4388;
    /**
     * Request codes matched in onActivityResult: an edit result reloads the detail, a password
     * result replaces mCurLiveBean, and file or image results are re-posted as EventBus events.
     */
    public static final int REQUSET_CODE_EDIT = 1;
    public static final int REQUEST_CODE_PWD = 2;
    public static final int REQUEST_CODE_FILE = 3;
    public static final int REQUEST_CODE_IMG = 4;
    /**
     * Interval in milliseconds between viewer-count requests made by MyViewerNumRunnable.
     */
    public static final long REFRESH_VIWER_NUM_DELAY = 10 * 1000;
    /**
     * 默认15分钟
     */
    public static final long LIVE_VAILD_TIME = 15 * 60 * 1000;
    @BindView(R.id.wifi_state_img)
    ImageView wifiStateImg;
    @BindView(R.id.battery_state_img)
    ImageView batteryStateImg;
    @BindView(R.id.live_time_tv)
    TextView mLiveTimeTv;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.control_layout)
    LinearLayout controlLayout;
    @BindView(R.id.live_lecture_tv)
    TextView lectureTv;
    @BindView(R.id.live_lecture_img)
    ImageView lectureImg;
    @BindView(R.id.live_cur_status_tv)
    TextView liveCurStatusTv;
    @BindView(R.id.live_push_time_tv)
    TextView livePushTimeTv;
    @BindView(R.id.viewer_num_tv)
    TextView viewerNumTv;
    @BindView(R.id.net_spreed_tv)
    TextView netSpreedTv;
    @BindView(R.id.close_layout)
    LinearLayout closeLayout;
    /**
     * Renders pdf, ppt and pptx files while file mode is active; it is stopped again when leaving
     * file mode and in onDestroy.
     */
    @BindView(R.id.super_file_view)
    TbsFileView superFileView;
    @BindView(R.id.stop_file_display_btn)
    TextView stopFileDisplayBtn;
    /**
     * Container of the camera preview. It fills the screen in camera mode, shrinks to a 100dp
     * floating window in screen-recorder mode, and can then be dragged by moveByFinger.
     */
    @BindView(R.id.fl_surface)
    FrameLayout flSurface;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.close_recorder)
    ImageView closeRecorder;
    /**
     * Strip that is shown again when file mode ends and hidden while a file is on screen or when
     * the user closes it.
     */
    @BindView(R.id.ll_recorder)
    LinearLayout llRecorder;
    @BindView(R.id.live_bg_img)
    ImageView liveBgImg;
    @BindView(R.id.no_disturb_mode_btn)
    TextView noDisturbModeBtn;
    @BindView(R.id.close_camera_img)
    ImageView closeCameraImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.upload_img)
    ImageView uploadImg;
    @BindView(R.id.show_hide_img)
    ImageView showHideImg;
    @BindView(R.id.scroll_hide_view)
    LinearLayout scrollHideView;
    @BindView(R.id.parent)
    RelativeLayout parentLayout;
    @BindView(R.id.camera_switch_img)
    ImageView cameraSwitchImg;
    @BindView(R.id.push_btn)
    TextView pushBtn;
    @BindView(R.id.setting_btn)
    ImageView settingBtn;
    @BindView(R.id.live_not_start)
    LinearLayout liveNotStart;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.chat_rv)
    RecyclerView chatRv;
    @BindView(R.id.layout_voice_pushing_animal)
    LinearLayout layoutVoicePushingAnimal;
    @BindView(R.id.voice_pushing_animal_1)
    ImageView voicePushingAnimal1;
    @BindView(R.id.voice_pushing_animal_2)
    ImageView voicePushingAnimal2;
    /**
     * Shown only on one device model in portrait, with the status bar's height, so the content
     * starts below the status bar.
     */
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.back_to_screen_mode)
    TextView backToScreenMode;
    @BindView(R.id.live_info_edit)
    RelativeLayout liveInfoEdit;
    /**
     * Created in initView and used for every posted runnable; it must exist before initRunnable
     * and before any pusher callback posts to it.
     */
    private MyHandler mHandler;
    /**
     * Counts down the pause window and shows the finish dialog when it runs out.
     */
    private MyPauseTimerRunnable mPauseTimerRunnable;
    /**
     * Counts elapsed push seconds; pauseTimer keeps its count and stopTimer resets it.
     */
    private MyTimerRunnable mTimerRunnable;
    /**
     * Requests the viewer count and reschedules itself every REFRESH_VIWER_NUM_DELAY until
     * onDestroy clears the handler.
     */
    private MyViewerNumRunnable mViewerNumRunnable;
    /*-----------------------电量广播------------------------*/
    private NetworkStateReceiver mNetBatteryStateReceiver;
    /**
     * Queried again on each RSSI broadcast, because the connection info is a snapshot that does
     * not update by itself.
     */
    private WifiManager mWifiManager;
    private WifiInfo mWifiInfo;
    /**
     * Holds an Alivc orientation value, not an ActivityInfo constant; setOrientation and
     * initPusher translate it, and it is set only when the intent carries a LiveBean.
     */
    private int mOrientation;
    /**
     * Set when the host pauses from the control dialog, so onResume does not resume a pause the
     * host chose; cleared by the start and resume handlers.
     */
    private boolean mPauseByUser;
    /**
     * Room id taken from the intent, used for the detail, viewer-count and end-live requests.
     */
    private int mLiveId;
    /**
     * 创建直播时
     */
    private LiveBean mCurLiveBean;
    /**
     * Rebuilt on each showControlDialog call; the button listeners dismiss this latest instance.
     */
    private Dialog mControlDialog;
    private PopupWindow settingPopup;
    /**
     * 0:初始状态
     * 1:推流中
     * 5:推流暂停
     */
    private int mPusherStatus = 0;
    /**
     * Screen-recorder mode status; compared against the RECORDER_STATUS constants and checked by
     * resetSurfaceView to decide whether to push again.
     */
    private int mRecorderStatus = 0;
    /**
     * True from the start of file display until resetSurfaceView; it switches the touch handlers,
     * the lifecycle pause/resume paths and the status field the pusher callbacks write.
     */
    private boolean mScreenRecorderMode;

    /**
     * Recreated by each showSettingPopup; onClick updates the mic label through it, so it refers
     * to the popup opened last.
     */
    SettingViewHolder mSettingViewHolder;
    /**
     * Tracks front or back for the toggle only; the actual switch is done by switchCamera.
     */
    private int mCameraId = 0;
    /**
     * Last file shown in file mode; the back-to-screen-mode button shows it again.
     */
    private File mCurFile;
    /**
     * Null until the detail arrives; checkLiveInVaild refuses to push while it is null, and
     * MyTimerRunnable reads its auth status.
     */
    private UserAuthEntityBean mUserAuthBean;
    /**
     * Reference instant for the remaining pause window computed in updateView.
     */
    long startMillionsSecond;
    /**
     * Whether the side panel is on screen; the swipe handlers and the show/hide button keep it and
     * the toggle icon in step.
     */
    boolean isScrollViewShow = true;
    /**
     * One dialog instance shared by most prompts; each show method cancels a visible one first,
     * and some reuse it while others replace it.
     */
    private PushLiveDialog pushLiveDialog;
    private AlivcLivePusher mAlivcLivePusher = null;
    private AlivcLivePushConfig mAlivcLivePushConfig;
    /**
     * Backing list of the chat adapter, holding HTML-formatted lines; index 0 is the official
     * message added in initChatRv.
     */
    private List<String> mMsgContentList = new ArrayList<>();
    private ChatRvAdapter mCharRvAdapter;
    private DialogWithImgTitle dialogWithImgTitle;
    /**
     * Push and play URLs from the detail response; null until then, so the start paths check it
     * before pushing.
     */
    private CreateLiveBean.StreamBean mStreamBean;
    /**
     * Set once the pusher reports a stop; after that checkLiveInVaild blocks every further push
     * from this screen.
     */
    private boolean isStopPush;
    /**
     * The host's own mic choice. setLivePushPause forces mute on, and setLivePushResume restores
     * this value.
     */
    private boolean isMute;
    /**
     * Decided from the intent bean; it disables the camera switch and beauty options and switches
     * the voice animation in place of video.
     */
    private boolean isAudioOnly = false;
    /**
     * Set when the 45-minute limit stops the push; setLivePushResume will not restart the clock
     * while it is set.
     */
    private boolean isTimeLimit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features and flags must be set before super.onCreate, because a window feature
        // cannot be requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持屏幕常亮
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
        noNeedScreenControl = true;
        mCurLiveBean = getIntent().getParcelableExtra(KEY_DATA);
        isAudioOnly = mCurLiveBean != null && mCurLiveBean.isAudioOnly();
        // With no bean, mOrientation and mLiveId keep their default of 0.
        if (mCurLiveBean != null) {
            // A landscape screen status means a landscape room; every other value is treated as
            // portrait.
            if (mCurLiveBean.getLiveScreenStatus() == LiveBean.TYPE_SCREEN_LANDSCAPE) {
                mOrientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation();
            } else {
                mOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation();
            }
            mLiveId = mCurLiveBean.getId();
        }
        // Taken on creation, and again when an edit reloads the detail. updateView measures the
        // remaining pause window from this instant, not from the moment the detail response arrives.
        startMillionsSecond = System.currentTimeMillis();
        // Requested before super.onCreate so the activity starts in the room's orientation instead
        // of rotating after the layout exists.
        setOrientation(mOrientation);
        super.onCreate(savedInstanceState);
    }

    /**
     * 根据直播类型进行布局
     *
     * @param orientation
     */
    private void setViewByOrientation(int orientation) {
        // Any non-portrait value takes the landscape layout: a 270x27dp top bar, the battery icon
        // pinned right with a 15dp margin, and the wifi icon moved 20dp in.
        if (orientation != AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation()) {
            LinearLayout.LayoutParams topViewParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            topViewParams.width = SizeUtils.dp2px(270);
            topViewParams.height = SizeUtils.dp2px(27);
            topView.setLayoutParams(topViewParams);
            topView.setBackgroundResource(R.drawable.top_view_bg_landcape);
            RelativeLayout.LayoutParams batteryParams = (RelativeLayout.LayoutParams) batteryStateImg.getLayoutParams();
            batteryParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            batteryParams.addRule(RelativeLayout.RIGHT_OF, R.id.live_time_tv);
            batteryParams.rightMargin = SizeUtils.dp2px(15);
            batteryStateImg.setLayoutParams(batteryParams);
            RelativeLayout.LayoutParams wifiParams = (RelativeLayout.LayoutParams) wifiStateImg.getLayoutParams();
            wifiParams.leftMargin = SizeUtils.dp2px(20);
            wifiStateImg.setLayoutParams(wifiParams);
            // On one device model and brand matched through CommonConstant, the panel is pushed
            // right by the status bar height plus 5dp.
            if (Build.MODEL.toUpperCase().equals(CommonConstant.OPPO_PADT00) && Build.BRAND.toUpperCase().equals(CommonConstant.OPPO_BRAND)) {
                RelativeLayout.LayoutParams scrollHideViewParams = (RelativeLayout.LayoutParams) scrollHideView.getLayoutParams();
                scrollHideViewParams.leftMargin = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
                scrollHideView.setLayoutParams(scrollHideViewParams);
            }
        } else {
            // On the same device in portrait, a spacer with the status bar's height is shown in
            // its place.
            if (Build.MODEL.toUpperCase().equals(CommonConstant.OPPO_PADT00) && Build.BRAND.toUpperCase().equals(CommonConstant.OPPO_BRAND)) {
                fakeStatusBar.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams fakeParams = (LinearLayout.LayoutParams) fakeStatusBar.getLayoutParams();
                fakeParams.height = BarUtils.getStatusBarHeight();
                fakeStatusBar.setLayoutParams(fakeParams);
            }
        }

    }

    /**
     * Maps the Alivc orientation value to a fixed activity orientation; every value other than
     * portrait becomes fixed landscape.
     */
    private void setOrientation(int orientation) {
        if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        registerJMessageEvent();
        setViewByOrientation(mOrientation);
        initView();
        initRunnable();
        doRegisterReceiver();
        mPresenter = new Live2DetailPresenter(new Live2DetailModel(), this);
        mPresenter.getLiveDetailById(mLiveId);
    }

    /**
     * All three runnables are created here. Only the viewer poll starts at once; the timers start
     * from push callbacks and updateView.
     */
    private void initRunnable() {
        mPauseTimerRunnable = new MyPauseTimerRunnable();
        mTimerRunnable = new MyTimerRunnable();
        mViewerNumRunnable = new MyViewerNumRunnable();
        mHandler.post(mViewerNumRunnable);
    }

    /**
     * 更新界面
     */
    private void updateView() {
        // Uses the room logo when present and otherwise the user's own head image, shown as a
        // circle with the default head as placeholder and error image.
        String headUrl;
        if (mCurLiveBean != null && !TextUtils.isEmpty(mCurLiveBean.getLiveLogoImg())) {
            headUrl = mCurLiveBean.getLiveLogoImg();
        } else {
            headUrl = CommonUtil.getUserInfo().getHeadImg();
        }
        Glide.with(this).load(headUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.ic_mine_default_head)
                        .error(R.drawable.ic_mine_default_head))
                .into(lectureImg);
        // Long titles are cut to 12 characters; a 15-character title becomes its first 12
        // characters plus "...", and the room suffix is then appended.
        String title = mCurLiveBean.getLiveTitle();
        if (title.length() > 12) {
            title = title.substring(0, 12) + "...";
        }
        title += "直播间";
        lectureTv.setText(title);
        // A non-zero cut time means the room was paused earlier. The remaining window is 15
        // minutes minus the time since the cut. Example: a cut 5 minutes before
        // startMillionsSecond leaves 10 minutes on the countdown, while a cut 20 minutes earlier
        // gives a negative value and the finish dialog.
        if (mCurLiveBean.getLiveCutTime() != 0) {
            liveCurStatusTv.setText("直播已暂停");
            long ms = LIVE_VAILD_TIME - (startMillionsSecond - mCurLiveBean.getLiveCutTime());
            if (ms > 0) {
                mPauseTimerRunnable.setRemainingMillis(ms);
                // Removed first so a reload after an edit does not leave two countdown chains
                // running at once.
                mHandler.removeCallbacks(mPauseTimerRunnable);
                mHandler.post(mPauseTimerRunnable);
            } else {
                showLiveFinish();
            }
        } else {
            liveCurStatusTv.setText("直播未开始");
            // A room that was never paused shows its scheduled begin time in the "not started"
            // text.
            String date = TimeUtils.millis2String(mCurLiveBean.getLiveBeginTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            String strFormat=StringUtils.getString(R.string.live_no_start_trip);
            mLiveTimeTv.setText(String.format(strFormat,date));
        }
        // Audio-only rooms have no camera, so the switch is dimmed and disabled.
        if (isAudioOnly) {
            cameraSwitchImg.setAlpha(0.3f);
            cameraSwitchImg.setEnabled(false);
        }
    }

    private void initView() {
        initChatRv();
        //获取wifi信息
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        mWifiInfo = mWifiManager.getConnectionInfo();
        // The handler must exist before initPusher, whose callbacks and deferred work post to it.
        mHandler = new MyHandler(this);
        initPusher(mOrientation);
        // The side panel and the chat list share one swipe-left-to-hide handler. The preview
        // container either reveals the panel on a right swipe or, in screen-recorder mode, is
        // dragged.
        scrollHideView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scrollMoveHideOrShow(event);
            }
        });
        chatRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scrollMoveHideOrShow(event);
            }
        });
        flSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return moveByFinger(event);
            }
        });
    }

    /**
     * Shared by both touch handlers. scrollOffset carries over between gestures, so an UP is
     * judged by the last MOVE offset that was recorded.
     */
    float scrollStartX;
    float scrollOffset;

    /**
     * In screen-recorder mode it returns false so the touch goes elsewhere. Otherwise a left drag
     * moves the panel with the finger, and on release past 120dp it hides fully at minus its
     * width. Example: a release at -150dp hides it, while -60dp snaps it back to 0.
     */
    private boolean scrollMoveHideOrShow(MotionEvent event) {
        if (mScreenRecorderMode) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollStartX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = event.getRawX() - scrollStartX;
                if (scrollOffset < 0 && isScrollViewShow) {
                    scrollHideView.setX((int) scrollOffset);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrollOffset < 0) {
                    if (Math.abs(scrollOffset) > SizeUtils.dp2px(120)) {
                        scrollHideView.setX(-scrollHideView.getWidth());
                        isScrollViewShow = false;
                        showHideImg.setImageResource(R.drawable.ic_expand_view);
                        return true;
                    } else {
                        scrollHideView.setX(0);
                        isScrollViewShow = true;
                        showHideImg.setImageResource(R.drawable.ic_collspe_view);
                        return true;
                    }
                }
            // Reached also by an UP with no leftward offset, which then falls through to the
            // activity's own onTouchEvent result.
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Outside screen-recorder mode a right drag pulls the hidden panel in from minus its width,
     * and a release past 120dp locks it open. In screen-recorder mode it tracks the finger to drag
     * the preview.
     */
    private boolean moveByFinger(MotionEvent event) {
        Log.i("zhangsan", "isScrollViewShow==" + isScrollViewShow);
        if (!mScreenRecorderMode) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollStartX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    scrollOffset = event.getRawX() - scrollStartX;
                    if (scrollOffset > 0 && !isScrollViewShow) {
                        scrollHideView.setX((int) scrollOffset - scrollHideView.getWidth());
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (scrollOffset > 0 && Math.abs(scrollOffset) > SizeUtils.dp2px(120)) {
                        scrollHideView.setX(0);
                        isScrollViewShow = true;
                        showHideImg.setImageResource(R.drawable.ic_collspe_view);
                        return true;
                    }
                default:
                    break;
            }
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    xInView = event.getX();
                    yInView = event.getY();
                    xDownInScreen = event.getRawX();
                    yDownInScreen = event.getRawY();
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY();
                    updateViewPosition();
                    break;
                case MotionEvent.ACTION_UP:
                    if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {

                    }
                    break;
                default:
                    break;
            }
            // Every event is consumed in screen-recorder mode so the drag keeps receiving MOVE
            // events.
            return true;
        }

    }


    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInView;
    private float yInView;

    /**
     * The adapter shares mMsgContentList, so later additions only need notifyDataSetChanged.
     */
    private void initChatRv() {
        chatRv.setLayoutManager(new LinearLayoutManager(this));
        mMsgContentList.add(StringUtils.getString(R.string.offical_msg));
        mCharRvAdapter = new ChatRvAdapter(R.layout.layout_chat_item, mMsgContentList);
        chatRv.setAdapter(mCharRvAdapter);
    }

    /**
     * New position is the finger's screen position minus the grab offset. Example: grabbed at
     * (20,30) inside the view with the finger at (300,500), the view goes to (280,470).
     */
    private void updateViewPosition() {
        int x = (int) (xInScreen - xInView);
        int y = (int) (yInScreen - yInView);
        flSurface.setX(x);
        flSurface.setY(y);
    }

    /**
     * Battery changes are a sticky broadcast, so the receiver gets the current level right after
     * registering; it is unregistered in onDestroy.
     */
    private void doRegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);//监听wifi信号强度变化
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//监听网络状态()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mNetBatteryStateReceiver = new NetworkStateReceiver();
        registerReceiver(mNetBatteryStateReceiver, filter);
    }

    /**
     * A fresh pusher and config are built on each call, including when resetSurfaceView rebuilds
     * after file mode. The listeners are attached before init, and the pause image file depends on
     * orientation.
     */
    private void initPusher(int orientation) {
        // init sdk 初始化直播推流sdk
        //在使用推流SDK前，先初始化LivePusher对象
        mAlivcLivePusher = new AlivcLivePusher();
        //创建AlivcLivePushConfig对象,设置推流相关的属性
        mAlivcLivePushConfig = new AlivcLivePushConfig();
        mAlivcLivePushConfig.setAudioOnly(isAudioOnly);
        mAlivcLivePushConfig.setAutoFocus(true);
        mAlivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation()) {
            mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
            mAlivcLivePushConfig.setPausePushImage(AssetsUtil.SD_DIR + AssetsUtil.ProtraitFileName);
        } else {
            mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
            mAlivcLivePushConfig.setPausePushImage(AssetsUtil.SD_DIR + AssetsUtil.LandFileName);
        }
        //设置为前置摄像头
        mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
        mAlivcLivePusher.setLivePushInfoListener(mPushInfoListener);
        mAlivcLivePusher.setLivePushErrorListener(mPushErrorListener);
        mAlivcLivePusher.setLivePushNetworkListener(mPushNetworkListener);
        mAlivcLivePusher.init(this, mAlivcLivePushConfig);
        // Preview starts after the surface view is laid out, by posting to its queue.
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                Log.i("zhangsan", "startPreviewAysnc==" + mAlivcLivePusher.getCurrentStatus());
                if (mAlivcLivePusher != null) {
                    mAlivcLivePusher.startPreviewAysnc(surfaceView);
                }

            }
        });
        // The face-detect and beauty hooks are set after init; the SDK then calls their create,
        // process and destroy methods.
        mAlivcLivePusher.setCustomDetect(mAlivcLivePushCistomDetect);
        mAlivcLivePusher.setCustomFilter(mAlivcLivePushCustomFilter);

    }

    /**
     * Created lazily by the SDK's create callbacks below; until then the process hooks see null
     * and pass frames through.
     */
    TaoBeautyFilter taoBeautyFilter;
    TaoFaceFilter taoFaceFilter;
    /**
     * The face detector is built in customDetectCreate; processing returns 0 when no detector
     * exists.
     */
    AlivcLivePushCustomDetect mAlivcLivePushCistomDetect = new AlivcLivePushCustomDetect() {

        @Override
        public void customDetectCreate() {
            taoFaceFilter = new TaoFaceFilter(getApplicationContext());
            taoFaceFilter.customDetectCreate();
        }

        @Override
        public long customDetectProcess(long texture, int width, int height,
                                        int flag, int texFormat, long timeStamp) {
            if (taoFaceFilter != null) {
                return taoFaceFilter.customDetectProcess(texture, width, height,
                        flag, texFormat, timeStamp);
            }
            return 0;
        }

        @Override
        public void customDetectDestroy() {
            if (taoFaceFilter != null) {
                taoFaceFilter.customDetectDestroy();
            }
        }
    };


    /**
     * The beauty filter wrapper returns the input texture unchanged when no filter exists, and
     * destroy clears the field so later calls pass through.
     */
    private AlivcLivePushCustomFilter mAlivcLivePushCustomFilter = new AlivcLivePushCustomFilter() {

        @Override
        public void customFilterCreate() {
            taoBeautyFilter = new TaoBeautyFilter();
            taoBeautyFilter.customFilterCreate();
        }

        @Override
        public void customFilterUpdateParam(float whiteFactor,
                                            float buffingFactor, float ruddyFactor, float cheekPinkFactor,
                                            float showContourNoseFactor,
                                            float showEyeShadowFactor,
                                            float showEyeSocketShadowFactor) {
            if (taoBeautyFilter != null) {
                taoBeautyFilter.customFilterUpdateParam(whiteFactor, buffingFactor,
                        ruddyFactor, cheekPinkFactor, showContourNoseFactor,
                        showEyeShadowFactor, showEyeSocketShadowFactor);
            }
        }

        @Override
        public void customFilterSwitch(boolean switchOn) {
            if (taoBeautyFilter != null) {
                taoBeautyFilter.customFilterSwitch(switchOn);
            }
        }

        @Override
        public int customFilterProcess(int inputTexture, int textureWidth,
                                       int textureHeight, long extra) {
            if (taoBeautyFilter != null) {
                return taoBeautyFilter.customFilterProcess(inputTexture,
                        textureWidth, textureHeight, extra);
            }
            return inputTexture;
        }

        @Override
        public void customFilterDestroy() {
            if (taoBeautyFilter != null) {
                taoBeautyFilter.customFilterDestroy();
            }
            taoBeautyFilter = null;
        }

    };

    /**
     * Pusher state callbacks: start, pause, resume and stop update the mode status fields and the
     * clock, the first pushed frame in screen mode shrinks the preview, and bitrate changes update
     * the speed text.
     */
    AlivcLivePushInfoListener mPushInfoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            //摄像头预览回调
            Log.i("zhangsan", "live push onPreviewStarted");
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
            //预览停止回调
            Log.i("zhangsan", "live push onPreviewStoped");
        }

        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            //推流开始回调
            setLivePushStart("开始直播");

        }

        // In screen-recorder mode the first pushed frame is the cue to shrink the camera into the
        // floating window. That layout work is posted to the handler.
        @Override
        public void onFirstAVFramePushed(AlivcLivePusher pusher) {
            if (mScreenRecorderMode) {
                mRecorderStatus = RECORDER_STATUS_PUSH_START;
                mPusherStatus = 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        changePreviewSize();
                    }
                });
            } else {
                mPusherStatus = CAMERA_STATUS_PUSH_START;
                mRecorderStatus = 0;
            }
            Log.i("zhangsan", "live push onFirstAVFramePushed---mPusherStatus==" + mPusherStatus + "，mRecorderStatus==" + mRecorderStatus);
        }

        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {
            //推流暂停回调
            Log.i("zhangsan", "live push onPushPauesed");
            setLivePushPause();
        }

        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            //推流恢复回调
            Log.i("zhangsan", "live push resumed");
            setLivePushResume(pusher);
        }

        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            //推流停止回调
            Log.i("zhangsan", "onPushStoped==" + mAlivcLivePusher.getCurrentStatus());
            setLivePushStop();
        }


        // A restart, such as from the ERROR branch of the push button, only resumes the clock.
        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            //推流重新开始回调
            Log.i("zhangsan", "onPushRestarted");
            startTimer();
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {
            //首帧预览显示
            Log.i("zhangsan", "onFirstFramePreviewed---mPusherStatus==" + mPusherStatus+"，mRecorderStatus==" + mRecorderStatus);
        }


        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter) {
            //丢帧通知
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int currentBitrate, int targetBitrate) {
            //调整码率通知
            Log.i("zhangsan", "onAdjustBitRate, 当前码率：" + currentBitrate + "kps, 目标码率：" + targetBitrate + "kps");
            setLiveBitRate(currentBitrate);
        }

        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps) {
            //调整帧率通知
            Log.i("zhangsan", "当前帧率：" + currentFps + ", 目标帧率：" + targetFps);
        }
    };


    /**
     * SDK errors show a toast and write the error text to a file named with the current millis
     * under goose_log on external storage. The folder is created first if needed, and failures
     * while writing are only printed.
     */
    AlivcLivePushErrorListener mPushErrorListener = new AlivcLivePushErrorListener() {
        @Override
        public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
            //系统错误
            Log.i("zhangsan", "system error:" + error.toString());
        }

        @Override
        public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
            //SDK错误
            if (error != null) {
                Log.i("zhangsan", "sdk error" + error.toString());
                //推流失败提示，并把错误写入日志文件
                try {

                    ToastUtils.showShort("推流失败，请退出重试");
                    String logPath = SDCardUtils.getSDCardPathByEnvironment() + "/goose_log/log" + System.currentTimeMillis() + ".txt";
                    File file = new File(logPath);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    FileIOUtils.writeFileFromString(file, error.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Network callbacks: a poor network offers a manual reconnect, failures show the shared
     * dialog, and a connect failure also resets the clock.
     */
    AlivcLivePushNetworkListener mPushNetworkListener = new AlivcLivePushNetworkListener() {
        @Override
        public void onNetworkPoor(AlivcLivePusher pusher) {
            //网络差
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNetWorkDialog(getString(R.string.network_poor));
                }
            });
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher pusher) {
            //网络恢复
            ToastUtils.showShort(getString(R.string.network_recovery));
        }

        @Override
        public void onReconnectStart(AlivcLivePusher pusher) {
            //重连开始
        }

        @Override
        public void onReconnectFail(AlivcLivePusher pusher) {
            //重连失败
            showDialog(getString(R.string.reconnect_fail));
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher pusher) {
            //重连成功
            ToastUtils.showShort(getString(R.string.reconnect_success));
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher pusher) {
            //发送数据超时回调
            showDialog(getString(R.string.senddata_timeout));
        }

        @Override
        public void onConnectFail(AlivcLivePusher pusher) {
            //网络连接失败回调
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("zhangsan", "onConnectFail");
                    stopTimer();
                }
            });
            showDialog(getString(R.string.connect_fail));
        }

        @Override
        public void onConnectionLost(AlivcLivePusher pusher) {
            ToastUtils.showShort("推流已断开");
        }

        // When the push URL's auth expires, the SDK is given the same push URL already held in
        // mStreamBean.
        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
            //推流鉴权URL过期通知，需要重新获取推流URL
            showDialog("流即将过期，请更换url");
            return mStreamBean.getPushUrl();
        }

        @Override
        public void onSendMessage(AlivcLivePusher pusher) {
            //发送SEI消息回调
            ToastUtils.showShort(getString(R.string.send_message));
        }

        @Override
        public void onPacketsLost(AlivcLivePusher pusher) {
            //推流丢包通知
            ToastUtils.showShort("推流丢包通知");
            Log.i("zhangsan", "推流丢包通知");
        }
    };

    /**
     * The runnable reschedules itself each second once posted; pauseTimer and stopTimer end the
     * chain by removing it.
     */
    private void startTimer() {
        mHandler.post(mTimerRunnable);
    }

    /**
     * Keeps the elapsed count, so a later resume continues from where it stopped.
     */
    private void pauseTimer() {
        mHandler.removeCallbacks(mTimerRunnable);
    }

    /**
     * Resets the count and shows zero. The text change is posted because this can be called from a
     * pusher callback.
     */
    private void stopTimer() {
        mHandler.removeCallbacks(mTimerRunnable);
        mTimerRunnable.setCurrentSeconds(0);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (livePushTimeTv != null) {
                    livePushTimeTv.setText("00:00:00");
                }
            }
        });
    }

    /**
     * Marks the active mode as pushing again and restores the user's mute choice, which
     * setLivePushPause forced on. The clock restarts only when the pusher is actually pushing and
     * the time limit has not stopped it.
     */
    private void setLivePushResume(AlivcLivePusher alivcLivePusher) {
        Log.i("zhangsan", "setLivePushResume");
        mPauseByUser = false;
        if (mScreenRecorderMode) {
            mRecorderStatus = RECORDER_STATUS_PUSH_START;
        } else {
            mPusherStatus = CAMERA_STATUS_PUSH_START;
        }
        mAlivcLivePusher.setMute(isMute);
        if(!isTimeLimit){
            if (alivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PUSHED) {
                startTimer();
            }
        }

    }

    /**
     * JMessage calls this object's onEvent and onEventMainThread methods once it is registered;
     * onDestroy unregisters it.
     */
    private void registerJMessageEvent() {
        JMessageClient.registerEventReceiver(this);
    }

    private void unRegisterJMessageEvent() {
        JMessageClient.unRegisterEventReceiver(this);
    }

    public void onEvent(ChatRoomNotificationEvent event) {
        Log.i("zhangsan", "ChatRoomNotificationEvent event==" + event.toString());
    }

    /**
     * Only text messages are shown. Each one is read from the message JSON's content.text and
     * wrapped as a yellow sender name with a colon followed by white text. After the batch, the
     * list redraws and scrolls to the newest line.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<Message> messages = event.getMessages();
        for (Message message : messages) {
            try {
                if (message.getContent().getContentType() == ContentType.text) {
                    JSONObject textContentJo = new JSONObject(message.toJson());
                    JSONObject contentJo = textContentJo.getJSONObject("content");
                    if (contentJo.has("text")) {
                        String text = contentJo.getString("text");
                        String content = String.format("<font color=\"#eee49c\">%s</font> <font color=\"#ffffff\">%s</font>", message.getFromUser().getDisplayName() + ":", text);
                        mMsgContentList.add(content);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mCharRvAdapter.notifyDataSetChanged();
        chatRv.scrollToPosition(mCharRvAdapter.getItemCount() - 1);
    }

    /**
     * If the user is already in the room, the code leaves it and outChatRoom(true) enters again.
     */
    private void enterChatRoom() {
        ChatRoomManager.enterChatRoom(mCurLiveBean.getJmsgId(), new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Conversation conversation) {
                Log.i("zhangsan", "i==" + responseCode + "s==" + responseMessage);
                // The user is already in the room: it is left, and outChatRoom(true) then enters
                // again.
                if (responseCode == CommonConstant.JMESSAGE_ERROR_ALREAD_IN_CHATROOM) {
                    //已进入聊天室
                    outChatRoom(true);
                }
            }
        });
    }

    /**
     * Re-enters only after a successful leave (code 0) when alreadEnter is set; onDestroy passes
     * false, so it just leaves.
     */
    private void outChatRoom(boolean alreadEnter) {
        ChatRoomManager.leaveChatRoom(mCurLiveBean.getJmsgId(), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0 && alreadEnter) {
                    enterChatRoom();
                }
                Log.i("zhangsan", "out chat room i=" + responseCode + "s==" + responseMessage);
            }
        });
    }

    /**
     * 全屏切换成一个视图
     */
    private void changePreviewSize() {
        setUIVisibility(View.GONE);
        if (isAudioOnly) {
            surfaceView.setVisibility(View.INVISIBLE);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flSurface.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = SizeUtils.dp2px(71);
            params.rightMargin = SizeUtils.dp2px(30);
            flSurface.setLayoutParams(params);
            flSurface.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            surfaceParams.topMargin = SizeUtils.dp2px(10);
            surfaceParams.rightMargin = SizeUtils.dp2px(10);
            surfaceParams.height = SizeUtils.dp2px(100);
            surfaceParams.width = SizeUtils.dp2px(100);
            surfaceView.setLayoutParams(surfaceParams);
            surfaceView.setVisibility(View.VISIBLE);
            closeCameraImg.setVisibility(View.VISIBLE);
            surfaceView.post(new Runnable() {
                @Override
                public void run() {
                    mAlivcLivePusher.startCamera(surfaceView);
                    mAlivcLivePusher.setScreenOrientation(ScreenUtils.getDisplayRotation(PushLive2Activity.this));
                }
            });
        }
    }

    /**
     * The voice animation is only toggled in audio-only rooms, since it is never shown for video.
     */
    private void setUIVisibility(int visibility) {
        controlLayout.setVisibility(visibility);
        settingBtn.setVisibility(visibility);
        closeLayout.setVisibility(visibility);
        if (isAudioOnly) {
            layoutVoicePushingAnimal.setVisibility(visibility);
        }
    }

    /**
     * 设置surfaceView为原始大小
     */
    private void resetSurfaceView() {
        showHideImg.setVisibility(View.GONE);
        //关闭录屏的时候，销毁直播推流sdk，稍后重新初始化
        mAlivcLivePusher.destroy();
        llRecorder.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flSurface.getLayoutParams();
        params.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        params.height = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        params.topMargin = 0;
        params.rightMargin = 0;
        flSurface.setLayoutParams(params);
        flSurface.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        surfaceParams.topMargin = 0;
        surfaceParams.rightMargin = 0;
        surfaceParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(surfaceParams);
        surfaceView.setVisibility(View.VISIBLE);
        closeCameraImg.setVisibility(View.INVISIBLE);
        surfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPusher(mOrientation);
            }
        }, 500);

        mHandler.removeCallbacks(mTimerRunnable);
        mScreenRecorderMode = false;
        surfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecorderStatus == RECORDER_STATUS_PUSH_START || mPusherStatus == CAMERA_STATUS_PUSH_START) {
                    mAlivcLivePusher.startPushAysnc(mStreamBean.getPushUrl());
                }
            }
        }, 1500);
    }

    /**
     * The active mode's status becomes start and the other becomes 0, the clock starts, and in
     * audio-only camera mode two copies of the voice GIF are shown.
     */
    private void setLivePushStart(String msg) {
        mPauseByUser = false;
        if (mScreenRecorderMode) {
            //刚开始推流为前台录屏模式
            mRecorderStatus = RECORDER_STATUS_PUSH_START;
            //推流状态为初始化状态
            mPusherStatus = 0;
        } else {
            mPusherStatus = CAMERA_STATUS_PUSH_START;
            mRecorderStatus = 0;
        }
        ToastUtils.showShort(msg);
        startTimer();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isAudioOnly) {
                    if (mPusherStatus != 0) {
                        layoutVoicePushingAnimal.setVisibility(View.VISIBLE);
                        Glide.with(PushLive2Activity.this).asGif().load(R.drawable.ic_voice_pushing).into(voicePushingAnimal1);
                        Glide.with(PushLive2Activity.this).asGif().load(R.drawable.ic_voice_pushing).into(voicePushingAnimal2);
                    }
                }
            }
        });


    }

    /**
     * Forces mute so no sound goes out while paused; setLivePushResume puts isMute back. The clock
     * keeps its count.
     */
    private void setLivePushPause() {
        mAlivcLivePusher.setMute(true);
        if (mScreenRecorderMode) {
            mRecorderStatus = RECORDER_STATUS_PUSH_PAUSE;
            //推流状态为初始化状态
            mPusherStatus = 0;
        } else {
            mPusherStatus = CAMERA_STATUS_PUSH_PAUSE;
            mRecorderStatus = 0;
        }
        Log.i("zhangsan", "setLivePushPause----mRecorderStatus=" + mRecorderStatus + ",mPusherStatus==" + mPusherStatus);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isAudioOnly) {
                    layoutVoicePushingAnimal.setVisibility(View.GONE);
                }
            }
        });
        pauseTimer();
    }


    /**
     * isStopPush stays set after this, so the push button refuses to start again.
     */
    private void setLivePushStop() {
        Log.i("zhangsan", "setLivePushStop");
        isStopPush = true;
        stopTimer();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAudioOnly) {
                        layoutVoicePushingAnimal.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posted because the SDK reports bitrate from its own callback; the value is shown in kbps.
     */
    private void setLiveBitRate(int currentBitrate) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                netSpreedTv.setText(currentBitrate + "kbps");
            }
        });
    }

    /**
     * 初始化屏幕推流器,切换录屏模式
     */
    private void initScreenRecorderPusher() {
        mRecorderStatus = 0;
        mAlivcLivePusher = new AlivcLivePusher();
        mAlivcLivePushConfig.setAudioOnly(false);
        mAlivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        mAlivcLivePusher.init(this, mAlivcLivePushConfig);
        mAlivcLivePusher.setLivePushInfoListener(mPushInfoListener);
        mAlivcLivePusher.setLivePushErrorListener(mPushErrorListener);
        mAlivcLivePusher.setLivePushNetworkListener(mPushNetworkListener);
        showHideImg.setVisibility(View.VISIBLE);
        if (mPusherStatus == CAMERA_STATUS_PUSH_START) {
            mHandler.removeCallbacks(mTimerRunnable);
            mAlivcLivePusher.startPushAysnc(mStreamBean.getPushUrl());
        } else if (mPusherStatus == CAMERA_STATUS_PUSH_PAUSE && mRecorderStatus == 0) {
            setUIVisibility(View.GONE);
            mHandler.removeCallbacks(mTimerRunnable);
            mAlivcLivePusher.startPushAysnc(mStreamBean.getPushUrl());
        } else {
            liveNotStart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted so it can be called from pusher callbacks. A showing dialog is cancelled and a new
     * one replaces it, and both buttons only close it.
     */
    private void showDialog(String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pushLiveDialog != null) {
                    if (pushLiveDialog.isShowing()) {
                        pushLiveDialog.cancle();
                    }
                }
                pushLiveDialog = new PushLiveDialog(PushLive2Activity.this);
                pushLiveDialog.setTitle(getString(R.string.dialog_title));
                pushLiveDialog.setValue(message);
                pushLiveDialog.setOk("知道了");
                pushLiveDialog.setDialogClickListener(new PushLiveDialog.DialogClickListener() {
                    @Override
                    public void ok() {
                        pushLiveDialog.cancle();
                    }

                    @Override
                    public void cancle() {
                        pushLiveDialog.cancle();
                    }
                });
                pushLiveDialog.builder().show();
            }
        });
    }

    /**
     * Offers a manual reconnect; an IllegalStateException from a pusher that cannot reconnect in
     * its state is ignored.
     */
    private void showNetWorkDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_title));
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNeutralButton(getString(R.string.reconnect), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    mAlivcLivePusher.reconnectPushAsync(null);
                } catch (IllegalStateException e) {

                }
            }
        });
        builder.show();
    }

    /**
     * The push button is enabled only once the detail arrives. The bean is replaced and the chat
     * room entered before updateView. The auth and stream fields are set after it, so they stay
     * null until this callback has run.
     */
    @Override
    public void getLiveDetailSuccess(CreateLiveBean bean) {
        pushBtn.setEnabled(true);
        mCurLiveBean = bean.getData().getLiveEntity();
        enterChatRoom();
        JMessageClient.getChatRoomConversation(mCurLiveBean.getJmsgId());
        updateView();
        mUserAuthBean = bean.getData().getUserAuthVO();
        mStreamBean = bean.getData().getStreamUrl();
    }

    @Override
    public void updateLiveInfoSuccess(ResponseBean bean) {

    }

    /**
     * Called after the password is removed through showRemovePwdDialog.
     */
    @Override
    public void updateLivePwd(ResponseBean bean) {
        ToastUtils.showShort("密码已取消");
    }

    @Override
    public void getLiveDetailFailed() {

    }

    /**
     * Ending the live room closes this screen.
     */
    @Override
    public void endLiveSuccess() {
        finish();
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }

    @Override
    public void updateViewerNum(LiveViewerNumBean bean) {
        viewerNumTv.setText(CommonUtil.viewerNumFormat(bean.getData()));
    }

    /**
     * Updates the status-bar icons: the wifi strength on RSSI changes, the battery level, and 4G
     * versus wifi when connectivity changes.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {
        private Context mContext;

        @Override
        public void onReceive(Context context, Intent intent) {
            mContext = context;
            String action = intent.getAction();
            if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                getWifiInfo();
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // The fraction is level over scale; level 45 of 100 gives 0.45 and the middle
                // icon. A scale of 0 gives NaN or infinity: NaN fails every test and shows the
                // empty icon, and infinity shows full.
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 0);
                updateBatteryState((float) level / scale);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (NetworkUtils.is4G()) {
                    wifiStateImg.setImageResource(R.drawable.ic_4g);
                } else {
                    wifiStateImg.setImageResource(R.drawable.ic_wifi_signal_full);
                }

            }
        }

        /**
         * Five bands: above 0.8, above 0.6, above 0.4, above 0.2, and everything else, including
         * exactly 0.2, shows the empty icon.
         */
        private void updateBatteryState(float fraction) {
            if (batteryStateImg == null) {
                return;
            }
            if (fraction > 0.8) {
                batteryStateImg.setImageResource(R.drawable.ic_battery_full);
            } else if (fraction > 0.6 && fraction <= 0.8) {
                batteryStateImg.setImageResource(R.drawable.ic_battery_high);
            } else if (fraction > 0.4 && fraction <= 0.6) {
                batteryStateImg.setImageResource(R.drawable.ic_battery_mid);
            } else if (fraction > 0.2 && fraction <= 0.4) {
                batteryStateImg.setImageResource(R.drawable.ic_battery_low);
            } else {
                batteryStateImg.setImageResource(R.drawable.ic_battery_null);
            }
        }

        /**
         * A null BSSID means no wifi connection, so the icon is left as it is.
         * calculateSignalLevel with 5 levels returns 0 to 4, and level 0 hits the default case,
         * which also leaves the icon unchanged.
         */
        private void getWifiInfo() {
            if (wifiStateImg == null) {
                return;
            }
            //刷新当前连接信息，信号强度才会变化
            mWifiInfo = mWifiManager.getConnectionInfo();
            String ssid;
            if (mWifiInfo.getBSSID() != null) {
                ssid = mWifiInfo.getSSID();
                int strength = mWifiInfo.getRssi();
                int level = WifiManager.calculateSignalLevel(strength, 5);
                switch (level) {
                    case 1:
                        wifiStateImg.setImageResource(R.drawable.ic_wifi_signal_null);
                        break;
                    case 2:
                        wifiStateImg.setImageResource(R.drawable.ic_wifi_siginal_low);
                        break;
                    case 3:
                        wifiStateImg.setImageResource(R.drawable.ic_wifi_siginal_hight);
                        break;
                    case 4:
                        wifiStateImg.setImageResource(R.drawable.ic_wifi_signal_full);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_push_live2;
    }

    /**
     * Reuses or creates the shared dialog. Confirming with isStart false ends the live room, as
     * the time-limit path does; with isStart true it starts pushing if the stream URL is known.
     */
    private void showDoAuthDialog(boolean isStart) {
        if (pushLiveDialog != null && pushLiveDialog.isShowing()) {
            pushLiveDialog.cancle();
        }
        if (pushLiveDialog == null) {
            pushLiveDialog = new PushLiveDialog(this);
        }
        pushLiveDialog.setContent(getString(R.string.do_auth_trip)).setOk("确定");
        pushLiveDialog.setDialogClickListener(new PushLiveDialog.DialogClickListener() {
            @Override
            public void ok() {
                pushLiveDialog.cancle();
                if (!isStart) {
                    mPresenter.endLive(mLiveId);
                } else {
                    if (mStreamBean != null) {
                        mAlivcLivePusher.startPushAysnc(mStreamBean.getPushUrl());
                    } else {
                        ToastUtils.showShort("获取直播间信息失败，请退出重试");
                    }
                }
            }

            @Override
            public void cancle() {
            }
        });
        pushLiveDialog.builder().show();
    }

    /**
     * Shown on a start press when auth status is 0 or 2; confirming still starts the push when the
     * URL is known.
     */
    private void showNoAuthDialogWhenStart() {
        if (pushLiveDialog != null && pushLiveDialog.isShowing()) {
            pushLiveDialog.cancle();
        }
        if (pushLiveDialog == null) {
            pushLiveDialog = new PushLiveDialog(this);
        }
        pushLiveDialog.setContent(StringUtils.getString(R.string.no_auth_trip));
        pushLiveDialog.setOk("确定");
        pushLiveDialog.setDialogClickListener(new PushLiveDialog.DialogClickListener() {

            @Override
            public void cancle() {
                pushLiveDialog.cancle();
            }

            @Override
            public void ok() {
                pushLiveDialog.cancle();
                if (mStreamBean != null) {
                    mAlivcLivePusher.startPushAysnc(mStreamBean.getPushUrl());
                } else {
                    ToastUtils.showShort("获取直播间信息失败，请退出重试");
                }

            }
        });
        pushLiveDialog.builder().show();
    }

    /**
     * Shown when the time limit stops the push. Confirming opens the auth screen with the current
     * auth bean and closes this one, while cancelling ends the live room.
     */
    private void showTimeLimitDialog() {
        if (pushLiveDialog != null && pushLiveDialog.isShowing()) {
            pushLiveDialog.cancle();
        }
        if (pushLiveDialog == null) {
            pushLiveDialog = new PushLiveDialog(this);
        }
        pushLiveDialog.setContent(StringUtils.getString(R.string.no_auth_trip));
        pushLiveDialog.setOk("立即认证");
        pushLiveDialog.setCancle("取消");
        pushLiveDialog.setDialogClickListener(new PushLiveDialog.DialogClickListener() {

            @Override
            public void cancle() {
                mPresenter.endLive(mLiveId);
            }

            @Override
            public void ok() {
                Intent intent = new Intent(PushLive2Activity.this, LiveAuthActivity.class);
                intent.putExtra("cur_auth", mUserAuthBean);
                startActivity(intent);
                finish();
            }
        });
        pushLiveDialog.builder().show();
    }

    @OnClick({R.id.iv_finish, R.id.live_info_edit, R.id.share_img, R.id.upload_img, R.id.show_hide_img, R.id.no_disturb_mode_btn,
            R.id.stop_file_display_btn, R.id.camera_switch_img, R.id.push_btn, R.id.setting_btn, R.id.close_recorder,
            R.id.close_camera_img, R.id.back_to_screen_mode, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showControlDialog();
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.back_to_screen_mode:
                if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PAUSED) {
                    ToastUtils.showShort("请先开启直播");
                    return;
                }
                // Shows the last file again, which rebuilds the screen pusher; this needs a file
                // to have been chosen earlier.
                startShowFlieMode(mCurFile);
                break;
            case R.id.camera_switch_img:
                //切换摄像头，前置或后置
                if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PAUSED) {
                    ToastUtils.showShort("请开启直播");
                    return;
                }
                // The id is toggled only to track the side; switchCamera performs the switch.
                if (mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                        .getCameraId()) {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK
                            .getCameraId();
                } else {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                            .getCameraId();
                }
                mAlivcLivePusher.switchCamera();
                break;
            case R.id.close_camera_img:
                //关闭摄像头
                mAlivcLivePusher.stopCamera();
                flSurface.setVisibility(View.GONE);
                break;
            case R.id.close_recorder:
                llRecorder.setVisibility(View.GONE);
                break;
            case R.id.no_disturb_mode_btn:
                try {
                    // Opens the priority-only Do Not Disturb screen, or the general settings when
                    // that screen cannot be started.
                    startActivity(new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS"));
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
                break;
            case R.id.stop_file_display_btn:
                // Reverses file mode: it resets any drag translation, hides the preview and file
                // view, restores the controls, and lets resetSurfaceView rebuild the camera
                // pusher.
                showHideImg.setVisibility(View.GONE);
                flSurface.setTranslationX(0);
                flSurface.setTranslationY(0);
                surfaceView.setVisibility(View.GONE);
                flSurface.setVisibility(View.GONE);
                superFileView.onStopDisplay();
                superFileView.setVisibility(View.GONE);
                setUIVisibility(View.VISIBLE);
                resetSurfaceView();
                break;
            case R.id.upload_img:
                Log.i("zhangsan", "upload mAlivcLivePusher.getCurrentStatus()==" + mAlivcLivePusher.getCurrentStatus());
                if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PAUSED) {
                    ToastUtils.showShort("请先开启直播");
                    return;
                }
                // The popup is told whether the room is portrait and whether the pusher is
                // currently pushing.
                LiveFilePopup popup = new LiveFilePopup(this, mOrientation == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation(), !mAlivcLivePusher.isPushing());
                popup.showLocation(parentLayout);
                break;
            case R.id.share_img:
                SharePopupWindow window = new SharePopupWindow(this, R.layout.layout_share_pop, true);
                //标题
                String title = "";
                //摘要
                String description = "";
                //设置一个默认logo
                int logo = R.drawable.ic_share_img_default;
                // An empty description falls back to a template with the title. The title gets the
                // live tag while no play URL exists and the replay tag once one does; both share
                // the H5 link.
                description = mCurLiveBean.getLiveDescription();
                window.setClipboardListener(new SharePopupWindow.ClipboardListener() {
                    @Override
                    public void doCopyStreamToClipboard() {
                        // Copies the m3u8 play URL from the stream bean; the other button copies
                        // the room's H5 link.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", mStreamBean.getM3u8_lhd());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort("已复制到剪切板");
                    }

                    @Override
                    public void doCopyLinkToClipboard() {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("h5", mCurLiveBean.getH5Url());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort("已复制到剪切板");
                    }
                });
                if (TextUtils.isEmpty(description)) {
                    description = String.format(StringUtils.getString(R.string.share_content_default),
                            mCurLiveBean.getLiveTitle());
                }
                if (TextUtils.isEmpty(mStreamBean.getPlayUrl())) {
                    title = "【直播】" + mCurLiveBean.getLiveTitle();
                    window.showShare(parentLayout, title, description, logo, mCurLiveBean.getH5Url());
                } else {
                    title = "【回放】" + mCurLiveBean.getLiveTitle();
                    window.showShare(parentLayout, title, description, logo, mCurLiveBean.getH5Url());
                }
                break;
            case R.id.show_hide_img:
                if (isScrollViewShow) {
                    showHideImg.setImageResource(R.drawable.ic_expand_view);
                    isScrollViewShow = false;
                    scrollHideView.setX(-scrollHideView.getWidth());
                } else {
                    scrollHideView.setX(0);
                    isScrollViewShow = true;
                    showHideImg.setImageResource(R.drawable.ic_collspe_view);
                }
                break;
            case R.id.live_info_edit:
                // Editing is refused while pushing, and also before the detail has loaded.
                if (mAlivcLivePusher != null && mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PUSHED) {
                    ToastUtils.showShort("正在直播中，请暂停直播后修改");
                    return;
                }
                if (mCurLiveBean != null) {
                    Intent intent = new Intent(PushLive2Activity.this, EditLiveActivity.class);
                    intent.putExtra("data", mCurLiveBean);
                    startActivityForResult(intent, REQUSET_CODE_EDIT);
                } else {
                    ToastUtils.showShort("正在获取直播数据，请稍后");
                }
                break;
            case R.id.push_btn:
                //判断是否过期，如果过期弹出提示框
                long startMs = mCurLiveBean.getLiveCutTime();
                if (startMs == 0) {
                    startMs = mCurLiveBean.getLiveBeginTime();
                }
                if ((startMs + LIVE_VAILD_TIME < System.currentTimeMillis()) && mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PREVIEWED) {
                    if (pushLiveDialog == null) {
                        pushLiveDialog = new PushLiveDialog(this);
                    }
                    pushLiveDialog.setContent("直播间已超过15分钟未开始\n请重新创建").setOk("确定")
                            .setDialogClickListener(new PushLiveDialog.DialogClickListener() {
                                @Override
                                public void ok() {
                                    finish();
                                }

                                @Override
                                public void cancle() {
                                }
                            });
                    pushLiveDialog.builder().show();
                    return;
                }
                // These run before the checks below, so even a rejected press hides the panel and
                // stops the pause countdown.
                liveNotStart.setVisibility(View.GONE);
                mHandler.removeCallbacks(mPauseTimerRunnable);
                //对应三种错误，不同错误弹窗提示
                if (checkLiveInVaild()) {
                    return;
                }
                if (mAlivcLivePusher == null) {
                    return;
                }
                // Branches on pusher state: ERROR restarts, INIT or PREVIEWED starts with the push
                // URL, PUSHED opens the pause/stop dialog, PAUSED resumes, and RESUMING opens the
                // dialog only for audio-only rooms.
                if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.ERROR) {
                    mAlivcLivePusher.restartPushAync();
                } else {
                    if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PREVIEWED || mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.INIT) {
                        if (mStreamBean != null) {
                            mAlivcLivePusher.startPushAysnc(mStreamBean.getPushUrl());
                        } else {
                            ToastUtils.showShort("获取直播间信息失败，请退出重试");
                        }
                    } else if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PUSHED) {
                        //暂停推流
                        showControlDialog();
                    } else if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PAUSED) {
                        //重启推流
                        if (isAudioOnly) {
                            // Audio-only resumes synchronously and applies the resume bookkeeping
                            // right here, while video uses resumeAsync and relies on
                            // onPushResumed.
                            mAlivcLivePusher.resume();
                            layoutVoicePushingAnimal.setVisibility(View.VISIBLE);
                            setLivePushResume(mAlivcLivePusher);
                        } else {
                            mAlivcLivePusher.resumeAsync();
                        }
                    } else if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.RESUMING) {
                        if (isAudioOnly) {
                            showControlDialog();
                        }
                    } else {
                        ToastUtils.showShort("state==" + mAlivcLivePusher.getCurrentStatus());
                    }
                }
                break;
            case R.id.setting_btn:
                showSettingPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the press was handled here and must not go on. A stopped push or a missing
     * detail is refused. Auth status 0 or 2 shows the no-auth prompt and status 1 the in-progress
     * prompt, but only before the first push (INIT or PREVIEWED); every other status passes.
     */
    private boolean checkLiveInVaild() {
        if (isStopPush) {
            ToastUtils.showShort("直播已结束，请退出重新创建");
            return true;
        }
        if (mUserAuthBean == null) {
            ToastUtils.showShort("获取直播间信息失败，请退出重试");
            return true;
        }
        //未认证

        if (mUserAuthBean.getAuthStatus() == 0 || 2 == mUserAuthBean.getAuthStatus()) {
            if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PREVIEWED || mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.INIT) {
                showNoAuthDialogWhenStart();
                return true;
            }
        } else {
            //认证中
            if (1 == mUserAuthBean.getAuthStatus()) {
                if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PREVIEWED || mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.INIT) {
                    showDoAuthDialog(true);
                    return true;
                }

            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an edit the reference time is reset before reloading, so updateView measures the
        // pause window from now.
        if (requestCode == REQUSET_CODE_EDIT && resultCode == RESULT_OK) {
            startMillionsSecond = System.currentTimeMillis();
            mPresenter.getLiveDetailById(mCurLiveBean.getId());
        } else if (requestCode == REQUEST_CODE_PWD && resultCode == RESULT_OK) {
            mCurLiveBean = data.getParcelableExtra("data");
        } else if (requestCode == REQUEST_CODE_FILE && resultCode == RESULT_OK) {
            // File and image picks are turned into EventBus events with codes 20 and 22. Only the
            // first picked image's compressed path is sent.
            LocalFileBean localFileBean = data.getParcelableExtra("bean");
            String filePath = localFileBean.getFilePath();
            EventBusEvent<String> eventBusEvent = new EventBusEvent<>(20, filePath);
            EventBus.getDefault().post(eventBusEvent);
        } else if (requestCode == REQUEST_CODE_IMG && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            EventBusEvent<String> eventBusEvent = new EventBusEvent<>(22, medias.get(0).getCompressPath());
            EventBus.getDefault().post(eventBusEvent);
        } else if (requestCode == CAPTURE_PERMISSION_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The consent data must be stored before initScreenRecorderPusher builds the
                // pusher that uses it. A refusal stops the file display and rebuilds the camera
                // pusher.
                AlivcLivePushConfig.setMediaProjectionPermissionResultData(data);
                initScreenRecorderPusher();
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtils.showShort("请先开启录屏权限");
                superFileView.onStopDisplay();
                resetSurfaceView();
                llRecorder.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示控制dialog
     */
    private void showControlDialog() {
        mControlDialog = new Dialog(this, R.style.MyDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.layout_stop_live_dialog, null, false);
        dialogView.findViewById(R.id.stop_live_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlDialog.dismiss();
                //只会在停播直播时执行，暂停时执行的是另一个方法
                mPresenter.endLive(mCurLiveBean.getId());
                if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PUSHED) {
                    mAlivcLivePusher.stopPush();
                }
            }
        });
        LinearLayout pauseLiveBtn = dialogView.findViewById(R.id.pause_live_btn);
        if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PUSHED) {
            pauseLiveBtn.setEnabled(true);
            pauseLiveBtn.setAlpha(1.0f);
        } else {
            pauseLiveBtn.setEnabled(false);
            pauseLiveBtn.setAlpha(0.3f);
        }
        pauseLiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlDialog.dismiss();
                mAlivcLivePusher.pause();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLivePushPause();
                    }
                }, 500);
                mPauseByUser = true;
                liveCurStatusTv.setText("直播已暂停");
                mPauseTimerRunnable.setRemainingMillis(LIVE_VAILD_TIME);
                mHandler.post(mPauseTimerRunnable);
                liveNotStart.setVisibility(View.VISIBLE);
                if (isAudioOnly) {
                    layoutVoicePushingAnimal.setVisibility(View.GONE);
                }
            }
        });
        mControlDialog.setContentView(dialogView);
        mControlDialog.setCancelable(true);
        mControlDialog.show();
        // The 215dp width is set on the window attributes after show.
        WindowManager.LayoutParams lp = mControlDialog.getWindow().getAttributes();
        lp.width = SizeUtils.dp2px(215);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mControlDialog.getWindow().setAttributes(lp);
    }

    /**
     * 显示设置界面
     */
    private void showSettingPopup() {
        View popupView;
        if (mOrientation == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation()) {
            popupView = LayoutInflater.from(this).inflate(R.layout.layout_live_setting_popup, null, false);
        } else {
            popupView = LayoutInflater.from(this).inflate(R.layout.layout_live_setting_popup_land, null, false);
        }
        mSettingViewHolder = new SettingViewHolder(popupView);
        if (isAudioOnly) {
            mSettingViewHolder.settingBeauty.setAlpha(0.3f);
            mSettingViewHolder.settingBeauty.setEnabled(false);
        }
        mSettingViewHolder.settingBeauty.setOnClickListener(this);
        mSettingViewHolder.settingBg.setOnClickListener(this);
        mSettingViewHolder.settingMic.setOnClickListener(this);
        if (!isMute) {
            mSettingViewHolder.settingMic.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_close_mic), null, null);
            mSettingViewHolder.settingMic.setText("关闭麦克风");
        } else {
            mSettingViewHolder.settingMic.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_open_mic), null, null);
            mSettingViewHolder.settingMic.setText("开启麦克风");
        }
        mSettingViewHolder.settingPwd.setOnClickListener(this);
        if (mCurLiveBean != null) {
            if (mCurLiveBean.getLiveType() == LiveBean.TYPE_NO_PWD) {
                mSettingViewHolder.settingPwd.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_live_pwd), null, null);
                mSettingViewHolder.settingPwd.setText(R.string.live_pwd_title);
            } else {
                mSettingViewHolder.settingPwd.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_remove_pwd), null, null);
                mSettingViewHolder.settingPwd.setText("取消密码");
            }
        }
        settingPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settingPopup.setOutsideTouchable(true);
        settingPopup.setAnimationStyle(R.style.pop_animation);
        settingPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Confirming sets the room type to no password and sends the whole bean as a JSON body;
     * updateLivePwd then confirms with a toast.
     */
    private void showRemovePwdDialog() {
        if (pushLiveDialog != null && pushLiveDialog.isShowing()) {
            pushLiveDialog.cancle();
        }
        dialogWithImgTitle = new DialogWithImgTitle(this, R.style.MyDialogStyle);
        dialogWithImgTitle.setTitleImgRes(R.drawable.ic_lock).setTitleStr("是否取消密码设置").setClickListener(new DialogWithImgTitle.DialogClickListener() {
            @Override
            public void okClick() {
                dialogWithImgTitle.cancel();
                mCurLiveBean.setLiveType(LiveBean.TYPE_NO_PWD);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(mCurLiveBean));
                mPresenter.updateLivePwd(body);
            }

            @Override
            public void cancleClick() {
                dialogWithImgTitle.cancel();
            }
        }).builder().show();
    }

    @Override
    public void handleEventOnMainThread(EventBusEvent eventBusEvent) {
        super.handleEventOnMainThread(eventBusEvent);
        switch (eventBusEvent.getCode()) {
            case 23:
                FileListBean.DataBean fileBean = (FileListBean.DataBean) eventBusEvent.getData();
                String filePath = CommonConstant.LIVE_FILE_PATH + fileBean.getLocalFileName();
                mCurFile = new File(filePath);
                startShowFlieMode(mCurFile);
                break;
            case 24:
                String imgPath = (String) eventBusEvent.getData();
                mCurFile = new File(imgPath);
                startShowFlieMode(mCurFile);
                break;
        }
    }

    /**
     * A missing file only shows a toast. Otherwise the camera pusher is destroyed and the file
     * shown before the consent screen opens. The mode flag is set after the request, but still
     * before the consent result arrives.
     */
    private void startShowFlieMode(File file) {
        if (file.exists()) {
            mAlivcLivePusher.destroy();
            showDisplayFile(file);
            if (isAudioOnly) {
                layoutVoicePushingAnimal.setVisibility(View.GONE);
            }
            startScreenRecorder();
            mScreenRecorderMode = true;
        } else {
            ToastUtils.showShort("文件不存在");
        }
    }

    /**
     * 录屏方法
     */
    private void startScreenRecorder() {
        startScreenCapture();
    }

    /**
     * 屏幕展示文件
     *
     * @param file
     */
    private void showDisplayFile(File file) {
        try {
            llRecorder.setVisibility(View.INVISIBLE);
            surfaceView.setVisibility(View.INVISIBLE);
            flSurface.setVisibility(View.INVISIBLE);
            liveNotStart.setVisibility(View.INVISIBLE);
            // The check runs on the lower-cased name without a dot, so "Deck.PPTX" goes to the
            // file viewer. Any other name is loaded as an image into the background view.
            String lowPath = file.getName().toLowerCase();
            if (lowPath.endsWith("pdf") || lowPath.endsWith("ppt") || lowPath.endsWith("pptx")) {
                superFileView.setVisibility(View.VISIBLE);
                liveBgImg.setVisibility(View.GONE);
                superFileView.setContext(this);
                superFileView.displayFile(file);
            } else {
                liveBgImg.setVisibility(View.VISIBLE);
                superFileView.setVisibility(View.INVISIBLE);
                Glide.with(this).load(file).into(liveBgImg);
            }
        } catch (Exception e) {
            ToastUtils.showLong(e.toString());
        }
    }


    /**
     * 开始录屏
     */
    private void startScreenCapture() {
        // MediaProjection exists from Lollipop on. A device without the consent activity gets a
        // toast in place of a crash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaProjectionManager mpm = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent captureIntent;
            try {
                captureIntent = mpm.createScreenCaptureIntent();
                startActivityForResult(captureIntent, CAPTURE_PERMISSION_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "手机不支持录屏功能", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            Toast.makeText(this, "录屏需要5.0版本以上", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Bound to the setting popup's view, not to the activity, through ButterKnife.bind(this,
     * view).
     */
    static class SettingViewHolder {
        @BindView(R.id.setting_pwd)
        TextView settingPwd;
        @BindView(R.id.setting_beauty)
        TextView settingBeauty;
        @BindView(R.id.setting_bg)
        TextView settingBg;
        @BindView(R.id.setting_mic)
        TextView settingMic;

        SettingViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pause_live_btn:
                mAlivcLivePusher.pause();
                break;
            case R.id.stop_live_btn:
                mAlivcLivePusher.stopPush();
                break;
            case R.id.setting_pwd:
                if (mCurLiveBean != null) {
                    if (mCurLiveBean.getLiveType() == LiveBean.TYPE_NO_PWD) {
                        Intent intent = new Intent(PushLive2Activity.this, LivePwdActivity.class);
                        intent.putExtra("data", mCurLiveBean);
                        startActivityForResult(intent, REQUEST_CODE_PWD);
                    } else {
                        showRemovePwdDialog();
                    }
                    settingPopup.dismiss();
                } else {
                    ToastUtils.showShort("正在获取直播详情，请稍后");
                }
                break;
            case R.id.setting_mic:
                isMute = !isMute;
                if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.ERROR) {
                    return;
                }
                mAlivcLivePusher.setMute(isMute);
                if (isMute) {
                    mSettingViewHolder.settingMic.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_open_mic), null, null);
                    mSettingViewHolder.settingMic.setText("开启麦克风");
                } else {
                    mSettingViewHolder.settingMic.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_close_mic), null, null);
                    mSettingViewHolder.settingMic.setText("关闭麦克风");
                }
                break;
            case R.id.setting_bg:
                break;
            case R.id.setting_beauty:
                if (pushLiveDialog != null) {
                    if (pushLiveDialog.isShowing()) {
                        pushLiveDialog.cancle();
                    }
                }
                PushBeautyDialog filterFragment = PushBeautyDialog.newInstance(true);
                filterFragment.setAlivcLivePusher(mAlivcLivePusher);
                filterFragment.show(getSupportFragmentManager(), "beautyDialog");
                break;
            default:
                break;
        }
    }

    /**
     * Runs once a second on mHandler and shows the elapsed time. At exactly 2700 seconds, statuses
     * 3 and 4 keep going. Any other status stops an active push, sets isTimeLimit and ends the
     * chain, then prompts by whether the status is 1. Because the test is equality, it fires on
     * that one tick only.
     */
    private class MyTimerRunnable implements Runnable {
        private long currentSeconds;

        public void setCurrentSeconds(long currentSeconds) {
            this.currentSeconds = currentSeconds;
        }

        @Override
        public void run() {
            currentSeconds += 1;
            livePushTimeTv.setVisibility(View.VISIBLE);
            livePushTimeTv.setText(TimeFormater.formatSs(currentSeconds));
            if (currentSeconds == TIME_LIMIT_UN_AUTH_SECONDS) {
                if (mUserAuthBean.getAuthStatus() == 4 || mUserAuthBean.getAuthStatus() == 3) {

                } else {
                    if (mAlivcLivePusher.isPushing()) {
                        mAlivcLivePusher.stopPush();
                        isTimeLimit = true;
                        mHandler.removeCallbacks(this);
                        if (1 == mUserAuthBean.getAuthStatus()) {//超过时长已经认证中
                            showDoAuthDialog(false);
                        } else {//未认证
                            showTimeLimitDialog();
                        }
                        return;
                    }
                }
            } else {
                // Any tick other than the limit clears the flag, so a push that continues after
                // the limit tick counts as unrestricted.
                isTimeLimit = false;
            }
            mHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Confirming closes the screen, and cancelling only closes the dialog.
     */
    private void showLiveFinish() {
        if (pushLiveDialog != null && pushLiveDialog.isShowing()) {
            pushLiveDialog.cancle();
        }
        if (pushLiveDialog == null) {
            pushLiveDialog = new PushLiveDialog(this);
        }
        pushLiveDialog.setContent("直播已结束").setOk("确定")
                .setDialogClickListener(new PushLiveDialog.DialogClickListener() {
                    @Override
                    public void ok() {
                        pushLiveDialog.cancle();
                        finish();
                    }

                    @Override
                    public void cancle() {
                        pushLiveDialog.cancle();
                    }
                });
        pushLiveDialog.builder().show();
    }

    /**
     * Keeps running while the screen exists, paused or not; only onDestroy removes it.
     */
    private class MyViewerNumRunnable implements Runnable {

        @Override
        public void run() {
            mPresenter.getLiveViewerNum(mLiveId);
            mHandler.postDelayed(mViewerNumRunnable, REFRESH_VIWER_NUM_DELAY);
        }
    }

    /**
     * Built with no looper argument on the main thread in initView, so posted runnables run on the
     * UI thread; it handles no messages of its own.
     */
    private class MyHandler extends Handler {
        WeakReference<PushLive2Activity> activityWeakReference;

        public MyHandler(PushLive2Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }
    }

    /**
     * Offers to open the auth screen with the current auth bean, without closing this one.
     */
    private void showNoStreamUrl() {
        if (pushLiveDialog != null && pushLiveDialog.isShowing()) {
            pushLiveDialog.cancle();
        }
        if (pushLiveDialog == null) {
            pushLiveDialog = new PushLiveDialog(this);
        }
        pushLiveDialog.setContent("暂未进行资质认证，无法生成拉流地址").setOk("立即认证").setCancle("暂时取消")
                .setDialogClickListener(new PushLiveDialog.DialogClickListener() {

                    @Override
                    public void cancle() {
                        pushLiveDialog.cancle();
                    }

                    @Override
                    public void ok() {
                        pushLiveDialog.cancle();
                        Intent intent = new Intent(PushLive2Activity.this, LiveAuthActivity.class);
                        intent.putExtra("cur_auth", mUserAuthBean);
                        startActivity(intent);
                    }
                });
        pushLiveDialog.builder().show();
    }

    /**
     * A single-button notice that only closes itself.
     */
    private void showPullSreamDialogWhenDoAuth() {
        if (pushLiveDialog != null && pushLiveDialog.isShowing()) {
            pushLiveDialog.cancle();
        }
        if (pushLiveDialog == null) {
            pushLiveDialog = new PushLiveDialog(this);
        }
        pushLiveDialog.setContent(getString(R.string.auth_trip_pull_stream_url)).setOk("确定");
        pushLiveDialog.setDialogClickListener(new PushLiveDialog.DialogClickListener() {
            @Override
            public void ok() {
                pushLiveDialog.cancle();
            }

            @Override
            public void cancle() {
            }
        });
        pushLiveDialog.builder().show();
    }

    /**
     * remainingMillis drops by 1000 each second. When it reaches 0 or below, the room is shown as
     * finished.
     */
    private class MyPauseTimerRunnable implements Runnable {
        private long remainingMillis;

        public void setRemainingMillis(long remainingMillis) {
            this.remainingMillis = remainingMillis;
        }

        /**
         * Example: with 3000 ms left, the display shows 2000, 1000 and then 0, and the tick after
         * that shows the finish dialog.
         */
        @Override
        public void run() {
            if (remainingMillis <= 0) {
                showLiveFinish();
                mHandler.removeCallbacks(this);
                return;
            }
            remainingMillis -= 1000;
            mLiveTimeTv.setText(TimeFormater.formatMs(remainingMillis) + "直播将自动结束");
            mHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Shows the pull URL with a copy button that puts it on the clipboard; unlike the other
     * dialogs it uses showCanCancle.
     */
    private void showPullUrlDialog(String pullUrl) {
        if (pushLiveDialog != null && pushLiveDialog.isShowing()) {
            pushLiveDialog.cancle();
        }
        if (pushLiveDialog == null) {
            pushLiveDialog = new PushLiveDialog(this);
        }
        pushLiveDialog.setContent("拉流地址");
        pushLiveDialog.setOk("复制地址");
        pushLiveDialog.setValue(pullUrl);
        pushLiveDialog.setDialogClickListener(new PushLiveDialog.DialogClickListener() {
            @Override
            public void ok() {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", pullUrl);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("已复制到剪切板");
                pushLiveDialog.cancle();
            }

            @Override
            public void cancle() {
            }
        });
        pushLiveDialog.builder().showCanCancle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAlivcLivePusher != null) {
            try {
                if (mScreenRecorderMode && mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PAUSED) {
                    mAlivcLivePusher.resumeScreenCapture();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            flSurface.setVisibility(View.VISIBLE);
                            surfaceView.setVisibility(View.VISIBLE);
                            surfaceView.post(new Runnable() {
                                @Override
                                public void run() {
                                    //如果是仅语音直播，不直播摄像头
                                    if (!isAudioOnly) {
                                        mAlivcLivePusher.startCamera(surfaceView);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    Log.i("zhangsan", "mAlivcLivePusher.getCurrentStatus()==" + mAlivcLivePusher.getCurrentStatus());
                    Log.i("zhangsan", "mPauseByUser==" + mPauseByUser);
                    if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PAUSED && !mPauseByUser && !isAudioOnly) {
                        Log.i("zhangsan", "resumexxxx");
                        mAlivcLivePusher.resumeAsync();
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onPause() {
        Log.i("zhangsan", "onPause");
        try {
            if (mAlivcLivePusher != null && mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PUSHED) {
                if (mScreenRecorderMode) {
                    if (!isAudioOnly) {
                        mAlivcLivePusher.stopCamera();
                    }
                    mAlivcLivePusher.pauseScreenCapture();
                } else {
                    if (!isAudioOnly) {
                        mAlivcLivePusher.pause();
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        outChatRoom(false);
        superFileView.onStopDisplay();
        unRegisterJMessageEvent();
        if (mNetBatteryStateReceiver != null) {
            unregisterReceiver(mNetBatteryStateReceiver);
        }
        if (mAlivcLivePusher != null) {
            try {
                if (mAlivcLivePusher.isPushing()) {
                    mAlivcLivePusher.stopPush();
                }
                mAlivcLivePusher.destroy();
                mAlivcLivePusher = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
