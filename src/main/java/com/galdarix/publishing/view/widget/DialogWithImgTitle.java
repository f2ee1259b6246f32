/*
 * Builds a two-button confirm dialog with an image and a text title. Callers set the image
 * resource, the title text and the listener through chainable setters, then call builder(), which
 * inflates the layout and copies those values into the views. Setters called after builder() do
 * not reach the views, since the values are read only there. The buttons only forward to the
 * listener and never dismiss the dialog, so closing it is up to the caller.
 */
package com.galdarix.publishing.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.publishing.R;

/**
 *  有图片标题的 Dialog
 */

public class DialogWithImgTitle extends Dialog {

    private Context mContext;
    private TextView tvTitle;
    private TextView tvOkBtn;
    private TextView tvCancleBtn;

    private String mTitle;
    /**
     * Zero until setTitleImgRes is called; builder() passes it to setImageResource unchanged.
     */
    private int mTitleImgRes;
    /**
     * Optional; while it is null both buttons do nothing when clicked.
     */
    private DialogClickListener mListener;
    private ImageView titleImg;

    /**
     * Leaves mContext null; the class never reads it, but builder() must still be called before
     * show().
     */
    public DialogWithImgTitle(@NonNull Context context) {
        super(context);
    }

    public DialogWithImgTitle(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected DialogWithImgTitle(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DialogWithImgTitle setTitleImgRes(int imgRes){
        this.mTitleImgRes = imgRes;
        return this;
    }

    public DialogWithImgTitle setTitleStr(String str){
        this.mTitle = str;
        return this;
    }

    public DialogWithImgTitle setClickListener(DialogClickListener listener){
        this.mListener = listener;
        return this;
    }

    /**
     * Calling this again re-inflates the layout and binds fresh views with the values current at
     * that moment.
     */
    public DialogWithImgTitle builder(){
        setContentView(R.layout.dialog_remove_pwd);

        tvTitle = findViewById(R.id.title_tv);
        tvOkBtn = findViewById(R.id.ok_btn);
        tvCancleBtn = findViewById(R.id.cancle_btn);
        titleImg = findViewById(R.id.title_img);

        titleImg.setImageResource(mTitleImgRes);
        tvTitle.setText(mTitle);
        tvOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.okClick();
                }
            }
        });

        tvCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.cancleClick();
                }
            }
        });

        return this;
    }

    public interface DialogClickListener{
        void okClick();
        void cancleClick();
    }
}
