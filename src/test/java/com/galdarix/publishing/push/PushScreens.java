package com.galdarix.publishing.push;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.live.pusher.AlivcLivePusher;
import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.view.activity.Main2Activity;
import com.galdarix.publishing.view.activity.PushLive2Activity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the push tests share: opening the push screen as the app does, reading its pusher, its
 * dialogs and toasts, and calls to the backend stand-in made as another client.
 */
final class PushScreens {

    private PushScreens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home screen of a signed-in user who has accepted the policy. */
    static ActivityController<Main2Activity> home() {
        SPUtils.getInstance().put("user_policy", true);
        return Robolectric.buildActivity(Main2Activity.class).setup();
    }

    /** Creates a live on the home screen (titled, video or audio) and opens its push screen. */
    static ActivityController<PushLive2Activity> createAndOpen(Main2Activity home, String title, boolean audio) {
        ((EditText) home.findViewById(R.id.live_name_et)).setText(title);
        if (audio) {
            home.findViewById(R.id.audio_radio).performClick();
        }
        home.findViewById(R.id.create_live_btn).performClick();
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** Starts the push screen with the intent the app made, once its detail has loaded. */
    static ActivityController<PushLive2Activity> open(Intent intent) {
        assertEquals(PushLive2Activity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PushLive2Activity> controller = Robolectric.buildActivity(PushLive2Activity.class, intent).setup();
        PushLive2Activity push = controller.get();
        TestSupport.waitFor(() -> push.findViewById(R.id.push_btn).isEnabled());
        return controller;
    }

    /** Opens the push screen for a live as the list of my lives does, with its bean. */
    static ActivityController<PushLive2Activity> open(LiveBean live) {
        Intent intent = new Intent(app(), PushLive2Activity.class);
        intent.putExtra(PushLive2Activity.KEY_DATA, live);
        return open(intent);
    }

    /** Robolectric has no screen-capture service; on a device its manager asks the system dialog. */
    static void allowScreenCapture() {
        shadowOf(app()).setSystemService(Context.MEDIA_PROJECTION_SERVICE, ReflectionHelpers.callConstructor(
                MediaProjectionManager.class, ReflectionHelpers.ClassParameter.from(Context.class, app())));
    }

    static AlivcLivePusher pusher(Activity push) {
        return ReflectionHelpers.getField(push, "mAlivcLivePusher");
    }

    static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (utilcode shows it in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The content text of the showing push dialog. */
    static String dialogContent() {
        return ((TextView) dialog().findViewById(R.id.content_tv)).getText().toString();
    }

    static PopupWindow popup() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
    }

    /** Signs a phone in through the backend without keeping it in the app; gives its token. */
    static String otherUser(String tel) {
        call("api/getSmsVercode?tel=" + tel, null, null);
        JsonObject login = call("api/loginByTel?tel=" + tel + "&vercode=" + TestSupport.server().smsCode(tel), null, null);
        return login.getAsJsonObject("data").get("token").getAsString();
    }

    /** Creates a live through the API with the given start time, as the home screen would. */
    static LiveBean createLive(String token, String title, long beginTime) {
        JsonObject answer = call("api/createLive2", token, "{\"liveTitle\":\"" + title + "\",\"liveBeginTime\":" + beginTime
                + ",\"liveScreenStatus\":1,\"liveMode\":0}");
        return new Gson().fromJson(answer, CreateLiveBean.class).getData().getLiveEntity();
    }

    static LiveBean detail(String token, int liveId) {
        JsonObject answer = call("api/getLiveDetailById?id=" + liveId, token, null);
        return new Gson().fromJson(answer, CreateLiveBean.class).getData().getLiveEntity();
    }

    static JsonObject call(String path, String token, String json) {
        Request.Builder request = new Request.Builder().url(UrlConstant.ROOT_URL + path);
        if (token != null) {
            request.header("Authorization", token);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
