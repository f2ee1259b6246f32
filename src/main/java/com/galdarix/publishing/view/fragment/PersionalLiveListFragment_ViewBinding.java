/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the given root view and stores them
 * in the fragment's fields; unbind clears those fields again.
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

/**
 * Binds the list and refresh layout of PersionalLiveListFragment. It has no click bindings.
 */
public class PersionalLiveListFragment_ViewBinding implements Unbinder {
  private PersionalLiveListFragment target;

  @UiThread
  public PersionalLiveListFragment_ViewBinding(PersionalLiveListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.persionalLiveRv = Utils.findRequiredViewAsType(source, R.id.persional_live_rv, "field 'persionalLiveRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersionalLiveListFragment target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.persionalLiveRv = null;
    target.refreshLayout = null;
  }
}
