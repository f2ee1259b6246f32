package com.galdarix.publishing.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galdarix.publishing.R;

/**
 * Prompt of the push screen: optional title, content text, an optional value (such as a pull
 * address), an OK button and an optional cancel button. The setters only store texts; builder()
 * puts them on screen and then forgets them, so a reused dialog shows only what was set for its
 * current use, and parts left unset are hidden. Neither button closes the dialog by itself: the
 * listener decides, usually with cancle().
 */
public class PushLiveDialog extends Dialog {

    private String mTitle;
    private String mContent;
    private String mValue;
    private String mOk;
    private String mCancle;
    private DialogClickListener mListener;

    public PushLiveDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public PushLiveDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public PushLiveDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public PushLiveDialog setValue(String value) {
        mValue = value;
        return this;
    }

    public PushLiveDialog setOk(String ok) {
        mOk = ok;
        return this;
    }

    public PushLiveDialog setCancle(String cancle) {
        mCancle = cancle;
        return this;
    }

    public PushLiveDialog setDialogClickListener(DialogClickListener listener) {
        mListener = listener;
        return this;
    }

    public void cancle() {
        dismiss();
    }

    /**
     * Applies the stored texts to the layout. show() then shows a dialog that only its buttons
     * close; showCanCancle() one that back and outside taps close too.
     */
    public PushLiveDialog builder() {
        // Inflates a fresh layout on each call, so texts and listeners from an earlier builder()
        // are replaced.
        setContentView(R.layout.dialog_push_live);
        setText(findViewById(R.id.title_tv), mTitle);
        setText(findViewById(R.id.content_tv), mContent);
        setText(findViewById(R.id.value_tv), mValue);
        setText(findViewById(R.id.ok_btn), mOk);
        setText(findViewById(R.id.cancle_btn), mCancle);
        findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
            }
        });
        findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancle();
                }
            }
        });
        // Cleared so the next use starts empty; a text not set again before the next builder() is
        // hidden.
        mTitle = null;
        mContent = null;
        mValue = null;
        mOk = null;
        mCancle = null;
        // Reset here so a showCanCancle() from an earlier use does not carry over to a later
        // show().
        setCancelable(false);
        return this;
    }

    public void showCanCancle() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * Null or empty text hides the view; for cancle_btn that means no cancel button unless
     * setCancle was given text.
     */
    private void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public interface DialogClickListener {
        void ok();

        void cancle();
    }
}
