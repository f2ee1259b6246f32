// Stand-in for the Aliyun live pusher's AlivcLivePusher (the SDK is not served).
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;

/**
 * The camera and streaming device, without camera frames or a network connection. It keeps the
 * config and the state the app sets, moves through AlivcLivePushStats as the real pusher does and
 * reports each step to the listeners, always on the main thread and after the call has returned.
 * <p>
 * Push addresses must be rtmp:// or artc:// URLs; an empty address is an SDK error and any other
 * address fails to connect, and both leave the pusher in ERROR. The synchronous resume() reports
 * nothing: its caller does the resume bookkeeping itself. Calls in a state where the real pusher
 * refuses them are ignored, except pauseScreenCapture, resumeScreenCapture and reconnectPushAsync,
 * which throw IllegalStateException. destroy() drops every report still pending.
 */
public class AlivcLivePusher {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AlivcLivePushStats mStatus = AlivcLivePushStats.IDLE;
    private AlivcLivePushConfig mConfig;
    private boolean mScreenCapture;
    private AlivcLivePushInfoListener mInfoListener;
    private AlivcLivePushErrorListener mErrorListener;
    private AlivcLivePushNetworkListener mNetworkListener;
    private AlivcLivePushCustomDetect mCustomDetect;
    private AlivcLivePushCustomFilter mCustomFilter;
    private boolean mCustomCreated;
    private boolean mPreviewing;
    private AlivcLivePushCameraTypeEnum mCameraType;
    private String mPushUrl;
    private boolean mMute;
    private boolean mBeautyOn;
    private int mBeautyWhite;
    private int mBeautyBuffing;
    private int mBeautyRuddy;
    private int mBeautyCheekPink;
    private int mBeautySlimFace;
    private int mBeautyShortenFace;
    private int mBeautyBigEye;

    public void init(Context context, AlivcLivePushConfig config) {
        mConfig = config;
        mCameraType = config.getCameraType();
        // A granted MediaProjection makes this a screen-capture pusher.
        mScreenCapture = AlivcLivePushConfig.getMediaProjectionPermissionResultData() != null;
        mStatus = AlivcLivePushStats.INIT;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        mInfoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        mErrorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        mNetworkListener = listener;
    }

    public void setCustomDetect(AlivcLivePushCustomDetect customDetect) {
        mCustomDetect = customDetect;
    }

    public void setCustomFilter(AlivcLivePushCustomFilter customFilter) {
        mCustomFilter = customFilter;
    }

    public AlivcLivePushStats getCurrentStatus() {
        return mStatus;
    }

    public boolean isPushing() {
        return mStatus == AlivcLivePushStats.PUSHED || mStatus == AlivcLivePushStats.PAUSED
                || mStatus == AlivcLivePushStats.RESUMING;
    }

    /**
     * The surface is ignored here; the real pusher draws the camera preview on it.
     */
    public void startPreviewAysnc(SurfaceView surfaceView) {
        if (mStatus != AlivcLivePushStats.INIT) {
            return;
        }
        mHandler.post(() -> {
            mPreviewing = true;
            mStatus = AlivcLivePushStats.PREVIEWED;
            if (!mConfig.isAudioOnly()) {
                createCustomHooks();
            }
            if (mInfoListener != null) {
                mInfoListener.onPreviewStarted(this);
                mInfoListener.onFirstFramePreviewed(this);
            }
        });
    }

    public void stopPreview() {
        if (mStatus != AlivcLivePushStats.PREVIEWED) {
            return;
        }
        mPreviewing = false;
        mStatus = AlivcLivePushStats.INIT;
        mHandler.post(() -> {
            if (mInfoListener != null) {
                mInfoListener.onPreviewStoped(this);
            }
        });
    }

