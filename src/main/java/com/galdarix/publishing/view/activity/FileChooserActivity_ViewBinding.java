/*
 * Connects FileChooserActivity's annotated fields to views found by id under a root view, and
 * sends back-icon clicks to onViewClicked; unbind undoes both. The one-argument constructor uses
 * the window's decor view as the root, so the layout must already be set. Each lookup throws if
 * its id is missing or the view has the wrong type.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FileChooserActivity_ViewBinding implements Unbinder {
  private FileChooserActivity target;

  /**
   * Keeps the back view so unbind can remove its listener after the field is nulled.
   */
  private View view2131296638;

  @UiThread
  public FileChooserActivity_ViewBinding(FileChooserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileChooserActivity_ViewBinding(final FileChooserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296638 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.fileRv = Utils.findRequiredViewAsType(source, R.id.file_rv, "field 'fileRv'", RecyclerView.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileChooserActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.topView = null;
    target.fileRv = null;
    target.avLoadingIndicatorView = null;

    // Removing the listener drops the captured reference to the activity.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
