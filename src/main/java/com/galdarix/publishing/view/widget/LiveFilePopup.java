/*
 * Offers two follow-up popups for a live stream, one for the background image and one for the file
 * list, each shown at the same anchor as this one. The layout is the same in both orientations;
 * only size and background drawable differ. showLocation stores the anchor that onClick passes on,
 * so it must run before any button is clicked. CustomAdapt tells the AutoSize library to scale
 * this popup by width.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galdarix.publishing.R;

import me.jessyan.autosize.internal.CustomAdapt;

public class LiveFilePopup extends PopupWindow implements CustomAdapt, View.OnClickListener {


    private Activity context;
    private TextView mTvPicBtn;
    private TextView mTvFileBtn;
    private ImageView mCloseImg;
    private boolean isVertical;
    private View mParentView;
    private boolean enableUpload;

    public LiveFilePopup(Activity context, boolean isVertical, boolean enableUpload) {
        super();
        this.context = context;
        this.isVertical = isVertical;
        this.enableUpload = enableUpload;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_file_land, null);

        if (isVertical) {
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Half the screen height in portrait: 1920 px gives 960 px.
            setHeight(ScreenUtils.getScreenHeight() / 2);
            view.setBackgroundResource(R.drawable.live_file_bg);
        } else {
            // Two thirds of the width in landscape, divided first: 1920 px gives 640 * 2 = 1280
            // px.
            setWidth(ScreenUtils.getScreenWidth() / 3 * 2);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            view.setBackgroundResource(R.drawable.live_file_land_bg);
        }

        // 设置允许在外点击消失
        setOutsideTouchable(true);
        // 设置弹出窗体可点击
        setFocusable(true);


        mTvPicBtn = view.findViewById(R.id.land_img_tv);
        mTvPicBtn.setOnClickListener(this);
        mTvFileBtn = view.findViewById(R.id.land_file_tv);
        mTvFileBtn.setOnClickListener(this);

        mCloseImg = view.findViewById(R.id.land_close_pop_img);
        mCloseImg.setOnClickListener(this);
        setContentView(view);
    }

    public void showLocation(View view) {

        final int gravity;
        if (isVertical) {
            gravity = Gravity.BOTTOM;
            this.setAnimationStyle(R.style.pop_animation);
        } else {
            gravity = Gravity.RIGHT;
            this.setAnimationStyle(R.style.live_file_pop_animation);
        }
        // Kept for onClick, which anchors the next popup to the same view.
        mParentView = view;
        super.showAtLocation(view, gravity, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.land_img_tv:
                // The background popup is shown before this one is dismissed, at the same anchor
                // and orientation.
                LiveImgBgPopup bgImgPopup = new LiveImgBgPopup(context, isVertical);
                bgImgPopup.showLocation(mParentView);
                dismiss();
                break;
            case R.id.land_file_tv:
                // The file list opens only once storage permission is granted; on denial nothing
                // happens and this popup stays open.
                PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        dismiss();
                        // enableUpload passes through and decides whether the list shows its
                        // choose-file button.
                        LiveFileListPopup fileListPopup = new LiveFileListPopup(context, isVertical, enableUpload);
                        fileListPopup.showLocation(mParentView);
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();

                break;
            case R.id.land_close_pop_img:
                dismiss();
                break;
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
