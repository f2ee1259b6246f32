/*
 * Drives the push screen, PushLive2Activity, under Robolectric through four journeys. The first is
 * a camera live started, paused, resumed and ended. The second is screen-recorder mode with the
 * file list, a local upload, deletes, capture and a background image. The third is an audio live
 * whose password is set and removed and whose title is edited. The fourth is sharing, with the
 * viewer count and the chat room. Each test signs in, reaches the screen the way the app does
 * (home create button, home strip or the list of my lives), and checks results both on screen and
 * through the backend API with detail and getFileList. The PushScreens helpers open the screen
 * once its push button is enabled, read private fields by reflection, and tap the latest dialog or
 * popup and then idle the main looper.
 */
package com.galdarix.publishing.push;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.EditLiveActivity;
import com.galdarix.publishing.view.activity.FileChooserActivity;
import com.galdarix.publishing.view.activity.LivePwdActivity;
import com.galdarix.publishing.view.activity.Main2Activity;
import com.galdarix.publishing.view.activity.PushLive2Activity;
import com.galdarix.publishing.view.fragment.PersionalLiveListFragment;

import org.java_websocket.client.WebSocketClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.jpush.im.android.api.JMessageClient;

import static com.galdarix.publishing.TestSupport.api;
import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.TestSupport.text;
import static com.galdarix.publishing.TestSupport.toast;
import static com.galdarix.publishing.push.PushScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the push screen, each from where the app starts it (the home screen's create button
 * and strip, the list of my lives), against the backend, pusher, chat and share stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLiveTest {

    /**
     * TestSupport.start runs before every test, ahead of each test's own sign-in.
     */
    @Before
    public void setUp() {
        TestSupport.start();
    }

    /**
     * A video live made from the home screen goes from preview through push, camera switch,
     * beauty, pause and resume to its end, and the backend must then mark it over.
     */
    @Test
    public void cameraModeStartsPausesResumesAndEnds() {
        // Sign-in comes before home(), whose screen belongs to a signed-in user.
        TestSupport.signIn("13900000101");
        ActivityController<Main2Activity> home = home();
        // With false, createAndOpen leaves the video radio alone, types the title, taps create and
        // waits for the push screen it starts to enable its push button.
        ActivityController<PushLive2Activity> controller = createAndOpen(home.get(), "Morning", false);
        PushLive2Activity push = controller.get();
        // The lecture label is the live title with a fixed suffix appended.
        assertEquals("Morning直播间", text(push, R.id.live_lecture_tv));
        assertEquals("直播未开始", text(push, R.id.live_cur_status_tv));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, push.getRequestedOrientation());
        // The pusher is kept so that later checks can read its private camera, beauty and mute
        // fields directly.
        Object pusher = field(push, "mAlivcLivePusher");
        // The pusher is already previewing before any tap, so the first push_btn tap goes straight
        // to the start dialog.
        assertEquals(AlivcLivePushStats.PREVIEWED, state(push));

        // An unauthenticated user is told of the 45-minute limit, and may start all the same.
        click(push, R.id.push_btn);
        // For this user the first tap shows a dialog whose content_tv holds the no_auth_trip
        // string rather than starting at once.
        assertEquals(push.getString(R.string.no_auth_trip), dialogContent());
        // tapDialog idles the main looper after the tap, so the pusher state and the start toast
        // can be checked immediately.
        tapDialog(R.id.ok_btn);
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        assertEquals("开始直播", toast());
        // Two seconds of idling run two one-second ticks, so the push clock reads 00:00:02.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:00:02", text(push, R.id.live_push_time_tv));
        // A single tap on the switch leaves the pusher's camera type at back.
        click(push, R.id.camera_switch_img);
        assertEquals(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK, field(pusher, "mCameraType"));
        click(push, R.id.setting_btn);
        // The beauty entry of the settings popup switches beauty on, at a whiteness of 70, and
        // opens a dialog tagged beautyDialog, which is dismissed so the next dialog found is the
        // push dialog.
        tapPopup(R.id.setting_beauty);
        assertTrue(field(pusher, "mBeautyOn"));
        assertEquals(70, (int) field(pusher, "mBeautyWhite"));
        ((DialogFragment) push.getSupportFragmentManager().findFragmentByTag("beautyDialog")).dismiss();

        // Pushing, the push button offers to pause or end; a pause mutes and stops the clock.
        click(push, R.id.push_btn);
        // While pushing, push_btn opens a different dialog that offers pause and stop.
        tapDialog(R.id.pause_live_btn);
        // A second of idling lets the pause settle before the state, the status text and the mute
        // flag are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AlivcLivePushStats.PAUSED, state(push));
        assertEquals("直播已暂停", text(push, R.id.live_cur_status_tv));
        assertTrue(field(pusher, "mMute"));
        // The clock is sampled and checked again after three more seconds; an unchanged value
        // shows the pause stopped it.
        String clock = text(push, R.id.live_push_time_tv);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(clock, text(push, R.id.live_push_time_tv));
        // The pattern fixes the minutes and the tens of seconds but lets the last digit vary, so
        // the exact idle time does not matter.
        assertTrue(text(push, R.id.live_time_tv).matches("14:5\\d直播将自动结束"));
        // Tapping push_btn while paused resumes directly, with no dialog to confirm.
        click(push, R.id.push_btn);
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        assertFalse(field(pusher, "mMute"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second after resuming, the clock must differ from the paused sample.
        assertFalse(clock.equals(text(push, R.id.live_push_time_tv)));

        // The live id is read before ending, because the activity finishes once the stop is
        // confirmed.
        int liveId = ((LiveBean) field(push, "mCurLiveBean")).getId();
        click(push, R.id.push_btn);
        tapDialog(R.id.stop_live_btn);
        TestSupport.waitFor(push::isFinishing);
        // Ending is checked on the backend: the live's detail, read with the current token, has
        // status TYPE_LIVE_OVER.
        assertEquals(LiveBean.TYPE_LIVE_OVER, detail(CommonUtil.getToken(), liveId).getLiveStatus());
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * Screen-recorder mode on a live that has not started: files are uploaded beforehand, the live
     * is opened from the home strip, a local PDF is chosen, the older files are deleted, the PDF
     * is shown, and the camera window is dragged before a gallery image becomes the background.
     */
    @Test
    public void screenRecorderModeShowsAnUploadedFileAndABackground() throws Exception {
        // The token is kept for the direct API calls that set up and check files.
        String token = TestSupport.signIn("13900000102").getToken();
        // Two files uploaded before, on another device, and a live not started yet.
        String key = "user/file/" + CommonUtil.getUserInfo().getId() + "_1_notes.pptx";
        // uploadFile only records the key; the file's bytes are put to the object store on the
        // next line.
        api("uploadFile?fileName=" + key, token, "{}");
        // The body is 15 characters long, which is the length the downloaded notes.pptx must reach
        // before it is read.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(UrlConstant.ROOT_URL + UrlConstant.BUCKET + "/" + key)
                .put(okhttp3.RequestBody.create(null, "slides of notes")).build()).execute().close();
        // The second file is recorded with no bytes put, so only notes.pptx is waited for as a
        // download.
        api("uploadFile?fileName=user/file/" + CommonUtil.getUserInfo().getId() + "_2_plan.pptx", token, "{}");
        // Beginning two minutes ahead, the live is created but not yet started, which is what the
        // live_not_start view checks later.
        createLive(token, "Lecture", System.currentTimeMillis() + 120_000);
        // The app's folders are on storage that outlives a test run: what a run left there goes first.
        File dir = new File(SDCardUtils.getSDCardPathByEnvironment() + "/tencent/QQfile_recv");
        // The leftovers are removed first so that the chooser lists only the PDF written next and
        // each download starts from nothing.
        FileUtils.deleteAllInDir(dir);
        FileUtils.delete(CommonConstant.LIVE_FILE_PATH + "notes.pptx");
        FileUtils.delete(CommonConstant.LIVE_FILE_PATH + "Slides.PDF");
        FileIOUtils.writeFileFromString(new File(dir, "Slides.PDF"), "%PDF-1.4 slides");
        // Storage permissions are granted before the screen reads the chooser folder or writes
        // downloads.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device creates the manifest's providers as the app starts; Robolectric when first asked.
        app().getContentResolver().acquireContentProviderClient("com.galdarix.publishing.com.liulishuo.okdownload").close();
        // With a MediaProjectionManager installed, the screen can start the capture request that
        // is read back after the PDF is shown.
        allowScreenCapture();

        // The live waits in the home screen's strip; the file list downloads the listed file.
        ActivityController<Main2Activity> home = home();
        // The home screen loads its live list; exactly one entry, the live created above, is
        // expected.
        TestSupport.waitFor(() -> ((List<?>) field(home.get(), "mLiveListData")).size() == 1);
        RecyclerView strip = home.get().findViewById(R.id.rv_my_live);
        // layout measures the RecyclerView at 1000 by 2000 so it creates child views; without
        // this, getChildAt would have no rows to tap.
        layout(strip);
        strip.getChildAt(0).performClick();
        // The strip row starts the push screen, and open checks that the started component is
        // PushLive2Activity.
        ActivityController<PushLive2Activity> controller = open(shadowOf(home.get()).getNextStartedActivity());
        PushLive2Activity push = controller.get();
        click(push, R.id.upload_img);
        tapPopup(R.id.land_file_tv);
        // After the land_file_tv tap, the latest popup is the file list, so later taps go to its
        // views.
        View files = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView list = files.findViewById(R.id.file_live_rv);
        File notes = new File(CommonConstant.LIVE_FILE_PATH, "notes.pptx");
        // The listed file with content arrives at its full 15 bytes before its text is compared.
        TestSupport.waitFor(() -> notes.length() == 15);
        assertEquals("slides of notes", FileIOUtils.readFile2String(notes));

        // A local PDF, its name in capitals, is chosen, uploaded to the object store and recorded.
        files.findViewById(R.id.choose_file_btn).performClick();
        // The chooser is launched for result, so the test builds the FileChooserActivity from that
        // intent itself.
        IntentForResult chooser = shadowOf(push).getNextStartedActivityForResult();
        ActivityController<FileChooserActivity> chooserController = Robolectric.buildActivity(FileChooserActivity.class, chooser.intent).setup();
        FileChooserActivity chooserActivity = chooserController.get();
        RecyclerView localFiles = chooserActivity.findViewById(R.id.file_rv);
        TestSupport.waitFor(() -> localFiles.getAdapter().getItemCount() == 1);
        layout(localFiles);
        // Tapping the one entry finishes the chooser with a result, which is handed back to the
        // push screen on the next lines.
        localFiles.getChildAt(0).performClick();
        assertTrue(chooserActivity.isFinishing());
        shadowOf(push).receiveResult(chooser.intent, shadowOf(chooserActivity).getResultCode(), shadowOf(chooserActivity).getResultIntent());
        TestSupport.waitFor(() -> "上传成功".equals(toast()));
        // The backend's newest entry keeps the local name with its capitals.
        assertEquals("Slides.PDF", api("getFileList", token, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("localFileName").getAsString());
        // The list now holds three rows: the two earlier files and the PDF.
        assertEquals(3, list.getAdapter().getItemCount());

        // The two older files are deleted, the second before the first is confirmed; the PDF is
        // shown and the screen captured.
        layout(list);
        // Rows 1 and 2 are tapped back to back, with no wait in between, so the second delete is
        // sent before the first is answered.
        list.getChildAt(1).findViewById(R.id.delete_file).performClick();
        list.getChildAt(2).findViewById(R.id.delete_file).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, api("getFileList", token, null).getAsJsonArray("data").size());
        // The PDF must be in the live file folder before it is selected and shown.
        TestSupport.waitFor(() -> new File(CommonConstant.LIVE_FILE_PATH, "Slides.PDF").exists());
        layout(list);
        list.getChildAt(0).performClick();
        files.findViewById(R.id.make_sure_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, push.findViewById(R.id.super_file_view).getVisibility());
        // Showing the file asks for screen capture with CAPTURE_PERMISSION_REQUEST_CODE.
        IntentForResult capture = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(PushLive2Activity.CAPTURE_PERMISSION_REQUEST_CODE, capture.requestCode);
        // Granting with RESULT_OK and an empty intent leaves the pusher at INIT with the
        // not-started view shown, until the push button is used.
        shadowOf(push).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(AlivcLivePushStats.INIT, state(push));
        assertEquals(View.VISIBLE, push.findViewById(R.id.live_not_start).getVisibility());
        click(push, R.id.push_btn);
        tapDialog(R.id.ok_btn);
        assertEquals(AlivcLivePushStats.PUSHED, state(push));
        // Once pushing, the recorder status is push start, the control layout is hidden and the
        // close-camera button is shown.
        assertEquals(PushLive2Activity.RECORDER_STATUS_PUSH_START, (int) field(push, "mRecorderStatus"));
        assertEquals(View.GONE, push.findViewById(R.id.control_layout).getVisibility());
        assertEquals(View.VISIBLE, push.findViewById(R.id.close_camera_img).getVisibility());
        // The small camera window follows the finger, held where it was grabbed.
        View window = push.findViewById(R.id.fl_surface);
        // The finger goes down at (10, 10) and moves to (110, 60), a shift of (100, 50); the
        // window ending at (100, 50) means it moved by the same shift and kept the grab offset.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 110, 60, 0));
        assertEquals(100f, window.getX(), 0.5f);
        assertEquals(50f, window.getY(), 0.5f);

        // The background popup takes an image from the gallery, keeps it and shows it.
        click(push, R.id.upload_img);
        tapPopup(R.id.land_img_tv);
        // Inside the background popup, live_bg_img starts a gallery pick for result.
        tapPopup(R.id.live_bg_img);
        IntentForResult gallery = shadowOf(push).getNextStartedActivityForResult();
        // The file only needs to exist for its Uri; its content is not a real image.
        File image = new File(push.getCacheDir(), "bg.jpg");
        FileIOUtils.writeFileFromString(image, "jpeg");
        shadowOf(push).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowLooper.idleMainLooper();
        // The picked Uri's path is stored as the live background path.
        assertEquals(image.getPath(), CommonUtil.getLiveBgPath());
        tapPopup(R.id.make_sure_btn);
        assertEquals(View.VISIBLE, push.findViewById(R.id.live_bg_img).getVisibility());
        // Showing the background asks for screen capture again, with the same request code.
        assertEquals(PushLive2Activity.CAPTURE_PERMISSION_REQUEST_CODE, shadowOf(push).getNextStartedActivityForResult().requestCode);
        chooserController.pause().stop().destroy();
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * An audio live made from the home screen has its camera and beauty controls disabled, gets a
     * password that is then removed, has its title edited, and shows the voice animation when
     * pushing.
     */
    @Test
    public void settingsSetAndRemoveThePasswordAndEditAnAudioLive() {
        TestSupport.signIn("13900000103");
        ActivityController<Main2Activity> home = home();
        // With true, createAndOpen clicks the audio radio before create.
        ActivityController<PushLive2Activity> controller = createAndOpen(home.get(), "Radio hour", true);
        PushLive2Activity push = controller.get();
        int liveId = ((LiveBean) field(push, "mCurLiveBean")).getId();
        // An audio live has no camera to switch, and no beauty.
        assertFalse(push.findViewById(R.id.camera_switch_img).isEnabled());
        click(push, R.id.setting_btn);
        View settings = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The settings popup is read directly here, because tapPopup would click the view instead
        // of checking it.
        assertFalse(settings.findViewById(R.id.setting_beauty).isEnabled());
        tapPopup(R.id.setting_pwd);
        IntentForResult pwd = shadowOf(push).getNextStartedActivityForResult();
        // LivePwdActivity is built from the intent the push screen started for result.
        ActivityController<LivePwdActivity> pwdController = Robolectric.buildActivity(LivePwdActivity.class, pwd.intent).setup();
        LivePwdActivity pwdActivity = pwdController.get();
        ((EditText) pwdActivity.findViewById(R.id.et_code)).setText("2468");
        click(pwdActivity, R.id.submit_btn);
        TestSupport.waitFor(pwdActivity::isFinishing);
        // The password is checked on the backend once the password screen has finished.
        assertEquals("2468", detail(CommonUtil.getToken(), liveId).getLivePassword());
        // Handing the result back lets the push screen see that the live has a password, so its
        // settings entry changes label.
        shadowOf(push).receiveResult(pwd.intent, shadowOf(pwdActivity).getResultCode(), shadowOf(pwdActivity).getResultIntent());

        click(push, R.id.setting_btn);
        settings = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The same entry now shows the remove-password text.
        assertEquals("取消密码", ((TextView) settings.findViewById(R.id.setting_pwd)).getText().toString());
        tapPopup(R.id.setting_pwd);
        // Removing needs a confirmation in a dialog; the toast and the backend's TYPE_NO_PWD live
        // type follow.
        tapDialog(R.id.ok_btn);
        TestSupport.waitFor(() -> "密码已取消".equals(toast()));
        assertEquals(LiveBean.TYPE_NO_PWD, detail(CommonUtil.getToken(), liveId).getLiveType());

        click(push, R.id.live_info_edit);
        IntentForResult edit = shadowOf(push).getNextStartedActivityForResult();
        ActivityController<EditLiveActivity> editController = Robolectric.buildActivity(EditLiveActivity.class, edit.intent).setup();
        EditLiveActivity editActivity = editController.get();
        ((EditText) editActivity.findViewById(R.id.live_name_et)).setText("Night radio");
        click(editActivity, R.id.save_btn);
        TestSupport.waitFor(editActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editActivity).getResultCode());
        // The edit result is handed back; the lecture label must then show the new title with the
        // suffix.
        shadowOf(push).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editActivity).getResultIntent());
        TestSupport.waitFor(() -> text(push, R.id.live_lecture_tv).equals("Night radio直播间"));

        // Pushing sound only shows the voice animation.
        click(push, R.id.push_btn);
        tapDialog(R.id.ok_btn);
        // An audio push shows only the voice animation layout.
        assertEquals(View.VISIBLE, push.findViewById(R.id.layout_voice_pushing_animal).getVisibility());
        pwdController.pause().stop().destroy();
        editController.pause().stop().destroy();
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * A live opened from the list of my lives shares its pull address, page link and WeChat card,
     * counts a viewer at the next poll and shows that viewer's chat message.
     */
    @Test
    public void sharingCountsViewersAndShowsTheChat() {
        LoginResultBean.DataBean user = TestSupport.signIn("13900000104");
        createLive(user.getToken(), "Open day", System.currentTimeMillis() + 120_000);
        // Signed in, the home screen has logged in to the chat service.
        JMessageClient.login(user.getJmsgUser(), user.getJmsgPwd(), null);
        TestSupport.waitFor(() -> JMessageClient.getMyInfo() != null);
        // The live is opened from the list of my lives.
        PersionalLiveListFragment lives = PersionalLiveListFragment.newInstance();
        // The list fragment is hosted in a bare FragmentActivity; its next started activity is the
        // push screen.
        ActivityController<FragmentActivity> mine = TestSupport.host(lives);
        TestSupport.waitFor(() -> ((List<?>) field(lives, "mLiveListdata")).size() == 1);
        RecyclerView grid = lives.getView().findViewById(R.id.persional_live_rv);
        layout(grid);
        grid.getChildAt(0).performClick();
        ActivityController<PushLive2Activity> controller = open(shadowOf(mine.get()).getNextStartedActivity());
        PushLive2Activity push = controller.get();
        // The bean supplies the page URL, the id and the chat room id used below.
        LiveBean live = field(push, "mCurLiveBean");

        click(push, R.id.share_img);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        tapPopup(R.id.copy_adress);
        // The clipboard is read after each copy, since each tap replaces its primary clip.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("_lhd.m3u8"));
        tapPopup(R.id.copy_link);
        assertEquals(live.getH5Url(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat).performClick();
        // The map is taken before idling; the title and URL are then read from it.
        Map<String, Object> shared = TestSupport.wechatShared();
        ShadowLooper.idleMainLooper();
        assertEquals("【直播】Open day", shared.get("title"));
        assertEquals(live.getH5Url(), shared.get("url"));

        // A viewer opens the live; the count follows at the next poll.
        LoginResultBean.DataBean viewer = TestSupport.login("13900000105");
        // Reading the detail with the second user's token is how that user opens the live.
        detail(viewer.getToken(), live.getId());
        // Idling for REFRESH_VIWER_NUM_DELAY lets the screen's viewer poll run once.
        ShadowLooper.idleMainLooper(PushLive2Activity.REFRESH_VIWER_NUM_DELAY, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> text(push, R.id.viewer_num_tv).equals("1"));

        // The viewer writes in the live's chat room, from the viewer's phone.
        WebSocketClient phone = TestSupport.roomClient(viewer, live.getJmsgId(), new ArrayList<>());
        phone.send("send " + live.getJmsgId() + " hello");
        // The chat list grows to two rows, and the second row, index 1, is the viewer's message.
        TestSupport.waitFor(() -> ((RecyclerView) push.findViewById(R.id.chat_rv)).getAdapter().getItemCount() == 2);
        String row = ((List<?>) field(push, "mMsgContentList")).get(1).toString();
        // The row is given as the failure message so a mismatch shows what arrived.
        assertTrue(row, row.contains(viewer.getJmsgUser() + ":") && row.contains("hello"));
        phone.close();
        controller.pause().stop().destroy();
        mine.pause().stop().destroy();
    }
}