    public void startPushAysnc(String url) {
        if (mStatus != AlivcLivePushStats.INIT && mStatus != AlivcLivePushStats.PREVIEWED) {
            return;
        }
        mPushUrl = url;
        mHandler.post(() -> {
            if (connect()) {
                mStatus = AlivcLivePushStats.PUSHED;
                if (mInfoListener != null) {
                    mInfoListener.onPushStarted(this);
                    mInfoListener.onFirstAVFramePushed(this);
                }
            }
        });
    }

    public void restartPushAync() {
        if (!isPushing() && mStatus != AlivcLivePushStats.ERROR) {
            return;
        }
        mHandler.post(() -> {
            if (connect()) {
                mStatus = AlivcLivePushStats.PUSHED;
                if (mInfoListener != null) {
                    mInfoListener.onPushRestarted(this);
                }
            }
        });
    }

    /**
     * Reconnects to the given address, or to the current one when it is null.
     */
    public void reconnectPushAsync(String url) {
        if (!isPushing() && mStatus != AlivcLivePushStats.ERROR) {
            throw new IllegalStateException("reconnectPushAsync is not allowed in state " + mStatus);
        }
        if (url != null) {
            mPushUrl = url;
        }
        mHandler.post(() -> {
            if (mNetworkListener != null) {
                mNetworkListener.onReconnectStart(this);
            }
            if (isValidUrl(mPushUrl)) {
                if (mStatus == AlivcLivePushStats.ERROR) {
                    mStatus = AlivcLivePushStats.PUSHED;
                }
                if (mNetworkListener != null) {
                    mNetworkListener.onReconnectSucceed(this);
                }
            } else {
                mStatus = AlivcLivePushStats.ERROR;
                if (mNetworkListener != null) {
                    mNetworkListener.onReconnectFail(this);
                }
            }
        });
    }

    public void pause() {
        if (mStatus != AlivcLivePushStats.PUSHED && mStatus != AlivcLivePushStats.RESUMING) {
            return;
        }
        mStatus = AlivcLivePushStats.PAUSED;
        postPaused();
    }

    public void resume() {
        if (mStatus == AlivcLivePushStats.PAUSED) {
            mStatus = AlivcLivePushStats.PUSHED;
        }
    }

    public void resumeAsync() {
        if (mStatus != AlivcLivePushStats.PAUSED) {
            return;
        }
        mStatus = AlivcLivePushStats.RESUMING;
        mHandler.post(() -> {
            mStatus = AlivcLivePushStats.PUSHED;
            if (mInfoListener != null) {
                mInfoListener.onPushResumed(this);
            }
        });
    }

    public void pauseScreenCapture() {
        if (!mScreenCapture || mStatus != AlivcLivePushStats.PUSHED) {
            throw new IllegalStateException("pauseScreenCapture is not allowed in state " + mStatus);
        }
        mStatus = AlivcLivePushStats.PAUSED;
        postPaused();
    }

    public void resumeScreenCapture() {
        if (!mScreenCapture || mStatus != AlivcLivePushStats.PAUSED) {
            throw new IllegalStateException("resumeScreenCapture is not allowed in state " + mStatus);
        }
        mStatus = AlivcLivePushStats.PUSHED;
        mHandler.post(() -> {
            if (mInfoListener != null) {
                mInfoListener.onPushResumed(this);
            }
        });
    }

