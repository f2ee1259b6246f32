/*
 * Connects a TakePhotoActivity to its layout. The constructor looks up eleven views by id and
 * stores each one in the activity's matching field. Five of them (back, shutter, gallery, retake
 * and upload) also get a click listener that forwards to the activity's single
 * onViewClicked(View). Those five views are kept in this object's own fields so that unbind() can
 * detach their listeners later. Every lookup is required, so the constructor must run once those
 * views are in the hierarchy. unbind() undoes the binding and may be called only once.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.galdarix.publishing.R;
import com.galdarix.publishing.view.widget.CameraTopRectView;

public class TakePhotoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind(); a null value marks this binding as spent, which is how a second
     * unbind() is detected.
     */
    private TakePhotoActivity target;

    /**
     * Views that carry a click listener; they are kept only so that unbind() can remove each
     * listener.
     */
    private View view2131296604;
    private View view2131297071;
    private View view2131296566;
    private View view2131296912;
    private View view2131297171;

    @UiThread
    public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
        // Binds against the window's decor view, so the lookups search the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
        this.target = target;

        View view;
        // Views without a click handler are fetched and cast in one step. If the id is missing or
        // the view has another type, Butter Knife throws, and the quoted text names the field in
        // the message.
        target.textureView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'textureView'", TextureView.class);
        // Clickable views are first looked up as a plain View and then cast, because the same
        // instance also gets the listener and is saved for unbind().
        view = Utils.findRequiredView(source, R.id.ic_back_btn, "field 'icBackBtn' and method 'onViewClicked'");
        target.icBackBtn = Utils.castView(view, R.id.ic_back_btn, "field 'icBackBtn'", ImageView.class);
        view2131296604 = view;
        // DebouncingOnClickListener drops a click that arrives while another bound click is still
        // being handled in the same frame, so a quick double tap reaches onViewClicked only once.
        // The activity tells the buttons apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_photo_btn, "field 'takePhotoBtn' and method 'onViewClicked'");
        target.takePhotoBtn = Utils.castView(view, R.id.take_photo_btn, "field 'takePhotoBtn'", ImageView.class);
        view2131297071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gallery_btn, "field 'galleryBtn' and method 'onViewClicked'");
        target.galleryBtn = Utils.castView(view, R.id.gallery_btn, "field 'galleryBtn'", ImageView.class);
        view2131296566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cast fails at bind time if the layout declares this id with a different view class.
        target.picShowImg = Utils.findRequiredViewAsType(source, R.id.pic_show_img, "field 'picShowImg'", RCImageView.class);
        view = Utils.findRequiredView(source, R.id.re_take_photo_btn, "field 'reTakeTv' and method 'onViewClicked'");
        target.reTakeTv = Utils.castView(view, R.id.re_take_photo_btn, "field 'reTakeTv'", TextView.class);
        view2131296912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadTv' and method 'onViewClicked'");
        target.uploadTv = Utils.castView(view, R.id.upload_btn, "field 'uploadTv'", TextView.class);
        view2131297171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
        target.cameraTopRectView = Utils.findRequiredViewAsType(source, R.id.top_rect_view, "field 'cameraTopRectView'", CameraTopRectView.class);
        target.surfaceLayout = Utils.findRequiredViewAsType(source, R.id.sruface_layout, "field 'surfaceLayout'", RelativeLayout.class);
        target.tripIv = Utils.findRequiredViewAsType(source, R.id.trip_iv, "field 'tripIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakePhotoActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing, because the first call
        // nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so even if a later step fails the
        // binding is still marked as cleared.
        this.target = null;

        // Each field assigned in the constructor is cleared, so the activity no longer holds its
        // views after unbinding.
        target.textureView = null;
        target.icBackBtn = null;
        target.takePhotoBtn = null;
        target.galleryBtn = null;
        target.picShowImg = null;
        target.reTakeTv = null;
        target.uploadTv = null;
        target.layoutBtn = null;
        target.cameraTopRectView = null;
        target.surfaceLayout = null;
        target.tripIv = null;

        // Listeners are removed through the saved views rather than through target, whose fields
        // were just cleared.
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        view2131297071.setOnClickListener(null);
        view2131297071 = null;
        view2131296566.setOnClickListener(null);
        view2131296566 = null;
        view2131296912.setOnClickListener(null);
        view2131296912 = null;
        view2131297171.setOnClickListener(null);
        view2131297171 = null;
    }
}
