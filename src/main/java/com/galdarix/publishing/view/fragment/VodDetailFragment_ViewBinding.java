/*
 * Connects VodDetailFragment's ten view fields to the views in its inflated layout. The
 * constructor looks up each id in the source view and casts the result to the field's type.
 * Utils.findRequiredViewAsType throws when an id is missing or has the wrong type, and the quoted
 * field name appears in that error. unbind nulls every field once so the fragment no longer holds
 * the destroyed views.
 */
package com.galdarix.publishing.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.youth.banner.Banner;

public class VodDetailFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null while the bindings are live; unbind sets it to null to mark them cleared.
   */
  private VodDetailFragment target;

  @UiThread
  public VodDetailFragment_ViewBinding(VodDetailFragment target, View source) {
    this.target = target;

    // The lookup order does not matter, but each id must exist in the layout that
    // VodDetailFragment.initView inflates.
    target.liveTitleTv = Utils.findRequiredViewAsType(source, R.id.live_title_tv, "field 'liveTitleTv'", TextView.class);
    target.liveTimeTv = Utils.findRequiredViewAsType(source, R.id.live_time_tv, "field 'liveTimeTv'", TextView.class);
    target.liveProviderTv = Utils.findRequiredViewAsType(source, R.id.live_provider_tv, "field 'liveProviderTv'", TextView.class);
    target.liveDeatilBanner = Utils.findRequiredViewAsType(source, R.id.live_deatil_banner, "field 'liveDeatilBanner'", Banner.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandTextView'", TextView.class);
    target.liveDetailContent = Utils.findRequiredViewAsType(source, R.id.live_detail_content, "field 'liveDetailContent'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.vod_info_layout, "field 'infoLayout'", LinearLayout.class);
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImg'", ImageView.class);
    target.errorTrip = Utils.findRequiredViewAsType(source, R.id.error_trip, "field 'errorTrip'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodDetailFragment target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // fragment alive.
    this.target = null;

    target.liveTitleTv = null;
    target.liveTimeTv = null;
    target.liveProviderTv = null;
    target.liveDeatilBanner = null;
    target.expandTextView = null;
    target.liveDetailContent = null;
    target.infoLayout = null;
    target.errorImg = null;
    target.errorTrip = null;
    target.errorLayout = null;
  }
}
