/*
 * Connects VodPlayerActivity to its layout: the constructor finds each required view by id, casts
 * it and stores it in the activity's fields, then routes the back button's clicks to
 * onClickedView. unbind undoes this by nulling the same fields and detaching the click listener,
 * and it may run only once per binding.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.AliyunVodPlayerView;

public class VodPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private VodPlayerActivity target;

  /**
   * Kept so unbind can remove the click listener attached here.
   */
  private View ivBack;

  @UiThread
  public VodPlayerActivity_ViewBinding(VodPlayerActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodPlayerActivity_ViewBinding(final VodPlayerActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted string
    // names the field in that error.
    target.playerAvatarIv = Utils.findRequiredViewAsType(view, R.id.player_avatar_iv, "field 'playerAvatarIv'", ImageView.class);
    target.viewerNumTv = Utils.findRequiredViewAsType(view, R.id.viewer_num_tv, "field 'viewerNumTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(view, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.bottomView = Utils.findRequiredViewAsType(view, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.prepareLoading = Utils.findRequiredViewAsType(view, R.id.prepare_loading, "field 'prepareLoading'", ProgressBar.class);
    // From here on the local variable view refers to the back button, not the root.
    view = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickedView'");
    ivBack = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodPlayerActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerAvatarIv = null;
    target.viewerNumTv = null;
    target.topView = null;
    target.viewPager = null;
    target.mAliyunVodPlayerView = null;
    target.bottomView = null;
    target.prepareLoading = null;

    // Detaching the listener drops its captured reference to the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
