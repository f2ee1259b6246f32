/*
 * The content of the more dialog, inflated from alivc_show_more: a speed radio group, brightness
 * and volume seek bars, and three share buttons. The constructor applies an AliyunShowMoreValue to
 * the controls and then attaches internal listeners. Each internal listener forwards a change to
 * whichever outer listener is set at that moment, so outer listeners can be set at any time after
 * construction. Changes are passed on raw: the speed as the checked radio-button id, and the seek
 * bars with their own progress and fromUser flag, leaving the mapping to real values to the
 * caller.
 */
package com.galdarix.publishing.ali.view.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.galdarix.publishing.R;

/**
 * “更多”弹框的内容：倍速、亮度、音量和分享（0 微信，1 朋友圈，2 微博）
 */
public class ShowMoreView extends FrameLayout {

    private OnShareButtonClickListener mOnShareButtonClickListener;
    private OnSpeedCheckedChangedListener mOnSpeedCheckedChangedListener;
    private OnLightSeekChangeListener mOnLightSeekChangeListener;
    private OnVoiceSeekChangeListener mOnVoiceSeekChangeListener;

    /**
     * moreValue must not be null. Its getters are read only once, in init, so later changes to it
     * are not seen.
     */
    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        init(moreValue);
    }

    private void init(AliyunShowMoreValue moreValue) {
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_show_more, this, true);
        RadioGroup speedGroup = findViewById(R.id.alivc_rg_speed);
        SeekBar lightSeek = findViewById(R.id.alivc_seek_light);
        SeekBar voiceSeek = findViewById(R.id.alivc_seek_voice);

        // The initial values are applied before the listeners are attached, so they report nothing.
        speedGroup.check(getSpeedButtonId(moreValue.getSpeed()));
        // Brightness and volume go straight into progress, so their scale must match the seek
        // bars' maximum from the layout.
        lightSeek.setProgress(moreValue.getScreenBrightness());
        voiceSeek.setProgress(moreValue.getVolume());

        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is a layout id such as R.id.rb_speed_twice; getSpeedButtonId gives the
                // reverse mapping from a SpeedValue.
                if (mOnSpeedCheckedChangedListener != null) {
                    mOnSpeedCheckedChangedListener.onSpeedChanged(group, checkedId);
                }
            }
        });
        lightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for drags and for any setProgress call made after this point; fromUser
                // tells the two apart.
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Start and stop bracket a touch drag: a drag gives onStart, then onProgress
                // calls, then onStop.
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onStop(seekBar);
                }
            }
        });
        voiceSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same forwarding as the brightness bar, sent to the volume listener.
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });
        // Each button passes its own index, and all three call the same onShareWechat method, so
        // the listener tells them apart only by that index.
        setShareClick(R.id.alivc_share_wechat, 0);
        setShareClick(R.id.alivc_share_moments, 1);
        setShareClick(R.id.alivc_share_weibo, 2);
    }

    private void setShareClick(int viewId, final int platform) {
        findViewById(viewId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShareButtonClickListener != null) {
                    mOnShareButtonClickListener.onShareWechat(platform);
                }
            }
        });
    }

    private static int getSpeedButtonId(SpeedValue speed) {
        // Maps a speed to its radio button. One, null and any other value fall through to
        // rb_speed_normal; for example, Twice checks rb_speed_twice.
        if (speed == SpeedValue.OneQuartern) {
            return R.id.rb_speed_onequartern;
        } else if (speed == SpeedValue.OneHalf) {
            return R.id.rb_speed_onehalf;
        } else if (speed == SpeedValue.Twice) {
            return R.id.rb_speed_twice;
        }
        return R.id.rb_speed_normal;
    }

    public void setOnShareButtonClickListener(OnShareButtonClickListener listener) {
        mOnShareButtonClickListener = listener;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        mOnSpeedCheckedChangedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        mOnLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        mOnVoiceSeekChangeListener = listener;
    }

    public interface OnShareButtonClickListener {
        /**
         * @param platform 0 微信，1 朋友圈，2 微博
         */
        void onShareWechat(int platform);
    }

    /**
     * checkedId is the checked button's view id, or -1 when the group is cleared, as RadioGroup
     * reports.
     */
    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }
}
