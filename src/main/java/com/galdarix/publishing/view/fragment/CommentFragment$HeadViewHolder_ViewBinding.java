/*
 * Links the four header text views of the comment list's head holder to views in a given layout,
 * and later clears them. The constructor fills the holder's fields from the source view. Unbind
 * may run only once, because it drops its own target reference before nulling those fields.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class CommentFragment$HeadViewHolder_ViewBinding implements Unbinder {
  private CommentFragment.HeadViewHolder target;

  @UiThread
  public CommentFragment$HeadViewHolder_ViewBinding(CommentFragment.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or holds another view type. The
    // quoted field name goes into the error message.
    target.todyDayTv = Utils.findRequiredViewAsType(source, R.id.tody_day_tv, "field 'todyDayTv'", TextView.class);
    target.curMontv = Utils.findRequiredViewAsType(source, R.id.current_mon_tv, "field 'curMontv'", TextView.class);
    target.curYearTv = Utils.findRequiredViewAsType(source, R.id.current_year_tv, "field 'curYearTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment.HeadViewHolder target = this.target;
    // A second unbind reaches this check, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todyDayTv = null;
    target.curMontv = null;
    target.curYearTv = null;
    target.commentNumTv = null;
  }
}
