/*
 * Exercises SecondActivity and the screens it opens, using lives and history that are made
 * beforehand through TestSupport.api with the tokens that signIn returns. Every activity is built
 * through keep, so tearDown can pause, stop and destroy it after each test. Lists are read with
 * shown and row, which scroll the RecyclerView, force a layout and idle the main looper. That lets
 * binding, posted work and load-more requests run as they would on a device, so reading a list to
 * its end can also ask for the next page. Some tests sign in a second user after calling
 * TestSupport.start again.
 */
package com.galdarix.publishing.second;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.contract.HistoryContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.HistoryModel;
import com.galdarix.publishing.presenter.HistoryPresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.AboutActivity;
import com.galdarix.publishing.view.activity.LiveActivity;
import com.galdarix.publishing.view.activity.LiveVerticalActivity;
import com.galdarix.publishing.view.activity.Main2Activity;
import com.galdarix.publishing.view.activity.PushLive2Activity;
import com.galdarix.publishing.view.activity.SecondActivity;
import com.galdarix.publishing.view.activity.SettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.galdarix.publishing.TestSupport.api;
import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second screen, started from the home screen: its tabs and pager, the live square, and the
 * mine page with the user's header, lives and history, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /**
     * Holds the controller of every activity built through keep, in build order.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.start();
        // Put after TestSupport.start and before any activity is built, so every screen these
        // tests open reads it as true.
        SPUtils.getInstance().put("user_policy", true);
    }

    @After
    public void tearDown() {
        // Clears any RxJava plugin hooks so they cannot carry over into the next test.
        RxJavaPlugins.reset();
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void homeOpensSecondOnMineTabAndTabsFollowPager() {
        TestSupport.signIn("13700000001");
        SecondActivity second = secondFromHome(R.id.mine_btn);
        ViewPager pager = second.findViewById(R.id.view_pager);
        RadioGroup tabs = second.findViewById(R.id.tab_layout);
        // The mine button opens the pager on page 1, with the mine tab checked.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.tab_mine, tabs.getCheckedRadioButtonId());

        // Tabs and pager are kept in step both ways: a tab click moves the pager, and a page
        // change checks the tab.
        click(second.findViewById(R.id.tab_list));
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.tab_mine, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void squareListsPublicLivesAndOpensOne() {
        String owner = TestSupport.signIn("13700000002").getToken();
        // The live belongs to one user and is browsed by another, so it reaches the square as a
        // public live.
        createLive(owner, "Harbour cam", LiveBean.TYPE_SCREEN_PROPRAIT);
        TestSupport.start();
        TestSupport.signIn("13700000003");
        SecondActivity second = secondFromHome(R.id.live_list_btn);
        RecyclerView square = second.findViewById(R.id.square_list_rv);
        TestSupport.waitFor(() -> !shown(square).isEmpty());
        assertEquals("Harbour cam", shown(square).get(0));

        click(row(square, 0));
        Intent open = shadowOf(second).getNextStartedActivity();
        // A portrait live opens LiveVerticalActivity. Its status extra is the pre-live value
        // because the live was never started.
        assertEquals(LiveVerticalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Harbour cam", open.getStringExtra("key_live_name"));
        assertEquals(LiveBean.TYPE_LIVE_PRE, open.getIntExtra("key_live_status", -1));
    }

    @Test
    public void minePageShowsUserHeaderLivesAndHistory() {
        String other = TestSupport.signIn("13700000004").getToken();
        int watched = createLive(other, "Town hall", LiveBean.TYPE_SCREEN_LANDSCAPE);
        TestSupport.start();
        LoginResultBean.DataBean me = TestSupport.signIn("13700000005");
        createLive(me.getToken(), "My rehearsal", LiveBean.TYPE_SCREEN_LANDSCAPE);
        // Opening the detail with this user's token records the other user's live in this user's
        // history.
        api("getLiveDetailById?id=" + watched, me.getToken(), null);

        SecondActivity second = secondFromHome(R.id.mine_btn);
        // Both lists load separately, so the wait holds until each shows exactly one row.
        TestSupport.waitFor(() -> shown(second.findViewById(R.id.persional_live_rv)).size() == 1
                && shown(second.findViewById(R.id.history_rv)).size() == 1);
        assertEquals("My rehearsal", shown(second.findViewById(R.id.persional_live_rv)).get(0));
        assertEquals("Town hall", shown(second.findViewById(R.id.history_rv)).get(0));
        assertEquals(me.getUsername(), text(second, R.id.mine_name_tv));
        // The auth label is set after the lists answer, so it is polled rather than read at once.
        TestSupport.waitFor(() -> "立即认证".equals(text(second, R.id.mine_auth_tv)));
    }

    @Test
    public void settingsShowAboutAndSignOut() {
        TestSupport.signIn("13700000011");
        SecondActivity second = start(1);
        click(second.findViewById(R.id.mine_setting_img));
        // SettingActivity is built from the intent the click started, and keep makes sure tearDown
        // destroys it.
        SettingActivity settings = keep(Robolectric.buildActivity(SettingActivity.class,
                shadowOf(second).getNextStartedActivity()).setup()).get();
        click(settings.findViewById(R.id.faq_layout));
        // The FAQ row starts no activity.
        assertNull(shadowOf(settings).getNextStartedActivity());

        click(settings.findViewById(R.id.about_layout));
        AboutActivity about = keep(Robolectric.buildActivity(AboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup()).get();
        assertEquals("版本号 V2.2.1", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        // Signing out clears the user and goes back to the home screen.
        click(settings.findViewById(R.id.logout_tv));
        assertNull(CommonUtil.getUserInfo());
        assertEquals(Main2Activity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void squarePagesLoadMoreAndRefresh() {
        String owner = TestSupport.signIn("13700000006").getToken();
        // Eleven lives make one full first page of ten plus one left over. The square lists newest
        // first, so page one runs from Page live 10 down to Page live 1.
        for (int i = 0; i < 11; i++) {
            createLive(owner, "Page live " + i, LiveBean.TYPE_SCREEN_LANDSCAPE);
        }
        SecondActivity second = start(0);
        RecyclerView square = second.findViewById(R.id.square_list_rv);
        TestSupport.waitFor(() -> shown(square).size() >= 10);
        assertEquals(Arrays.asList("Page live 10", "Page live 9", "Page live 8", "Page live 7", "Page live 6",
                "Page live 5", "Page live 4", "Page live 3", "Page live 2", "Page live 1"), shown(square).subList(0, 10));
        // Scrolling to the end asks for the next page.
        TestSupport.waitFor(() -> shown(square).size() > 10);
        // The single remaining live comes from the second page, which shown asked for while
        // reading to the end.
        assertEquals("Page live 0", shown(square).get(10));

        // Other tests' public lives share the square: page on to its end before refreshing.
        TestSupport.waitFor(() -> {
            // Each pass reads the whole list, and that reading asks for a further page, until the
            // footer row carries the end-of-list text.
            shown(square);
            // The last adapter position is the footer. It is a bare TextView, not a live row.
            View last = row(square, square.getAdapter().getItemCount() - 1);
            return last instanceof TextView && "没有更多了".contentEquals(((TextView) last).getText());
        });
        createLive(owner, "Fresh live", LiveBean.TYPE_SCREEN_LANDSCAPE);
        // The pull and the scroll both happen before the refresh answer arrives, so the reload and
        // a load-more race each other.
        TestSupport.pullAndScrollBeforeTheAnswer(second.findViewById(R.id.swipe_content), square, R.id.live_name_tv);
        // The reloaded first page, then the next page that scrolling to its end asks for.
        TestSupport.waitFor(() -> shown(square).indexOf("Fresh live") == 0 && shown(square).contains("Page live 0"));
        List<String> refreshed = shown(square);
        // Other tests' lives may share a title; this test's own titles are each shown once.
        List<String> mine = new ArrayList<>();
        for (String title : refreshed) {
            if (title.startsWith("Page live ") || title.equals("Fresh live")) {
                mine.add(title);
            }
        }
        // Eleven page lives plus Fresh live make 12. A refresh that appended instead of replacing
        // would show some of them twice, and the set size would fall below 12.
        assertEquals(refreshed.toString(), 12, mine.size());
        assertEquals(refreshed.toString(), 12, new HashSet<>(mine).size());
        // The new live takes position 0, which pushes the newest of the first eleven to position
        // 1.
        assertEquals("Page live 10", refreshed.get(1));

        click(row(square, 0));
        // A landscape live opens LiveActivity rather than the vertical screen.
        assertEquals(LiveActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownLivesOpenByStatusAndDeleteThroughPopup() {
        LoginResultBean.DataBean me = TestSupport.signIn("13700000007");
        // Made first and then stopped, so it sorts last and is the only ended live in the list.
        int over = createLive(me.getToken(), "Over portrait", LiveBean.TYPE_SCREEN_PROPRAIT);
        api("stopLive?id=" + over, me.getToken(), null);
        createLive(me.getToken(), "Middle", LiveBean.TYPE_SCREEN_LANDSCAPE);
        int waiting = createLive(me.getToken(), "Waiting", LiveBean.TYPE_SCREEN_LANDSCAPE);

        SecondActivity second = start(1);
        RecyclerView lives = second.findViewById(R.id.persional_live_rv);
        TestSupport.waitFor(() -> shown(lives).size() == 3);
        // Newest first: Waiting was made last.
        assertEquals(Arrays.asList("Waiting", "Middle", "Over portrait"), shown(lives));

        click(row(lives, 0));
        Intent push = shadowOf(second).getNextStartedActivity();
        assertEquals(PushLive2Activity.class.getName(), push.getComponent().getClassName());
        // A live that has not started yet opens the push screen, which receives the whole LiveBean
        // as a parcel.
        assertEquals(waiting, ((LiveBean) push.getParcelableExtra("key_data")).getId());
        click(row(lives, 2));
        Intent view = shadowOf(second).getNextStartedActivity();
        assertEquals(LiveVerticalActivity.class.getName(), view.getComponent().getClassName());
        // The stopped portrait live opens the vertical viewer and receives only its id.
        assertEquals(over, view.getIntExtra("key_live_id", 0));

        // Position 1 is Middle. Both the list and the server must drop it.
        deleteThroughPopup(lives, 1);
        TestSupport.waitFor(() -> shown(lives).size() == 2);
        assertEquals(Arrays.asList("Waiting", "Over portrait"), shown(lives));
        assertEquals(2, page("getPersionalLive?page=1", me.getToken()).getData().getLivePersonalPageVOList().size());

        // A pull reloads the first page, without doubling what was shown.
        createLive(me.getToken(), "Added", LiveBean.TYPE_SCREEN_LANDSCAPE);
        TestSupport.pullAndScrollBeforeTheAnswer(second.findViewById(R.id.refresh_layout), lives, R.id.live_name_tv);
        TestSupport.waitFor(() -> shown(lives).size() == 3);
        // One new live on top of the two that remain gives three. Five would mean the reload
        // appended to the rows already shown.
        assertEquals(Arrays.asList("Added", "Waiting", "Over portrait"), shown(lives));
    }

    @Test
    public void historyOpensDeletesOneAndClearsAll() {
        String other = TestSupport.signIn("13700000008").getToken();
        int first = createLive(other, "Seen first", LiveBean.TYPE_SCREEN_PROPRAIT);
        int second = createLive(other, "Seen second", LiveBean.TYPE_SCREEN_LANDSCAPE);
        TestSupport.start();
        LoginResultBean.DataBean me = TestSupport.signIn("13700000009");
        api("getLiveDetailById?id=" + first, me.getToken(), null);
        // Viewed first then second, so history lists Seen second first.
        api("getLiveDetailById?id=" + second, me.getToken(), null);

        SecondActivity screen = start(1);
        RecyclerView history = screen.findViewById(R.id.history_rv);
        TestSupport.waitFor(() -> shown(history).size() == 2);
        assertEquals(Arrays.asList("Seen second", "Seen first"), shown(history));
        click(row(history, 1));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), open.getComponent().getClassName());
        // The history row opens LiveActivity even though this live is portrait.
        assertEquals(first, open.getIntExtra("key_live_id", 0));

        // Position 0 is Seen second, the most recently viewed.
        deleteThroughPopup(history, 0);
        TestSupport.waitFor(() -> shown(history).size() == 1);
        assertEquals("Seen first", shown(history).get(0));
        assertEquals(1, page("getHistoryList?page=1", me.getToken()).getData().getLivePersonalPageVOList().size());
        TestSupport.pullAndScrollBeforeTheAnswer(screen.findViewById(R.id.swipe_layout), history, R.id.live_name_tv);
        TestSupport.waitFor(() -> shown(history).equals(Arrays.asList("Seen first")));

        // Clearing all sends the token as the header and the user's id.
        boolean[] cleared = new boolean[1];
        new HistoryPresenter(new HistoryModel(), new HistoryContract.View() {
            @Override
            public void updateHistoryList(PersionalLiveListBean listBean) {
            }

            @Override
            public void finishRefresh() {
            }

            @Override
            public void updateHistoryListFailed() {
            }

            @Override
            public void deleteHistorySuccess() {
                cleared[0] = true;
            }
        }).deleteAllHistory();
        TestSupport.waitFor(() -> cleared[0]);
        assertTrue(page("getHistoryList?page=1", me.getToken()).getData().getLivePersonalPageVOList().isEmpty());
    }

    @Test
    public void authStateFollowsEvent18() {
        LoginResultBean.DataBean me = TestSupport.signIn("13700000010");
        Event18Counter posted = new Event18Counter();
        EventBus.getDefault().register(posted);
        try {
            SecondActivity second = start(1);
            // Both lists post the auth state with their first page: both answers are in before the submission.
            TestSupport.waitFor(() -> posted.count == 2);
            assertEquals("立即认证", text(second, R.id.mine_auth_tv));

            // An auth submission posts 18 with no bean: the page asks the server again.
            api("userLiveAuth", me.getToken(), "{\"authType\":0}");
            EventBus.getDefault().post(new EventBusEvent<>(18, null));
            TestSupport.waitFor(() -> "认证中".equals(text(second, R.id.mine_auth_tv)));
            click(second.findViewById(R.id.mine_auth_tv));
            // While auth is pending, clicking the label starts no activity.
            assertNull(shadowOf(second).getNextStartedActivity());
        } finally {
            // Unregistered in finally, so a failing assertion cannot leave the counter subscribed
            // for later tests.
            EventBus.getDefault().unregister(posted);
        }
    }

    /** Counts the auth-state events (code 18) posted on the main thread. */
    public static class Event18Counter {
        /**
         * Only incremented from onEvent, which EventBus delivers on the main thread.
         */
        int count;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EventBusEvent event) {
            if (event.getCode() == 18) {
                count++;
            }
        }
    }

    // ---- helpers

    private SecondActivity secondFromHome(int buttonId) {
        ActivityController<Main2Activity> home = keep(Robolectric.buildActivity(Main2Activity.class).setup());
        click(home.get().findViewById(buttonId));
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // The intent the home button started is reused as-is, so SecondActivity receives whatever
        // extras the home screen put on it.
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        return keep(Robolectric.buildActivity(SecondActivity.class, next).setup()).get();
    }

    private SecondActivity start(int tab) {
        // Opens SecondActivity directly on the given tab, without going through the home screen: 0
        // is the square and 1 is mine.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("tab_index", tab);
        return keep(Robolectric.buildActivity(SecondActivity.class, intent).setup()).get();
    }

    /**
     * Generic over the controller type, so callers can chain get() and still get the concrete
     * activity.
     */
    private <T extends ActivityController<?>> T keep(T controller) {
        mControllers.add(controller);
        return controller;
    }

    /** The titles a user sees scrolling the list to its end (which asks for the next page). */
    private static List<String> shown(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The item count is read again on every pass. Rows that load-more appends while the loop
        // runs are therefore read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows without a title view, such as the footer, are skipped.
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.live_name_tv);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        // Scrolls back to the top so the next read or click starts from the first row.
        list.scrollToPosition(0);
        layout(list);
        return titles;
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View view) {
        // Measures the view at its current size and lays it out in place. This makes the
        // RecyclerView bind the rows that the scroll brought into view.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        // Runs the work that binding posted to the main thread, including any next-page request.
        ShadowLooper.idleMainLooper();
    }

    private static void deleteThroughPopup(RecyclerView list, int position) {
        click(row(list, position).findViewById(R.id.delete_layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The whole content view of the latest popup is clicked to confirm the delete.
        click(popup.getContentView());
    }

    /** A live made through the API, as another device would make it. */
    private static int createLive(String token, String title, int screen) {
        JsonObject answer = api("createLive2", token, "{\"liveTitle\":\"" + title + "\",\"liveScreenStatus\":" + screen + "}");
        // Returns the new live's id from data.liveEntity.id in the create answer.
        return answer.getAsJsonObject("data").getAsJsonObject("liveEntity").get("id").getAsInt();
    }

    private static PersionalLiveListBean page(String path, String token) {
        // Parses the raw answer into the same bean type that the screens use for personal and
        // history pages.
        return new Gson().fromJson(api(path, token, null), PersionalLiveListBean.class);
    }
}
