/*
 * Binds LiveVerticalActivity's annotated fields. The constructor finds the player view, the close
 * button and the loading spinner in the source view and assigns them to the target. It also gives
 * the close button a click listener that calls onViewClicked. unbind undoes this once: it nulls
 * the fields and detaches the listener.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.AliyunVodPlayerView;

public class LiveVerticalActivity_ViewBinding implements Unbinder {
  private LiveVerticalActivity target;

  private View view2131296605;

  @UiThread
  public LiveVerticalActivity_ViewBinding(LiveVerticalActivity target) {
    // The one-argument form looks the views up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVerticalActivity_ViewBinding(final LiveVerticalActivity target, View source) {
    this.target = target;

    View view;
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    // findRequiredView and castView fail when the id is missing or the view has the wrong type, so
    // a layout change surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onViewClicked'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", ImageView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.prepareLoading = Utils.findRequiredViewAsType(source, R.id.prepare_loading, "field 'prepareLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVerticalActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliyunVodPlayerView = null;
    target.icClose = null;
    target.prepareLoading = null;

    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
