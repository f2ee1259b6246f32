/*
 * The player's control overlay, inflated from alivc_control_view. It turns button clicks, seek-bar
 * drags and quality-menu picks into calls on the listeners the player sets, and the player pushes
 * state back through the setters for title, play state, screen mode, duration, position and
 * quality. Duration and position share one unit, which formatTime treats as milliseconds. While
 * the user drags the seek bar, mSeeking makes setPosition ignore playback updates, and the drag is
 * reported once, when it ends. Any listener may be null, and a click with no listener does
 * nothing.
 */
package com.galdarix.publishing.ali.view.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdarix.publishing.R;
import com.galdarix.publishing.ali.aliutil.AliyunScreenMode;

/**
 * 播放器的控制层：顶部标题栏（返回、标题、分享、更多）和底部控制栏（播放/暂停、进度、清晰度、全屏）
 */
public class ControlView extends RelativeLayout {

    /**
     * Runs parallel to QUALITY_NAMES: index i is the quality code, its label and its menu item id
     * in showQualityMenu. Both arrays must keep the same order and length.
     */
    private static final String[] QUALITIES = {"LD", "SD", "HD"};
    private static final String[] QUALITY_NAMES = {"流畅", "标清", "高清"};

    private TextView mTitleBackTv;
    private TextView mTitleTv;
    private ImageView mShareImg;
    private ImageView mMoreImg;
    private ImageView mPlayStateImg;
    private TextView mPositionTv;
    private SeekBar mSeekBar;
    private TextView mDurationTv;
    private View mProgressSpace;
    private TextView mQualityTv;
    private TextView mScreenModeTv;

    /**
     * True between the start and the stop of a touch on the seek bar.
     */
    private boolean mSeeking;

    private OnShowMoreClickListener mOnShowMoreClickListener;
    private OnShareClickListener mOnShareClickListener;
    private OnPlayStateClickListener mOnPlayStateClickListener;
    private OnScreenModeClickListener mOnScreenModeClickListener;
    private OnSeekListener mOnSeekListener;
    private OnQualityChangeListener mOnQualityChangeListener;

    public ControlView(Context context) {
        super(context);
        init();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates into this view with attach set to true, so the lookups below find children of
        // this layout and need those ids to exist in it.
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_control_view, this, true);
        mTitleBackTv = findViewById(R.id.alivc_title_back);
        mTitleTv = findViewById(R.id.alivc_title_title);
        mShareImg = findViewById(R.id.alivc_title_share);
        mMoreImg = findViewById(R.id.alivc_title_more);
        mPlayStateImg = findViewById(R.id.alivc_player_state);
        mPositionTv = findViewById(R.id.alivc_info_position);
        mSeekBar = findViewById(R.id.alivc_info_seekbar);
        mDurationTv = findViewById(R.id.alivc_info_duration);
        mProgressSpace = findViewById(R.id.alivc_progress_space);
        mQualityTv = findViewById(R.id.alivc_quality_btn);
        mScreenModeTv = findViewById(R.id.alivc_screen_mode);

