/*
 * Binds eight view fields of VertifyCodeReceiveActivity from its layout and wires the back,
 * confirm and resend views to the activity's onViewClicked(View). Those three clickable views are
 * kept here so that unbind() can remove their listeners. unbind() also clears the activity's
 * fields and throws on a second call.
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
import com.galdarix.publishing.view.widget.PhoneCode;

public class VertifyCodeReceiveActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind(); setting it to null is the guard against unbinding twice.
     */
    private VertifyCodeReceiveActivity target;

    /**
     * Views that have listeners attached, held only so that unbind() can remove those listeners.
     */
    private View view2131296350;
    private View view2131296752;
    private View view2131296911;

    @UiThread
    public VertifyCodeReceiveActivity_ViewBinding(VertifyCodeReceiveActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VertifyCodeReceiveActivity_ViewBinding(final VertifyCodeReceiveActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id or a view of another class throws, and the
        // message names the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.telNumTv = Utils.findRequiredViewAsType(source, R.id.tel_num_tv, "field 'telNumTv'", TextView.class);
        target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
        // Looked up as a plain View first, because this instance is cast into the field, given a
        // listener and saved.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131296350 = view;
        // Debounced, so a rapid second tap on a bound view within the same frame is dropped; the
        // activity branches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // codeEt must be the app's PhoneCode widget, because the activity relies on its input
        // listener and on getPhoneCode().
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", PhoneCode.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.make_sure_btn, "field 'makeSureBtn' and method 'onViewClicked'");
        target.makeSureBtn = Utils.castView(view, R.id.make_sure_btn, "field 'makeSureBtn'", TextView.class);
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_send_code_btn, "field 'reSendCodeBtn' and method 'onViewClicked'");
        target.reSendCodeBtn = Utils.castView(view, R.id.re_send_code_btn, "field 'reSendCodeBtn'", TextView.class);
        view2131296911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VertifyCodeReceiveActivity target = this.target;
        // target is null only after an earlier unbind(), so a repeat call fails loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is cleared, so the activity stops referencing its
        // views.
        target.titleBar = null;
        target.telNumTv = null;
        target.countDownTv = null;
        target.backIv = null;
        target.codeEt = null;
        target.titleTv = null;
        target.makeSureBtn = null;
        target.reSendCodeBtn = null;

        // Listeners are removed through the saved views, because the activity's fields are already
        // null.
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
    }
}
