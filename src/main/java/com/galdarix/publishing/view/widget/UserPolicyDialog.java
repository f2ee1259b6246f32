/*
 * Shows the consent layout and wires its three clickable views in onCreate. The policy link opens
 * UserPrivacyWebActivity with the privacy URL and leaves the dialog open; agree and disagree both
 * dismiss it first. The listener from setAgreePolicyListener is optional and is only called on
 * agree. Back presses and outside taps are ignored, so the two buttons are the only way to close
 * it.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.galdarix.publishing.R;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.view.activity.UserPrivacyWebActivity;

/**
 * Asks for consent to the user agreement and privacy policy on first start. It cannot be dismissed
 * any other way: agreeing closes it and tells the listener, disagreeing closes the screen that
 * showed it, which leaves the app.
 */
public class UserPolicyDialog extends Dialog {

    private Context mContext;
    private AgreeUserPolicyListener mListener;

    public UserPolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setAgreePolicyListener(AgreeUserPolicyListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.policy_link_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserPrivacyWebActivity.class);
                intent.putExtra(UserPrivacyWebActivity.KEY_URL, UrlConstant.USER_PRIVACY);
                mContext.startActivity(intent);
            }
        });
        findViewById(R.id.agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before onAgree means the listener carries on with the dialog already
                // gone.
                dismiss();
                if (mListener != null) {
                    mListener.onAgree();
                }
            }
        });
        findViewById(R.id.disagree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only an activity context is finished; with any other context, disagreeing just
                // closes the dialog.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    public interface AgreeUserPolicyListener {
        void onAgree();
    }
}