        mMoreImg.setOnClickListener(v -> {
            if (mOnShowMoreClickListener != null) {
                mOnShowMoreClickListener.showMore();
            }
        });
        mShareImg.setOnClickListener(v -> {
            if (mOnShareClickListener != null) {
                mOnShareClickListener.onClick();
            }
        });
        mPlayStateImg.setOnClickListener(v -> {
            if (mOnPlayStateClickListener != null) {
                mOnPlayStateClickListener.onPlayStateClick();
            }
        });
        // The back button is only shown in full screen, where it leaves full screen.
        OnClickListener screenModeClick = v -> {
            if (mOnScreenModeClickListener != null) {
                mOnScreenModeClickListener.onClick();
            }
        };
        mScreenModeTv.setOnClickListener(screenModeClick);
        mTitleBackTv.setOnClickListener(screenModeClick);
        mQualityTv.setOnClickListener(v -> showQualityMenu());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the time label here; setPosition sets the label itself for
                // programmatic progress.
                if (fromUser) {
                    mPositionTv.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before the listener runs, so a setPosition call made from inside
                // onSeekEnd is applied.
                mSeeking = false;
                if (mOnSeekListener != null) {
                    // Only the final thumb position is reported; positions along the drag reach no
                    // listener.
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
            }
        });
    }

    private void showQualityMenu() {
        PopupMenu menu = new PopupMenu(getContext(), mQualityTv);
        for (int i = 0; i < QUALITIES.length; i++) {
            // The item id and order are the array index, which onMenuItemClick maps back to the
            // quality code.
            menu.getMenu().add(0, i, i, QUALITY_NAMES[i]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mOnQualityChangeListener != null) {
                    // getItemId returns the index assigned in the loop above, for example 2 gives
                    // "HD".
                    mOnQualityChangeListener.onQualityChange(QUALITIES[item.getItemId()]);
                }
                return true;
            }
        });
        menu.show();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setPlayState(boolean playing) {
        // Shows the platform pause icon while playing and the platform play icon otherwise.
        mPlayStateImg.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        // Full shows the exit label and the back button. Small, or a null mode, shows the enter
        // label and hides the back button.
        mScreenModeTv.setText(mode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
        mTitleBackTv.setVisibility(mode == AliyunScreenMode.Full ? VISIBLE : GONE);
    }

    public void setDuration(int duration) {
        // The seek-bar maximum equals the duration, so progress values and positions share its
        // unit.
        mSeekBar.setMax(duration);
        mDurationTv.setText(formatTime(duration));
    }

    /**
     * Ignored while the user drags the seek bar.
     */
    public void setPosition(int position) {
        if (mSeeking) {
            return;
        }
        mSeekBar.setProgress(position);
        mPositionTv.setText(formatTime(position));
    }

    public void hideProgress() {
        mPositionTv.setVisibility(GONE);
        mSeekBar.setVisibility(GONE);
        mDurationTv.setVisibility(GONE);
        // The spacer is shown in place of the hidden time labels and seek bar.
        mProgressSpace.setVisibility(VISIBLE);
    }

    public void hideScreenModeBtn() {
        mScreenModeTv.setVisibility(GONE);
    }

    public void setQualityBtnVisible(boolean visible) {
        mQualityTv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param quality "LD", "SD" or "HD"
     */
    public void setCurrentQuality(String quality) {
        // A code that is not in QUALITIES, null included, leaves the label unchanged. For example,
        // "SD" matches index 1 and sets that index's name.
        for (int i = 0; i < QUALITIES.length; i++) {
            if (QUALITIES[i].equals(quality)) {
                mQualityTv.setText(QUALITY_NAMES[i]);
            }
        }
    }

    public void setThemeColor(int color) {
        mSeekBar.setProgressTintList(ColorStateList.valueOf(color));
        mSeekBar.setThumbTintList(ColorStateList.valueOf(color));
    }

    private static String formatTime(int ms) {
        // Integer division drops the milliseconds. For example, 3,725,000 ms is 3725 s and 1 hour,
        // giving 1:02:05, while 65,000 ms gives 01:05 with two-digit minutes.
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The more and share buttons are shown only once a listener is set.
     */
    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        mOnShowMoreClickListener = listener;
        mMoreImg.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        mOnShareClickListener = listener;
        mShareImg.setVisibility(listener != null ? VISIBLE : GONE);
    }

    /**
     * Unlike the share and more setters, this setter leaves the button's visibility alone.
     */
    public void setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        mOnPlayStateClickListener = listener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener listener) {
        mOnScreenModeClickListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        mOnSeekListener = listener;
    }

    public void setOnQualityChangeListener(OnQualityChangeListener listener) {
        mOnQualityChangeListener = listener;
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnShareClickListener {
        void onClick();
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }

    /**
     * Receives the seek-bar progress when the touch is released, in the same unit as setDuration.
     */
    public interface OnSeekListener {
        void onSeekEnd(int position);
    }

    public interface OnQualityChangeListener {
        /**
         * @param quality "LD", "SD" or "HD"
         */
        void onQualityChange(String quality);
    }
}
