/*
 * Connects InputTelNumActivity's annotated fields to views found by id under a root view. Clicks
 * on the back, clear and next views all go to the single onViewClicked(View), which tells them
 * apart by id. unbind nulls every field, detaches the three listeners and marks the binding
 * cleared, so it may run only once.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class InputTelNumActivity_ViewBinding implements Unbinder {
  private InputTelNumActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners:
   * view2131296350 is the back icon, view2131296424 the clear icon and view2131296796 the next
   * button, as assigned below.
   */
  private View view2131296350;

  private View view2131296424;

  private View view2131296796;

  @UiThread
  public InputTelNumActivity_ViewBinding(InputTelNumActivity target) {
    // Uses the decor view as the root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTelNumActivity_ViewBinding(final InputTelNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296350 = view;
    // Passes the tapped view through so onViewClicked can switch on its id; the debouncing base
    // ignores repeat clicks until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and cast to the field's type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.wechatAvatarImg = Utils.findRequiredViewAsType(source, R.id.wechat_avatar_img, "field 'wechatAvatarImg'", ImageView.class);
    target.wechatLoginRl = Utils.findRequiredViewAsType(source, R.id.wechat_login_rl, "field 'wechatLoginRl'", RelativeLayout.class);
    target.phoneLoginTv = Utils.findRequiredViewAsType(source, R.id.phone_login_tv, "field 'phoneLoginTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTelNumActivity target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.telEdit = null;
    target.clearIv = null;
    target.nextBtn = null;
    target.titleBar = null;
    target.nicknameTv = null;
    target.wechatAvatarImg = null;
    target.wechatLoginRl = null;
    target.phoneLoginTv = null;

    // Removing each listener drops its captured reference to the activity.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
  }
}
