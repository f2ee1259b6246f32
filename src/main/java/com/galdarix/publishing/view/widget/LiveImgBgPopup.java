/*
 * Lets the user view and replace the live stream's preview image, then confirm it. The image shown
 * is the path from CommonUtil.getLiveBgPath or, when that is empty, an orientation-specific
 * default under AssetsUtil.SD_DIR. Tapping the image opens the gallery after a storage permission
 * check, and the result goes to the hosting activity. An EventBus event with code 22 then brings a
 * path that is shown and saved through CommonUtil.setLiveBgPath. Confirming posts the path as
 * event code 24, and the popup stays an EventBus subscriber from construction until dismiss.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.text.TextUtils;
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
import com.bumptech.glide.Glide;
import com.galdarix.publishing.R;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.util.AssetsUtil;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.PushLive2Activity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 直播预览图设置
 */
public class LiveImgBgPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because PictureSelector.create starts the gallery from it for a result.
     */
    private Activity mContext;
    private ImageView mLiveBgImgView;
    private TextView makeSureBtn;
    private ImageView mImageClose;
    private boolean isVertical;

    public LiveImgBgPopup(Activity context, boolean isVertical) {
        super();
        mContext = context;
        this.isVertical = isVertical;
        init();
    }

    private void init() {
        // Paired with the unregister in dismiss; each instance registers exactly once.
        EventBus.getDefault().register(this);
        View view ;
        if (isVertical) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_bg_img_protrait, null);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Three fifths of the screen height, divided first: 1920 px gives 384 * 3 = 1152 px.
            setHeight(ScreenUtils.getScreenHeight() / 5 *3);
        } else {
            setWidth(ScreenUtils.getScreenWidth() / 3 * 2);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_bg_img_land, null);
        }
        mLiveBgImgView = view.findViewById(R.id.live_bg_img);
        makeSureBtn = view.findViewById(R.id.make_sure_btn);
        mImageClose = view.findViewById(R.id.land_close_pop_img);

        // A saved path wins; an empty or null one falls back to the default for the current
        // orientation.
        if (!TextUtils.isEmpty(CommonUtil.getLiveBgPath())) {
            Glide.with(mContext)
                    .load(new File(CommonUtil.getLiveBgPath()))
                    .into(mLiveBgImgView);
        } else {
            String filePath;
            if (isVertical){
                filePath = AssetsUtil.SD_DIR+AssetsUtil.PROTRAIT_SHARE_IMG_DEFAULT;
            }else {
                filePath = AssetsUtil.SD_DIR+AssetsUtil.LAND_SHARE_IMG_DEFAULT;
            }
            Glide.with(mContext)
                    .load(new File(filePath))
                    .into(mLiveBgImgView);
        }

        mImageClose.setOnClickListener(this);
        mLiveBgImgView.setOnClickListener(this);
        makeSureBtn.setOnClickListener(this);
        // 设置允许在外点击消失
        setOutsideTouchable(true);
        // 设置弹出窗体可点击
        setFocusable(true);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.live_bg_img:
                // The gallery opens only after storage permission is granted; a denial leaves the
                // popup as it is.
                PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        openGallery(isVertical);
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();

                break;
            case R.id.land_close_pop_img:
                dismiss();
                break;
            case R.id.make_sure_btn:
                // Resolved with the same fallback as init, so with no saved path the posted one is
                // the orientation default.
                String filePath = CommonUtil.getLiveBgPath();
                if (TextUtils.isEmpty(filePath)) {
                    if (isVertical) {
                        filePath = AssetsUtil.SD_DIR+AssetsUtil.PROTRAIT_SHARE_IMG_DEFAULT;
                    } else {
                        filePath = AssetsUtil.SD_DIR+AssetsUtil.LAND_SHARE_IMG_DEFAULT;
                    }
                }
                // Event code 24 carries the path as a String, then the popup closes.
                EventBusEvent event = new EventBusEvent<String>(24, filePath);
                EventBus.getDefault().post(event);
                dismiss();
                break;
        }
    }

    /**
     * Crop ratio follows the orientation: 9:16 portrait, 16:9 landscape; one image at most, result
     * under REQUEST_CODE_IMG of the hosting PushLive2Activity.
     */
    private void openGallery(boolean isVertical) {
        int x,y;
        if (isVertical){
            x = 9;
            y = 16;
        }else {
            x = 16;
            y = 9;
        }
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .enableCrop(true)
                .withAspectRatio(x,y)
                .maxSelectNum(1)
                .forResult(PushLive2Activity.REQUEST_CODE_IMG);
    }

    /**
     * Portrait shows at the bottom and landscape at the right edge, each with its own animation.
     */
    public void showLocation(View view){
        final int gravity;
        if (isVertical) {
            gravity = Gravity.BOTTOM;
            this.setAnimationStyle(R.style.pop_animation);
        } else {
            gravity = Gravity.RIGHT;
            this.setAnimationStyle(R.style.live_file_pop_animation);
        }
        super.showAtLocation(view, gravity, 0, 0);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBusEvent event){
        // Code 22 must carry a String path. The image updates at once and the path goes to
        // CommonUtil.setLiveBgPath, while the confirm button takes its path from
        // CommonUtil.getLiveBgPath.
        if (event.getCode() == 22){
            String filePath = (String)event.getData();
            Glide.with(mContext)
                    .load(new File(filePath))
                    .into(mLiveBgImgView);
            CommonUtil.setLiveBgPath(filePath);
        }
    }

    @Override
    public void dismiss() {
        // Unregistering here ends event delivery; super.dismiss then closes the window.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }
}
