/*
 * Looks up SettingActivity's views in a source view and stores them in the activity's fields.
 * Clicks on the back icon, the five settings rows and the logout text all go to
 * target.onViewClicked, each through a DebouncingOnClickListener. The one-argument constructor
 * uses the window's decor view as the source, so it must run after the activity's content view is
 * set. unbind() nulls the activity's fields first, then removes the listeners through the private
 * view fields, and it may run only once.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

/**
 * Binds the settings rows of SettingActivity and wires the back button, the rows and the logout
 * button to onViewClicked; unbind() reverses this.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that is how a second unbind() is detected.
   */
  private SettingActivity target;

  /**
   * These private fields hold the same clickable views as the activity's fields. They are kept
   * here so the listeners can still be removed after the activity's fields are cleared.
   */
  private View ivBackView;

  private View companyLayoutView;

  private View aboutLayoutView;

  private View faqLayoutView;

  private View feedbackLayoutView;

  private View versionLayoutView;

  private View logoutTvView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view covers the whole window, so any id in the content can be found; if
    // setContentView has not run yet, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable step it posts, so a fast double tap gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleTv and topView are bound as fields only, with no listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.company_layout, "field 'companyLayout' and method 'onViewClicked'");
    target.companyLayout = Utils.castView(view, R.id.company_layout, "field 'companyLayout'", RelativeLayout.class);
    companyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'onViewClicked'");
    target.aboutLayout = Utils.castView(view, R.id.about_layout, "field 'aboutLayout'", RelativeLayout.class);
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_layout, "field 'faqLayout' and method 'onViewClicked'");
    target.faqLayout = Utils.castView(view, R.id.faq_layout, "field 'faqLayout'", RelativeLayout.class);
    faqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'onViewClicked'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // versionTv is bound for its text only; the click listener goes on versionLayout below.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'versionLayout' and method 'onViewClicked'");
    target.versionLayout = Utils.castView(view, R.id.version_layout, "field 'versionLayout'", RelativeLayout.class);
    versionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All seven listeners call the same onViewClicked with the clicked view, so the activity has
    // to branch on that view to tell the back icon, the five rows and logout apart.
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onViewClicked'");
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the old layout.
    target.ivBack = null;
    target.titleTv = null;
    target.topView = null;
    target.companyLayout = null;
    target.aboutLayout = null;
    target.faqLayout = null;
    target.feedbackLayout = null;
    target.versionTv = null;
    target.versionLayout = null;
    target.logoutTv = null;

    // Each anonymous listener captures the final target parameter, so removing it also drops the
    // view's path back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    faqLayoutView.setOnClickListener(null);
    faqLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    versionLayoutView.setOnClickListener(null);
    versionLayoutView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
  }
}
