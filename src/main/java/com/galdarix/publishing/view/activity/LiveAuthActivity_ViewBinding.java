/*
 * Wires a LiveAuthActivity to its views. Required views are looked up in the source hierarchy and
 * assigned to the activity's fields, and three of them also get debounced click listeners: the
 * back icon calls onClick, and both tab labels call onViewClicked with the clicked view. The
 * binder keeps its own references to those three views so unbind can detach their listeners after
 * nulling the activity's fields. unbind works once and throws on a second call.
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

import com.galdarix.publishing.R;

public class LiveAuthActivity_ViewBinding implements Unbinder {
  private LiveAuthActivity target;

  private View ivBackView;

  private View persionalAuthTabView;

  private View tabCompanyView;

  @UiThread
  public LiveAuthActivity_ViewBinding(LiveAuthActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAuthActivity_ViewBinding(final LiveAuthActivity target, View source) {
    this.target = target;

    View view;
    target.authViewpager = Utils.findRequiredViewAsType(source, R.id.auth_viewpager, "field 'authViewpager'", ViewPager.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // A view that is both a field and a click target is found once untyped for the listener, then
    // cast for the field; castView throws if it is not the declared type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.persional_auth_tab, "field 'persionalAuthTab' and method 'onViewClicked'");
    target.persionalAuthTab = Utils.castView(view, R.id.persional_auth_tab, "field 'persionalAuthTab'", TextView.class);
    persionalAuthTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs share onViewClicked, which switches on the view id to pick the page.
        target.onViewClicked(p0);
      }
    });
    target.persionalAuthTabIndicator = Utils.findRequiredViewAsType(source, R.id.persional_auth_tab_indicator, "field 'persionalAuthTabIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_company, "field 'tabCompany' and method 'onViewClicked'");
    target.tabCompany = Utils.castView(view, R.id.tab_company, "field 'tabCompany'", TextView.class);
    tabCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabCompanyIndicator = Utils.findRequiredViewAsType(source, R.id.tab_company_indicator, "field 'tabCompanyIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuthActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authViewpager = null;
    target.topView = null;
    target.titleTv = null;
    target.ivBack = null;
    target.persionalAuthTab = null;
    target.persionalAuthTabIndicator = null;
    target.tabCompany = null;
    target.tabCompanyIndicator = null;

    // Listeners come off through the stored views because the activity's fields are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    persionalAuthTabView.setOnClickListener(null);
    persionalAuthTabView = null;
    tabCompanyView.setOnClickListener(null);
    tabCompanyView = null;
  }
}
