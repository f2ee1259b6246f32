/*
 * Robolectric tests that watch lives as a viewer while a separate owner account, signed in during
 * setUp, creates and controls each live through TestSupport.api. A test usually has newLive create
 * a live and has the owner ask for its detail. It then signs in a viewer phone, which replaces the
 * stored user, and reaches LiveActivity, LiveVerticalActivity or WebViewLiveActivity, either by
 * clicking through from Main2Activity with follow or by starting it directly with extras. Each
 * activity started through start or follow is kept in controllers and torn down newest first. The
 * row helper finds a list row by any text in its view tree, idling the main looper until it
 * appears.
 */
package com.galdarix.publishing.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.ali.view.more.SpeedValue;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.javascript.JsInterface;
import com.galdarix.publishing.model.Live2DetailModel;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.LiveActivity;
import com.galdarix.publishing.view.activity.LiveVerticalActivity;
import com.galdarix.publishing.view.activity.Main2Activity;
import com.galdarix.publishing.view.activity.WebViewLiveActivity;
import com.galdarix.publishing.view.widget.AliyunVodPlayerView;
import com.galdarix.publishing.view.widget.LiveChatVerticalView;
import com.galdarix.publishing.view.widget.LiveNoStartView;
import com.galdarix.publishing.view.widget.LivePwdDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import cn.jpush.im.android.api.JMessageClient;

