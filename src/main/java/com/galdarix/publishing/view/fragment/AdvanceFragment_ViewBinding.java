/*
 * Butter Knife binding for AdvanceFragment: the constructor finds the RecyclerView and the
 * SwipeRefreshLayout in the inflated view by id and stores them in the fragment's fields, and
 * unbind clears them again.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class AdvanceFragment_ViewBinding implements Unbinder {
  private AdvanceFragment target;

  @UiThread
  public AdvanceFragment_ViewBinding(AdvanceFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has the wrong type; the quoted text
    // names the field in that error.
    target.announceView = Utils.findRequiredViewAsType(source, R.id.announce_view, "field 'announceView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceFragment target = this.target;
    // Unbind works only once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.announceView = null;
    target.swipeRefreshLayout = null;
  }
}
