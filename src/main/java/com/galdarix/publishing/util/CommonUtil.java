package com.galdarix.publishing.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.constant.SpKeyConstant;
import com.galdarix.publishing.view.activity.LoginActivity;

import java.util.Locale;

/**
 * App-wide helpers. The signed-in user and the token are kept in the default SPUtils, so that
 * clearing it signs the user out.
 */
public class CommonUtil {

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static LoginResultBean.DataBean getUserInfo() {
        String json = SPUtils.getInstance().getString(SpKeyConstant.USER_INFO_KEY);
        if (json == null || json.isEmpty()) {
            return null;
        }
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

    public static void clearUserInfo() {
        SPUtils.getInstance().remove(SpKeyConstant.USER_INFO_KEY);
        SPUtils.getInstance().remove(SpKeyConstant.TOKEN_KEY);
    }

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
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.getDefault(), "%.1f万", num / 10000f);
    }

    /**
     * How long ago a comment was made, from its time in epoch milliseconds.
     */
    public static String setCommentTime(long createTime) {
        long minutes = (System.currentTimeMillis() - createTime) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    /**
     * The short English name of a month, counted from 0 for January.
     */
    public static String getMon(int month) {
        return MONTHS[month];
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String getLiveBgPath() {
        return SPUtils.getInstance().getString(SpKeyConstant.LIVE_BG_PATH, "");
    }

    public static void setLiveBgPath(String path) {
        SPUtils.getInstance().put(SpKeyConstant.LIVE_BG_PATH, path);
    }
}
