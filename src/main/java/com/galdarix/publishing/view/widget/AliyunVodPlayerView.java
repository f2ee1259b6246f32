/*
 * Builds its layers in code in stacking order: video surface, cover image, tips and controls.
 * Player callbacks first refresh the control bar and then go on to the listeners the host has set.
 * One main-looper Handler drives the progress display: updateProgress cancels any pending tick,
 * pushes position and play state to the controls, and schedules another tick only while the player
 * plays. The host must call initAliVcPlayer with its Activity before full screen and brightness
 * can reach the window, and forwards onResume, onStop and onDestroy to pause, resume and release
 * the player.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.galdarix.publishing.ali.aliutil.AliyunScreenMode;
import com.galdarix.publishing.ali.aliutil.NetWatchdog;
import com.galdarix.publishing.ali.view.control.ControlView;
import com.galdarix.publishing.ali.view.more.SpeedValue;
import com.galdarix.publishing.ali.view.tipsview.ErrorInfo;
import com.galdarix.publishing.ali.view.tipsview.TipsView;
import com.galdarix.publishing.bean.LiveBean;

import java.util.Map;

/**
 * 播放器视图：视频画面、封面、提示层和控制层，包裹一个 AliyunVodPlayer。
 * 单击画面显示/隐藏控制层，双击截图。直播间的倒计时、纯音频动画和竖屏聊天层按需加在画面之上。
 */
public class AliyunVodPlayerView extends RelativeLayout {

    /**
     * Milliseconds between progress ticks, so about two updates a second while playing.
     */
    private static final int PROGRESS_UPDATE_INTERVAL = 500;

    private SurfaceView mSurfaceView;
    private ImageView mCoverView;
    private TipsView mTipsView;
    private ControlView mControlView;
    private LiveNoStartView mNoStartView;
    private LiveAudioOnlyView mAudioOnlyView;
    private LiveChatVerticalView mChatView;

    private Activity mActivity;
    private AliyunVodPlayer mPlayer;
    private NetWatchdog mNetWatchdog;
    private GestureDetector mGestureDetector;
    /**
     * Bound to the main looper, so ticks run on the UI thread where the control view may be
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept so that switchPlayerState can prepare the same source again after a stop or an error.
     */
    private AliyunLocalSource mSource;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    private SpeedValue mCurrentSpeed = SpeedValue.One;
    /**
     * 0-100, or -1 while the window still follows the system brightness.
     */
    private int mScreenBrightness = -1;
    /**
     * When true, the quality button stays hidden even if a quality listener is set.
     */
    private boolean mForceQuality;
    /**
     * Set when onStop paused a playing video, so that onResume plays it again.
     */
    private boolean mPausedByStop;

    private IAliyunVodPlayer.OnPreparedListener mOnPreparedListener;
    private IAliyunVodPlayer.OnCompletionListener mOnCompletionListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener mOnFirstFrameStartListener;
    private IAliyunVodPlayer.OnStoppedListener mOnStoppedListener;
    private NetConnectedListener mNetConnectedListener;
    private OnDoubleTapToSnapListener mOnDoubleTapToSnapListener;
    private OnQualityUrlChangeListener mOnQualityUrlChangeListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;

