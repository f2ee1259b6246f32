/*
 * Connects SecondActivity's fields to the views of its layout and sends back-icon clicks to the
 * activity's no-argument onViewClicked(). The constructor resolves every id from the source view
 * and fails on a missing or mistyped one. unbind() later nulls the fields and removes the only
 * listener, and it can do this only once.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class SecondActivity_ViewBinding implements Unbinder {
  private SecondActivity target;

  /**
   * The back icon, held so unbind() can remove its listener after backIv is set to null.
   */
  private View backIvClickView;

  @UiThread
  public SecondActivity_ViewBinding(SecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondActivity_ViewBinding(final SecondActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed on, because the activity's handler takes no argument and only
        // finishes.
        target.onViewClicked();
      }
    });
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", RadioButton.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabMine'", RadioButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActivity target = this.target;
    // A second unbind() finds target already null and throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tabList = null;
    target.tabMine = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.topView = null;

    // Removing the listener means a back-icon click can no longer reach the captured activity
    // reference.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
  }
}
