/*
 * Connects MineFragment to its inflated view. The constructor looks up each required view, assigns
 * the fragment's view fields, and gives every clickable view a debouncing listener that forwards
 * to onViewClicked. Each clicked view is also kept in a field of its own, so that unbind can
 * detach its listener. unbind clears the fragment's fields and listeners and may run only once per
 * binding.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MineFragment target;

  private View view2131296981;

  private View view2131296740;

  private View view2131296797;

  private View view2131296579;

  private View view2131296772;

  private View view2131296276;

  private View view2131296902;

  private View view2131296540;

  private View view2131296658;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused variable holding the view found last, before it is stored in its own field.
    View view;
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_layout, "field 'noLoginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nick_name_tv, "field 'nickNameTv' and method 'onViewClicked'");
    target.nickNameTv = Utils.castView(view, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    view2131296797 = view;
    // Every listener forwards the clicked view unchanged, so onViewClicked tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_banner_img, "field 'mineBannerImg' and method 'onViewClicked'");
    target.mineBannerImg = Utils.castView(view, R.id.mine_banner_img, "field 'mineBannerImg'", ImageView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvQa = Utils.findRequiredViewAsType(source, R.id.tv_qa, "field 'tvQa'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    // setting_img, login_btn, about_layout, qa_layout, feedback_layout and layout_persional are
    // click targets only, so no field on the fragment is assigned for them.
    view = Utils.findRequiredView(source, R.id.setting_img, "method 'onViewClicked'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "method 'onViewClicked'");
    view2131296276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qa_layout, "method 'onViewClicked'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onViewClicked'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_persional, "method 'onViewClicked'");
    view2131296658 = view;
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
    MineFragment target = this.target;
    // A second call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent, even if a later step
    // throws.
    this.target = null;

    // The fragment's view fields are nulled first, so the fragment holds no views after unbind.
    target.noLoginLayout = null;
    target.nickNameTv = null;
    target.headImg = null;
    target.loginLayout = null;
    target.mineBannerImg = null;
    target.tvAbout = null;
    target.tvQa = null;
    target.tvFeedback = null;

    // Each stored view loses its listener, which holds a reference to the fragment, and then the
    // stored reference is dropped.
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296276.setOnClickListener(null);
    view2131296276 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
  }
}
