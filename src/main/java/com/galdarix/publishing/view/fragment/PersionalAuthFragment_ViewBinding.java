/*
 * Connects PersionalAuthFragment's annotated fields to views found under the given root, and
 * routes clicks on the card image and the submit button to onViewClicked. Clicks pass through
 * debouncing listeners. unbind reverses all of this by clearing the fields and both listeners, and
 * it may run only once.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class PersionalAuthFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set here. It becomes null after unbind, which marks the binding as
   * cleared.
   */
  private PersionalAuthFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View persionCardImgView;
  private View submitBrnView;

  @UiThread
  public PersionalAuthFragment_ViewBinding(final PersionalAuthFragment target, View source) {
    this.target = target;

    View view;
    target.persionNameEt = Utils.findRequiredViewAsType(source, R.id.persion_name_et, "field 'persionNameEt'", EditText.class);
    target.persionCodeEt = Utils.findRequiredViewAsType(source, R.id.persion_code_et, "field 'persionCodeEt'", EditText.class);
    // Each clickable view is looked up once and used for both the field and the listener. A
    // missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.persion_card_img, "field 'persionCardImg' and method 'onViewClicked'");
    target.persionCardImg = Utils.castView(view, R.id.persion_card_img, "field 'persionCardImg'", ImageView.class);
    persionCardImgView = view;
    // The debouncing listener drops rapid repeat clicks, such as a double tap on submit, before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_brn, "field 'submitBrn' and method 'onViewClicked'");
    target.submitBrn = Utils.castView(view, R.id.submit_brn, "field 'submitBrn'", TextView.class);
    submitBrnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tripView = Utils.findRequiredViewAsType(source, R.id.trip_view, "field 'tripView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersionalAuthFragment target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.persionNameEt = null;
    target.persionCodeEt = null;
    target.persionCardImg = null;
    target.submitBrn = null;
    target.tripView = null;

    persionCardImgView.setOnClickListener(null);
    persionCardImgView = null;
    submitBrnView.setOnClickListener(null);
    submitBrnView = null;
  }
}
