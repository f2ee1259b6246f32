/*
 * Binds the five view fields of LiveFileListPopup.ViewHolder to views of an inflated popup layout
 * by resource id, and clears them again on unbind. ButterKnife.bind in the ViewHolder constructor
 * finds this class by the holder's class name.
 */
package com.galdarix.publishing.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class LiveFileListPopup$ViewHolder_ViewBinding implements Unbinder {
  private LiveFileListPopup.ViewHolder target;

  @UiThread
  public LiveFileListPopup$ViewHolder_ViewBinding(LiveFileListPopup.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.landClosePopImg = Utils.findRequiredViewAsType(source, R.id.land_close_pop_img, "field 'landClosePopImg'", ImageView.class);
    target.helpTv = Utils.findRequiredViewAsType(source, R.id.help_tv, "field 'helpTv'", TextView.class);
    target.fileLiveRv = Utils.findRequiredViewAsType(source, R.id.file_live_rv, "field 'fileLiveRv'", RecyclerView.class);
    target.makeSureBtn = Utils.findRequiredViewAsType(source, R.id.make_sure_btn, "field 'makeSureBtn'", TextView.class);
    target.chooseFileBtn = Utils.findRequiredViewAsType(source, R.id.choose_file_btn, "field 'chooseFileBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFileListPopup.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.landClosePopImg = null;
    target.helpTv = null;
    target.fileLiveRv = null;
    target.makeSureBtn = null;
    target.chooseFileBtn = null;
  }
}
