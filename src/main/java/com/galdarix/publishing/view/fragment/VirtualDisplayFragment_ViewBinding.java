/*
 * Sets VirtualDisplayFragment's list field from the view root on bind, throwing if the id is
 * missing, and clears the field on unbind.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class VirtualDisplayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which marks the binding as cleared.
   */
  private VirtualDisplayFragment target;

  @UiThread
  public VirtualDisplayFragment_ViewBinding(VirtualDisplayFragment target, View source) {
    this.target = target;

    target.virtualRv = Utils.findRequiredViewAsType(source, R.id.virtual_rv, "field 'virtualRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualDisplayFragment target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.virtualRv = null;
  }
}
