/*
 * Fills LiveSquareFragment's four bound fields when constructed: the sliding tab strip, the date
 * text, the top layout and the pager. Each is looked up by id with its type checked. unbind sets
 * all four back to null.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.SlidingTabLayout;

public class LiveSquareFragment_ViewBinding implements Unbinder {
  private LiveSquareFragment target;

  @UiThread
  public LiveSquareFragment_ViewBinding(LiveSquareFragment target, View source) {
    this.target = target;

    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSquareFragment target = this.target;
    // Target is nulled before the fields are cleared, so any later unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.dateTv = null;
    target.topView = null;
    target.viewpager = null;
  }
}
