/*
 * Shows a bottom popup with portrait, landscape and cancel buttons, and reports the first two
 * through its own ChoiceOrientationListener. Unlike ScreenChoicePopup, it accepts any Context and
 * does not dim the window behind it. It reports the orientation as a fixed label string, not an
 * ActivityInfo constant.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.publishing.R;

/**
 * 横屏还是竖屏
 */
public class ScreenOrientationPopup extends PopupWindow{
    private Context mContext;
    private ChoiceOrientationListener mListener;

    public interface ChoiceOrientationListener {
        /**
         * orientation is one of the two hard-coded strings passed in initView, and type is the
         * tapped button's text, so both arguments describe the choice as text.
         */
        void choiceOrientation(String orientation,String type);
    }


    public ScreenOrientationPopup(Context context) {
        super();
        this.mContext = context;
        initView();
    }

    public void setClickListener(ChoiceOrientationListener listener) {
        this.mListener = listener;
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_orientation_choice_pop, null);
        setContentView(view);
        final TextView protraitScreenTv = view.findViewById(R.id.screen_protrait_btn);
        protraitScreenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Pass the fixed portrait label with the button text. dismiss follows whether
                    // or not a listener is set.
                    mListener.choiceOrientation("竖屏",protraitScreenTv.getText().toString());
                }
                ScreenOrientationPopup.this.dismiss();
            }
        });
        final TextView landscapeScreenTv = view.findViewById(R.id.screen_landscape_btn);
        landscapeScreenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.choiceOrientation("横屏",landscapeScreenTv.getText().toString());
                }
                ScreenOrientationPopup.this.dismiss();
            }
        });

        // Cancel only dismisses and never calls the listener, so a caller gets no callback when
        // the user backs out.
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenOrientationPopup.this.dismiss();
            }
        });
    }

    /**
     * 设置弹窗弹出位置
     *
     */
    public void showBottom(View v) {
        // The animation style only applies from the next show, so it is set before showAtLocation.
        setAnimationStyle(R.style.pop_animation);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
