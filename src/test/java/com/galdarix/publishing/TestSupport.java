package com.galdarix.publishing;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import butterknife.internal.DebouncingOnClickListener;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.BackendServer;

/**
 * What the tests share: one backend stand-in for the whole run, with the app pointed at it, calls
 * to it as another client, a wait that lets the main looper run while the app's requests come
 * back, and tapping and reading screens as a user does.
 */
public final class TestSupport {

    /**
     * Static, so there is one per class loader: each Robolectric sandbox starts its own.
     */
    private static BackendServer sServer;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in on a free port once, and sets the setting that points the app at
     * it. Call it before the app's classes are first used.
     */
    public static synchronized BackendServer server() {
        if (sServer == null) {
            // Port 0 lets the system choose a free port; port() reads back the one it chose.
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
        // HTTP proxy through which the OSS client reaches it (UrlConstant) and the setting that the
        // JMessage stand-in reads at login are JVM-wide: point them at the backend of the sandbox
        // that runs now.
        System.setProperty("publishing.server", "127.0.0.1:" + server.port());
        // The proxy settings are set on every start because they are JVM-wide, while the backend
        // belongs to the current sandbox.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Drops the user and token that an earlier test stored, so each test begins signed out.
        SPUtils.getInstance().clear();
        enableButterKnifeClicks();
        return server;
    }

    /**
     * ButterKnife ignores clicks after one until a posted runnable turns them on again; Robolectric
     * drops that runnable when a test ends, so each test starts with clicks on.
     */
    private static void enableButterKnifeClicks() {
        // Reaches the field by its name, so this breaks if ButterKnife renames it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Signs a phone number in through the backend's SMS login, and keeps the user and token as the
     * app does after its own sign-in. For tests whose job starts with a signed-in user.
     */
    public static LoginResultBean.DataBean signIn(String tel) {
        LoginResultBean.DataBean user = login(tel);
        CommonUtil.updateUserInfo(user);
        CommonUtil.updateUserToken(user.getToken());
        return user;
    }

    /** Signs a phone number in through the backend's SMS login, without keeping it in the app. */
    public static LoginResultBean.DataBean login(String tel) {
        BackendServer server = server();
        // The code has to be requested first; smsCode(tel) then reads the code that the backend
        // issued for this number.
        api("getSmsVercode?tel=" + tel, null, null);
        JsonObject answer = api("loginByTel?tel=" + tel + "&vercode=" + server.smsCode(tel), null, null);
        return new Gson().fromJson(answer, LoginResultBean.class).getData();
    }

    /**
     * A call to the backend stand-in's API (path under api/) as another client: with the token
     * as the Authorization header unless null, a POST of the JSON body, or a GET when json is null.
     */
    public static JsonObject api(String path, String token, String json) {
        // ROOT_URL has to end with a slash for this concatenation to give ".../api/path".
        Request.Builder request = new Request.Builder().url(UrlConstant.ROOT_URL + "api/" + path);
        if (token != null) {
            request.header("Authorization", token);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try {
            // The HTTP status is not checked: a body that is not a JSON object makes the parser
            // throw, not an AssertionError.
            return JsonParser.parseString(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Another phone in the chat room that the app is in: a client of the backend's chat rooms, as
     * the JMessage stand-in is, with the user's chat account. It enters the room and is returned
     * once the backend counts both in it; it sends "send {room} {text}", and what the backend passes
     * to it ("message {room} {sender} {text}") goes to received.
     */
    public static WebSocketClient roomClient(LoginResultBean.DataBean user, long room, List<String> received) {
        // String.replace changes every "/ws/" in the URL. The chat account and password become the
        // last two path segments.
        WebSocketClient client = new WebSocketClient(URI.create(UrlConstant.WEB_SOCKET_URL.replace("/ws/", "/im/")
                + user.getJmsgUser() + "/" + user.getJmsgPwd())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String line) {
                received.add(line);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        try {
            // connectBlocking returns false when the socket is not open within ten seconds.
            if (!client.connectBlocking(10, TimeUnit.SECONDS)) {
                throw new AssertionError("the chat rooms refused " + user.getJmsgUser());
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The count is read before entering, so the wait ends on this client's arrival and not on
        // members already in the room.
        int before = server().roomMembers(room);
        client.send("enter " + room);
        waitFor(() -> server().roomMembers(room) == before + 1);
        return client;
    }

    /** What the WeChat share completes with from now on (the share stand-in's listener fills it). */
    public static Map<String, Object> wechatShared() {
        Map<String, Object> shared = new HashMap<>();
        // Replaces any listener the platform had before. Only a completed share fills the map; an
        // error or a cancel leaves it empty.
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                shared.putAll(res);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        return shared;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in wall-clock time. The condition is checked after each idle
        // and before the deadline test, so a condition that holds on the last pass still passes.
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
                // The pause lets background threads deliver the app's answers before the looper
                // runs again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks as a finger does, and lets the main looper run: ButterKnife takes one click at a time
     * and takes the next only once the looper has run.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The text of the latest toast once the main looper has run, or null: utilcode's toast view
     * holds one text view, android.R.id.message.
     */
    public static String toast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        // If no new toast was shown since an earlier one in this test, the earlier one's text
        // comes back.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A plain FragmentActivity, set up, that shows the fragment as its content. */
    public static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow, so the fragment's view exists when this returns; commit() would wait for the
        // looper.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return controller;
    }

    /**
     * A pull on the refresh layout: the spinner shows and SwipeRefreshLayout hands the pull to the
     * screen's listener (what the library does once its pull animation ends, which needs drawn
     * frames), then the main looper runs.
     */
    public static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        // Reaches the private listener by its field name "mListener"; setRefreshing(true) alone
        // never calls it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A pull, and a scroll of the list before the first page comes: the emptied list shows no row
     * with a view of id {@code rowViewId}. Then the page comes.
     */
    public static void pullAndScrollBeforeTheAnswer(SwipeRefreshLayout swipe, RecyclerView list, int rowViewId) {
        TestScheduler held = new TestScheduler();
        // Every request for the io() scheduler gets the held scheduler, so the page request waits
        // until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        pull(swipe);
        // Scrolls by one full list height while the list is empty and the answer is still held.
        list.scrollBy(0, list.getHeight());
        if (list.findViewById(rowViewId) != null) {
            throw new AssertionError("an old row is still shown");
        }
        // The handler is reset before the held work runs, so work that the answer schedules goes
        // to the real io() scheduler.
        RxJavaPlugins.reset();
        held.triggerActions();
    }

    /** The first text view in the view's tree (the view included) that shows exactly the text, or null. */
    public static View find(View view, String text) {
        // contentEquals compares against any CharSequence, styled text included, with no trimming.
        return first(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The same, in the activity's window. */
    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The first view of the type in the view's tree (the view included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // type.cast(null) returns null, so a missing match gives null rather than an exception.
        return type.cast(first(view, type::isInstance));
    }

    private static View first(View view, Predicate<View> match) {
        // Depth-first, the view before its children, children in index order: the first match in
        // that order wins.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * FileProvider (the support library's and androidx's, each its own class) keeps the roots it
     * hands out for the life of the JVM, while Robolectric gives each test new folders: forget the
     * roots an earlier test read.
     */
    public static void forgetFileProviderRoots(Class<?> fileProvider) {
        // Reaches the cache by its field name "sCache" in the class passed in.
        ReflectionHelpers.<Map<?, ?>>getStaticField(fileProvider, "sCache").clear();
    }
}
