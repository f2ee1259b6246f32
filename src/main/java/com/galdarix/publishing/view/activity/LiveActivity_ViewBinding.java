/*
 * Connects a LiveActivity to its layout. The constructor looks up each required view by id, checks
 * its type and stores it in the activity's fields. It attaches debounced click listeners that
 * forward taps on the close and share views to onClickView, and reads two dimension resources into
 * pixel fields. unbind reverses the binding once: it drops the target, nulls the view fields and
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package com.galdarix.publishing.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.AliyunVodPlayerView;
import com.zhk.shadowcardview.ShadowCardView;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  /**
   * Kept so unbind can remove the close view's listener, since the activity has no field holding
   * this view.
   */
  private View closeImgView;

  private View liveShareTvView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change that drops or retypes any of these views fails at bind time, not later.
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", RCImageView.class);
    target.viewNumTv = Utils.findRequiredViewAsType(source, R.id.viewer_num_tv, "field 'viewNumTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.prepareLoading = Utils.findRequiredViewAsType(source, R.id.prepare_loading, "field 'prepareLoading'", ProgressBar.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", ShadowCardView.class);
    target.chatInputEt = Utils.findRequiredViewAsType(source, R.id.chat_input_et, "field 'chatInputEt'", EditText.class);
    target.chatSendBtn = Utils.findRequiredViewAsType(source, R.id.chat_send_btn, "field 'chatSendBtn'", TextView.class);
    // Only the listener needs this view, so it is found untyped; the description string is what
    // appears in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onClickView'");
    closeImgView = view;
    // The debouncing listener ignores repeat clicks until the current click has been dispatched,
    // so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler, which has to tell them apart by the view it
        // receives.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_share_tv, "method 'onClickView'");
    liveShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension for the current density and rounds to whole
    // pixels, e.g. 10dp at density 3.0 becomes 30.
    target.playerPadding = res.getDimensionPixelSize(R.dimen.player_view_padding);
    target.playerTopPadding = res.getDimensionPixelSize(R.dimen.player_view_top);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarIv = null;
    target.viewNumTv = null;
    target.userNameTv = null;
    target.mAliyunVodPlayerView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.prepareLoading = null;
    target.inputLayout = null;
    target.chatInputEt = null;
    target.chatSendBtn = null;

    // Listeners are removed through the binder's own references because the activity's fields were
    // nulled just above.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    liveShareTvView.setOnClickListener(null);
    liveShareTvView = null;
  }
}
