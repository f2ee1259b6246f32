/*
 * Binds the apply form's views to fields of an ApplyLiveActivity and sends clicks on the back
 * image, the location text and the submit button to its onViewClicked. The constructor finds every
 * view by id under a root and fails if any is absent or of another type. unbind nulls the fields
 * and removes the three listeners, and may run only once.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

public class ApplyLiveActivity_ViewBinding implements Unbinder {
  private ApplyLiveActivity target;

  /**
   * The three clickable views are held here so unbind can detach their listeners after the
   * activity fields are cleared.
   */
  private View backIvView;

  private View applyLocationTvView;

  private View commitInfoBtnView;

  @UiThread
  public ApplyLiveActivity_ViewBinding(ApplyLiveActivity target) {
    // Searches the window's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyLiveActivity_ViewBinding(final ApplyLiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // All three clickable views use this debounced listener pattern. onViewClicked switches on the
    // view's id to choose between finishing, opening the location popup and submitting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.applyNameTv = Utils.findRequiredViewAsType(source, R.id.apply_name_tv, "field 'applyNameTv'", EditText.class);
    target.applyCompanyTv = Utils.findRequiredViewAsType(source, R.id.apply_company_tv, "field 'applyCompanyTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_location_tv, "field 'applyLocationTv' and method 'onViewClicked'");
    target.applyLocationTv = Utils.castView(view, R.id.apply_location_tv, "field 'applyLocationTv'", TextView.class);
    applyLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyTelTv = Utils.findRequiredViewAsType(source, R.id.apply_tel_tv, "field 'applyTelTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_info_btn, "field 'commitInfoBtn' and method 'onViewClicked'");
    target.commitInfoBtn = Utils.castView(view, R.id.commit_info_btn, "field 'commitInfoBtn'", Button.class);
    commitInfoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'mParentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLiveActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.titleBar = null;
    target.applyNameTv = null;
    target.applyCompanyTv = null;
    target.applyLocationTv = null;
    target.applyTelTv = null;
    target.commitInfoBtn = null;
    target.mParentView = null;

    // Detaching the listeners drops the references to the activity that the anonymous listeners
    // hold through the views.
    backIvView.setOnClickListener(null);
    backIvView = null;
    applyLocationTvView.setOnClickListener(null);
    applyLocationTvView = null;
    commitInfoBtnView.setOnClickListener(null);
    commitInfoBtnView = null;
  }
}