    public void stopPush() {
        if (!isPushing() && mStatus != AlivcLivePushStats.ERROR) {
            return;
        }
        mStatus = mPreviewing ? AlivcLivePushStats.PREVIEWED : AlivcLivePushStats.INIT;
        mHandler.post(() -> {
            if (mInfoListener != null) {
                mInfoListener.onPushStoped(this);
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mCustomCreated) {
            if (mCustomFilter != null) {
                mCustomFilter.customFilterDestroy();
            }
            if (mCustomDetect != null) {
                mCustomDetect.customDetectDestroy();
            }
            mCustomCreated = false;
        }
        mInfoListener = null;
        mErrorListener = null;
        mNetworkListener = null;
        mPreviewing = false;
        mStatus = AlivcLivePushStats.IDLE;
    }

    /**
     * Opens the camera on the given surface, as the small camera window of a screen-capture push;
     * the stand-in has no camera frames to show there.
     */
    public void startCamera(SurfaceView surfaceView) {
    }

    public void stopCamera() {
    }

    /**
     * Only the recorded facing changes here; the real pusher also switches the capturing camera.
     */
    public void switchCamera() {
        mCameraType = mCameraType == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    }

    /**
     * Rotation of the captured picture in degrees (0, 90, 180, 270); the stand-in captures no picture.
     */
    public void setScreenOrientation(int orientation) {
    }

    /**
     * Only the flag is stored here; the real pusher mutes the pushed audio.
     */
    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setBeautyOn(boolean beautyOn) {
        mBeautyOn = beautyOn;
        if (mCustomCreated && mCustomFilter != null) {
            mCustomFilter.customFilterSwitch(beautyOn);
        }
    }

    public void setBeautyWhite(int white) {
        mBeautyWhite = white;
        updateBeautyParams();
    }

    public void setBeautyBuffing(int buffing) {
        mBeautyBuffing = buffing;
        updateBeautyParams();
    }

    public void setBeautyRuddy(int ruddy) {
        mBeautyRuddy = ruddy;
        updateBeautyParams();
    }

    public void setBeautyCheekPink(int cheekPink) {
        mBeautyCheekPink = cheekPink;
        updateBeautyParams();
    }

    public void setBeautySlimFace(int slimFace) {
        mBeautySlimFace = slimFace;
        updateBeautyParams();
    }

    public void setBeautyShortenFace(int shortenFace) {
        mBeautyShortenFace = shortenFace;
        updateBeautyParams();
    }

    public void setBeautyBigEye(int bigEye) {
        mBeautyBigEye = bigEye;
        updateBeautyParams();
    }

    private void postPaused() {
        mHandler.post(() -> {
            if (mInfoListener != null) {
                mInfoListener.onPushPauesed(this);
            }
        });
    }

    /**
     * The hooks are created with the preview and get the current beauty settings at once.
     */
    private void createCustomHooks() {
        if (mCustomCreated) {
            return;
        }
        mCustomCreated = true;
        if (mCustomDetect != null) {
            mCustomDetect.customDetectCreate();
        }
        if (mCustomFilter != null) {
            mCustomFilter.customFilterCreate();
            mCustomFilter.customFilterSwitch(mBeautyOn);
            updateBeautyParams();
        }
    }

    /**
     * Beauty levels are 0-100; the filter takes factors of 0-1.
     */
    private void updateBeautyParams() {
        if (mCustomCreated && mCustomFilter != null) {
            mCustomFilter.customFilterUpdateParam(mBeautyWhite / 100f, mBeautyBuffing / 100f, mBeautyRuddy / 100f,
                    mBeautyCheekPink / 100f, mBeautySlimFace / 100f, mBeautyShortenFace / 100f, mBeautyBigEye / 100f);
        }
    }

    /**
     * Checks the push address; on failure the pusher goes to ERROR and the failure is reported.
     */
    private boolean connect() {
        if (TextUtils.isEmpty(mPushUrl)) {
            mStatus = AlivcLivePushStats.ERROR;
            if (mErrorListener != null) {
                mErrorListener.onSDKError(this, new AlivcLivePushError(-1, "push url is empty"));
            }
            return false;
        }
        // Only the scheme is checked here. The real pusher connects to the server, so a
        // well-formed address can still fail there.
        if (!isValidUrl(mPushUrl)) {
            mStatus = AlivcLivePushStats.ERROR;
            if (mNetworkListener != null) {
                mNetworkListener.onConnectFail(this);
            }
            return false;
        }
        return true;
    }

    private static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("rtmp://") || url.startsWith("artc://"));
    }
}
