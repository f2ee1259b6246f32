/*
 * Connects a Main2Activity to the views of its layout. The constructor finds each view by resource
 * id under a root view, checks its type and stores it in the activity's field. For nine clickable
 * views it also installs a click listener that passes every click to the activity's single
 * onViewClicked method, and keeps each of those views in a field here. unbind may run once: it
 * clears the activity's view fields and these listeners, and a second call throws
 * IllegalStateException.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.DragFloatActionButton;

public class Main2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that the bindings are already cleared.
   */
  private Main2Activity target;

  /**
   * Each of these View fields keeps a clickable view so unbind can remove its listener without
   * going through the activity's fields, which unbind clears first.
   */
  private View userAvatarImgView;

  private View authTvView;

  private View createLiveBtnView;

  private View liveListBtnView;

  private View mineBtnView;

  private View screenLayoutView;

  private View timeLayoutView;

  private View customerServiceImgView;

  /**
   * create_live_btn2 is bound only for its click; the activity has no field for it, so this
   * reference is the only way unbind can reach that view.
   */
  private View createLiveBtn2View;

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2Activity_ViewBinding(final Main2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent, so
    // a layout missing any of these ids stops binding at that point.
    view = Utils.findRequiredView(source, R.id.user_avatar_img, "field 'userAvatarImg' and method 'onViewClicked'");
    // castView checks the found view against the field's type before it is stored, so a layout
    // that uses another widget class for this id fails here.
    target.userAvatarImg = Utils.castView(view, R.id.user_avatar_img, "field 'userAvatarImg'", RCImageView.class);
    userAvatarImgView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same handler with the clicked view as its argument, so
        // onViewClicked has to tell the views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_tv, "field 'authTv' and method 'onViewClicked'");
    target.authTv = Utils.castView(view, R.id.auth_tv, "field 'authTv'", TextView.class);
    authTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and no extra reference is
    // kept for them.
    target.rvMyLive = Utils.findRequiredViewAsType(source, R.id.rv_my_live, "field 'rvMyLive'", RecyclerView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.liveNameEt = Utils.findRequiredViewAsType(source, R.id.live_name_et, "field 'liveNameEt'", EditText.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_live_btn, "field 'createLiveBtn' and method 'onViewClicked'");
    target.createLiveBtn = Utils.castView(view, R.id.create_live_btn, "field 'createLiveBtn'", TextView.class);
    createLiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_list_btn, "field 'liveListBtn' and method 'onViewClicked'");
    target.liveListBtn = Utils.castView(view, R.id.live_list_btn, "field 'liveListBtn'", ImageView.class);
    liveListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn, "field 'mineBtn' and method 'onViewClicked'");
    target.mineBtn = Utils.castView(view, R.id.mine_btn, "field 'mineBtn'", ImageView.class);
    mineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    target.screenImg = Utils.findRequiredViewAsType(source, R.id.screen_img, "field 'screenImg'", ImageView.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.time_img, "field 'timeImg'", ImageView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.screen_layout, "field 'screenLayout' and method 'onViewClicked'");
    target.screenLayout = Utils.castView(view, R.id.screen_layout, "field 'screenLayout'", LinearLayout.class);
    screenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = Utils.castView(view, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'editIcon'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_service_img, "field 'customerServiceImg' and method 'onViewClicked'");
    target.customerServiceImg = Utils.castView(view, R.id.customer_service_img, "field 'customerServiceImg'", DragFloatActionButton.class);
    customerServiceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.videRadio = Utils.findRequiredViewAsType(source, R.id.video_radio, "field 'videRadio'", RadioButton.class);
    target.audioRadio = Utils.findRequiredViewAsType(source, R.id.audio_radio, "field 'audioRadio'", RadioButton.class);
    // No cast here because the activity stores no field for this view; only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.create_live_btn2, "method 'onViewClicked'");
    createLiveBtn2View = view;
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
    Main2Activity target = this.target;
    // Guards against a second unbind, which would otherwise run into the View fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a call that throws partway still leaves this
    // object marked as unbound.
    this.target = null;

    // Dropping these references stops the activity's fields from holding views after it has been
    // unbound.
    target.userAvatarImg = null;
    target.authTv = null;
    target.rvMyLive = null;
    target.userNameTv = null;
    target.liveNameEt = null;
    target.screen = null;
    target.time = null;
    target.createLiveBtn = null;
    target.liveListBtn = null;
    target.mineBtn = null;
    target.bottomView = null;
    target.screenImg = null;
    target.timeImg = null;
    target.topView = null;
    target.screenLayout = null;
    target.timeLayout = null;
    target.editIcon = null;
    target.swipeRefreshLayout = null;
    target.customerServiceImg = null;
    target.radioGroup = null;
    target.videRadio = null;
    target.audioRadio = null;

    // Each listener captures the target activity, so it has to be removed from its view; otherwise
    // the view keeps the activity reachable.
    userAvatarImgView.setOnClickListener(null);
    userAvatarImgView = null;
    authTvView.setOnClickListener(null);
    authTvView = null;
    createLiveBtnView.setOnClickListener(null);
    createLiveBtnView = null;
    liveListBtnView.setOnClickListener(null);
    liveListBtnView = null;
    mineBtnView.setOnClickListener(null);
    mineBtnView = null;
    screenLayoutView.setOnClickListener(null);
    screenLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    customerServiceImgView.setOnClickListener(null);
    customerServiceImgView = null;
    createLiveBtn2View.setOnClickListener(null);
    createLiveBtn2View = null;
  }
}
