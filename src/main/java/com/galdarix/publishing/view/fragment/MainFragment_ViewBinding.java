/*
 * Looks up MainFragment's views in the given source view, stores them in the fragment's fields and
 * routes clicks on six views to target.onViewClicked through DebouncingOnClickListener. There is
 * only the two-argument constructor, so the caller must pass the fragment's inflated root as
 * source. Each clickable view is kept in a private field, so unbind() can remove its listener
 * after the fragment's fields are nulled. unbind() may run only once.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.DragFloatActionButton;

/**
 * Binds the home list, its refresh layout and the floating header of MainFragment, and wires the
 * header buttons, back-to-top and customer service button to onViewClicked; unbind() reverses
 * this. The create-live button is bound for its click only.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second call finds it null and throws.
   */
  private MainFragment target;

  private View headerMineLiveIvView;

  private View headerHistoryIvView;

  private View headerVirtualIvView;

  private View backTopTvView;

  private View customerServiceImgView;

  private View headerCreateLiveIvView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", RelativeLayout.class);
    // The description string appears in the exception findRequiredView throws when the id is
    // missing from source, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.header_mine_live_iv, "field 'headerMineLiveIv' and method 'onViewClicked'");
    target.headerMineLiveIv = Utils.castView(view, R.id.header_mine_live_iv, "field 'headerMineLiveIv'", ImageView.class);
    headerMineLiveIvView = view;
    // The debounce flag is shared by all debounced views, so two header buttons tapped before the
    // main thread re-enables clicks give only the first onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_history_iv, "field 'headerHistoryIv' and method 'onViewClicked'");
    target.headerHistoryIv = Utils.castView(view, R.id.header_history_iv, "field 'headerHistoryIv'", ImageView.class);
    headerHistoryIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_virtual_iv, "field 'headerVirtualIv' and method 'onViewClicked'");
    target.headerVirtualIv = Utils.castView(view, R.id.header_virtual_iv, "field 'headerVirtualIv'", ImageView.class);
    headerVirtualIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_top_tv, "field 'backTopTv' and method 'onViewClicked'");
    target.backTopTv = Utils.castView(view, R.id.back_top_tv, "field 'backTopTv'", TextView.class);
    backTopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_img, "field 'customerServiceImg' and method 'onViewClicked'");
    // castView checks that the found view is a DragFloatActionButton; any other class in the
    // layout throws, naming 'customerServiceImg'.
    target.customerServiceImg = Utils.castView(view, R.id.customer_service_img, "field 'customerServiceImg'", DragFloatActionButton.class);
    customerServiceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout are bound as fields only, with no listener attached here.
    target.mainRv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'mainRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The fragment has no field for this view, so headerCreateLiveIvView is the only reference
    // unbind() can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.header_create_live_iv, "method 'onViewClicked'");
    headerCreateLiveIvView = view;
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
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Eight fragment fields are nulled here; the create-live view has no field, so it appears only
    // among the listener removals below.
    target.hideView = null;
    target.headerMineLiveIv = null;
    target.headerHistoryIv = null;
    target.headerVirtualIv = null;
    target.backTopTv = null;
    target.customerServiceImg = null;
    target.mainRv = null;
    target.swipeRefreshLayout = null;

    // Each listener captures the final target parameter, so removing it drops the views'
    // references back to the fragment.
    headerMineLiveIvView.setOnClickListener(null);
    headerMineLiveIvView = null;
    headerHistoryIvView.setOnClickListener(null);
    headerHistoryIvView = null;
    headerVirtualIvView.setOnClickListener(null);
    headerVirtualIvView = null;
    backTopTvView.setOnClickListener(null);
    backTopTvView = null;
    customerServiceImgView.setOnClickListener(null);
    customerServiceImgView = null;
    headerCreateLiveIvView.setOnClickListener(null);
    headerCreateLiveIvView = null;
  }
}
