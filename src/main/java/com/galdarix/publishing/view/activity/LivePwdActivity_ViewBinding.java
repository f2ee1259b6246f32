/*
 * Attaches a LivePwdActivity to its views. The back icon and the submit button are found, cast
 * into the activity's fields and given debounced listeners that both call onViewClicked, while the
 * code input and header are only assigned. unbind nulls the four fields, detaches both listeners
 * through references the binder keeps, and throws if called a second time.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.PwdCodeLayout;

public class LivePwdActivity_ViewBinding implements Unbinder {
  private LivePwdActivity target;

  private View ivBackView;

  private View submitBtnView;

  @UiThread
  public LivePwdActivity_ViewBinding(LivePwdActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePwdActivity_ViewBinding(final LivePwdActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped for the listener, then cast with a type check for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A layout that uses a view of another type for this id fails here at bind time.
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", PwdCodeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePwdActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.codeEt = null;
    target.submitBtn = null;
    target.topView = null;

    // The listeners come off through the binder's stored views, since the activity's fields were
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
