/*
 * Binds five view fields of VirtualDiaplayActivity and routes clicks on the back icon and the
 * title text to its onViewClicked(View). Both clickable views are saved so that unbind() can clear
 * their listeners along with the activity's fields.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdarix.publishing.R;

public class VirtualDiaplayActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind(); a null value marks the binding as already cleared.
     */
    private VirtualDiaplayActivity target;

    private View view2131296350;
    private View view2131297099;

    @UiThread
    public VirtualDiaplayActivity_ViewBinding(VirtualDiaplayActivity target) {
        // Lookups run against the window's decor view, so they cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VirtualDiaplayActivity_ViewBinding(final VirtualDiaplayActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched as a plain View, cast into the field, given a debounced
        // listener and saved for unbind().
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131296350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
        target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
        view2131297099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are required and are cast in one step; a missing id or a mismatched
        // class throws, and the message names the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
        target.vpVirtual = Utils.findRequiredViewAsType(source, R.id.vp_virtual, "field 'vpVirtual'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VirtualDiaplayActivity target = this.target;
        // A second unbind() throws because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backIv = null;
        target.titleTv = null;
        target.titleBar = null;
        target.stlTab = null;
        target.vpVirtual = null;

        // Listeners are detached through the saved references, not through the activity fields
        // that were just cleared.
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
        view2131297099.setOnClickListener(null);
        view2131297099 = null;
    }
}
