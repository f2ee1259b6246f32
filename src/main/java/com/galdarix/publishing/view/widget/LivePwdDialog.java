/*
 * Modal password prompt that checks the typed text against the password passed to its constructor.
 * The check runs after every edit, but only when exactly four characters are present. A match
 * notifies the listener and dismisses the dialog; a mismatch shows a short toast and leaves the
 * text in place.
 */
package com.galdarix.publishing.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;

//输入密码弹窗
public class LivePwdDialog extends Dialog {

    private EditText mEditText;

    /**
     * Set only by the three-argument constructor. With the other constructors it stays null, and
     * no typed text can equal it.
     */
    private String mPwd;//密码

    //输入正确后的回调
    public interface PwdSuccessListener {
        void pwdSuccess();
    }

    private PwdSuccessListener mPwdSuccessListener;

    public LivePwdDialog(Context context) {
        super(context);
    }

    public LivePwdDialog(Context context, String pwd, int themeResId) {
        super(context, themeResId);
        mPwd = pwd;
    }

    protected LivePwdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setPwdSuccessListener(PwdSuccessListener pwdSuccessListener) {
        mPwdSuccessListener = pwdSuccessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_live_pwd_dialog);

        mEditText = findViewById(R.id.live_pwd_edit);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Inputs of any other length are neither accepted nor rejected, so the user keeps
                // typing or deleting until there are four characters.
                if (length == 4) {
                    if (editable.toString().equals(mPwd)) {
                        // The listener is called before dismiss, so it runs while the dialog is
                        // still showing.
                        if (mPwdSuccessListener != null) mPwdSuccessListener.pwdSuccess();
                        dismiss();
                    } else {
                        ToastUtils.showShort("密码错误");
                    }
                }
            }
        });

    }
}
