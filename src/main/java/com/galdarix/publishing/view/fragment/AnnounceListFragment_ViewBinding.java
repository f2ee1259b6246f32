/*
 * Butter Knife binding for AnnounceListFragment: the constructor finds the single RecentsList by
 * id and assigns it to the fragment, and unbind sets that field back to null.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.RecentsList;

public class AnnounceListFragment_ViewBinding implements Unbinder {
  private AnnounceListFragment target;

  @UiThread
  public AnnounceListFragment_ViewBinding(AnnounceListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecentsList.
    target.announceListview = Utils.findRequiredViewAsType(source, R.id.announce_listview, "field 'announceListview'", RecentsList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceListFragment target = this.target;
    // A second unbind throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.announceListview = null;
  }
}
