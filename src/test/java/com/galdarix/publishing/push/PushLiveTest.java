package com.galdarix.publishing.push;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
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
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static com.galdarix.publishing.push.PushScreens.app;
import static com.galdarix.publishing.push.PushScreens.dialog;
import static com.galdarix.publishing.push.PushScreens.dialogContent;
import static com.galdarix.publishing.push.PushScreens.field;
import static com.galdarix.publishing.push.PushScreens.popup;
import static com.galdarix.publishing.push.PushScreens.pusher;
import static com.galdarix.publishing.push.PushScreens.text;
import static com.galdarix.publishing.push.PushScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the push screen, each from where the app starts it, against the backend, pusher,
 * chat and share stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLiveTest {

    @Before
    public void setUp() {
        TestSupport.start();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickOk() {
        dialog().findViewById(R.id.ok_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void cameraModeStartsPausesResumesAndEnds() {
        TestSupport.signIn("13900000101");
        ActivityController<Main2Activity> home = PushScreens.home();
        ActivityController<PushLive2Activity> controller = PushScreens.createAndOpen(home.get(), "Morning", false);
        PushLive2Activity push = controller.get();
        assertEquals("Morning直播间", text(push, R.id.live_lecture_tv));
        assertEquals("直播未开始", text(push, R.id.live_cur_status_tv));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, push.getRequestedOrientation());
        AlivcLivePusher pusher = pusher(push);
        assertEquals(AlivcLivePushStats.PREVIEWED, pusher.getCurrentStatus());

        // An unauthenticated user is told of the 45-minute limit, and may start all the same.
        click(push, R.id.push_btn);
        assertEquals(push.getString(R.string.no_auth_trip), dialogContent());
        clickOk();
        assertEquals(AlivcLivePushStats.PUSHED, pusher.getCurrentStatus());
        assertEquals("开始直播", toast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:00:02", text(push, R.id.live_push_time_tv));

        click(push, R.id.camera_switch_img);
        assertEquals(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK, field(pusher, "mCameraType"));
        click(push, R.id.setting_btn);
        popup().getContentView().findViewById(R.id.setting_beauty).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(field(pusher, "mBeautyOn"));
        assertEquals(70, (int) field(pusher, "mBeautyWhite"));
        ((DialogFragment) push.getSupportFragmentManager().findFragmentByTag("beautyDialog")).dismiss();

        // Pushing, the push button offers to pause or end; a pause mutes and stops the clock.
        click(push, R.id.push_btn);
        dialog().findViewById(R.id.pause_live_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AlivcLivePushStats.PAUSED, pusher.getCurrentStatus());
        assertEquals("直播已暂停", text(push, R.id.live_cur_status_tv));
        assertTrue(field(pusher, "mMute"));
        String clock = text(push, R.id.live_push_time_tv);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(clock, text(push, R.id.live_push_time_tv));
        assertTrue(text(push, R.id.live_time_tv).matches("14:5\\d直播将自动结束"));

        click(push, R.id.push_btn);
        assertEquals(AlivcLivePushStats.PUSHED, pusher.getCurrentStatus());
        assertFalse(field(pusher, "mMute"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(clock.equals(text(push, R.id.live_push_time_tv)));

        int liveId = ((LiveBean) field(push, "mCurLiveBean")).getId();
        click(push, R.id.push_btn);
        dialog().findViewById(R.id.stop_live_btn).performClick();
        TestSupport.waitFor(push::isFinishing);
        assertEquals(LiveBean.TYPE_LIVE_OVER, PushScreens.detail(CommonUtil.getToken(), liveId).getLiveStatus());
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void screenRecorderModeShowsAnUploadedFileAndABackground() throws Exception {
        String token = TestSupport.signIn("13900000102").getToken();
        // A file uploaded before, on another device, and a live not started yet.
        int userId = CommonUtil.getUserInfo().getId();
        String key = "user/file/" + userId + "_1_notes.pptx";
        PushScreens.call("api/uploadFile?fileName=" + key, token, "{}");
        putObject(key, "slides of notes");
        PushScreens.createLive(token, "Lecture", System.currentTimeMillis() + 120_000);
        // The app's folders are on storage that outlives a test run: what a run left there goes first.
        File dir = new File(SDCardUtils.getSDCardPathByEnvironment() + "/tencent/QQfile_recv");
        FileUtils.deleteAllInDir(dir);
        FileUtils.delete(CommonConstant.LIVE_FILE_PATH + "notes.pptx");
        FileUtils.delete(CommonConstant.LIVE_FILE_PATH + "Slides.PDF");
        FileIOUtils.writeFileFromString(new File(dir, "Slides.PDF"), "%PDF-1.4 slides");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device creates the manifest's providers as the app starts; Robolectric when first asked.
        app().getContentResolver().acquireContentProviderClient("com.galdarix.publishing.com.liulishuo.okdownload").close();
        PushScreens.allowScreenCapture();

        // The live waits in the home screen's strip.
        ActivityController<Main2Activity> home = PushScreens.home();
        RecyclerView strip = home.get().findViewById(R.id.rv_my_live);
        TestSupport.waitFor(() -> ((List<?>) field(home.get(), "mLiveListData")).size() == 1);
        layout(strip);
        strip.getChildAt(0).performClick();
        ActivityController<PushLive2Activity> controller = PushScreens.open(shadowOf(home.get()).getNextStartedActivity());
        PushLive2Activity push = controller.get();
        click(push, R.id.upload_img);
        popup().getContentView().findViewById(R.id.land_file_tv).performClick();
        PopupWindow files = popup();
        RecyclerView list = files.getContentView().findViewById(R.id.file_live_rv);
        File notes = new File(CommonConstant.LIVE_FILE_PATH, "notes.pptx");
        TestSupport.waitFor(() -> notes.exists() && notes.length() == 15);
        assertEquals("slides of notes", FileIOUtils.readFile2String(notes));

        // A local PDF, its name in capitals, is chosen, uploaded to the object store and recorded.
        files.getContentView().findViewById(R.id.choose_file_btn).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(push).getNextStartedActivityForResult();
        ActivityController<FileChooserActivity> chooserController = Robolectric.buildActivity(FileChooserActivity.class, chooser.intent).setup();
        FileChooserActivity chooserActivity = chooserController.get();
        RecyclerView localFiles = chooserActivity.findViewById(R.id.file_rv);
        TestSupport.waitFor(() -> localFiles.getAdapter().getItemCount() == 1);
        layout(localFiles);
        localFiles.getChildAt(0).performClick();
        assertTrue(chooserActivity.isFinishing());
        shadowOf(push).receiveResult(chooser.intent, shadowOf(chooserActivity).getResultCode(), shadowOf(chooserActivity).getResultIntent());
        TestSupport.waitFor(() -> "上传成功".equals(toast()));
        JsonArray recorded = PushScreens.call("api/getFileList", token, null).getAsJsonArray("data");
        assertEquals(2, recorded.size());
        assertEquals("Slides.PDF", recorded.get(0).getAsJsonObject().get("localFileName").getAsString());
        assertEquals(2, list.getAdapter().getItemCount());

        // Deleting the older file; then the PDF is shown and the screen captured.
        layout(list);
        list.getChildAt(1).findViewById(R.id.delete_file).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, PushScreens.call("api/getFileList", token, null).getAsJsonArray("data").size());
        TestSupport.waitFor(() -> new File(CommonConstant.LIVE_FILE_PATH, "Slides.PDF").exists());
        layout(list);
        list.getChildAt(0).performClick();
        files.getContentView().findViewById(R.id.make_sure_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, push.findViewById(R.id.super_file_view).getVisibility());
        ShadowActivity.IntentForResult capture = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(PushLive2Activity.CAPTURE_PERMISSION_REQUEST_CODE, capture.requestCode);
        shadowOf(push).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        AlivcLivePusher recorder = pusher(push);
        assertEquals(AlivcLivePushStats.INIT, recorder.getCurrentStatus());
        assertEquals(View.VISIBLE, push.findViewById(R.id.live_not_start).getVisibility());

        click(push, R.id.push_btn);
        clickOk();
        assertEquals(AlivcLivePushStats.PUSHED, recorder.getCurrentStatus());
        assertEquals(PushLive2Activity.RECORDER_STATUS_PUSH_START, (int) field(push, "mRecorderStatus"));
        assertEquals(View.GONE, push.findViewById(R.id.control_layout).getVisibility());
        assertEquals(View.VISIBLE, push.findViewById(R.id.close_camera_img).getVisibility());
        // The small camera window follows the finger, held where it was grabbed.
        View window = push.findViewById(R.id.fl_surface);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 110, 60, 0));
        assertEquals(100f, window.getX(), 0.5f);
        assertEquals(50f, window.getY(), 0.5f);

        // The background popup takes an image from the gallery, keeps it and shows it.
        click(push, R.id.upload_img);
        popup().getContentView().findViewById(R.id.land_img_tv).performClick();
        PopupWindow background = popup();
        background.getContentView().findViewById(R.id.live_bg_img).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(push).getNextStartedActivityForResult();
        File image = new File(push.getCacheDir(), "bg.jpg");
        FileIOUtils.writeFileFromString(image, "jpeg");
        shadowOf(push).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowLooper.idleMainLooper();
        assertEquals(image.getPath(), CommonUtil.getLiveBgPath());
        background.getContentView().findViewById(R.id.make_sure_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, push.findViewById(R.id.live_bg_img).getVisibility());
        assertEquals(PushLive2Activity.CAPTURE_PERMISSION_REQUEST_CODE, shadowOf(push).getNextStartedActivityForResult().requestCode);
        chooserController.pause().stop().destroy();
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    private static void putObject(String key, String content) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(UrlConstant.ROOT_URL + UrlConstant.BUCKET + "/" + key)
                .put(okhttp3.RequestBody.create(null, content)).build();
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void settingsSetAndRemoveThePasswordAndEditAnAudioLive() {
        TestSupport.signIn("13900000103");
        ActivityController<Main2Activity> home = PushScreens.home();
        ActivityController<PushLive2Activity> controller = PushScreens.createAndOpen(home.get(), "Radio hour", true);
        PushLive2Activity push = controller.get();
        String token = CommonUtil.getToken();
        int liveId = ((LiveBean) field(push, "mCurLiveBean")).getId();
        // An audio live has no camera to switch, and no beauty.
        assertFalse(push.findViewById(R.id.camera_switch_img).isEnabled());

        click(push, R.id.setting_btn);
        View settings = popup().getContentView();
        assertFalse(settings.findViewById(R.id.setting_beauty).isEnabled());
        settings.findViewById(R.id.setting_pwd).performClick();
        ShadowActivity.IntentForResult pwd = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(LivePwdActivity.class.getName(), pwd.intent.getComponent().getClassName());
        ActivityController<LivePwdActivity> pwdController = Robolectric.buildActivity(LivePwdActivity.class, pwd.intent).setup();
        LivePwdActivity pwdActivity = pwdController.get();
        ((EditText) pwdActivity.findViewById(R.id.et_code)).setText("2468");
        click(pwdActivity, R.id.submit_btn);
        TestSupport.waitFor(pwdActivity::isFinishing);
        assertEquals("2468", PushScreens.detail(token, liveId).getLivePassword());
        shadowOf(push).receiveResult(pwd.intent, shadowOf(pwdActivity).getResultCode(), shadowOf(pwdActivity).getResultIntent());

        click(push, R.id.setting_btn);
        settings = popup().getContentView();
        assertEquals("取消密码", ((TextView) settings.findViewById(R.id.setting_pwd)).getText().toString());
        settings.findViewById(R.id.setting_pwd).performClick();
        dialog().findViewById(R.id.ok_btn).performClick();
        TestSupport.waitFor(() -> "密码已取消".equals(toast()));
        assertEquals(LiveBean.TYPE_NO_PWD, PushScreens.detail(token, liveId).getLiveType());

        click(push, R.id.live_info_edit);
        ShadowActivity.IntentForResult edit = shadowOf(push).getNextStartedActivityForResult();
        ActivityController<EditLiveActivity> editController = Robolectric.buildActivity(EditLiveActivity.class, edit.intent).setup();
        EditLiveActivity editActivity = editController.get();
        ((EditText) editActivity.findViewById(R.id.live_name_et)).setText("Night radio");
        click(editActivity, R.id.save_btn);
        TestSupport.waitFor(editActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editActivity).getResultCode());
        shadowOf(push).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editActivity).getResultIntent());
        TestSupport.waitFor(() -> text(push, R.id.live_lecture_tv).equals("Night radio直播间"));

        // Pushing sound only shows the voice animation.
        click(push, R.id.push_btn);
        clickOk();
        assertEquals(View.VISIBLE, push.findViewById(R.id.layout_voice_pushing_animal).getVisibility());
        pwdController.pause().stop().destroy();
        editController.pause().stop().destroy();
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void sharingCountsViewersAndShowsTheChat() {
        LoginResultBean.DataBean user = TestSupport.signIn("13900000104");
        PushScreens.createLive(user.getToken(), "Open day", System.currentTimeMillis() + 120_000);
        // Signed in, the home screen has logged in to the chat service.
        JMessageClient.login(user.getJmsgUser(), user.getJmsgPwd(), null);
        // The live is opened from the list of my lives.
        ActivityController<FragmentActivity> mine = Robolectric.buildActivity(FragmentActivity.class).setup();
        PersionalLiveListFragment lives = PersionalLiveListFragment.newInstance();
        mine.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, lives).commitNow();
        TestSupport.waitFor(() -> ((List<?>) field(lives, "mLiveListdata")).size() == 1);
        RecyclerView grid = lives.getView().findViewById(R.id.persional_live_rv);
        layout(grid);
        grid.getChildAt(0).performClick();
        ActivityController<PushLive2Activity> controller = PushScreens.open(shadowOf(mine.get()).getNextStartedActivity());
        PushLive2Activity push = controller.get();
        LiveBean live = field(push, "mCurLiveBean");

        click(push, R.id.share_img);
        View share = popup().getContentView();
        share.findViewById(R.id.copy_adress).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("_lhd.m3u8"));
        share.findViewById(R.id.copy_link).performClick();
        assertEquals(live.getH5Url(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        HashMap<String, Object> shared = new HashMap<>();
        share.findViewById(R.id.share_wechat).performClick();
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
        ShadowLooper.idleMainLooper();
        assertEquals("【直播】Open day", shared.get("title"));
        assertEquals(live.getH5Url(), shared.get("url"));

        // A viewer opens the live; the count follows at the next poll.
        PushScreens.detail(PushScreens.otherUser("13900000105"), live.getId());
        ShadowLooper.idleMainLooper(PushLive2Activity.REFRESH_VIWER_NUM_DELAY, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> text(push, R.id.viewer_num_tv).equals("1"));

        // A viewer writes in the live's chat room.
        JMessageClient.login("viewer", "pw", null);
        Message message = JMessageClient.getChatRoomConversation(live.getJmsgId()).createSendTextMessage("hello");
        JMessageClient.login(user.getJmsgUser(), user.getJmsgPwd(), null);
        JMessageClient.sendMessage(message);
        ShadowLooper.idleMainLooper();
        RecyclerView chat = push.findViewById(R.id.chat_rv);
        assertEquals(2, chat.getAdapter().getItemCount());
        String row = ((List<?>) field(push, "mMsgContentList")).get(1).toString();
        assertTrue(row, row.contains("viewer:") && row.contains("hello"));
        controller.pause().stop().destroy();
        mine.pause().stop().destroy();
    }
}
