package com.galdarix.publishing.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.Interface.IActivity;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.eventbus.EventBusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views, registers for EventBus events and then
 * hands over to initData, where the screen creates its presenter.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity {

    /**
     * Created by the subclass in initData, and destroyed in onDestroy if set.
     */
    protected P mPresenter;

    /**
     * Set before super.onCreate by a screen that picks its own orientation.
     */
    protected boolean noNeedScreenControl;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before anything else here, so the flag must be set before calling super.onCreate.
        if (!noNeedScreenControl) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId(savedInstanceState));
        // Binding needs the content view, so it must follow setContentView.
        mUnbinder = ButterKnife.bind(this);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, getStatusBarLightMode());
        // EventBus throws when an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs last, so views are bound and events can arrive by the time the presenter is
        // created.
        initData(savedInstanceState);
    }

    /**
     * EventBus refuses to register a class with no subscriber method. This empty one lets every
     * screen register; override it to handle events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(EventBusEvent event) {
    }

    /**
     * The title bar of a plain screen: moved below the status bar, showing the title, with a back
     * button that closes the screen.
     */
    protected void initTitleBar(CharSequence title) {
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.top_view));
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Detaches and destroys a WebView so that it leaks neither the screen nor its pages.
     */
    protected void safeDestroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // A WebView is removed from its parent before destroy, as the platform requires.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The presenter is destroyed after views are unbound and events stop.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
