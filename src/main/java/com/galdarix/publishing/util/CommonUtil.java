package com.galdarix.publishing.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.constant.SpKeyConstant;
import com.galdarix.publishing.view.activity.LoginActivity;

import java.io.File;
import java.util.Locale;

import cn.sharesdk.framework.Platform;
import sj.keyboard.filter.EmojiFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * App-wide helpers. The signed-in user and the token are kept in the default SPUtils, so that
 * clearing it signs the user out.
 */
public class CommonUtil {

    /**
     * Index 0 is January, matching Calendar.MONTH.
     */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static LoginResultBean.DataBean getUserInfo() {
        // The stored JSON is absent once clearUserInfo has run, which is what makes this return
        // null.
        String json = SPUtils.getInstance().getString(SpKeyConstant.USER_INFO_KEY);
        if (json == null || json.isEmpty()) {
            return null;
        }
        // The bean is rebuilt on every call, so a change to it is kept only after updateUserInfo.
        return GsonUtils.fromJson(json, LoginResultBean.DataBean.class);
    }

    public static void updateUserInfo(LoginResultBean.DataBean dataBean) {
        SPUtils.getInstance().put(SpKeyConstant.USER_INFO_KEY, GsonUtils.toJson(dataBean));
    }

    /**
     * The stored token, or "" when there is none.
     */
    public static String getToken() {
        return SPUtils.getInstance().getString(SpKeyConstant.TOKEN_KEY, "");
    }

    public static void updateUserToken(String token) {
        SPUtils.getInstance().put(SpKeyConstant.TOKEN_KEY, token);
    }

    /**
     * Both keys go together; removing only one would leave a user without a token, or a token
     * without a user.
     */
    public static void clearUserInfo() {
        SPUtils.getInstance().remove(SpKeyConstant.USER_INFO_KEY);
        SPUtils.getInstance().remove(SpKeyConstant.TOKEN_KEY);
    }

    /**
     * CommonDisposableSubscriber passes the application context here, so the task flag is what
     * lets that call start the screen.
     */
    public static void goToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Viewer counts from ten thousand up are shown in units of 万 with one decimal.
     */
    public static String viewerNumFormat(int num) {
        // Values below ten thousand, negatives included, are shown as they are.
        if (num < 10000) {
            return String.valueOf(num);
        }
        // 12345 gives "1.2万" and 10000 gives "1.0万". The default locale may write the decimal
        // point as a comma.
        return String.format(Locale.getDefault(), "%.1f万", num / 10000f);
    }

    /**
     * How long ago a comment was made, from its time in epoch milliseconds.
     */
    public static String setCommentTime(long createTime) {
        // Whole minutes, rounded toward zero. A time in the future gives a count below 1 and shows
        // as "刚刚".
        long minutes = (System.currentTimeMillis() - createTime) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        // 90 minutes gives "1小时前" and 1500 minutes gives "1天前"; hours and days are rounded down
        // too.
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    /**
     * The short English name of a month, counted from 0 for January.
     */
    public static String getMon(int month) {
        // month must be 0 to 11; any other value throws ArrayIndexOutOfBoundsException.
        return MONTHS[month];
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return ImageUtils.drawable2Bitmap(drawable);
    }

    public static String getLiveBgPath() {
        return SPUtils.getInstance().getString(SpKeyConstant.LIVE_BG_PATH, "");
    }

    public static void setLiveBgPath(String path) {
        SPUtils.getInstance().put(SpKeyConstant.LIVE_BG_PATH, path);
    }

    /**
     * Shares a web page whose preview shows the given title, text and image. Nothing happens when
     * the platform or the params are null.
     */
    public static void doShare(Platform.ShareParams shareParams, Platform platform, String title, String text,
                               Bitmap image, String url) {
        // image is set as given; only the params and the platform are checked.
        if (shareParams == null || platform == null) {
            return;
        }
        shareParams.setImageData(image);
        share(shareParams, platform, title, text, url);
    }

    /**
     * As above, with the preview image given by its URL.
     */
    public static void doShare(Platform.ShareParams shareParams, Platform platform, String title, String text,
                               String imageUrl, String url) {
        if (shareParams == null || platform == null) {
            return;
        }
        shareParams.setImageUrl(imageUrl);
        share(shareParams, platform, title, text, url);
    }

    private static void share(Platform.ShareParams shareParams, Platform platform, String title, String text,
                              String url) {
        // Every share goes out as a web page, whichever image overload was used.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);
        platform.share(shareParams);
    }

    /**
     * Sets the text, with each emoji shown as its picture at the height of the view's font.
     */
    public static void spannableEmoticonFilter(TextView textView, String content) {
        // A null content is shown as an empty text.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        textView.setText(EmojiFilter.spannableFilter(textView.getContext(), spannable, 0, spannable.length(),
                EmoticonsKeyboardUtils.getFontHeight(textView)));
    }

    /**
     * Shows the image at the view's width, with its height set to keep the image's proportions.
     */
    public static void showImageWidthRatio(Context context, String url, ImageView imageView) {
        showImageWidthRatio(Glide.with(context).asBitmap().load(url), imageView);
    }

    public static void showImageWidthRatio(Context context, File file, ImageView imageView) {
        showImageWidthRatio(Glide.with(context).asBitmap().load(file), imageView);
    }

    private static void showImageWidthRatio(RequestBuilder<Bitmap> request, ImageView imageView) {
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Only a fixed width greater than 0 is scaled. MATCH_PARENT and WRAP_CONTENT are
                // negative, so they keep the height from the layout.
                if (resource != null && params.width > 0) {
                    // A 720 px wide view showing a 1080×540 image gets a height of 360 px.
                    params.height = params.width * resource.getHeight() / resource.getWidth();
                    view.setLayoutParams(params);
                }
                // The new height is set before the bitmap, so the image is laid out in the final
                // size.
                super.setResource(resource);
            }
        });
    }

    /**
     * When the app's notifications are turned off, offers to open their settings page.
     */
    public static void requestOpenNotify(final Context context) {
        // When notifications are on, nothing is shown. The context must be able to show a dialog.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("开启通知")
                .setMessage("通知已关闭，将收不到直播提醒，是否去设置中开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // From Android O the app's own notification page can be opened. Earlier
                        // versions only have the app details page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        } else {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        }
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
