/*
 * Wires PushLive2Activity's layout to its fields and to its click handling. The constructor looks
 * up each required view by id in the source hierarchy and stores most of them in the activity's
 * package-visible fields. It attaches a debouncing click listener to fourteen of them, and every
 * listener passes the clicked view to the activity's single onViewClicked(View) handler. unbind()
 * undoes this in one pass: it nulls the activity's fields and detaches every listener. Both
 * methods share the target and the saved click-view fields, so unbind() works only once, after a
 * completed construction.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.TbsFileView;

public class PushLive2Activity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It is non-null from construction until unbind() clears it,
   * which is what makes a second unbind() call fail.
   */
  private PushLive2Activity target;

  /**
   * Each of these fields keeps the view a click listener was attached to, so unbind() can still
   * detach the listener after the activity's own field for that view has been set to null.
   */
  private View backToScreenModeClickView;

  private View closeRecorderClickView;

  private View liveInfoEditClickView;

  private View ivBackClickView;

  private View noDisturbModeBtnClickView;

  private View cameraSwitchImgClickView;

  private View pushBtnClickView;

  private View uploadImgClickView;

  private View shareImgClickView;

  private View settingBtnClickView;

  private View stopFileDisplayBtnClickView;

  private View closeCameraImgClickView;

  private View showHideImgClickView;

  /**
   * Kept only here: the finish button has a click handler but no matching field on the activity.
   */
  private View ivFinishClickView;

  /**
   * Binds against the window's decor view, so the activity's content must already be inflated; a
   * missing id then makes the lookup throw instead of leaving a null field.
   */
  @UiThread
  public PushLive2Activity_ViewBinding(PushLive2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushLive2Activity_ViewBinding(final PushLive2Activity target, View source) {
    // Stored before any lookup so unbind() can later reach the activity; if a lookup throws, the
    // half-built binding is never returned to the caller.
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing, or, in
    // castView, when the view has the wrong type, for example a back_to_screen_mode view that is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.back_to_screen_mode, "field 'backToScreenMode' and method 'onViewClicked'");
    target.backToScreenMode = Utils.castView(view, R.id.back_to_screen_mode, "field 'backToScreenMode'", TextView.class);
    backToScreenModeClickView = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling the
    // activity until unbind() removes it. The clicked view is passed on so onViewClicked can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: look up, cast, keep the view for unbind(), then forward debounced
    // clicks.
    view = Utils.findRequiredView(source, R.id.close_recorder, "field 'closeRecorder' and method 'onViewClicked'");
    target.closeRecorder = Utils.castView(view, R.id.close_recorder, "field 'closeRecorder'", ImageView.class);
    closeRecorderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener.
    target.llRecorder = Utils.findRequiredViewAsType(source, R.id.ll_recorder, "field 'llRecorder'", LinearLayout.class);
    target.voicePushingAnimal1 = Utils.findRequiredViewAsType(source, R.id.voice_pushing_animal_1, "field 'voicePushingAnimal1'", ImageView.class);
    target.voicePushingAnimal2 = Utils.findRequiredViewAsType(source, R.id.voice_pushing_animal_2, "field 'voicePushingAnimal2'", ImageView.class);
    target.layoutVoicePushingAnimal = Utils.findRequiredViewAsType(source, R.id.layout_voice_pushing_animal, "field 'layoutVoicePushingAnimal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_info_edit, "field 'liveInfoEdit' and method 'onViewClicked'");
    target.liveInfoEdit = Utils.castView(view, R.id.live_info_edit, "field 'liveInfoEdit'", RelativeLayout.class);
    liveInfoEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.wifiStateImg = Utils.findRequiredViewAsType(source, R.id.wifi_state_img, "field 'wifiStateImg'", ImageView.class);
    target.batteryStateImg = Utils.findRequiredViewAsType(source, R.id.battery_state_img, "field 'batteryStateImg'", ImageView.class);
    target.livePushTimeTv = Utils.findRequiredViewAsType(source, R.id.live_push_time_tv, "field 'livePushTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.viewerNumTv = Utils.findRequiredViewAsType(source, R.id.viewer_num_tv, "field 'viewerNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_disturb_mode_btn, "field 'noDisturbModeBtn' and method 'onViewClicked'");
    target.noDisturbModeBtn = Utils.castView(view, R.id.no_disturb_mode_btn, "field 'noDisturbModeBtn'", TextView.class);
    noDisturbModeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveNotStart = Utils.findRequiredViewAsType(source, R.id.live_not_start, "field 'liveNotStart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.camera_switch_img, "field 'cameraSwitchImg' and method 'onViewClicked'");
    target.cameraSwitchImg = Utils.castView(view, R.id.camera_switch_img, "field 'cameraSwitchImg'", ImageView.class);
    cameraSwitchImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_btn, "field 'pushBtn' and method 'onViewClicked'");
    target.pushBtn = Utils.castView(view, R.id.push_btn, "field 'pushBtn'", TextView.class);
    pushBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'uploadImg' and method 'onViewClicked'");
    target.uploadImg = Utils.castView(view, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    uploadImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'onViewClicked'");
    target.settingBtn = Utils.castView(view, R.id.setting_btn, "field 'settingBtn'", ImageView.class);
    settingBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netSpreedTv = Utils.findRequiredViewAsType(source, R.id.net_spreed_tv, "field 'netSpreedTv'", TextView.class);
    target.mLiveTimeTv = Utils.findRequiredViewAsType(source, R.id.live_time_tv, "field 'mLiveTimeTv'", TextView.class);
    // The field name and the id differ here (parentLayout is bound to parent), so renaming either
    // side means updating this call.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentLayout'", RelativeLayout.class);
    target.lectureTv = Utils.findRequiredViewAsType(source, R.id.live_lecture_tv, "field 'lectureTv'", TextView.class);
    target.lectureImg = Utils.findRequiredViewAsType(source, R.id.live_lecture_img, "field 'lectureImg'", ImageView.class);
    // The view under super_file_view must be a TbsFileView; any other type fails the cast and
    // aborts binding.
    target.superFileView = Utils.findRequiredViewAsType(source, R.id.super_file_view, "field 'superFileView'", TbsFileView.class);
    target.liveCurStatusTv = Utils.findRequiredViewAsType(source, R.id.live_cur_status_tv, "field 'liveCurStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stop_file_display_btn, "field 'stopFileDisplayBtn' and method 'onViewClicked'");
    target.stopFileDisplayBtn = Utils.castView(view, R.id.stop_file_display_btn, "field 'stopFileDisplayBtn'", TextView.class);
    stopFileDisplayBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSurface = Utils.findRequiredViewAsType(source, R.id.fl_surface, "field 'flSurface'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close_camera_img, "field 'closeCameraImg' and method 'onViewClicked'");
    target.closeCameraImg = Utils.castView(view, R.id.close_camera_img, "field 'closeCameraImg'", ImageView.class);
    closeCameraImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveBgImg = Utils.findRequiredViewAsType(source, R.id.live_bg_img, "field 'liveBgImg'", ImageView.class);
    // Kept as a plain View, so no type check is applied to fake_status_bar.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.chatRv = Utils.findRequiredViewAsType(source, R.id.chat_rv, "field 'chatRv'", RecyclerView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'closeLayout'", LinearLayout.class);
    target.scrollHideView = Utils.findRequiredViewAsType(source, R.id.scroll_hide_view, "field 'scrollHideView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.show_hide_img, "field 'showHideImg' and method 'onViewClicked'");
    target.showHideImg = Utils.castView(view, R.id.show_hide_img, "field 'showHideImg'", ImageView.class);
    showHideImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_finish is looked up only for its click and nothing is written to the activity, but its id
    // must still exist in the layout or binding fails.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishClickView = view;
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
    // Copied to a local so the activity's fields can still be cleared through it after this.target
    // is set to null.
    PushLive2Activity target = this.target;
    // Checked before anything is cleared: a second call finds target null and throws, leaving
    // everything as it was.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the guard above.
    this.target = null;

    // After this the activity holds no view references from this binding, and any later access to
    // these fields from the activity sees null.
    target.backToScreenMode = null;
    target.closeRecorder = null;
    target.llRecorder = null;
    target.voicePushingAnimal1 = null;
    target.voicePushingAnimal2 = null;
    target.layoutVoicePushingAnimal = null;
    target.liveInfoEdit = null;
    target.surfaceView = null;
    target.wifiStateImg = null;
    target.batteryStateImg = null;
    target.livePushTimeTv = null;
    target.ivBack = null;
    target.topView = null;
    target.viewerNumTv = null;
    target.noDisturbModeBtn = null;
    target.liveNotStart = null;
    target.cameraSwitchImg = null;
    target.pushBtn = null;
    target.uploadImg = null;
    target.shareImg = null;
    target.controlLayout = null;
    target.settingBtn = null;
    target.netSpreedTv = null;
    target.mLiveTimeTv = null;
    target.parentLayout = null;
    target.lectureTv = null;
    target.lectureImg = null;
    target.superFileView = null;
    target.liveCurStatusTv = null;
    target.stopFileDisplayBtn = null;
    target.flSurface = null;
    target.closeCameraImg = null;
    target.liveBgImg = null;
    target.fakeStatusBar = null;
    target.chatRv = null;
    target.closeLayout = null;
    target.scrollHideView = null;
    target.showHideImg = null;

    // Listeners are detached as well as the references dropped; otherwise the views would keep
    // forwarding clicks to an activity whose view fields are already null.
    backToScreenModeClickView.setOnClickListener(null);
    backToScreenModeClickView = null;
    closeRecorderClickView.setOnClickListener(null);
    closeRecorderClickView = null;
    liveInfoEditClickView.setOnClickListener(null);
    liveInfoEditClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    noDisturbModeBtnClickView.setOnClickListener(null);
    noDisturbModeBtnClickView = null;
    cameraSwitchImgClickView.setOnClickListener(null);
    cameraSwitchImgClickView = null;
    pushBtnClickView.setOnClickListener(null);
    pushBtnClickView = null;
    uploadImgClickView.setOnClickListener(null);
    uploadImgClickView = null;
    shareImgClickView.setOnClickListener(null);
    shareImgClickView = null;
    settingBtnClickView.setOnClickListener(null);
    settingBtnClickView = null;
    stopFileDisplayBtnClickView.setOnClickListener(null);
    stopFileDisplayBtnClickView = null;
    closeCameraImgClickView.setOnClickListener(null);
    closeCameraImgClickView = null;
    showHideImgClickView.setOnClickListener(null);
    showHideImgClickView = null;
    // The finish button is detached too, even though it never had an activity field.
    ivFinishClickView.setOnClickListener(null);
    ivFinishClickView = null;
  }
}
