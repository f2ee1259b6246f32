/*
 * Links the comment fragment's list, pull-to-refresh layout and emoticon input bar fields to views
 * in its inflated layout, and clears them again. Unbind may run only once. It drops the target
 * reference first, so a repeated call throws instead of touching the fragment.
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

import sj.keyboard.XhsEmoticonsKeyBoard;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds a view of a different type.
    // The quoted field name goes into the error message.
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRv = null;
    target.swipeRefreshLayout = null;
    target.ekBar = null;
  }
}
