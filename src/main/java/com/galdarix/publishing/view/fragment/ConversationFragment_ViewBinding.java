/*
 * Binds the chat fragment's RecyclerView and keyboard bar from the inflated view by id, failing at
 * bind time if either view is missing or has another type, and clears both fields again in unbind.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

import sj.keyboard.XhsEmoticonsKeyBoard;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    target.conversationRv = Utils.findRequiredViewAsType(source, R.id.conversation_rv, "field 'conversationRv'", RecyclerView.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    // Each binding can be unbound only once; a second call throws because its target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationRv = null;
    target.ekBar = null;
  }
}
