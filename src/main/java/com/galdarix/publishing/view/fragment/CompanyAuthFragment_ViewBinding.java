/*
 * Links the fragment's annotated fields to views in its inflated layout and sends clicks on the
 * picture and submit button to onViewClicked. unbind reverses each step, clearing the fields and
 * listeners, and may run only once.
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

public class CompanyAuthFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the guard against a second unbind.
   */
  private CompanyAuthFragment target;

  /**
   * Kept separately because unbind clears the fragment's fields but still has to remove these
   * listeners.
   */
  private View companyPicImgView;
  private View submitBtnView;

  @UiThread
  public CompanyAuthFragment_ViewBinding(final CompanyAuthFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout lacks the id or the view has another type,
    // so layout and field must stay in step.
    target.uploadNameEt = Utils.findRequiredViewAsType(source, R.id.upload_name_et, "field 'uploadNameEt'", EditText.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
    target.companyCodeEt = Utils.findRequiredViewAsType(source, R.id.company_code_et, "field 'companyCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.company_pic_img, "field 'companyPicImg' and method 'onViewClicked'");
    target.companyPicImg = Utils.castView(view, R.id.company_pic_img, "field 'companyPicImg'", ImageView.class);
    companyPicImgView = view;
    // The debouncing listener ignores a click that arrives before its re-enable is posted to the
    // main thread, so a quick double tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tripView = Utils.findRequiredViewAsType(source, R.id.trip_view, "field 'tripView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAuthFragment target = this.target;
    // A second call fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadNameEt = null;
    target.companyNameEt = null;
    target.companyCodeEt = null;
    target.companyPicImg = null;
    target.submitBtn = null;
    target.tripView = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    companyPicImgView.setOnClickListener(null);
    companyPicImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