import static com.galdarix.publishing.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching a live as a signed-in viewer: landscape and portrait players, the chat room through
 * the JMessage stand-in, sharing and H5 lives; then the password gate and the live status codes.
 * Each live is made by its owner on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {

    /**
     * Controllers in the order their activities were started; an activity reached by follow comes
     * after the one that launched it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Owner of every live made by newLive. Its token signs every api call, so owner calls keep
     * working after a viewer's signIn has replaced the stored user.
     */
    private LoginResultBean.DataBean owner;

    @Before
    public void setUp() {
        TestSupport.start();
        // The owner signs in first; liveStatusCodes later puts this account back as the stored
        // user with CommonUtil.updateUserInfo and updateUserToken.
        owner = TestSupport.signIn("13911110000");
    }

    @After
    public void tearDown() {
        // Reversed in place so later activities are destroyed before the ones that started them;
        // the list is not used after this.
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            // Pause, stop and destroy in lifecycle order, since setup left each activity resumed.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void watchLandscapeLiveFromTheSquare() {
        // Screen 0 opens as LiveActivity, screen 1 (see watchPortraitLiveWithItsChat) as
        // LiveVerticalActivity; a begin offset of 0 puts the begin time at now.
        int id = newLive("Launch day", 0, 0);
        // The owner asks for the detail before any viewer opens the live. liveStatusCodes shows a
        // waiting live starting to play only after this call, so every test that expects playback
        // makes it first.
        api("getLiveDetailById?id=" + id, null);
        Main2Activity home = home("13911110001");
        home.findViewById(R.id.live_list_btn).performClick();
        Activity second = follow(home);
        row(second.findViewById(R.id.square_list_rv), "Launch day").performClick();
        LiveActivity live = follow(second);
        // The controller follow just added is the live screen's; it is needed for
        // configurationChange below.
        ActivityController<?> liveController = controllers.get(controllers.size() - 1);

        AliyunVodPlayerView player = live.findViewById(R.id.video_view);
        TestSupport.waitFor(player::isPlaying);
        // The stream URL is read from the player's debug info under "source"; the live opens on
        // the _lhd stream.
        assertTrue(source(player).endsWith("_lhd.m3u8"));
        // The count, first asked beside the detail, is asked again every ten seconds.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> "1人气".equals(TestSupport.text(live, R.id.viewer_num_tv)));

        // The state button toggles between paused and playing, and the second tap resumes the same
        // stream.
        player.findViewById(R.id.alivc_player_state).performClick();
        assertEquals(PlayerState.Paused, player.getPlayerState());
        player.findViewById(R.id.alivc_player_state).performClick();
        assertTrue(player.isPlaying());

        player.findViewById(R.id.alivc_quality_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow hands back the menu's listener, so an item is chosen without showing a menu
        // view; item 1 switches to the _lsd stream and item 2 back to _lhd.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        TestSupport.waitFor(player::isPlaying);
        assertTrue(source(player).endsWith("_lsd.m3u8"));
        player.findViewById(R.id.alivc_quality_btn).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(2));
        TestSupport.waitFor(player::isPlaying);
        assertTrue(source(player).endsWith("_lhd.m3u8"));

        // The button only requests sensor landscape. Robolectric does not rotate by itself, so the
        // qualifiers are set and configurationChange is applied before the hidden tab layout is
        // checked.
        player.findViewById(R.id.alivc_screen_mode).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, live.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        liveController.configurationChange();
        assertEquals(View.GONE, live.findViewById(R.id.tab_layout).getVisibility());
        // In full screen the back button of the title bar returns to portrait rather than leaving
        // the screen.
        player.findViewById(R.id.alivc_title_back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        liveController.configurationChange();
        assertEquals(View.VISIBLE, live.findViewById(R.id.tab_layout).getVisibility());

        // The more dialog sets speed and volume on the player; twice speed reads "2.0" in the
        // debug info, and seek progress 40 gives volume 40.
        player.findViewById(R.id.alivc_title_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.rb_speed_twice).performClick();
        assertEquals(SpeedValue.Twice, player.getCurrentSpeed());
        assertEquals("2.0", player.getAllDebugInfo().get("speed"));
        ((SeekBar) more.findViewById(R.id.alivc_seek_voice)).setProgress(40);
        assertEquals(40, player.getCurrentVolume());

        // Opened with the phone held sideways, the player fills the screen from the start.
        RuntimeEnvironment.setQualifiers("+land");
        // The square list activity was never destroyed, so its row is clicked again and a second
        // LiveActivity is started while the landscape qualifier still holds.
        row(second.findViewById(R.id.square_list_rv), "Launch day").performClick();
        LiveActivity sideways = follow(second);
        assertEquals(View.GONE, sideways.findViewById(R.id.tab_layout).getVisibility());
    }

    @Test
    public void chatInTheLiveWatchedBefore() {
        int id = newLive("Morning talk", 0, 0);
        api("getLiveDetailById?id=" + id, null);
        LoginResultBean.DataBean me = TestSupport.signIn("13911110002");
        // blockingFirst makes the viewer's own detail request finish before the home screen
        // starts, so the history list opened below can hold this live.
        new Live2DetailModel().getLiveDetailById(id).blockingFirst();
        // Null keeps the viewer just signed in as the stored user.
        Main2Activity home = home(null);
        home.findViewById(R.id.mine_btn).performClick();
        Activity second = follow(home);
        row(second.findViewById(R.id.history_rv), "Morning talk").performClick();
        LiveActivity live = follow(second);
        RecyclerView chat = live.findViewById(R.id.chat_horizontal_rv);
        TestSupport.waitFor(() -> ((AliyunVodPlayerView) live.findViewById(R.id.video_view)).isPlaying());
        // Another viewer's phone in the live's chat room.
        LoginResultBean.DataBean guest = TestSupport.login("13911110012");
        // The socket client adds what it hears on its own thread while waitFor reads on the test
        // thread, hence a concurrent list.
        List<String> heard = new CopyOnWriteArrayList<>();
        // A second account joins the same room; each line it hears lands in heard.
        WebSocketClient other = TestSupport.roomClient(guest, id, heard);

        // With an empty input nothing is sent and a toast asks for content.
        live.findViewById(R.id.chat_send_btn).performClick();
        assertEquals("请输入内容", toast());

        EditText input = live.findViewById(R.id.chat_input_et);
        input.setText("Hello everyone");
        live.findViewById(R.id.chat_send_btn).performClick();
        // row waits until the sent message is shown; the idle after it lets later updates through,
        // so count would see a second row if the message were added twice.
        row(chat, "Hello everyone");
        idle();
        assertEquals(1, count(chat, "Hello everyone"));
        // A successful send clears the input field.
        assertEquals("", input.getText().toString());
        // The room reports a message as "message <live id> <sender's jmsg user> <text>", so the
        // sender checked is the signed-in viewer.
        TestSupport.waitFor(() -> heard.contains("message " + id + " " + me.getJmsgUser() + " Hello everyone"));

        // The other client sends with "send <live id> <text>"; the row shown for it holds the
        // sender's jmsg user.
        other.send("send " + id + " Welcome!");
        View incoming = row(chat, "Welcome!");
        assertTrue(texts(incoming).contains(guest.getJmsgUser()));
        // Another's message is shown as received (type 0), the user's own as sent (type 1).
        assertEquals(0, chat.getChildViewHolder(incoming).getItemViewType());
        assertEquals(1, chat.getChildViewHolder(row(chat, "Hello everyone")).getItemViewType());
        assertEquals(3, chat.getAdapter().getItemCount());
        other.close();
    }

    @Test
    public void watchPortraitLiveWithItsChat() {
        int id = newLive("Street view", 1, 0);
        api("getLiveDetailById?id=" + id, null);
        Main2Activity home = home("13911110003");
        String me = CommonUtil.getUserInfo().getUsername();
        home.findViewById(R.id.live_list_btn).performClick();
        Activity second = follow(home);
        row(second.findViewById(R.id.square_list_rv), "Street view").performClick();
        LiveVerticalActivity live = follow(second);

        AliyunVodPlayerView player = live.findViewById(R.id.player_view);
        // The portrait chat layer is a direct child of the player view, and child searches only
        // direct children.
        LiveChatVerticalView chatView = child(player, LiveChatVerticalView.class);
        assertNotNull(chatView);
        // The welcome line joins the stored username and the live title.
        assertEquals(me + ", 欢迎进入Street view", text(chatView, R.id.user_name_trip_tv));
        TestSupport.waitFor(player::isPlaying);
        assertTrue(source(player).endsWith("_lhd.m3u8"));
        assertEquals("Street view", text(chatView, R.id.live_title_tv));
        TestSupport.waitFor(() -> "1人气".equals(text(chatView, R.id.viewer_num_tv)));
        // A live that is playing has no count-down view among the player's children.
        assertNull(child(player, LiveNoStartView.class));

        RecyclerView chat = chatView.findViewById(R.id.chat_rv);
        LoginResultBean.DataBean guest = TestSupport.login("13911110013");
        WebSocketClient other = TestSupport.roomClient(guest, id, new CopyOnWriteArrayList<>());
        chatView.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入内容", toast());
        chatView.getMsgEdit().setText("Nice view");
        chatView.findViewById(R.id.send_btn).performClick();
        // Portrait rows read "name: text", so the own message is looked up with the stored
        // username as prefix and the other's with its jmsg user.
        row(chat, me + ": Nice view");
        idle();
        assertEquals(1, count(chat, "Nice view"));
        other.send("send " + id + " Where is this?");
        row(chat, guest.getJmsgUser() + ": Where is this?");
        assertEquals(3, chat.getAdapter().getItemCount());
        other.close();
    }

    @Test
    public void shareTheLiveLinkAndCopyIt() {
        int id = newLive("Product show", 0, 0);
        // The H5 URL from the owner's detail answer is what both sharing and copying must hand
        // out.
        String h5 = api("getLiveDetailById?id=" + id, null).getData().getLiveEntity().getH5Url();
        TestSupport.signIn("13911110004");
        // Started directly with extras rather than through a list; status 1 is the playing case.
        LiveActivity live = start(LiveActivity.class, new Intent()
                .putExtra("key_live_id", id).putExtra("key_live_name", "Product show").putExtra("key_live_status", 1));
        TestSupport.waitFor(() -> ((AliyunVodPlayerView) live.findViewById(R.id.video_view)).isPlaying());

        live.findViewById(R.id.live_share_tv).performClick();
        // The share popup is taken from the application shadow, which tracks the latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_wechat).performClick();
        Map<String, Object> shared = TestSupport.wechatShared();
        // The shared map fills asynchronously, hence the wait before url and title are read.
        TestSupport.waitFor(() -> !shared.isEmpty());
        assertEquals(h5, shared.get("url"));
        assertEquals("【直播】Product show", shared.get("title"));
        // Choosing a share target closes the popup; the share button opens it again for the copy
        // step.
        assertFalse(popup.isShowing());

        live.findViewById(R.id.live_share_tv).performClick();
        popup.getContentView().findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) live.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the H5 URL as the first item of the primary clip and confirms with a toast.
        assertEquals(h5, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", toast());
    }

    @Test
    public void openH5LiveWithItsFileChooserAndBack() throws IOException {
        int id = newLive("Web live", 0, 0);
        String h5 = api("getLiveDetailById?id=" + id, null).getData().getLiveEntity().getH5Url();
        TestSupport.signIn("13911110005");
        // The web screen loads the URL given as the "url" extra and exposes a JsInterface bridge
        // under the name "JsInterface".
        WebViewLiveActivity web = start(WebViewLiveActivity.class, new Intent().putExtra("url", h5));
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(h5, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("JsInterface") instanceof JsInterface);

        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        // True means the app keeps the page's callback and fills it later from the picker's
        // result.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null));
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/poster.jpg");
        // The file must exist on disk before the result is delivered; mkdirs and createNewFile
        // both return true only on a fresh directory and file.
        assertTrue(picture.getParentFile().mkdirs() && picture.createNewFile());
        TestSupport.forgetFileProviderRoots(FileProvider.class);
        // The result carries a file URI; the callback then gets exactly one URI, ending in the
        // file's name.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, chosen[0].length);
        assertTrue(chosen[0][0].toString().endsWith(picture.getName()));

        // Back goes back in the page history while the WebView can go back, and finishes the
        // activity only once it cannot.
        shadowOf(webView).setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void passwordGateInBothPlayers() {
        int id = newLive("Members only", 0, 0);
        api("getLiveDetailById?id=" + id, null);
        // The owner sets the password as a POST, since a body is given; liveType 1 is sent with
        // it.
        api("setLivePwd", "{\"id\":" + id + ",\"liveType\":1,\"livePassword\":\"2468\"}");
        TestSupport.signIn("13911110006");
        LiveActivity live = start(LiveActivity.class, new Intent()
                .putExtra("key_live_id", id).putExtra("key_live_name", "Members only").putExtra("key_live_status", 1));
        AliyunVodPlayerView player = live.findViewById(R.id.video_view);
        // The dialog appears on its own once the screen learns the live needs a password.
        LivePwdDialog dialog = pwdDialog();

        ((EditText) dialog.findViewById(R.id.live_pwd_edit)).setText("1357");
        // Setting four digits is enough to submit, with no button; a wrong password toasts and
        // keeps the dialog up.
        assertEquals("密码错误", toast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        idle();
        // Dismissing the dialog leaves the player idle with no stream loaded.
        assertEquals(PlayerState.Idle, player.getPlayerState());

        // Tapping play on a locked live asks again with a new dialog instance.
        player.findViewById(R.id.alivc_player_state).performClick();
        LivePwdDialog again = pwdDialog();
        assertTrue(again != dialog);
        ((EditText) again.findViewById(R.id.live_pwd_edit)).setText("2468");
        // The right password closes the dialog and the _lhd stream plays.
        assertFalse(again.isShowing());
        TestSupport.waitFor(player::isPlaying);
        assertTrue(source(player).endsWith("_lhd.m3u8"));

        // The portrait screen asks separately and stays idle until its own dialog gets the
        // password.
        LiveVerticalActivity vertical = start(LiveVerticalActivity.class, new Intent()
                .putExtra("key_live_id", id).putExtra("key_live_name", "Members only").putExtra("key_live_status", 1));
        AliyunVodPlayerView verticalPlayer = vertical.findViewById(R.id.player_view);
        LivePwdDialog verticalDialog = pwdDialog();
        assertEquals(PlayerState.Idle, verticalPlayer.getPlayerState());
        ((EditText) verticalDialog.findViewById(R.id.live_pwd_edit)).setText("2468");
        TestSupport.waitFor(verticalPlayer::isPlaying);
    }

    @Test
    public void liveStatusCodes() {
        // 26 hours 30 minutes is 95,400,000 ms; seconds later it is still over 26 hours, so the
        // count-down shows 1 day and 2 hours.
        long beginIn = (26 * 60 + 30) * 60 * 1000L;
        int waiting = newLive("Tomorrow", 0, beginIn);
        int waitingPortrait = newLive("Tomorrow portrait", 1, beginIn);
        TestSupport.signIn("13911110007");

        // 0: not started: the count-down, nothing plays; when the owner goes on air, the refresh
        // two minutes later plays it.
        LiveActivity live = start(LiveActivity.class, new Intent()
                .putExtra("key_live_id", waiting).putExtra("key_live_name", "Tomorrow").putExtra("key_live_status", 0));
        AliyunVodPlayerView player = live.findViewById(R.id.video_view);
        // The count-down view is added to the player only after the detail arrives, so it is
        // waited for.
        TestSupport.waitFor(() -> child(player, LiveNoStartView.class) != null);
        LiveNoStartView countDown = child(player, LiveNoStartView.class);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals("1", text(countDown, R.id.day_num_tv));
        assertEquals("2", text(countDown, R.id.hour_num_tv));
        assertEquals(View.GONE, live.findViewById(R.id.prepare_loading).getVisibility());
        assertEquals(PlayerState.Idle, player.getPlayerState());
        api("getLiveDetailById?id=" + waiting, null);
        // The owner's detail call puts the live on air; two minutes of main looper time runs the
        // screen's refresh, which finds it and plays.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        TestSupport.waitFor(player::isPlaying);
        assertEquals(View.GONE, countDown.getVisibility());

        // 0 in portrait: the count-down in the player, with the chat layer.
        LiveVerticalActivity vertical = start(LiveVerticalActivity.class, new Intent()
                .putExtra("key_live_id", waitingPortrait).putExtra("key_live_name", "Tomorrow portrait").putExtra("key_live_status", 0));
        AliyunVodPlayerView verticalPlayer = vertical.findViewById(R.id.player_view);
        TestSupport.waitFor(() -> child(verticalPlayer, LiveNoStartView.class) != null);
        LiveNoStartView verticalCountDown = child(verticalPlayer, LiveNoStartView.class);
        assertEquals(View.VISIBLE, verticalCountDown.getVisibility());
        assertNotNull(child(verticalPlayer, LiveChatVerticalView.class));
        assertEquals(PlayerState.Idle, verticalPlayer.getPlayerState());

        // 2: the owner's ended lives, from the strip of the home screen and from the list of his
        // lives: no replay yet.
        int ended = newLive("Yesterday", 0, 0);
        int endedPortrait = newLive("Last night", 1, 0);
        for (int each : new int[]{ended, endedPortrait}) {
            api("getLiveDetailById?id=" + each, null);
            api("stopLive?id=" + each, "");
        }
        // The owner becomes the stored user again, so the home strip and the personal list show
        // his own lives.
        CommonUtil.updateUserInfo(owner);
        CommonUtil.updateUserToken(owner.getToken());
        Main2Activity home = home(null);
        row(home.findViewById(R.id.rv_my_live), "Yesterday").performClick();
        LiveActivity endedLive = follow(home);
        // An ended live with no replay toasts and leaves the player idle.
        TestSupport.waitFor(() -> "正在生成回放".equals(toast()));
        assertEquals(PlayerState.Idle, ((AliyunVodPlayerView) endedLive.findViewById(R.id.video_view)).getPlayerState());

        // Cleared so the second wait cannot be met by the toast from the first ended live.
        ShadowToast.reset();
        home.findViewById(R.id.mine_btn).performClick();
        Activity mine = follow(home);
        row(mine.findViewById(R.id.persional_live_rv), "Last night").performClick();
        LiveVerticalActivity endedVertical = follow(mine);
        TestSupport.waitFor(() -> "正在生成回放".equals(toast()));
        assertEquals(PlayerState.Idle, ((AliyunVodPlayerView) endedVertical.findViewById(R.id.player_view)).getPlayerState());

        // A live that is gone has no detail to give; its portrait screen still closes.
        ActivityController<LiveVerticalActivity> gone = Robolectric.buildActivity(LiveVerticalActivity.class, new Intent()
                .putExtra("key_live_id", 0).putExtra("key_live_name", "Gone").putExtra("key_live_status", 1)).setup();
        gone.pause().stop().destroy();
    }

    // ---- the owner's side, on the backend stand-in

    private int newLive(String title, int screen, long beginIn) {
        // The bean carries only title, screen status and begin time, now plus the offset in ms;
        // createLive2 returns the new live's id.
        LiveBean live = new LiveBean();
        live.setLiveTitle(title);
        live.setLiveScreenStatus(screen);
        live.setLiveBeginTime(System.currentTimeMillis() + beginIn);
        return api("createLive2", new Gson().toJson(live)).getData().getLiveEntity().getId();
    }

    /** A call as the owner: GET without a body, else POST. */
    private CreateLiveBean api(String path, String json) {
        // Any path is parsed as CreateLiveBean; only the code and, for some callers, the live
        // entity are read.
        JsonObject answer = TestSupport.api(path, owner.getToken(), json);
        CreateLiveBean bean = new Gson().fromJson(answer, CreateLiveBean.class);
        // The raw answer is the failure message, so a refused owner call stops the test showing
        // what the backend said.
        assertEquals(answer.toString(), 200, bean.getCode());
        return bean;
    }

    // ---- the viewer's side

    /** The home screen of a signed-in phone (null: the user stored already), logged in to chat. */
    private Main2Activity home(String tel) {
        // Null skips sign-in and keeps whoever is stored.
        if (tel != null) {
            TestSupport.signIn(tel);
        }
        Main2Activity home = start(Main2Activity.class, new Intent());
        // Waits until the chat client has a signed-in user, which the chat tests rely on before
        // sending.
        TestSupport.waitFor(() -> JMessageClient.getMyInfo() != null);
        return home;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity consumes the intent, so each follow takes the next activity
        // launched from that screen; none launched fails the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            // The same intent is passed on so its extras reach the new activity; the cast is
            // unchecked, so a wrong expected type shows up where the result is assigned.
            return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static LivePwdDialog pwdDialog() {
        // Both type and showing are checked, since a dismissed dialog stays the latest one until
        // another is created.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LivePwdDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (LivePwdDialog) ShadowDialog.getLatestDialog();
    }

    private static String source(AliyunVodPlayerView player) {
        return player.getAllDebugInfo().get("source");
    }

    private static void idle() {
        // Runs main looper tasks due within the next 100 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Only direct children are checked, and the first match is returned; null when none matches.
     */
    private static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        return null;
    }

    /** The row of the list that shows the text, once it is there. */
    private static View row(RecyclerView list, String text) {
        // Array holder, since the lambda cannot assign a local variable.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            // Idling on each poll lets the RecyclerView lay out new items; only rows laid out as
            // child views are searched.
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // A substring match, so "Nice view" finds the row "name: Nice view".
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * No idling or waiting here: only rows laid out at the moment are counted.
     */
    private static int count(RecyclerView list, String text) {
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                count++;
            }
        }
        return count;
    }

    /**
     * A TextView gives its own text; a group joins its children's texts, each followed by a
     * newline, so contains can match any of them; other views give an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
