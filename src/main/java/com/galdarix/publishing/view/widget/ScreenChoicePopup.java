/*
 * Shows a bottom popup where the user picks portrait or landscape for an Activity, and reports the
 * pick through ChoiceOrientationListener. The constructor inflates the layout and wires both
 * buttons. showBottom dims the host window and shows the popup with an animation, and the
 * overridden dismiss removes the dimming. Each button tells the listener, if one is set, before it
 * dismisses the popup.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.publishing.R;

/**
 * 横竖屏切换Popup
 */
public class ScreenChoicePopup extends PopupWindow {
    /**
     * Held as an Activity rather than a plain Context because setWindowBg needs its Window to
     * change the alpha.
     */
    private Activity mContext;
    private ChoiceOrientationListener mListener;

    public interface ChoiceOrientationListener{
       /**
        * orientation is an ActivityInfo constant, SCREEN_ORIENTATION_PORTRAIT (1) or
        * SCREEN_ORIENTATION_LANDSCAPE (0), and type is the text of the tapped button.
        */
       void choiceOrientation(int orientation,String type);
    }


    public ScreenChoicePopup(Activity context) {
        super();
        this.mContext = context;
        initView();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside or Back close the popup, and
        // those paths call the overridden dismiss, so the dimming is cleared as well.
        setOutsideTouchable(true);
        setFocusable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_screen_choice, null);
        setContentView(view);

        final TextView protraitScreenTv = view.findViewById(R.id.screen_protroit);
        protraitScreenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The listener runs before dismiss, so it runs while the host window is still
                    // at 0.5 alpha.
                    mListener.choiceOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,protraitScreenTv.getText().toString());
                }
                ScreenChoicePopup.this.dismiss();
            }
        });
        final TextView landscapeScreenTv = view.findViewById(R.id.screen_land);
        landscapeScreenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.choiceOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,landscapeScreenTv.getText().toString());
                }
                ScreenChoicePopup.this.dismiss();
            }
        });
    }

    /**
     * @param bgAlpha 背景不透明度 0.0-1 .0)
     */
    private void setWindowBg(float bgAlpha) {
        // getAttributes gives the window's current params, and the new alpha is applied only when
        // setAttributes passes them back below.
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(layoutParams);

    }


    /**
     * 设置弹窗弹出位置
     *
     */
    public void showBottom(View v) {
        // The host window is dimmed to half opacity each time the popup is shown; dismiss()
        // restores it to 1.
        setWindowBg(0.5f);
        setAnimationStyle(R.style.pop_animation);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Restore the host window to full opacity before the popup itself closes.
        setWindowBg(1f);
        super.dismiss();
    }


    /**
     * Click handlers read mListener when a click happens, so a listener set after showing still
     * takes effect, and null just turns the callbacks off.
     */
    public void setClickListener(ChoiceOrientationListener listener) {
        this.mListener = listener;
    }
}
