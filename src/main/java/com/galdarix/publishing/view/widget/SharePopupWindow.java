/*
 * Shows a bottom popup for sharing a web page to WeChat or Moments through ShareSDK, plus
 * copy-link and optional copy-stream-address actions handed to a ClipboardListener. The caller
 * supplies the layout, which must contain the button ids looked up in initView. showShare records
 * the title, text, image resource and URL, then shows the popup. A share button later reads those
 * fields in shareWithPlat, so every share uses the values from the most recent showShare. The
 * popup acts as its own click handler and as its own ShareSDK result callback.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;

import java.util.HashMap;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener,PlatformActionListener {
    public static final String SHARE_TITLE = "分享标题";
    public static final String SHARE_CONTENT = "分享内容";
    private TextView wechatTv;
    private TextView copyLinkTv;
    private TextView wechatMonmentTv;
    private TextView cancleTv;
    private TextView copyStreamAdressTv;
    private String mTitle;
    private Context mContext;
    private String mContent,mImageUrl,mLinkUrl;
    private String title,content;
    private String imgeUrl;
    private String linkUrl;
    private int shareImgRes;
    /**
     * Receives the copy actions, because the popup does no clipboard work itself.
     */
    private ClipboardListener mClipboardListener;
    private int layoutId;
    /**
     * When true, copy_adress is looked up, made visible and wired. When false, it is left as the
     * layout defines it and copyStreamAdressTv stays null.
     */
    private boolean isShowCopyIcon;




    public SharePopupWindow(Context context, @LayoutRes int layoutId, boolean isShowCopyIcon) {
        super();
        this.mContext = context;
        this.layoutId = layoutId;
        this.isShowCopyIcon = isShowCopyIcon;
        initView();
    }

    public void setClipboardListener(ClipboardListener listener) {
        this.mClipboardListener = listener;
    }

    public interface ClipboardListener {
        void doCopyLinkToClipboard();
        void doCopyStreamToClipboard();
    }


    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);

        // The layout is inflated with a null parent, so its root's layout params are dropped and
        // the size comes from the setters above.
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        setContentView(view);
        wechatTv = view.findViewById(R.id.share_wechat);
        cancleTv = view.findViewById(R.id.cancle_tv);
        copyLinkTv = view.findViewById(R.id.copy_link);
        wechatMonmentTv = view.findViewById(R.id.share_wechat_monment);
        wechatTv.setOnClickListener(this);
        copyLinkTv.setOnClickListener(this);
        wechatMonmentTv.setOnClickListener(this);
        if (isShowCopyIcon) {
            copyStreamAdressTv = view.findViewById(R.id.copy_adress);
            copyStreamAdressTv.setVisibility(View.VISIBLE);
            copyStreamAdressTv.setOnClickListener(this);
        }
        cancleTv.setOnClickListener(this);
    }

    /**
     * shareImgRes must name a real drawable, because shareWithPlat turns it into a bitmap when a
     * share button is tapped. url becomes the shared page link.
     */
    public void showShare(View parent,String title, String content,@DrawableRes int shareImgRes, String url) {
        this.title = title;
        this.content = content;
        this.shareImgRes = shareImgRes;
        this.linkUrl = url;
        setAnimationStyle(R.style.pop_animation);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each share branch gets the platform by name and dismisses as soon as the share
            // starts. The result comes later through the PlatformActionListener methods.
            case R.id.share_wechat:{
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                shareWithPlat(new Platform.ShareParams(), plat);
                dismiss();
                break;}
            case R.id.share_wechat_monment:{
                Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
                shareWithPlat(new Platform.ShareParams(), plat);
                dismiss();
                break;}

            // The copy actions leave the popup open, unlike the share and cancel buttons.
            case R.id.copy_link:
                if (mClipboardListener != null) {
                    mClipboardListener.doCopyLinkToClipboard();
                }
                break;
            case R.id.copy_adress:{
                if (mClipboardListener != null) {
                    mClipboardListener.doCopyStreamToClipboard();
                }
                break;}
            case R.id.cancle_tv:{
                dismiss();
                break;}
            default:
        }

    }

    public void shareWithPlat(Platform.ShareParams sp, Platform platform) {
        // SHARE_WEBPAGE shares a page built from the title, text, URL and image data set below.
        // The image is converted from the resource again on every share.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(linkUrl);
        sp.setImageData(ImageUtils.drawable2Bitmap(mContext.getDrawable(shareImgRes)));


        // The callback is registered before share() so that this share's result reaches
        // onComplete, onError or onCancel.
        platform.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        platform.share(sp);
    }

    /**
     * Share results are received here; success and cancel leave the UI unchanged, while an error
     * tells the user that the share failed.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }


}
