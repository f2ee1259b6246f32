package com.galdarix.publishing.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alivc.live.pusher.AlivcLivePushStats;
import com.blankj.utilcode.util.FileIOUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.EditLiveActivity;
import com.galdarix.publishing.view.activity.LiveAuthActivity;
import com.galdarix.publishing.view.activity.PushLive2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static com.galdarix.publishing.TestSupport.api;
import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.TestSupport.text;
import static com.galdarix.publishing.TestSupport.toast;
import static com.galdarix.publishing.push.PushScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the push screen rests on: the auth checks and the 45-minute limit for users who are
 * not authenticated, the 15-minute windows of a live, and the pusher's states across pauses and
 * the switch between camera and screen recording.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLiveRulesTest {

    @Before
    public void setUp() {
        // Called before each test so each one begins from the state TestSupport.start sets up.
        TestSupport.start();
    }

    /** A signed-in user's new live, opened as the list of my lives opens it. */
    private static ActivityController<PushLive2Activity> openNewLive(String tel, long beginTime) {
        String token = TestSupport.signIn(tel).getToken();
        return open(createLive(token, "Rules", beginTime));
    }

    @Test
    public void authChecksAndTheTimeLimit() {
        // Not authenticated: warned at the start, stopped at 45 minutes and sent to authenticate.
        ActivityController<PushLive2Activity> controller = openNewLive("13900000201", System.currentTimeMillis() + 120_000);
        PushLive2Activity push = controller.get();
        click(push, R.id.push_btn);
        assertEquals(push.getString(R.string.no_auth_trip), dialogContent());
        tapDialog(R.id.ok_btn);
        // One second later the 45 minutes are reached. The push stops, falls back to preview, the
        // timer resets and the warning shows again.
        idleUntil(push, R.id.live_push_time_tv, "00:44:59");
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AlivcLivePushStats.PREVIEWED, state(push));
        assertEquals("00:00:00", text(push, R.id.live_push_time_tv));
        assertEquals(push.getString(R.string.no_auth_trip), dialogContent());
        click(push, R.id.push_btn);
        // Once the limit is hit, this live cannot be pushed again; OK leads to authentication.
        assertEquals("直播已结束，请退出重新创建", toast());
        tapDialog(R.id.ok_btn);
        Intent auth = shadowOf(push).getNextStartedActivity();
        assertEquals(LiveAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(UserAuthEntityBean.TYPE_NO_AUTH, ((UserAuthEntityBean) auth.getParcelableExtra("cur_auth")).getAuthStatus());
        assertTrue(push.isFinishing());
        controller.pause().stop().destroy();

        // Authentication under review: told so at the start; at 45 minutes OK ends the live.
        String token = TestSupport.signIn("13900000202").getToken();
        // authType 0 with a real name leaves this user under review.
        api("userLiveAuth", token, "{\"authType\":0,\"realName\":\"Li Lei\"}");
        LiveBean live = createLive(token, "Review", System.currentTimeMillis() + 120_000);
        controller = open(live);
        push = controller.get();
        click(push, R.id.push_btn);
        assertEquals(push.getString(R.string.do_auth_trip), dialogContent());
        tapDialog(R.id.ok_btn);
        idleUntil(push, R.id.live_push_time_tv, "00:44:59");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AlivcLivePushStats.PREVIEWED, state(push));
        assertEquals(push.getString(R.string.do_auth_trip), dialogContent());
        tapDialog(R.id.ok_btn);
        TestSupport.waitFor(push::isFinishing);
        // The OK that ends the live also marks it over on the server.
        assertEquals(LiveBean.TYPE_LIVE_OVER, detail(token, live.getId()).getLiveStatus());
        controller.pause().stop().destroy();

        // Authenticated: no warning, and no limit.
        controller = openNewLive("13900000203", System.currentTimeMillis() + 120_000);
        push = controller.get();
        ((UserAuthEntityBean) field(push, "mUserAuthBean")).setAuthStatus(UserAuthEntityBean.TYPE_VAILD);
        click(push, R.id.push_btn);
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        // Past the 45 minutes and still pushing.
        idleUntil(push, R.id.live_push_time_tv, "00:45:01");
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        controller.pause().stop().destroy();
    }

    @Test
    public void aLiveLastsFifteenMinutesUnstartedOrPaused() {
        // Fifteen minutes past its start time, a live that never started has to be made anew.
        ActivityController<PushLive2Activity> controller = openNewLive("13900000204", System.currentTimeMillis() - 16 * 60_000);
        PushLive2Activity push = controller.get();
        click(push, R.id.push_btn);
        assertEquals("直播间已超过15分钟未开始\n请重新创建", dialogContent());
        assertEquals(AlivcLivePushStats.PREVIEWED, state(push));
        tapDialog(R.id.ok_btn);
        assertTrue(push.isFinishing());
        controller.pause().stop().destroy();

        // A live that was cut off counts down the fifteen minutes from the cut, then it is over.
        String token = TestSupport.signIn("13900000205").getToken();
        LiveBean live = createLive(token, "Cut", System.currentTimeMillis() + 120_000);
        // Stopped before the screen opens, so it opens in the paused state with the countdown
        // running.
        api("stopLive?id=" + live.getId(), token, "{}");
        controller = open(live);
        push = controller.get();
        assertEquals("直播已暂停", text(push, R.id.live_cur_status_tv));
        // Seconds already passed since the stop, so the countdown shows between 14:50 and 14:59.
        assertTrue(text(push, R.id.live_time_tv).matches("14:5\\d直播将自动结束"));
        // Edited meanwhile, the live's detail loads again and the countdown goes on a second a second.
        editTitle(push, "Cut short");
        long left = field(field(push, "mPauseTimerRunnable"), "remainingMillis");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Over 10 s at most 10 000 ms may be used up. A second countdown started by the reload
        // would take about 20 000.
        long gone = left - (long) field(field(push, "mPauseTimerRunnable"), "remainingMillis");
        assertTrue(gone + " ms counted down in 10 s", gone <= 10_000);
        idleUntil(push, R.id.live_time_tv, "00:00直播将自动结束");
        // The end dialog shows within five seconds of reaching 00:00.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("直播已结束", dialogContent());
        tapDialog(R.id.ok_btn);
        assertTrue(push.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void pusherStatesAcrossPausesAndScreenRecording() throws Exception {
        ActivityController<PushLive2Activity> controller = openNewLive("13900000206", System.currentTimeMillis() + 120_000);
        PushLive2Activity push = controller.get();
        ((UserAuthEntityBean) field(push, "mUserAuthBean")).setAuthStatus(UserAuthEntityBean.TYPE_VAILD);
        click(push, R.id.push_btn);
        // Kept to check that returning to the camera builds a new pusher.
        Object camera = field(push, "mAlivcLivePusher");
        // Editing waits for a pause; leaving the screen pauses, coming back resumes.
        click(push, R.id.live_info_edit);
        assertEquals("正在直播中，请暂停直播后修改", toast());
        assertNull(shadowOf(push).getNextStartedActivity());
        controller.pause();
        ShadowLooper.idleMainLooper();
        assertEquals(AlivcLivePushStats.PAUSED, state(push));
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        // A pause the user chose stays over leaving and coming back, and holds back the files.
        click(push, R.id.push_btn);
        tapDialog(R.id.pause_live_btn);
        // The chosen pause needs a second to settle before the screen is left.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(AlivcLivePushStats.PAUSED, state(push));
        click(push, R.id.upload_img);
        assertEquals("请先开启直播", toast());
        click(push, R.id.push_btn);
        assertEquals(AlivcLivePushStats.PUSHED, state(push));

        // Showing an image while pushing: refused capture goes back to the camera, still pushing.
        allowScreenCapture();
        File image = new File(push.getCacheDir(), "board.jpg");
        FileIOUtils.writeFileFromString(image, "jpeg");
        CommonUtil.setLiveBgPath(image.getPath());
        showBackground(push);
        ShadowActivity.IntentForResult capture = shadowOf(push).getNextStartedActivityForResult();
        shadowOf(push).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals("请先开启录屏权限", toast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Refused capture returns to a new camera pusher that keeps pushing.
        assertNotSame(camera, field(push, "mAlivcLivePusher"));
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        assertEquals(PushLive2Activity.CAMERA_STATUS_PUSH_START, (int) field(push, "mPusherStatus"));

        // Granted, the recorder takes over the push at once; stopping the show hands it back.
        showBackground(push);
        capture = shadowOf(push).getNextStartedActivityForResult();
        shadowOf(push).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        Object recorder = field(push, "mAlivcLivePusher");
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        assertEquals(PushLive2Activity.RECORDER_STATUS_PUSH_START, (int) field(push, "mRecorderStatus"));
        // 0 marks the camera as not pushing while the recorder has the push.
        assertEquals(0, (int) field(push, "mPusherStatus"));
        assertEquals(View.VISIBLE, push.findViewById(R.id.live_bg_img).getVisibility());
        controller.pause();
        assertEquals(AlivcLivePushStats.PAUSED, state(push));
        controller.resume();
        assertEquals(AlivcLivePushStats.PUSHED, state(push));

        click(push, R.id.stop_file_display_btn);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        assertNotSame(recorder, field(push, "mAlivcLivePusher"));
        assertEquals(PushLive2Activity.CAMERA_STATUS_PUSH_START, (int) field(push, "mPusherStatus"));
        assertEquals(0, (int) field(push, "mRecorderStatus"));
        assertFalse(field(push, "mScreenRecorderMode"));
        // The file shown last can be taken up again.
        click(push, R.id.back_to_screen_mode);
        // Asks for screen capture again with the same request code as the first time.
        assertEquals(PushLive2Activity.CAPTURE_PERMISSION_REQUEST_CODE, shadowOf(push).getNextStartedActivityForResult().requestCode);
        controller.pause().stop().destroy();
    }

    /** Edits the live's title on its edit screen and waits until the push screen shows it. */
    private static void editTitle(PushLive2Activity push, String title) {
        click(push, R.id.live_info_edit);
        ShadowActivity.IntentForResult edit = shadowOf(push).getNextStartedActivityForResult();
        ActivityController<EditLiveActivity> controller = Robolectric.buildActivity(EditLiveActivity.class, edit.intent).setup();
        ((EditText) controller.get().findViewById(R.id.live_name_et)).setText(title);
        click(controller.get(), R.id.save_btn);
        TestSupport.waitFor(controller.get()::isFinishing);
        // The edit screen's result is handed back by hand, with the intent it set.
        shadowOf(push).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(controller.get()).getResultIntent());
        // The push screen shows the title followed by "直播间".
        TestSupport.waitFor(() -> text(push, R.id.live_lecture_tv).equals(title + "直播间"));
        controller.pause().stop().destroy();
    }

    /** The background popup's confirm, with the stored background. */
    private static void showBackground(PushLive2Activity push) {
        // Open the background popup, pick the stored background and confirm. The capture request
        // follows the confirm.
        click(push, R.id.upload_img);
        tapPopup(R.id.land_img_tv);
        tapPopup(R.id.make_sure_btn);
    }
}
