/*
 * An overlay that builds its two children in code, a centered spinner and a centered white
 * message, both hidden at first. Showing one child hides the other, so at most one is visible at a
 * time. Each hide method touches only its own child.
 */
package com.galdarix.publishing.ali.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 播放器上的提示层：缓冲加载提示和错误提示，同一时间只显示一种
 */
public class TipsView extends FrameLayout {

    private ProgressBar mLoadingView;
    private TextView mErrorView;

    public TipsView(Context context) {
        super(context);
        init();
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mLoadingView = new ProgressBar(getContext());
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mErrorView = new TextView(getContext());
        mErrorView.setTextColor(Color.WHITE);
        mErrorView.setGravity(Gravity.CENTER);
        addView(mErrorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    public void showBufferLoadingTipView() {
        // Hides any error first, so that only the spinner remains.
        mErrorView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    public void hideBufferLoadingTipView() {
        mLoadingView.setVisibility(GONE);
    }

    public void showErrorTipView(ErrorInfo errorInfo, String msg) {
        mLoadingView.setVisibility(GONE);
        // UnConnectInternet always shows the fixed network-lost text and ignores msg; Normal shows
        // msg as given.
        mErrorView.setText(errorInfo == ErrorInfo.UnConnectInternet ? "网络已断开，请检查网络连接" : msg);
        mErrorView.setVisibility(VISIBLE);
    }

    public void hideErrorTipView() {
        mErrorView.setVisibility(GONE);
    }
}
