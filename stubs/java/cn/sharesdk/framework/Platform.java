// Stand-in for ShareSDK's Platform (the SDK is not served from a public registry).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.mob.MobSDK;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * A sign-in and share platform. The stand-in's client is always there: showUser signs in the
 * account made for this device (made once, at random, and kept), and share reports success.
 * Results reach the listener on the main thread.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    public abstract String getName();

    public PlatformDb getDb() {
        return mDb;
    }

    public boolean isClientValid() {
        return true;
    }

    /** The stand-in has no client app to hand over to, so single sign-on has nothing to turn off. */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Signs the account out of this platform; the device's account itself stays.
     */
    public void removeAccount(boolean removeCookie) {
        mDb.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Signs in the device's account and reports its user info: openid, unionid, nickname and
     * headimgurl (a one-pixel picture of a random colour, as a data: URL).
     */
    public void showUser(String account) {
        SharedPreferences preferences = MobSDK.getContext().getSharedPreferences("sharesdk_" + getName(), Context.MODE_PRIVATE);
        if (!preferences.contains("openid")) {
            preferences.edit()
                    .putString("openid", "o" + randomId())
                    .putString("unionid", "o" + randomId())
                    .putString("nickname", "用户" + (1000 + RANDOM.nextInt(9000)))
                    .putString("headimgurl", randomAvatar())
                    .apply();
        }
        HashMap<String, Object> res = new HashMap<>();
        for (String key : new String[]{"openid", "unionid", "nickname", "headimgurl"}) {
            res.put(key, preferences.getString(key, null));
        }
        mDb.put(PlatformDb.KEY_USER_ID, preferences.getString("openid", null));
        mDb.put("unionid", preferences.getString("unionid", null));
        mDb.put(PlatformDb.KEY_USER_NAME, preferences.getString("nickname", null));
        mDb.put(PlatformDb.KEY_USER_ICON, preferences.getString("headimgurl", null));
        complete(ACTION_USER_INFOR, res);
    }

    /**
     * Reports the share as done, with the shared fields as the result.
     */
    public void share(ShareParams shareParams) {
        complete(ACTION_SHARE, new HashMap<>(shareParams.mParams));
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    private static String randomId() {
        byte[] bytes = new byte[20];
        RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static String randomAvatar() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{RANDOM.nextInt(360), 0.5f, 0.9f}));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static class ShareParams {
        final HashMap<String, Object> mParams = new HashMap<>();

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setUrl(String url) {
            mParams.put("url", url);
        }

        public void setImageData(Bitmap imageData) {
            mParams.put("imageData", imageData);
        }

        public void setImageUrl(String imageUrl) {
            mParams.put("imageUrl", imageUrl);
        }
    }
}
