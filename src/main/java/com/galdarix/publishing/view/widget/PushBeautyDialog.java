/*
 * Builds the beauty panel in code and keeps the pusher's beauty settings in step with it.
 * newInstance stores the starting on/off state in the arguments, and setAlivcLivePusher hands over
 * the pusher; until a pusher is set, slider moves only update the stored values. onCreateView
 * creates the switch and one slider row per name, then calls setBeautyOn, which enables the
 * sliders and, when on, sends every stored value. Each slider move writes the static value table
 * and passes the value to applyValue, which maps the row index to one pusher setter. onStart pins
 * the window to the bottom at full width.
 */
package com.galdarix.publishing.view.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePusher;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Bottom panel of the push screen for the camera beauty filter: a switch for the filter and one
 * slider (0-100) per beauty parameter, each applied to the pusher as it moves. The values are
 * kept for the app's lifetime so the panel opens with what was set last.
 */
public class PushBeautyDialog extends DialogFragment {

    private static final String KEY_BEAUTY_ON = "beauty_on";
    /**
     * Order matters: index i here, sValues[i] and case i in applyValue all refer to the same
     * parameter.
     */
    private static final String[] NAMES = {"美白", "磨皮", "红润", "腮红", "瘦脸", "收下巴", "大眼"};
    /**
     * Static, so one table is shared by every instance and lasts as long as the process; these are
     * the starting values, each within the sliders' 0-100 range.
     */
    private static final int[] sValues = {70, 40, 40, 15, 40, 50, 30};

    private AlivcLivePusher mAlivcLivePusher;

    public static PushBeautyDialog newInstance(boolean beautyOn) {
        PushBeautyDialog dialog = new PushBeautyDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_BEAUTY_ON, beautyOn);
        dialog.setArguments(args);
        return dialog;
    }

    public void setAlivcLivePusher(AlivcLivePusher alivcLivePusher) {
        mAlivcLivePusher = alivcLivePusher;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, and DialogFragment only
        // installs the returned view after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = SizeUtils.dp2px(16);
        root.setPadding(padding, padding, padding, padding);

        SwitchCompat beautySwitch = new SwitchCompat(getContext());
        beautySwitch.setText("美颜");
        beautySwitch.setTextColor(Color.WHITE);
        root.addView(beautySwitch);

        final SeekBar[] seekBars = new SeekBar[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView nameTv = new TextView(getContext());
            nameTv.setText(NAMES[i]);
            nameTv.setTextColor(Color.WHITE);
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.addView(nameTv, new LinearLayout.LayoutParams(SizeUtils.dp2px(56), ViewGroup.LayoutParams.WRAP_CONTENT));
            // The anonymous listener needs a final copy of the loop counter to know which row it
            // belongs to.
            final int index = i;
            seekBars[i] = new SeekBar(getContext());
            seekBars[i].setMax(100);
            // The progress is set before the listener is attached, so building the rows does not
            // call applyValue.
            seekBars[i].setProgress(sValues[i]);
            seekBars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The value is stored before applyValue checks for a pusher, so moves made
                    // without a pusher are still sent later by setBeautyOn.
                    sValues[index] = progress;
                    applyValue(index, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Width 0 with weight 1 gives the slider all the row width left after the 56dp label.
            row.addView(seekBars[i], new LinearLayout.LayoutParams(0, SizeUtils.dp2px(40), 1));
            root.addView(row);
        }

        // Missing arguments count as beauty off.
        boolean beautyOn = getArguments() != null && getArguments().getBoolean(KEY_BEAUTY_ON);
        // The switch is checked and setBeautyOn is called before the listener is attached, so
        // setup applies the state exactly once.
        beautySwitch.setChecked(beautyOn);
        setBeautyOn(beautyOn, seekBars);
        beautySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setBeautyOn(isChecked, seekBars);
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart has shown the dialog, when its window exists and accepts
        // layout changes.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sliders are enabled or disabled even without a pusher; with one, turning on sends all seven
     * stored values, because moves made while the filter was off may not have reached it.
     */
    private void setBeautyOn(boolean on, SeekBar[] seekBars) {
        for (SeekBar seekBar : seekBars) {
            seekBar.setEnabled(on);
        }
        if (mAlivcLivePusher == null) {
            return;
        }
        mAlivcLivePusher.setBeautyOn(on);
        if (on) {
            for (int i = 0; i < sValues.length; i++) {
                applyValue(i, sValues[i]);
            }
        }
    }

    /**
     * An index outside 0-6 matches no case and does nothing.
     */
    private void applyValue(int index, int value) {
        if (mAlivcLivePusher == null) {
            return;
        }
        switch (index) {
            case 0:
                mAlivcLivePusher.setBeautyWhite(value);
                break;
            case 1:
                mAlivcLivePusher.setBeautyBuffing(value);
                break;
            case 2:
                mAlivcLivePusher.setBeautyRuddy(value);
                break;
            case 3:
                mAlivcLivePusher.setBeautyCheekPink(value);
                break;
            case 4:
                mAlivcLivePusher.setBeautySlimFace(value);
                break;
            case 5:
                mAlivcLivePusher.setBeautyShortenFace(value);
                break;
            case 6:
                mAlivcLivePusher.setBeautyBigEye(value);
                break;
        }
    }
}
