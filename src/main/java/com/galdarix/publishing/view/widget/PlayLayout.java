package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Status pill on a live card: a small icon (the live mark or the playing bars) followed by a
 * short text such as "直播" or "回放". Adapters fill the icon and choose the pill background.
 */
public class PlayLayout extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;

    public PlayLayout(Context context) {
        this(context, null);
    }

    public PlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 6 dp at the sides and 2 dp at the top and bottom, converted to pixels.
        setPadding(SizeUtils.dp2px(6), SizeUtils.dp2px(2), SizeUtils.dp2px(6), SizeUtils.dp2px(2));

        mImageView = new ImageView(context);
        // The icon is a fixed 10 dp square, whatever the size of the image set into it.
        addView(mImageView, new LayoutParams(SizeUtils.dp2px(10), SizeUtils.dp2px(10)));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = SizeUtils.dp2px(3);
        addView(mTextView, textParams);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Adapters set the image on this view directly, since the pill has no setter for it.
     */
    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * The view that carries the pill background, which is this layout itself.
     */
    public View getLayout() {
        // Because this returns the pill itself, a background set on it covers the icon and the
        // text.
        return this;
    }
}
