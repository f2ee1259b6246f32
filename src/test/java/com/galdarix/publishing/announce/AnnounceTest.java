/*
 * Drives the announcement screens against data served by the shared test backend. Each list
 * fragment is hosted in a plain activity, and the detail and replay screens are built from the
 * intents the list and detail record rather than started by the system. Every controller goes into
 * mControllers, so tearDown can take each activity through pause, stop and destroy. On the tall
 * w360dp-h2400dp screen RecyclerView lays out every row, so getChildCount() counts all three
 * announcements. waitFor is used wherever a result depends on a request coming back.
 */
package com.galdarix.publishing.announce;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.AnnounceResponseBean;
import com.galdarix.publishing.view.activity.AnnounceDetailActivity;
import com.galdarix.publishing.view.activity.VodPlayerActivity;
import com.galdarix.publishing.view.fragment.AdvanceFragment;
import com.galdarix.publishing.view.fragment.AnnounceListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.galdarix.publishing.TestSupport.find;
import static com.galdarix.publishing.TestSupport.pull;
import static com.galdarix.publishing.TestSupport.text;
import static com.galdarix.publishing.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Announcements from the backend stand-in's data: the list (AdvanceFragment, and AnnounceListFragment
 * through RecentsList), the detail screen it opens with the whole list and the tapped index, moving
 * between announcements, and the related replays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AnnounceTest {

    /**
     * Controllers of every activity this test built, both hosts and opened screens, in creation
     * order.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Must run before any host is built: it brings up the backend address and empties stored
        // preferences.
        TestSupport.start();
        // As on a phone: no view holds the focus until it is touched (a focused date would be
        // scrolled back into view at each layout).
        new Instrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() {
        // Each activity built is taken down in creation order, so its lifecycle ends with the
        // test.
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void listOpensDetailThatMovesOnAndOpensARelatedReplay() {
        FragmentActivity host = host(AdvanceFragment.getInstance());
        RecyclerView list = host.findViewById(R.id.announce_view);
        // RecyclerView creates views only once the page has arrived and been laid out, so the
        // count reaching 3 means the backend's whole list is shown.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        // The third row splits its date into day and month fields, "19" and "06"; the same date
        // appears as "06-19" on the other list's card.
        assertEquals("19", ((TextView) list.getChildAt(2).findViewById(R.id.day_tv)).getText().toString());
        assertEquals("06", ((TextView) list.getChildAt(2).findViewById(R.id.mon_tv)).getText().toString());
        // The tap only records the detail intent on the host; open() builds the screen from it.
        list.getChildAt(1).performClick();

        AnnounceDetailActivity detail = open(AnnounceDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // The agenda is loaded after the screen opens, so the titles are read only once an agenda
        // entry has appeared.
        TestSupport.waitFor(() -> find(detail, "主题演讲") != null);
        assertEquals("主题论坛", text(detail, R.id.live_title_tv));
        assertEquals("数字化转型", text(detail, R.id.live_pre_title_tv));
        // The progress tab switches its section at once, which is why visibility is checked with
        // no looper run.
        detail.findViewById(R.id.live_progress_rd).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.live_progress_content).getVisibility());
        assertNotNull(find(detail, "14:00~15:30"));
        detail.findViewById(R.id.live_guest_rd).performClick();
        // Runs the looper once, so the guest tab's list is filled before it is searched.
        ShadowLooper.idleMainLooper();
        assertNotNull(find(detail.findViewById(R.id.live_guess_rv), "王芳"));

        ((ViewPager) detail.findViewById(R.id.img_viewpager)).setCurrentItem(2);
        // setCurrentItem smooth-scrolls once the pager has been laid out; half a second of looper
        // time lets the scroll settle and the page change update the title.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("产品发布会", text(detail, R.id.live_title_tv));
        // The new page's agenda is fetched again, hence the wait.
        TestSupport.waitFor(() -> find(detail, "新品介绍与演示") != null);
        detail.findViewById(R.id.live_guest_rd).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(find(detail.findViewById(R.id.live_guess_rv), "赵强"));

        // The text view that matches is climbed up to the direct child of recommend_layout, so the
        // click goes to the card itself rather than to its inner text.
        View related = find(detail.findViewById(R.id.recommend_layout), "开幕式");
        while (related.getParent() != detail.findViewById(R.id.recommend_layout)) {
            related = (View) related.getParent();
        }
        related.performClick();
        // The replay intent carries the list's label and the item's title as extras.
        Intent replay = shadowOf(detail).getNextStartedActivity();
        assertEquals("相关推荐", replay.getStringExtra("media_type"));
        assertEquals("开幕式", replay.getStringExtra("key_title"));
        open(VodPlayerActivity.class, replay);
        // The player is built from that intent, and the toast is checked against the exact message
        // it shows for this replay.
        assertEquals("mStreamId 为空，服务器异常", toast());
    }

    @Test
    public void announceListShowsTheCards() {
        // AnnounceListFragment shows cards with titles and month-day dates in one text.
        FragmentActivity host = host(AnnounceListFragment.getInstance());
        TestSupport.waitFor(() -> find(host, "产品发布会") != null);
        assertNotNull(find(host, "开幕式直播"));
        assertNotNull(find(host, "06-19"));
    }

    /**
     * Pull-to-refresh reloads the list and stops the spinner; a date in the toolbar moves to the
     * first announcement of that date and selects that date alone; a swipe to an announcement stays
     * on it; a missing announcement opens on the error layout.
     */
    @Test
    public void refreshAndDateJumps() {
        FragmentActivity host = host(AdvanceFragment.getInstance());
        RecyclerView list = host.findViewById(R.id.announce_view);
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        SwipeRefreshLayout swipe = host.findViewById(R.id.swipe_layout);
        // pull() hands the refresh straight to the fragment's listener. The wait for the spinner
        // to stop shows that the reload came back, and three rows afterwards shows the list was
        // replaced rather than appended to.
        pull(swipe);
        TestSupport.waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, list.getChildCount());
        // Row 0 opens the detail at the first announcement.
        list.getChildAt(0).performClick();

        AnnounceDetailActivity detail = open(AnnounceDetailActivity.class, shadowOf(host).getNextStartedActivity());
        TestSupport.waitFor(() -> find(detail, "主持人开场") != null);
        ViewPager pager = detail.findViewById(R.id.img_viewpager);
        RecyclerView dates = detail.findViewById(R.id.toolbar_date_picker_rv);
        // Tapping the second toolbar date moves the pager at once to index 2, the first
        // announcement of that date, as the check made before any looper time shows.
        dates.getChildAt(1).performClick();
        assertEquals(2, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> find(detail, "新品介绍与演示") != null);
        // Exactly one date is marked: the selected one gets a nine-patch background and the other
        // a plain colour.
        assertTrue(dates.getChildAt(0).getBackground() instanceof ColorDrawable);
        assertTrue(dates.getChildAt(1).getBackground() instanceof NinePatchDrawable);

        // Going back to the first date returns the pager to 0 and reloads the agenda.
        dates.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> find(detail, "主持人开场") != null);
        assertEquals("开幕式", text(detail, R.id.live_title_tv));
        // The page-2 agenda text must be gone, so the agenda is replaced rather than added to.
        assertFalse(find(detail, "新品介绍与演示") != null);

        // A swipe back over the last page of 06-18 to its first stays there when the dates move.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> find(detail, "新品介绍与演示") != null);
        // Two calls in a row start a second smooth scroll before the first ends, passing over page
        // 1, the last page of the first date.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> find(detail, "主持人开场") != null);
        // Two more seconds let any delayed reselection from the date list run; the pager must
        // still be on page 0.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("开幕式", text(detail, R.id.live_title_tv));

        // An announcement missing from the list opens on the error layout.
        list.getChildAt(1).performClick();
        // The intent is taken before any detail is built, so its extras can still be edited.
        Intent missing = shadowOf(host).getNextStartedActivity();
        AnnounceResponseBean data = missing.getParcelableExtra("data");
        // The tapped index, 1, is set to null while the list keeps its size, so the detail has no
        // announcement to initialise with.
        data.getAnnoList().set(1, null);
        // putExtra replaces "data" with the edited bean, which the new activity reads back.
        AnnounceDetailActivity empty = open(AnnounceDetailActivity.class, missing.putExtra("data", data));
        assertEquals("初始化预告失败", toast());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.error_layout).getVisibility());
    }

    // ---- helpers

    private FragmentActivity host(Fragment fragment) {
        // TestSupport.host commits the fragment with commitNow, so its views exist when this
        // returns.
        ActivityController<FragmentActivity> controller = TestSupport.host(fragment);
        mControllers.add(controller);
        return controller.get();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // Fails here with a clear message when the click started nothing, rather than deep inside
        // buildActivity.
        assertNotNull(intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }
}
