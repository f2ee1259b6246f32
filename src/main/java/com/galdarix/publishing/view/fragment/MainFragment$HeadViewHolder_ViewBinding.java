/*
 * Connects a MainFragment.HeadViewHolder to the views inside a source view. The constructor looks
 * up the banner, marquee and viewer-count views by id and stores them in the holder, then puts
 * debouncing click listeners on four more views that all call target.onClickView. unbind undoes
 * both steps and clears the target. Utils.findRequiredView and findRequiredViewAsType throw when
 * an id is missing from source, so the header layout must contain all seven ids.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class MainFragment$HeadViewHolder_ViewBinding implements Unbinder {
  private MainFragment.HeadViewHolder target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove the listener set on it.
   */
  private View view2131296465;

  private View view2131297206;

  private View view2131296591;

  private View view2131296842;

  @UiThread
  public MainFragment$HeadViewHolder_ViewBinding(MainFragment.HeadViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'marqueeView'", MarqueeView.class);
    target.viewNumTv = Utils.findRequiredViewAsType(source, R.id.viewer_num_tv, "field 'viewNumTv'", TextView.class);
    // The single local view is reused for each of the four click targets. Each one gets a fresh
    // listener, and onClickView then uses the view's id to pick the action.
    view = Utils.findRequiredView(source, R.id.create_live_layout, "method 'onClickView'");
    view2131296465 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.virtual_layout, "method 'onClickView'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_iv, "method 'onClickView'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.persional_live_iv, "method 'onClickView'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment.HeadViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.marqueeView = null;
    target.viewNumTv = null;

    // Removing the listeners drops the anonymous listeners, which hold the old target, before the
    // view fields are nulled.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
  }
}
