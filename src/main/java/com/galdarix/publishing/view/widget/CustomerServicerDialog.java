/*
 * Shows a customer-service dialog whose greeting image plays a top-to-bottom animation. It has a
 * close control that dismisses it and a phone entry that, once the phone permission is granted,
 * dials the number in the customer_service_tel string resource. All views are wired in onCreate,
 * so they exist only after the dialog is first shown.
 */
package com.galdarix.publishing.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdarix.publishing.R;

/**
 *  客服弹窗
 */

public class CustomerServicerDialog extends Dialog {

    private ImageView backIv;
    private Context mContext;

    public CustomerServicerDialog(Context context) {
        super(context);
        // onCreate loads the animation from this context, so every constructor sets it.
        this.mContext = context;
    }

    public CustomerServicerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected CustomerServicerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_customer_service_dialog);
        // The animation is attached with setAnimation rather than started directly, so it runs as
        // the greeting view is drawn.
        Animation helloAnimation = AnimationUtils.loadAnimation(mContext, R.anim.top_bottom_ani);

        findViewById(R.id.hello_iv).setAnimation(helloAnimation);


        backIv = findViewById(R.id.close_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView phoneTv = findViewById(R.id.tel_phone_tv);
        phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call straight away instead of opening the dialer, which
                // is why the PHONE permission is requested first and the intent is built only
                // inside onGranted.
                PermissionUtils.permission(PermissionConstants.PHONE).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The URI is the fixed tel: prefix plus the raw resource text, so a
                        // resource holding 400 gives tel:400; Uri.parse does not check that the
                        // text is a valid number.
                        Uri data = Uri.parse("tel:" + StringUtils.getString(R.string.customer_service_tel));
                        intent.setData(data);
                        ActivityUtils.startActivity(intent);
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
            }
        });
    }
}
