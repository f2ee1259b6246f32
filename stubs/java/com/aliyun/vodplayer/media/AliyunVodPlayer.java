// Stand-in for the Aliyun VOD player's AliyunVodPlayer core (the SDK is not served).
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The video renderer, without decoding. It takes a source, reports it prepared, and keeps a play
 * position that advances with the elapsed time times the play speed while started. A stream
 * address (rtmp://, artc://, .flv or .m3u8) is a live source with duration 0 that never completes;
 * any other source is a file of FILE_DURATION_MS that completes when the position reaches the end.
 * An empty source is an error. Listeners are called on the main thread, after the call returns.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    /**
     * Every non-live source gets this fixed sixty-second duration in this stub, whereas the Aliyun
     * player reports the length it reads from the media itself, so any position, seek or
     * completion timing here follows this constant rather than the real content.
     */
    private static final int FILE_DURATION_MS = 60 * 1000;
    private static final int SNAPSHOT_WIDTH = 640;
    private static final int SNAPSHOT_HEIGHT = 360;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayerState mState = PlayerState.Idle;
    private AliyunLocalSource mSource;
    private boolean mPreparing;
    private boolean mLive;
    private boolean mFirstFrameShown;
    private int mDuration;
    /**
     * Position at mStartUptime; while started the position grows from it.
     */
    private long mPositionBase;
    private long mStartUptime;
    private float mSpeed = 1.0f;
    private int mVolume = 100;
    private boolean mAutoPlay;
    private boolean mCacheEnable;
    private String mCacheDir;
    private SurfaceHolder mSurfaceHolder;

    private OnPreparedListener mOnPreparedListener;
    private OnFirstFrameStartListener mOnFirstFrameStartListener;
    private OnCompletionListener mOnCompletionListener;
    private OnStoppedListener mOnStoppedListener;
    private OnErrorListener mOnErrorListener;

    private final Runnable mPrepareRunnable = new Runnable() {
        @Override
        public void run() {
            mPreparing = false;
            if (TextUtils.isEmpty(mSource.getSource())) {
                mState = PlayerState.Error;
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(4003, 0, "the play source is empty");
                }
                return;
            }
            mLive = isLiveSource(mSource.getSource());
            mDuration = mLive ? 0 : FILE_DURATION_MS;
            mState = PlayerState.Prepared;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            if (mAutoPlay) {
                start();
            }
        }
    };

    private final Runnable mCompletionRunnable = new Runnable() {
        @Override
        public void run() {
            mPositionBase = mDuration;
            mState = PlayerState.Completed;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    public void setDisplay(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /**
     * In this stub only the flag and directory are kept, and maxDuration and maxSize are ignored;
     * the Aliyun player writes played media into saveDir within those limits.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        mCacheEnable = enable;
        mCacheDir = saveDir;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        mOnFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        mOnStoppedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void prepareAsync(AliyunLocalSource source) {
        if (mState == PlayerState.Released) {
            return;
        }
        mHandler.removeCallbacks(mPrepareRunnable);
        mHandler.removeCallbacks(mCompletionRunnable);
        mSource = source;
        mState = PlayerState.Idle;
        mPositionBase = 0;
        mDuration = 0;
        mFirstFrameShown = false;
        mPreparing = true;
        mHandler.post(mPrepareRunnable);
    }

    /**
     * Starts from Prepared or Paused; from Completed it plays again from the start.
     */
    public void start() {
        if (mState == PlayerState.Completed) {
            mPositionBase = 0;
        } else if (mState != PlayerState.Prepared && mState != PlayerState.Paused) {
            return;
        }
        mState = PlayerState.Started;
        mStartUptime = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            mHandler.post(() -> {
                if (mOnFirstFrameStartListener != null) {
                    mOnFirstFrameStartListener.onFirstFrameStart();
                }
            });
        }
    }

    public void pause() {
        if (mState != PlayerState.Started) {
            return;
        }
        mPositionBase = getCurrentPosition();
        mHandler.removeCallbacks(mCompletionRunnable);
        mState = PlayerState.Paused;
    }

    public void resume() {
        if (mState == PlayerState.Paused) {
            start();
        }
    }

    public void stop() {
        if (mState == PlayerState.Released || mState == PlayerState.Stopped
                || (mState == PlayerState.Idle && !mPreparing)) {
            return;
        }
        mHandler.removeCallbacks(mPrepareRunnable);
        mHandler.removeCallbacks(mCompletionRunnable);
        mPreparing = false;
        mPositionBase = 0;
        mState = PlayerState.Stopped;
        mHandler.post(() -> {
            if (mOnStoppedListener != null) {
                mOnStoppedListener.onStopped();
            }
        });
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mOnPreparedListener = null;
        mOnFirstFrameStartListener = null;
        mOnCompletionListener = null;
        mOnStoppedListener = null;
        mOnErrorListener = null;
        mSurfaceHolder = null;
        mState = PlayerState.Released;
    }

    /**
     * Moves a file source to the given position (ms). Live sources cannot seek.
     */
    public void seekTo(int position) {
        if (mLive || (mState != PlayerState.Prepared && mState != PlayerState.Started
                && mState != PlayerState.Paused && mState != PlayerState.Completed)) {
            return;
        }
        mPositionBase = Math.max(0, Math.min(position, mDuration));
        if (mState == PlayerState.Completed) {
            mState = PlayerState.Paused;
        } else if (mState == PlayerState.Started) {
            mStartUptime = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    public int getCurrentPosition() {
        long position = mPositionBase;
        if (mState == PlayerState.Started) {
            position += (long) ((SystemClock.uptimeMillis() - mStartUptime) * mSpeed);
            if (!mLive) {
                position = Math.min(position, mDuration);
            }
        }
        return (int) position;
    }

    public int getDuration() {
        return mDuration;
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public boolean isPlaying() {
        return mState == PlayerState.Started;
    }

    public void setPlaySpeed(float speed) {
        if (mState == PlayerState.Started) {
            mPositionBase = getCurrentPosition();
            mStartUptime = SystemClock.uptimeMillis();
            mSpeed = speed;
            scheduleCompletion();
        } else {
            mSpeed = speed;
        }
    }

    /**
     * Player volume, 0-100.
     */
    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(volume, 100));
    }

    public int getVolume() {
        return mVolume;
    }

    /**
     * The current picture, the size of the display surface (640x360 without one), or null when
     * nothing has been shown yet.
     */
    public Bitmap snapShot() {
        if (mState != PlayerState.Started && mState != PlayerState.Paused && mState != PlayerState.Completed) {
            return null;
        }
        int width = SNAPSHOT_WIDTH;
        int height = SNAPSHOT_HEIGHT;
        if (mSurfaceHolder != null) {
            Rect frame = mSurfaceHolder.getSurfaceFrame();
            if (frame.width() > 0 && frame.height() > 0) {
                width = frame.width();
                height = frame.height();
            }
        }
        // The snapshot is a blank dark gray bitmap of the surface size in this stub, unlike the
        // Aliyun player, which captures the decoded video frame.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    public Map<String, String> getAllDebugInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("source", mSource == null ? "" : mSource.getSource());
        info.put("state", mState.name());
        info.put("live", String.valueOf(mLive));
        info.put("position", String.valueOf(getCurrentPosition()));
        info.put("duration", String.valueOf(mDuration));
        info.put("speed", String.valueOf(mSpeed));
        info.put("volume", String.valueOf(mVolume));
        info.put("cache", mCacheEnable ? mCacheDir : "off");
        return info;
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletionRunnable);
        if (!mLive) {
            long remaining = mDuration - mPositionBase;
            mHandler.postDelayed(mCompletionRunnable, Math.max(0, (long) (remaining / mSpeed)));
        }
    }

    private static boolean isLiveSource(String source) {
        String lower = source.toLowerCase();
        int query = lower.indexOf('?');
        String path = query >= 0 ? lower.substring(0, query) : lower;
        return lower.startsWith("rtmp://") || lower.startsWith("artc://")
                || path.endsWith(".flv") || path.endsWith(".m3u8");
    }
}