    /**
     * A single instance, so removeCallbacks in updateProgress can find and cancel the pending
     * tick; a new Runnable per call would let ticks pile up.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public AliyunVodPlayerView(Context context) {
        super(context);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The order of addView sets the drawing order: later children are drawn above earlier ones, so
     * the controls sit on top and the video at the bottom.
     */
    private void init() {
        mSurfaceView = new SurfaceView(getContext());
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverView = new ImageView(getContext());
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTipsView = new TipsView(getContext());
        addView(mTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(getContext());
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The player exists before its listeners are set and before any surface callback can hand
        // it a display.
        mPlayer = new AliyunVodPlayer(getContext());
        initPlayerListeners();
        initControlListeners();
        // The player gets a display only once the surface exists; the display is cleared when the
        // surface goes away and set again on the next surfaceCreated.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mPlayer.setDisplay(null);
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mControlView.setVisibility(mControlView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With a null bitmap or no snap listener, the double tap does nothing more.
                Bitmap bitmap = snapShot();
                if (bitmap != null && mOnDoubleTapToSnapListener != null) {
                    mOnDoubleTapToSnapListener.getSnap(bitmap);
                }
                return true;
            }
        });
    }

    private void initPlayerListeners() {
        // The duration is set at prepare time, so the seek bar has its range before the first
        // frame.
        mPlayer.setOnPreparedListener(() -> {
            mControlView.setDuration(mPlayer.getDuration());
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
        });
        // The first frame hides the cover and the loading tip and starts the progress loop, since
        // the player is now playing.
        mPlayer.setOnFirstFrameStartListener(() -> {
            hideCoverView();
            mTipsView.hideBufferLoadingTipView();
            updateProgress();
            if (mOnFirstFrameStartListener != null) {
                mOnFirstFrameStartListener.onFirstFrameStart();
            }
        });
        mPlayer.setOnCompletionListener(() -> {
            updateProgress();
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
        });
        mPlayer.setOnStoppedListener(() -> {
            updateProgress();
            if (mOnStoppedListener != null) {
                mOnStoppedListener.onStopped();
            }
        });
        // The error code and message are not shown; updateProgress sees the player not playing, so
        // it stops the ticks, and a generic error tip is shown.
        mPlayer.setOnErrorListener((errorCode, errorEvent, errorMsg) -> {
            updateProgress();
            mTipsView.showErrorTipView(ErrorInfo.Normal, "播放失败");
        });
    }

    private void initControlListeners() {
        mControlView.setOnPlayStateClickListener(this::switchPlayerState);
        // Each tap flips between Small and Full.
        mControlView.setOnScreenModeClickListener(() -> changeScreenMode(
                mScreenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small));
        // Progress is refreshed right after the seek, so the bar does not wait up to 500 ms for
        // the next tick.
        mControlView.setOnSeekListener(position -> {
            mPlayer.seekTo(position);
            updateProgress();
        });
        // The view does not switch the stream itself; it only forwards the chosen quality label.
        mControlView.setOnQualityChangeListener(quality -> {
            if (mOnQualityUrlChangeListener != null) {
                mOnQualityUrlChangeListener.qualityUrlChange(quality);
            }
        });
    }

    /**
     * Keeps the Activity whose orientation and window brightness the view changes, and starts
     * watching the network.
     */
    public void initAliVcPlayer(Activity activity) {
        mActivity = activity;
        // The watchdog is created and started only once; later calls only replace the Activity.
        if (mNetWatchdog == null) {
            mNetWatchdog = new NetWatchdog(activity);
            mNetWatchdog.setNetConnectedListener(new NetWatchdog.NetConnectedListener() {
                @Override
                public void onReNetConnected(boolean isReconnect) {
                    // Clears the error tip that onNetUnConnected showed, then tells the host.
                    mTipsView.hideErrorTipView();
                    if (mNetConnectedListener != null) {
                        mNetConnectedListener.onReNetConnected(isReconnect);
                    }
                }

                @Override
                public void onNetUnConnected() {
                    mTipsView.showErrorTipView(ErrorInfo.UnConnectInternet, null);
                    if (mNetConnectedListener != null) {
                        mNetConnectedListener.onNetUnConnected();
                    }
                }
            });
            mNetWatchdog.startWatch();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets each event first; super handles it only if the detector does
        // not consume it.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The mode follows the screen, also when the user turns the device.
        mScreenMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? AliyunScreenMode.Full : AliyunScreenMode.Small;
        // The button follows the new mode, just as it does after changeScreenMode.
        mControlView.setScreenModeStatus(mScreenMode);
    }

    /**
     * Plays the source: the current video stops and the new one is prepared. A loading tip
     * (getTipsView().showBufferLoadingTipView()) is hidden at the first frame.
     */
    public void setLocalSource(AliyunLocalSource source) {
        mSource = source;
        // Cleared so that an onStop on the previous video cannot make onResume resume the new one.
        mPausedByStop = false;
        // The running video is stopped before the new source is prepared.
        mPlayer.stop();
        mTipsView.hideErrorTipView();
        // Quality button visibility is worked out again for the new source.
        updateQualityBtn();
        mPlayer.prepareAsync(source);
    }

    public void start() {
        mPlayer.start();
        // Starts the progress loop now that the player plays.
        updateProgress();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return mPlayer.getPlayerState();
    }

    public Map<String, String> getAllDebugInfo() {
        return mPlayer.getAllDebugInfo();
    }

    public Bitmap snapShot() {
        return mPlayer.snapShot();
    }

    /**
     * Play/pause button: pauses or plays, prepares a stopped source again, then reports the
     * resulting state.
     */
    private void switchPlayerState() {
        // Example: Paused goes to start; Stopped with no source changes nothing, though the
        // listener is still told Stopped.
        IAliyunVodPlayer.PlayerState state = mPlayer.getPlayerState();
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            mPlayer.pause();
        } else if (state == IAliyunVodPlayer.PlayerState.Prepared || state == IAliyunVodPlayer.PlayerState.Paused
                || state == IAliyunVodPlayer.PlayerState.Completed) {
            mPlayer.start();
        } else if ((state == IAliyunVodPlayer.PlayerState.Stopped || state == IAliyunVodPlayer.PlayerState.Error)
                && mSource != null) {
            mTipsView.hideErrorTipView();
            mPlayer.prepareAsync(mSource);
        }
        // The state is read after the action, so the controls and the listener see the result
        // rather than the old state.
        updateProgress();
        if (mOnPlayStateBtnClickListener != null) {
            mOnPlayStateBtnClickListener.onPlayBtnClick(mPlayer.getPlayerState());
        }
    }

    /**
     * Shows position and play state; repeats while the video plays.
     */
    private void updateProgress() {
        // Removing first keeps at most one tick pending, however often this is called.
        mHandler.removeCallbacks(mProgressRunnable);
        mControlView.setPosition(mPlayer.getCurrentPosition());
        mControlView.setPlayState(mPlayer.isPlaying());
        if (mPlayer.isPlaying()) {
            mHandler.postDelayed(mProgressRunnable, PROGRESS_UPDATE_INTERVAL);
        }
    }

    /**
     * Full asks the Activity for landscape and hides the status bar; Small goes back to portrait.
     */
    public void changeScreenMode(AliyunScreenMode mode) {
        mScreenMode = mode;
        mControlView.setScreenModeStatus(mode);
        // Without an Activity, only the mode and the button change; orientation and the
        // full-screen flag stay as they are.
        if (mActivity == null) {
            return;
        }
        if (mode == AliyunScreenMode.Full) {
            // Sensor landscape allows either landscape side.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void hideControlProgress() {
        mControlView.hideProgress();
    }

    public void hideScreenModeBtn() {
        mControlView.hideScreenModeBtn();
    }

    public void setCoverResource(int resId) {
        mCoverView.setImageResource(resId);
        // The cover shows again until the next first frame hides it.
        mCoverView.setVisibility(VISIBLE);
    }

    public void hideCoverView() {
        mCoverView.setVisibility(GONE);
    }

    public TipsView getTipsView() {
        return mTipsView;
    }

    /**
     * 边播边缓存
     *
     * @param maxDuration 缓存保存的时间，单位秒
     * @param maxSize     缓存保存的文件大小，单位M
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        mPlayer.setPlayingCache(enable, saveDir, maxDuration, maxSize);
    }

    public void setTheme(Theme theme) {
        // Example: Blue gives the opaque colour 0xFF1E88E5.
        mControlView.setThemeColor(theme.color);
    }

    public void setAutoPlay(boolean autoPlay) {
        mPlayer.setAutoPlay(autoPlay);
    }

    /**
     * With a forced quality (not a live) the quality button is hidden.
     */
    public void setFoceQuality(boolean forceQuality) {
        mForceQuality = forceQuality;
        updateQualityBtn();
    }

    /**
     * Shows the quality now playing: "LD", "SD" or "HD".
     */
    public void setCustomQuality(String quality) {
        mControlView.setCurrentQuality(quality);
    }

    private void updateQualityBtn() {
        // Example: not forced and a listener set gives a visible button; forced, or no listener,
        // hides it.
        mControlView.setQualityBtnVisible(!mForceQuality && mOnQualityUrlChangeListener != null);
    }

    public SpeedValue getCurrentSpeed() {
        return mCurrentSpeed;
    }

    public void changeSpeed(SpeedValue speed) {
        mCurrentSpeed = speed;
        // The new rate goes to the player, then the controls are refreshed.
        mPlayer.setPlaySpeed(speed.getValue());
        updateProgress();
    }

    /**
     * Player volume, 0-100.
     */
    public int getCurrentVolume() {
        return mPlayer.getVolume();
    }

    public void setCurrentVolume(int volume) {
        mPlayer.setVolume(volume);
    }

    /**
     * Window brightness, 0-100; until it is set, the system brightness.
     */
    public int getCurrentScreenBrigtness() {
        // Once setCurrentScreenBrigtness has run, that stored value is returned.
        if (mScreenBrightness >= 0) {
            return mScreenBrightness;
        }
        // The system value runs 0-255, with 255 if unreadable; integer scaling maps 128 to 12800 /
        // 255 = 50.
        int system = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        return system * 100 / 255;
    }

    public void setCurrentScreenBrigtness(int brightness) {
        // Stored even without an Activity, but only a window present now changes the real
        // brightness.
        mScreenBrightness = brightness;
        if (mActivity != null) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            // The window wants 0-1, so 50 becomes 0.5f.
            lp.screenBrightness = brightness / 100f;
            mActivity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Title, count-down before the start and the audio-only animation come from the live; the
     * vertical chat layer, when present, gets it too.
     */
    public void setViewLiveBean(LiveBean liveBean) {
        if (liveBean == null) {
            return;
        }
        mControlView.setTitle(liveBean.getLiveTitle());
        // The layers below are built vertical only if the chat layer already exists, so
        // setChatViewUserInfo must run first. Each layer is built once and is not rebuilt later.
        boolean isVertical = mChatView != null;
        if (mChatView != null) {
            mChatView.setLiveBean(liveBean);
        }
        // The count-down layer is created only while the live has not started; once created, it
        // gets every later bean.
        if (mNoStartView == null && liveBean.getLiveStatus() == LiveBean.TYPE_LIVE_PRE) {
            mNoStartView = new LiveNoStartView(getContext(), isVertical);
            addOverlay(mNoStartView);
        }
        if (mNoStartView != null) {
            mNoStartView.setLiveBean(liveBean);
        }
        // Example: an audio-only bean still in TYPE_LIVE_PRE creates the layer but leaves it GONE
        // until the live starts.
        if (mAudioOnlyView == null && liveBean.isAudioOnly()) {
            mAudioOnlyView = new LiveAudioOnlyView(getContext(), isVertical);
            addOverlay(mAudioOnlyView);
        }
        if (mAudioOnlyView != null) {
            mAudioOnlyView.setVisibility(liveBean.isAudioOnly() && liveBean.getLiveStatus() != LiveBean.TYPE_LIVE_PRE ? VISIBLE : GONE);
        }
    }

    /**
     * Adds the vertical chat layer (messages, input, live details) over the video.
     */
    public void setChatViewUserInfo(String liveTitle) {
        if (mChatView == null) {
            mChatView = new LiveChatVerticalView(getContext());
            addOverlay(mChatView);
        }
        mChatView.setUserInfo(liveTitle);
    }

    /**
     * Overlays sit above the video and cover, below the tips and the controls.
     */
    private void addOverlay(View view) {
        // Inserted at the index of mTipsView, so the tips and the controls stay above; each new
        // overlay lands above the ones added before it.
        addView(view, indexOfChild(mTipsView), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onResume() {
        // Only a video that onStop paused resumes here; a video the user paused stays paused.
        if (mPausedByStop) {
            mPausedByStop = false;
            mPlayer.resume();
            updateProgress();
        }
    }

    public void onStop() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mPausedByStop = true;
            updateProgress();
        }
    }

    public void onDestroy() {
        // Pending ticks are dropped before release, so no tick can touch the released player.
        mHandler.removeCallbacksAndMessages(null);
        mPlayer.release();
        // The watchdog is null if initAliVcPlayer was never called.
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        if (mChatView != null) {
            mChatView.onDestroy();
        }
        if (mNoStartView != null) {
            mNoStartView.onDestroy();
        }
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        mOnFirstFrameStartListener = listener;
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        mOnStoppedListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        mControlView.setOnShowMoreClickListener(listener);
    }

    public void setOnShareClickListener(ControlView.OnShareClickListener listener) {
        mControlView.setOnShareClickListener(listener);
    }

    public void setOnDoubleTabToSnapKListener(OnDoubleTapToSnapListener listener) {
        mOnDoubleTapToSnapListener = listener;
    }

    public void setOnQualityUrlChangeListener(OnQualityUrlChangeListener listener) {
        mOnQualityUrlChangeListener = listener;
        updateQualityBtn();
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        mOnPlayStateBtnClickListener = listener;
    }

    /**
     * Colour of the progress bar.
     */
    public enum Theme {
        Blue(0xFF1E88E5);

        private final int color;

        Theme(int color) {
            this.color = color;
        }
    }

    public interface NetConnectedListener {
        /**
         * @param isReconnect true when the connection comes back after a loss
         */
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
    }

    public interface OnQualityUrlChangeListener {
        /**
         * @param quality "LD", "SD" or "HD"
         */
        void qualityUrlChange(String quality);
    }

    public interface OnDoubleTapToSnapListener {
        void getSnap(Bitmap bitmap);
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);

        Bitmap onDoubleToSnap();
    }

    public enum PlayViewType {
        Download
    }
}
