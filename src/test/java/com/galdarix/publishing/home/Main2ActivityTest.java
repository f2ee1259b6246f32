/*
 * Drives the home screen under Robolectric. Each test signs in or stays signed out, puts data on
 * the server through TestSupport.api with the user's token, and builds activities with start. It
 * then taps views and checks the intent that next pulls from the application's shadow. Every
 * activity built by start is kept in controllers so that tearDown can take it down after the test.
 * The "user_policy" preference decides whether the policy dialog appears, and signedIn sets it
 * first. Lists the screen loads are awaited by idling the main looper through frame, cards and
 * TestSupport.waitFor.
 */
package com.galdarix.publishing.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.MyLiveListBean;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.util.AssetsUtil;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.LauncherActivity;
import com.galdarix.publishing.view.activity.LiveActivity;
import com.galdarix.publishing.view.activity.LiveAuthActivity;
import com.galdarix.publishing.view.activity.LiveVerticalActivity;
import com.galdarix.publishing.view.activity.LoginActivity;
import com.galdarix.publishing.view.activity.Main2Activity;
import com.galdarix.publishing.view.activity.PushLive2Activity;
import com.galdarix.publishing.view.activity.SecondActivity;
import com.galdarix.publishing.view.widget.CreateLiveErrorDialog;
import com.galdarix.publishing.view.widget.CustomerServicerDialog;
import com.galdarix.publishing.view.widget.ScreenChoicePopup;
import com.galdarix.publishing.view.widget.ServiceInvaildDialog;
import com.galdarix.publishing.view.widget.UserPolicyDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.galdarix.publishing.TestSupport.api;
import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.TestSupport.find;
import static com.galdarix.publishing.TestSupport.pull;
import static com.galdarix.publishing.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen, Main2Activity, against the backend stand-in: one test a job (first run, my
 * lives, the authentication button, creating a live, customer service, to the second screen), then
 * the rules these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * Granted in the first-run test just before the agree tap, after which the assets are expected
     * on disk.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Holds every controller that start builds, so tearDown can end each activity and resume can
     * find the controller that owns a given activity.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        TestSupport.start();
        // The application's shadow records started activities, granted permissions and popups for
        // the assertions.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs in creation order; setup() leaves each activity resumed, so pause comes first.
        for (ActivityController<? extends Activity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    // ---------------------------------------------------------------- one test a job

    @Test
    public void firstRunAsksPolicyOnceThenCopiesAssets() throws IOException {
        // Built with no intent and no policy preference set; one second of main-looper time lets
        // it hand over to the home screen.
        LauncherActivity launcher = start(LauncherActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // next both checks that the launcher started Main2Activity and hands that same intent to
        // the new activity.
        Main2Activity main = start(Main2Activity.class, next(Main2Activity.class));
        assertTrue(launcher.isFinishing());
        // The preference is unset, so the home screen has shown the policy dialog by now.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof UserPolicyDialog && policy.isShowing());
        // Assets are removed only now, so the copies checked after agreeing must come from the
        // agree path.
        deleteAssets();

        shadowOf(app).grantPermissions(PERMISSIONS);
        click(policy.findViewById(R.id.agree_btn));
        assertFalse(policy.isShowing());
        // Agreeing stores the answer, which is what keeps the dialog away on the next start.
        assertTrue(SPUtils.getInstance().getBoolean("user_policy"));
        assertAssetsCopied(main);

        // Deleted again so that the second start has to copy the assets once more.
        deleteAssets();
        start(Main2Activity.class, null);
        // No new dialog was created, so the latest one is still the first, agreed dialog.
        assertSame(policy, ShadowDialog.getLatestDialog());
        assertAssetsCopied(main);
    }

    @Test
    public void myLivesListThemAndOpenThemByStatus() {
        LoginResultBean.DataBean user = signedIn("13900000101");
        // Creates a live one hour (3,600,000 ms) ahead with screen status 0 and mode 0, so the
        // strip has exactly one upcoming card.
        JsonObject live = api("createLive2", user.getToken(), "{\"liveTitle\":\"Quiz night\",\"liveBeginTime\":"
                + (System.currentTimeMillis() + 3_600_000L) + ",\"liveScreenStatus\":0,\"liveMode\":0}")
                .getAsJsonObject("data").getAsJsonObject("liveEntity");
        Main2Activity main = start(Main2Activity.class, null);
        RecyclerView strip = main.findViewById(R.id.rv_my_live);
        TestSupport.waitFor(() -> cards(strip) == 1);
        // No authentication was submitted for this account, so the label keeps its initial text.
        assertEquals("立即认证", TestSupport.text(main, R.id.auth_tv));
        assertEquals("Quiz night", text(strip.getChildAt(0), R.id.live_title_tv));
        assertEquals("待直播", text(strip.getChildAt(0), R.id.live_state_tv));

        // An upcoming live opens the push screen with the whole LiveBean parcelled under KEY_DATA.
        click(strip.getChildAt(0));
        Intent push = next(PushLive2Activity.class);
        assertEquals(live.get("id").getAsInt(), ((LiveBean) push.getParcelableExtra(PushLive2Activity.KEY_DATA)).getId());

        // Ending the live on the server and then pulling to refresh reloads the list; waitFor
        // holds until the card's state label changes.
        api("stopLive?id=" + live.get("id").getAsInt(), user.getToken(), null);
        pull(main.findViewById(R.id.swipe_layout));
        TestSupport.waitFor(() -> cards(strip) == 1 && "直播结束".equals(text(strip.getChildAt(0), R.id.live_state_tv)));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_layout)).isRefreshing());
        click(strip.getChildAt(0));
        // An ended live goes to LiveActivity with id, name and status as separate extras instead
        // of the bean.
        Intent watch = next(LiveActivity.class);
        assertEquals(live.get("id").getAsInt(), watch.getIntExtra(LiveActivity.KEY_LIVE_ID, 0));
        assertEquals("Quiz night", watch.getStringExtra(LiveActivity.KEY_LIVE_NAME));
        assertEquals(LiveBean.TYPE_LIVE_OVER, watch.getIntExtra(LiveActivity.KEY_LIVE_STATUS, -1));
    }

    @Test
    public void authButtonOpensAuthenticationUntilItIsUnderReview() {
        LoginResultBean.DataBean user = signedIn("13900000102");
        Main2Activity main = start(Main2Activity.class, null);
        // The field is filled only once the authentication info has arrived; a tap before that
        // only shows a toast.
        TestSupport.waitFor(() -> main.mCurentAuthBean != null);
        click(main.findViewById(R.id.auth_tv));
        Intent auth = next(LiveAuthActivity.class);
        // The screen passes its current authentication bean along, and for a fresh account that
        // bean has no authentication and the user's own id.
        UserAuthEntityBean current = auth.getParcelableExtra(LiveAuthActivity.KEY_CUR_AUTH);
        assertEquals(UserAuthEntityBean.TYPE_NO_AUTH, current.getAuthStatus());
        assertEquals(user.getId(), current.getUserId());

        // Submitting an authentication on the server and resuming the screen makes it reload, and
        // the label turns to the under-review text.
        api("userLiveAuth", user.getToken(), "{\"authType\":0,\"authName\":\"Li Lei\"}");
        resume(main);
        TestSupport.waitFor(() -> "认证中".equals(TestSupport.text(main, R.id.auth_tv)));
        click(main.findViewById(R.id.auth_tv));
        // While the authentication is under review a tap only shows a toast and starts nothing.
        assertEquals("认证中", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void createLiveFromTheFormOpensThePushScreen() {
        LoginResultBean.DataBean user = signedIn("13900000103");
        Main2Activity main = start(Main2Activity.class, null);
        ((TextView) main.findViewById(R.id.live_name_et)).setText("Cooking live");

        // Opening the screen choice popup dims the window to alpha 0.5, and picking portrait sets
        // the label and restores alpha 1.
        click(main.findViewById(R.id.screen_layout));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0);
        click(popup.getContentView().findViewById(R.id.screen_protroit));
        assertEquals("竖屏", TestSupport.text(main, R.id.screen));
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
        // Shown again, the same popup dims the screen again.
        ((ScreenChoicePopup) popup).showBottom(main.findViewById(R.id.screen_layout));
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0);
        click(popup.getContentView().findViewById(R.id.screen_protroit));
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);

        // The minute that the picker offers must still lie ahead at the tap on create below, so
        // the picker isn't opened in a minute's last ten seconds.
        TestSupport.waitFor(() -> System.currentTimeMillis() % 60_000 < 50_000);
        // before and after bracket the picker, so the begin time checked below can be bounded on
        // both sides.
        long before = System.currentTimeMillis();
        click(main.findViewById(R.id.time_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text within the dialog's decor view.
        click(find(picker.getWindow().getDecorView(), "确定"));
        long after = System.currentTimeMillis();

        // The audio choice is what makes the created live come back with liveMode 1.
        click(main.findViewById(R.id.audio_radio));
        main.findViewById(R.id.create_live_btn).performClick();
        // Off while the request runs, so a second tap sends no second live.
        assertFalse(main.findViewById(R.id.create_live_btn).isEnabled());
        // The push screen starts only after the create request returns, so the test waits for a
        // recorded start.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pushIntent = next(PushLive2Activity.class);
        LiveBean created = pushIntent.getParcelableExtra(PushLive2Activity.KEY_DATA);
        assertEquals("Cooking live", created.getLiveTitle());
        assertEquals(LiveBean.TYPE_SCREEN_PROPRAIT, created.getLiveScreenStatus());
        assertEquals(1, created.getLiveMode());
        // The picker offers the next whole minute first.
        long begin = created.getLiveBeginTime();
        // Example: the picker is opened at 12:00:20.000 and confirmed at once, so begin is
        // 12:01:00.000. That value is a multiple of 60,000, lies after before, and is no later
        // than after plus 60 s.
        assertTrue(begin % 60_000 == 0 && begin > before && begin <= after + 60_000);
        // The time label shows begin in the default time zone as "yyyy-MM-dd HH:mm".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(begin), TestSupport.text(main, R.id.time));
        assertEquals(user.getId(), created.getUserId());
        // After a successful create, the button is enabled again and the title field is emptied
        // for the next live.
        assertTrue(main.findViewById(R.id.create_live_btn).isEnabled());
        assertEquals("", TestSupport.text(main, R.id.live_name_et));

        JsonObject mine = api("getMyLiveList", user.getToken(), null).getAsJsonObject("data");
        // The live the screen created is the first entry in the server's own list for this user.
        assertEquals(created.getId(), mine.getAsJsonArray("liveFirstPageVOList").get(0).getAsJsonObject().get("id").getAsInt());

        // Building the push screen from that same intent shows that the parcelled bean carries
        // enough data for it to fill its title label.
        PushLive2Activity push = start(PushLive2Activity.class, pushIntent);
        TestSupport.waitFor(() -> "Cooking live直播间".equals(TestSupport.text(push, R.id.live_lecture_tv)));
    }

    @Test
    public void customerServiceDialogCallsTheHotline() {
        Main2Activity main = start(Main2Activity.class, null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        // The dial intent is built from the same string resource the dialog uses, so the
        // registered match is exact.
        Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + main.getString(R.string.customer_service_tel)));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.phone";
        dialer.activityInfo.name = "com.android.phone.Dialer";
        // Registers a resolver for exactly this call intent, so the shadow package manager has an
        // activity to resolve it to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        click(main.findViewById(R.id.customer_service_img));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomerServicerDialog && dialog.isShowing());

        // Tapping the number starts an ACTION_CALL intent with a tel: URI; the phone permissions
        // were granted above.
        click(dialog.findViewById(R.id.tel_phone_tv));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.customer_service_tel), call.getDataString());
        // The close icon only dismisses the dialog.
        click(dialog.findViewById(R.id.close_iv));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listAndMineButtonsOpenTheSecondScreenOnTheirTab() {
        signedIn("13900000104");
        Main2Activity main = start(Main2Activity.class, null);
        // The list button opens the second screen on tab 0 and the mine button opens it on tab 1,
        // both through KEY_TAB_INDEX.
        click(main.findViewById(R.id.live_list_btn));
        Intent list = next(SecondActivity.class);
        assertEquals(0, list.getIntExtra(SecondActivity.KEY_TAB_INDEX, -1));
        click(main.findViewById(R.id.mine_btn));
        Intent mine = next(SecondActivity.class);
        assertEquals(1, mine.getIntExtra(SecondActivity.KEY_TAB_INDEX, -1));

        // Starting the second screen with the mine intent checks that the extra actually selects
        // the mine tab.
        SecondActivity second = start(SecondActivity.class, mine);
        assertTrue(((RadioButton) second.findViewById(R.id.tab_mine)).isChecked());
    }

    // ---------------------------------------------------------------- rules and branches

    @Test
    public void disagreeingWithThePolicyLeavesAndAsksAgainNextTime() {
        // Nothing sets the preference in this test, so the policy dialog is shown on start.
        Main2Activity main = start(Main2Activity.class, null);
        Dialog policy = ShadowDialog.getLatestDialog();
        // Disagreeing finishes the screen and leaves the preference false.
        click(policy.findViewById(R.id.disagree_btn));
        assertTrue(main.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("user_policy"));

        // Because no answer was stored, a new start builds a new dialog instance and shows it.
        start(Main2Activity.class, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserPolicyDialog);
        assertTrue(ShadowDialog.getLatestDialog() != policy && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signedOutTheStripIsEmptyAndEveryActionAsksToSignIn() {
        LoginResultBean.DataBean user = signedIn("13900000105");
        // The live is created with no begin time; all the test needs is one card while the user is
        // signed in.
        api("createLive2", user.getToken(), "{\"liveTitle\":\"Old show\",\"liveScreenStatus\":0,\"liveMode\":0}");
        Main2Activity main = start(Main2Activity.class, null);
        RecyclerView strip = main.findViewById(R.id.rv_my_live);
        TestSupport.waitFor(() -> cards(strip) == 1 && main.mCurentAuthBean != null);

        // Clearing the user and resuming makes the screen reload while signed out; the strip then
        // holds only its empty view.
        CommonUtil.clearUserInfo();
        resume(main);
        assertEquals(0, cards(strip));
        assertNotNull(find(strip, "还没有直播，快去创建一个吧"));
        assertEquals("立即认证", TestSupport.text(main, R.id.auth_tv));

        // Each of these six controls, tapped while signed out, starts LoginActivity. next consumes
        // each intent, so the next check sees only the following start.
        for (int id : new int[]{R.id.create_live_btn, R.id.create_live_btn2, R.id.live_list_btn, R.id.mine_btn,
                R.id.user_avatar_img, R.id.auth_tv}) {
            click(main.findViewById(id));
            next(LoginActivity.class);
        }
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
        // Pulling to refresh while signed out also sends the user to sign in, and the refresh
        // indicator is stopped.
        pull(swipe);
        next(LoginActivity.class);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void tappingALiveOpensTheScreenForItsStatusAndOrientation() {
        signedIn("13900000106");
        Main2Activity main = start(Main2Activity.class, null);
        RecyclerView strip = main.findViewById(R.id.rv_my_live);
        TestSupport.waitFor(() -> main.mCurentAuthBean != null);
        // Feeds the list directly to cover three status and orientation pairs: a living landscape
        // live goes to the push screen, and playback and ended portrait lives go to the vertical
        // player.
        main.updateLiveList(myLives(UserAuthEntityBean.TYPE_NO_AUTH, live(1, LiveBean.TYPE_LIVING, 0),
                live(2, LiveBean.TYPE_LIVE_BACK, 1), live(3, LiveBean.TYPE_LIVE_OVER, 1)));
        Class<?>[] expected = {PushLive2Activity.class, LiveVerticalActivity.class, LiveVerticalActivity.class};
        for (int i = 0; i < expected.length; i++) {
            // Scroll, then let a frame run, so that the card at position i is laid out and its
            // view holder can be found.
            strip.scrollToPosition(i);
            frame();
            click(strip.findViewHolderForAdapterPosition(i).itemView);
            Intent intent = next(expected[i]);
            if (expected[i] == PushLive2Activity.class) {
                assertEquals(i + 1, ((LiveBean) intent.getParcelableExtra(PushLive2Activity.KEY_DATA)).getId());
            } else {
                // The vertical player gets only the live's id, under the key "key_live_id".
                assertEquals(i + 1, intent.getIntExtra("key_live_id", 0));
            }
        }
    }

    @Test
    public void authButtonOpensAuthenticationOnlyWhenNoneOrFailed() {
        // The screen loads before anyone signs in, so no authentication info is fetched for this
        // user.
        Main2Activity main = start(Main2Activity.class, null);
        signedIn("13900000107");
        click(main.findViewById(R.id.auth_tv));
        // Without authentication info the tap only asks the user to wait and starts nothing.
        assertEquals("正在获取认证信息，请稍后", toast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A failed authentication may start again; an expired one shows as authenticated.
        main.updateLiveList(myLives(UserAuthEntityBean.TYPE_AUTH_FAILED));
        assertEquals("认证失败", TestSupport.text(main, R.id.auth_tv));
        click(main.findViewById(R.id.auth_tv));
        UserAuthEntityBean current = next(LiveAuthActivity.class).getParcelableExtra(LiveAuthActivity.KEY_CUR_AUTH);
        assertEquals(UserAuthEntityBean.TYPE_AUTH_FAILED, current.getAuthStatus());

        // An expired authentication shows the authenticated label, and a tap only shows a toast.
        main.updateLiveList(myLives(UserAuthEntityBean.TYPE_AUTH_OVER));
        click(main.findViewById(R.id.auth_tv));
        assertEquals("已认证", TestSupport.text(main, R.id.auth_tv));
        assertEquals("已认证", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void createIsRefusedWithoutTitleOrWithAPastStartAndServiceInvalidShowsItsDialog() {
        LoginResultBean.DataBean user = signedIn("13900000108");
        Main2Activity main = start(Main2Activity.class, null);
        // With an empty title the tap shows the create error dialog instead of sending a request.
        click(main.findViewById(R.id.create_live_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreateLiveErrorDialog);

        ((TextView) main.findViewById(R.id.live_name_et)).setText("Late show");
        // A start time that has passed since it was set (the default "now + 2 min" left waiting).
        ReflectionHelpers.setField(main, "mStartTime", System.currentTimeMillis() - 1000);
        // A start time in the past is refused with a toast, the button stays enabled, and the
        // server's list stays empty.
        click(main.findViewById(R.id.create_live_btn));
        assertEquals("不能创建早于当前时间的直播", toast());
        assertTrue(main.findViewById(R.id.create_live_btn).isEnabled());
        assertEquals(0, api("getMyLiveList", user.getToken(), null).getAsJsonObject("data")
                .getAsJsonArray("liveFirstPageVOList").size());

        // The backend stand-in has no account whose service ran out; the presenter hands the
        // server's code on unchanged (CommonDisposableSubscriberTest), so the screen gets it here.
        Dialog before = ShadowDialog.getLatestDialog();
        // Code 400 opens no new dialog, so the latest dialog is still the one taken before.
        main.createLiveFaild(400, "直播标题不能为空");
        assertSame(before, ShadowDialog.getLatestDialog());
        // Code 110 opens the service-invalid dialog, and the button is enabled again afterwards.
        main.createLiveFaild(110, "服务已失效");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ServiceInvaildDialog);
        assertTrue(main.findViewById(R.id.create_live_btn).isEnabled());
    }

    @Test
    public void timePickerRunsFromTheNextMinuteForOneYear() {
        Main2Activity main = start(Main2Activity.class, null);
        click(main.findViewById(R.id.time_layout));
        List<NumberPicker> wheels = new ArrayList<>();
        // Walks the dialog's views depth-first, so the wheels are collected in layout order with
        // the year wheel first.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, wheels);
        assertEquals(5, wheels.size());
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MINUTE, 1);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.YEAR, 1);
        // Example: opened at 23:59:30 on 31 December, the first minute offered falls in the next
        // year, so the minimum year is that next year.
        assertEquals(first.get(Calendar.YEAR), wheels.get(0).getMinValue());
        assertEquals(last.get(Calendar.YEAR), wheels.get(0).getMaxValue());
    }

    // ---------------------------------------------------------------- helpers

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() runs the activity through create, start, resume and making it visible before the
        // controller is kept for tearDown.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Lets the first layout and any posted work run before the test reads views.
        frame();
        return controller.get();
    }

    private LoginResultBean.DataBean signedIn(String tel) {
        // Set before signing in, so the home screen opens without the policy dialog.
        SPUtils.getInstance().put("user_policy", true);
        return TestSupport.signIn(tel);
    }

    private void resume(Main2Activity main) {
        for (ActivityController<? extends Activity> controller : controllers) {
            // Matches by identity, so only the controller that owns this screen is paused and
            // resumed.
            if (controller.get() == main) {
                controller.pause().resume();
            }
        }
        // Runs whatever the resume posted to the main looper, such as the reload, before the test
        // checks views.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the next frames run: layout, and the strip's cards. */
    private static void frame() {
        // Moves the main looper's clock 50 ms ahead, running whatever is due by then.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The live cards the strip shows once laid out (the empty view is no card). */
    private static int cards(RecyclerView strip) {
        frame();
        int cards = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Counts only children that hold a title view. Example: a strip showing just its empty
            // view has one child but zero cards.
            cards += strip.getChildAt(i).findViewById(R.id.live_title_tv) != null ? 1 : 0;
        }
        return cards;
    }

    private Intent next(Class<?> screen) {
        // Taking the intent removes it from the shadow's queue, so successive calls check starts
        // in order; null fails with the expected screen's name.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        // Compares the full class name of the intent's target component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View parent, int id) {
        // Returns null when the parent or the view is missing, so waitFor conditions can run
        // before any card exists.
        return parent == null || parent.findViewById(id) == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <V> void collect(View view, Class<V> type, List<V> into) {
        // The root itself counts as well when it is of the wanted type.
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /** A live-list response as the backend sends it, read as the app reads it. */
    private static MyLiveListBean myLives(int authStatus, LiveBean... lives) {
        JsonObject data = new JsonObject();
        JsonObject auth = new JsonObject();
        auth.addProperty("authStatus", authStatus);
        data.add("userAuthEntity", auth);
        // Gson serialises the LiveBeans into the list field, so the field names match those Gson
        // reads back into MyLiveListBean.
        data.add("liveFirstPageVOList", new Gson().toJsonTree(lives));
        JsonObject bean = new JsonObject();
        bean.addProperty("code", 200);
        bean.add("data", data);
        // Code 200 with a data object holding the authentication status and the lives, parsed the
        // same way the app parses a server reply.
        return new Gson().fromJson(bean, MyLiveListBean.class);
    }

    private static LiveBean live(int id, int status, int screen) {
        LiveBean live = new LiveBean();
        live.setId(id);
        // The title is built from the id; for example, id 2 gives "Live 2".
        live.setLiveTitle("Live " + id);
        live.setLiveStatus(status);
        live.setLiveScreenStatus(screen);
        return live;
    }

    /** What AssetsUtil copies (read after setUp: loading AssetsUtil fixes its folder). */
    private static String[] assets() {
        // The four asset names whose on-disk copies the first-run test deletes and checks.
        return new String[]{AssetsUtil.ProtraitFileName, AssetsUtil.LandFileName,
                AssetsUtil.PROTRAIT_SHARE_IMG_DEFAULT, AssetsUtil.LAND_SHARE_IMG_DEFAULT};
    }

    private static void deleteAssets() {
        for (String name : assets()) {
            // The result of delete is ignored, so a file that is already missing causes no
            // failure.
            new File(AssetsUtil.SD_DIR + name).delete();
        }
    }

    private static void assertAssetsCopied(Activity activity) throws IOException {
        for (String name : assets()) {
            try (InputStream in = activity.getAssets().open(name)) {
                // A copy counts as done when the file on disk has as many bytes as the asset
                // stream reports available; a missing file has length 0 and fails.
                assertEquals(name, in.available(), new File(AssetsUtil.SD_DIR + name).length());
            }
        }
    }
}
