package com.galdarix.publishing;

import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.util.CommonUtil;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * What the tests share: one backend stand-in for the whole run, with the app pointed at it, and a
 * wait that lets the main looper run while the app's requests come back.
 */
public final class TestSupport {

    private static BackendServer sServer;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in on a free port once, and sets the setting that points the app at
     * it. Call it before the app's classes are first used.
     */
    public static synchronized BackendServer server() {
        if (sServer == null) {
            sServer = BackendServer.start(0);
            System.setProperty("publishing.server", "127.0.0.1:" + sServer.port());
        }
        return sServer;
    }

    /**
     * What every test calls first: the backend stand-in is up, external storage is mounted,
     * utilcode works with this test's application (Robolectric runs its provider only for the
     * first), and the app's stored preferences are empty, as on a fresh install.
     */
    public static BackendServer start() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Utils.init(RuntimeEnvironment.getApplication());
        BackendServer server = server();
        // Each Robolectric sandbox (one per test configuration) has its own backend, while the
        // HTTP proxy through which the OSS client reaches it (UrlConstant) is JVM-wide: point it at
        // the backend of the sandbox that runs now.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        SPUtils.getInstance().clear();
        enableButterKnifeClicks();
        return server;
    }

    /**
     * ButterKnife ignores clicks after one until a posted runnable turns them on again; Robolectric
     * drops that runnable when a test ends, so each test starts with clicks on.
     */
    private static void enableButterKnifeClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs a phone number in through the backend's SMS login, and keeps the user and token as the
     * app does after its own sign-in. For tests whose job starts with a signed-in user.
     */
    public static LoginResultBean.DataBean signIn(String tel) {
        BackendServer server = server();
        post("api/getSmsVercode?tel=" + tel);
        LoginResultBean result = new Gson().fromJson(
                post("api/loginByTel?tel=" + tel + "&vercode=" + server.smsCode(tel)), LoginResultBean.class);
        CommonUtil.updateUserInfo(result.getData());
        CommonUtil.updateUserToken(result.getData().getToken());
        return result.getData();
    }

    private static String post(String path) {
        Request request = new Request.Builder().url(UrlConstant.ROOT_URL + path)
                .post(RequestBody.create(null, new byte[0])).build();
        try {
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
