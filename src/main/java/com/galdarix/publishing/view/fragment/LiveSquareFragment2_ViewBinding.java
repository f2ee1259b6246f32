/*
 * Fills LiveSquareFragment2's squareListRv and swipeContent from the views with ids square_list_rv
 * and swipe_content when constructed. unbind sets both back to null. Each lookup throws if the
 * view is missing or has the wrong type.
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

public class LiveSquareFragment2_ViewBinding implements Unbinder {
  private LiveSquareFragment2 target;

  @UiThread
  public LiveSquareFragment2_ViewBinding(LiveSquareFragment2 target, View source) {
    this.target = target;

    target.squareListRv = Utils.findRequiredViewAsType(source, R.id.square_list_rv, "field 'squareListRv'", RecyclerView.class);
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSquareFragment2 target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.squareListRv = null;
    target.swipeContent = null;
  }
}
