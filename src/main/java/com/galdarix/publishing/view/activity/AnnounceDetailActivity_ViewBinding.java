/*
 * Binds the detail screen's views to fields of an AnnounceDetailActivity and wires its two back
 * images to the activity's click handler. The constructor looks up each view by id under a root
 * view and stores it in the matching field of the target. unbind reverses this by nulling those
 * fields and detaching the two click listeners. The binding's only state is the target and the two
 * clickable views, so the constructor must run before unbind, and unbind may run only once.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.ExpandableLinearLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.youth.banner.Banner;

public class AnnounceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared first thing in unbind, so a
   * null here marks a binding that has already been released.
   */
  private AnnounceDetailActivity target;

  /**
   * Holds the back image apart from the activity field, so unbind can still remove its click
   * listener after that field is nulled.
   */
  private View backIvView;

  /**
   * Plays the same role as backIvView, for the toolbar's back image.
   */
  private View toolbarBackIvView;

  /**
   * Uses the activity window's decor view as the search root, so each id may sit anywhere in the
   * activity's content. All the work is done by the two-argument constructor.
   */
  @UiThread
  public AnnounceDetailActivity_ViewBinding(AnnounceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field if the id is missing under source or
   * the view has another type. The layout must therefore contain every one of these ids before
   * this runs.
   */
  @UiThread
  public AnnounceDetailActivity_ViewBinding(final AnnounceDetailActivity target, View source) {
    this.target = target;

    target.imgViewpager = Utils.findRequiredViewAsType(source, R.id.img_viewpager, "field 'imgViewpager'", ViewPager.class);
    target.datePickerRv = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePickerRv'", DiscreteScrollView.class);
    // Shared holder for views that need both a field and a click listener. It is reassigned for
    // the toolbar back image further down.
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // main thread, so a fast double tap calls onViewClicked once. The activity gets the clicked
    // view and can tell the two back images apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayoutView = Utils.findRequiredViewAsType(source, R.id.tab_layout_view, "field 'tabLayoutView'", RadioGroup.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.liveDeatilBanner = Utils.findRequiredViewAsType(source, R.id.live_deatil_banner, "field 'liveDeatilBanner'", Banner.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ExpandableLinearLayout.class);
    target.liveGuestRv = Utils.findRequiredViewAsType(source, R.id.live_guess_rv, "field 'liveGuestRv'", RecyclerView.class);
    target.liveDetailRd = Utils.findRequiredViewAsType(source, R.id.live_detail_rd, "field 'liveDetailRd'", RadioButton.class);
    target.liveProgressRd = Utils.findRequiredViewAsType(source, R.id.live_progress_rd, "field 'liveProgressRd'", RadioButton.class);
    target.liveGuestRd = Utils.findRequiredViewAsType(source, R.id.live_guest_rd, "field 'liveGuestRd'", RadioButton.class);
    target.liveDetailContent = Utils.findRequiredViewAsType(source, R.id.live_detail_content, "field 'liveDetailContent'", LinearLayout.class);
    target.liveProgressContent = Utils.findRequiredViewAsType(source, R.id.live_progress_content, "field 'liveProgressContent'", RelativeLayout.class);
    target.liveGuestContent = Utils.findRequiredViewAsType(source, R.id.live_guest_content, "field 'liveGuestContent'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.toolBarDateRv = Utils.findRequiredViewAsType(source, R.id.toolbar_date_picker_rv, "field 'toolBarDateRv'", RecyclerView.class);
    // The toolbar back image uses the same pattern as the first back image and also routes to
    // onViewClicked with itself as the argument.
    view = Utils.findRequiredView(source, R.id.toolbar_back_iv, "field 'toolbarBackIv' and method 'onViewClicked'");
    target.toolbarBackIv = Utils.castView(view, R.id.toolbar_back_iv, "field 'toolbarBackIv'", ImageView.class);
    toolbarBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.liveTitleTv = Utils.findRequiredViewAsType(source, R.id.live_title_tv, "field 'liveTitleTv'", TextView.class);
    target.livePreTitleTv = Utils.findRequiredViewAsType(source, R.id.live_pre_title_tv, "field 'livePreTitleTv'", TextView.class);
    target.liveTagTv = Utils.findRequiredViewAsType(source, R.id.live_tag_tv, "field 'liveTagTv'", TextView.class);
    target.liveTimeTv = Utils.findRequiredViewAsType(source, R.id.live_time_tv, "field 'liveTimeTv'", TextView.class);
    target.livePlaceTv = Utils.findRequiredViewAsType(source, R.id.live_place_tv, "field 'livePlaceTv'", TextView.class);
    target.liveLineTv = Utils.findRequiredViewAsType(source, R.id.live_line_tv, "field 'liveLineTv'", TextView.class);
    target.liveProviderTv = Utils.findRequiredViewAsType(source, R.id.live_provider_tv, "field 'liveProviderTv'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.expandTvTrip = Utils.findRequiredViewAsType(source, R.id.expand_tv_trip, "field 'expandTvTrip'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImg'", ImageView.class);
    target.errorTrip = Utils.findRequiredViewAsType(source, R.id.error_trip, "field 'errorTrip'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  /**
   * Must be called once, on the UI thread, before the activity is discarded. Any overriding code
   * has to call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnnounceDetailActivity target = this.target;
    // A second call finds target already null and fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the binding no longer holds the activity even if a later step
    // throws.
    this.target = null;

    // Nulling every bound field lets the view tree be released while the activity object lives on.
    target.imgViewpager = null;
    target.datePickerRv = null;
    target.backIv = null;
    target.tabLayoutView = null;
    target.appBarLayout = null;
    target.liveDeatilBanner = null;
    target.mProgressLayout = null;
    target.liveGuestRv = null;
    target.liveDetailRd = null;
    target.liveProgressRd = null;
    target.liveGuestRd = null;
    target.liveDetailContent = null;
    target.liveProgressContent = null;
    target.liveGuestContent = null;
    target.toolBar = null;
    target.recommendLayout = null;
    target.toolBarDateRv = null;
    target.toolbarBackIv = null;
    target.collapsingToolbarLayout = null;
    target.liveTitleTv = null;
    target.livePreTitleTv = null;
    target.liveTagTv = null;
    target.liveTimeTv = null;
    target.livePlaceTv = null;
    target.liveLineTv = null;
    target.liveProviderTv = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandTvTrip = null;
    target.infoLayout = null;
    target.errorImg = null;
    target.errorTrip = null;
    target.errorLayout = null;

    // Removing the listeners cuts the link from each view back to the activity, which the
    // anonymous listener captures.
    backIvView.setOnClickListener(null);
    backIvView = null;
    toolbarBackIvView.setOnClickListener(null);
    toolbarBackIvView = null;
  }
}
