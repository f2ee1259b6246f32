/*
 * Binds CustomerActivity's back button, title text, title bar and customer list from a source view
 * into the activity's fields, and sends back-button clicks to onViewClicked. unbind() nulls those
 * fields and removes the listener, and it may be called only once.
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

/**
 * Binds the title bar and customer list of CustomerActivity, and wires the back button to
 * onViewClicked; unbind() reverses this.
 */
public class CustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as spent.
   */
  private CustomerActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View backIvView;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // Binds against the decor view, so any view id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_iv is missing from source; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.customerRv = Utils.findRequiredViewAsType(source, R.id.customer_rv, "field 'customerRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity target = this.target;
    // A second call to unbind fails here rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.titleBar = null;
    target.customerRv = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // activity reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
