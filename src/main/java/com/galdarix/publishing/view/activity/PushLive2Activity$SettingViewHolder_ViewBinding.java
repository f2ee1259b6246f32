/*
 * Binds a PushLive2Activity.SettingViewHolder to four TextViews found under a given root view.
 * Only the two-argument constructor exists here, so the caller must pass the view the holder
 * wraps. unbind nulls the four fields and can run only once; after that it throws
 * IllegalStateException.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class PushLive2Activity$SettingViewHolder_ViewBinding implements Unbinder {
  private PushLive2Activity.SettingViewHolder target;

  @UiThread
  public PushLive2Activity$SettingViewHolder_ViewBinding(PushLive2Activity.SettingViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist under source and be a TextView, or binding fails here.
    target.settingPwd = Utils.findRequiredViewAsType(source, R.id.setting_pwd, "field 'settingPwd'", TextView.class);
    target.settingBeauty = Utils.findRequiredViewAsType(source, R.id.setting_beauty, "field 'settingBeauty'", TextView.class);
    target.settingMic = Utils.findRequiredViewAsType(source, R.id.setting_mic, "field 'settingMic'", TextView.class);
    target.settingBg = Utils.findRequiredViewAsType(source, R.id.setting_bg, "field 'settingBg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushLive2Activity.SettingViewHolder target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingPwd = null;
    target.settingBeauty = null;
    target.settingMic = null;
    target.settingBg = null;
  }
}
