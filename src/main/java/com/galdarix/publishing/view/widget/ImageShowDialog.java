/*
 * Displays an image from a URL in a dialog and lets the user save it. Only the URL constructor
 * sets anything up: it inflates the layout, dismisses on an image tap and loads the URL with
 * Glide. The loaded image is converted to a Bitmap that both fills the image view and feeds the
 * save button. Saving asks for storage permission, makes sure the save directory exists, writes
 * the bitmap under a name taken from the current time in milliseconds and reports the path in a
 * toast. The other two constructors leave the dialog without content.
 */
package com.galdarix.publishing.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.vodplayer.utils.BitmapUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galdarix.publishing.R;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.util.CommonUtil;

/**
 *  图片显示Dialog
 */

public class ImageShowDialog extends Dialog {

    private String mUrl;
    private ImageView imageView;
    /**
     * Shared by the Glide callback and the save handler; it is the only thing the save step reads.
     */
    private Bitmap mBitmap;

    public ImageShowDialog(Context context) {
        super(context);
    }

    public ImageShowDialog(Context context, String url, int themeResId) {
        super(context, themeResId);
        this.mUrl = url;
        init(context);
    }

    protected ImageShowDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_show_pic_dialog, null, false);
        setContentView(view);
        imageView = view.findViewById(R.id.dialog_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Loading is asynchronous; until it finishes mBitmap stays null and the save button
        // shows a wait message.
        Glide.with(context)
                .load(mUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Converted because the save step writes a Bitmap; displaying the same
                        // bitmap makes what is saved match what is shown.
                        mBitmap = CommonUtil.drawableToBitmap(resource);
                        imageView.setImageBitmap(mBitmap);
                    }
                });
        ImageView saveImg = view.findViewById(R.id.dialog_save);
        saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Checked only after permission is granted, so a tap before the image
                        // arrives still goes through the permission prompt.
                        if (mBitmap == null) {
                            ToastUtils.showShort("图片正在下载，请稍后");
                            return;
                        }
                        FileUtils.createOrExistsDir(CommonConstant.IMAGE_SAVE_DIR);
                        //将Bitmap保存为文件
                        String bitmapPath = BitmapUtils.bitmap2File(mBitmap, System.currentTimeMillis()+"", CommonConstant.IMAGE_SAVE_DIR);
                        ToastUtils.showLong("图片保存在"+bitmapPath);
                    }

                    @Override
                    public void onDenied() {
                        // Nothing is written on refusal; the toast asks the user to turn the
                        // permission on by hand.
                        ToastUtils.showShort("拒绝存储权限后，不能使用保存功能，请手动打开权限");
                    }
                }).request();
            }
        });
    }
}
