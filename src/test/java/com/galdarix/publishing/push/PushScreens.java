package com.galdarix.publishing.push;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePushStats;
import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.view.activity.Main2Activity;
import com.galdarix.publishing.view.activity.PushLive2Activity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static com.galdarix.publishing.TestSupport.api;
import static com.galdarix.publishing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the push tests share: opening the push screen as the app does, its pusher, dialogs and
 * popups, and lives made and read through the backend stand-in's API.
 */
final class PushScreens {

    /**
     * Only static helpers; never instantiated.
     */
    private PushScreens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home screen of a signed-in user who has accepted the policy. */
    static ActivityController<Main2Activity> home() {
        // Set before the activity is built, so it is in place from its first lifecycle call.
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
        // Creating goes through the backend first, so the start comes later; peek leaves the
        // intent for the get below.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** Starts the push screen with the intent the app made, once its detail has loaded. */
    static ActivityController<PushLive2Activity> open(Intent intent) {
        // Fails here, not later, if the app started some other screen.
        assertEquals(PushLive2Activity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PushLive2Activity> controller = Robolectric.buildActivity(PushLive2Activity.class, intent).setup();
        // The push button is enabled only once the live's detail has loaded.
        TestSupport.waitFor(() -> controller.get().findViewById(R.id.push_btn).isEnabled());
        return controller;
    }

    /** Opens the push screen for a live as the list of my lives does, with its bean. */
    static ActivityController<PushLive2Activity> open(LiveBean live) {
        return open(new Intent(app(), PushLive2Activity.class).putExtra(PushLive2Activity.KEY_DATA, live));
    }

    /** Robolectric has no screen-capture service; on a device its manager asks the system dialog. */
    static void allowScreenCapture() {
        // The manager is built by reflection on the app context so the screen can make its capture
        // intent and start it for a result.
        shadowOf(app()).setSystemService(Context.MEDIA_PROJECTION_SERVICE, ReflectionHelpers.callConstructor(
                MediaProjectionManager.class, ReflectionHelpers.ClassParameter.from(Context.class, app())));
    }

    static AlivcLivePushStats state(Activity push) {
        return ReflectionHelpers.<com.alivc.live.pusher.AlivcLivePusher>getField(push, "mAlivcLivePusher").getCurrentStatus();
    }

    /**
     * T is inferred from the assignment; a wrong type fails there with a ClassCastException.
     */
    static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    /** Taps a view of the latest popup. */
    static void tapPopup(int id) {
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        // Clicks post work to the main looper; it runs before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view of the latest dialog. */
    static void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The content text of the latest push dialog. */
    static String dialogContent() {
        return ((TextView) dialog().findViewById(R.id.content_tv)).getText().toString();
    }

    static void layout(View view) {
        // A fixed 1000 by 2000 pixel box, so every call gives the same rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /** Lets the screen's one-second ticks run until the view shows the text (at most an hour). */
    static void idleUntil(Activity activity, int id, String shown) {
        for (int i = 0; i < 3600 && !text(activity, id).equals(shown); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(shown, text(activity, id));
    }

    /** Creates a portrait video live through the API, as the home screen would. */
    static LiveBean createLive(String token, String title, long beginTime) {
        JsonObject answer = api("createLive2", token, "{\"liveTitle\":\"" + title + "\",\"liveBeginTime\":" + beginTime
                + ",\"liveScreenStatus\":1,\"liveMode\":0}");
        // The answer carries the live at data.liveEntity.
        return new Gson().fromJson(answer, CreateLiveBean.class).getData().getLiveEntity();
    }

    static LiveBean detail(String token, int liveId) {
        JsonObject answer = api("getLiveDetailById?id=" + liveId, token, null);
        // The detail answer has the same shape as the create answer.
        return new Gson().fromJson(answer, CreateLiveBean.class).getData().getLiveEntity();
    }
}
