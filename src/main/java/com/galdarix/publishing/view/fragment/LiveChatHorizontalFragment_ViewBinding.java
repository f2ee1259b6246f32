/*
 * Fills LiveChatHorizontalFragment's chatHorizontalRv from the view with id chat_horizontal_rv
 * when constructed, and sets it back to null in unbind. findRequiredViewAsType throws if the view
 * is missing or has another type. A second unbind throws, because the first clears target.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class LiveChatHorizontalFragment_ViewBinding implements Unbinder {
  private LiveChatHorizontalFragment target;

  @UiThread
  public LiveChatHorizontalFragment_ViewBinding(LiveChatHorizontalFragment target, View source) {
    this.target = target;

    target.chatHorizontalRv = Utils.findRequiredViewAsType(source, R.id.chat_horizontal_rv, "field 'chatHorizontalRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatHorizontalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatHorizontalRv = null;
  }
}
