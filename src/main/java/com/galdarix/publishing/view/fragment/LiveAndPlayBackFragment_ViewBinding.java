/*
 * Binds the live list's RecyclerView and SwipeRefreshLayout from the inflated view by id, failing
 * at bind time if either view is missing or has another type, and clears both fields again in
 * unbind.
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

public class LiveAndPlayBackFragment_ViewBinding implements Unbinder {
  private LiveAndPlayBackFragment target;

  @UiThread
  public LiveAndPlayBackFragment_ViewBinding(LiveAndPlayBackFragment target, View source) {
    this.target = target;

    target.liveListRv = Utils.findRequiredViewAsType(source, R.id.live_list_rv, "field 'liveListRv'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAndPlayBackFragment target = this.target;
    // Each binding can be unbound only once; a second call throws because its target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveListRv = null;
    target.mSwipeLayout = null;
  }
}
