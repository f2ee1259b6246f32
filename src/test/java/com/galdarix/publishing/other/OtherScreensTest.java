/*
 * Robolectric tests that open the app's screens against the test server that TestSupport starts
 * and check what each one shows, sends and opens. setUp runs TestSupport.start, grants every
 * permission in the manifest and calls TestSupport.forgetFileProviderRoots before each test. Each
 * test then builds its screen with an ActivityController, taps views with click, waits on
 * asynchronous loads with TestSupport.waitFor and tears the screen down at the end. The private
 * helpers take started intents off the activity's queue one at a time, so each next() or opened()
 * sees the intent after the one read before. row() lays a list out before it searches the rows
 * that are shown.
 */
package com.galdarix.publishing.other;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.HomeResponseBean;
import com.galdarix.publishing.bean.LocationBean;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.UpdateBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.view.activity.ApplyLiveActivity;
import com.galdarix.publishing.view.activity.CustomerActivity;
import com.galdarix.publishing.view.activity.LiveActivity;
import com.galdarix.publishing.view.activity.LoginActivity;
import com.galdarix.publishing.view.activity.MainActivity;
import com.galdarix.publishing.view.activity.VirtualDiaplayActivity;
import com.galdarix.publishing.view.activity.VodPlayerActivity;
import com.galdarix.publishing.view.activity.WechatLoginActivity;
import com.galdarix.publishing.view.fragment.LiveDetailFragment;
import com.galdarix.publishing.view.fragment.LiveGuestFragment;
import com.galdarix.publishing.view.fragment.LiveProcessFragment;
import com.galdarix.publishing.view.fragment.MainFragment;
import com.galdarix.publishing.view.fragment.VirturlDispalyCaseFragment;
import com.galdarix.publishing.view.widget.UpdateDialog;
import com.galdarix.publishing.view.widget.ViewPagerForScrollView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.TestSupport.find;
import static com.galdarix.publishing.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that no other screen starts: the old home (MainActivity) with its update check, the
 * live application form, the partner customers, the virtual display cases and the pages that only
 * show their layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * The Robolectric application, set afresh in setUp; the popup and permission checks read it
     * through shadowOf.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        app = RuntimeEnvironment.getApplication();
        // Grants at once every permission the manifest requests, so no screen stops at a runtime
        // permission prompt.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        TestSupport.forgetFileProviderRoots(FileProvider.class);
    }

    @Test
    public void oldHomeOpensTheMarketOffersTheUpdateAndOpensLives() throws Exception {
        // The live is made before the viewer signs in, so the home below runs as the viewer; the
        // last assertion checks that by the viewer's user name on the third tab.
        JsonObject live = createLive("13700000001", "旧首页的直播");
        LoginResultBean.DataBean viewer = TestSupport.signIn("13700000002");

        // Opened with the extra "start" set to 1; the first activity it starts is the market page
        // for the app's own package, and that intent has to be taken off the queue before the
        // update's install intent can be read.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("start", 1)).setup();
        MainActivity home = controller.get();
        assertEquals("market://details?id=com.galdarix.publishing", next(home).getData().toString());

        // The stand-in offers a newer version: its package is downloaded and handed to the installer.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // The dialog is read only after waitFor has seen an UpdateDialog, because the version
        // check answers asynchronously.
        final Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", text(update.findViewById(R.id.content_tv)));
        update.findViewById(R.id.ok_btn).performClick();
        // The dialog closes once the package has been downloaded; only then is the install intent
        // on the queue.
        TestSupport.waitFor(() -> !update.isShowing());
        Intent install = next(home);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.galdarix.publishing.downloadprovider/cache/update.apk", install.getData().toString());
        // The cached update.apk must match, byte for byte, a fresh download of the same URL.
        assertArrayEquals(get(UrlConstant.ROOT_URL + "ailive-api/app/publishing.apk"),
                Files.readAllBytes(new File(home.getCacheDir(), "update.apk").toPath()));
        // The places are kept for the application form.
        assertEquals(4, CacheDiskUtils.getInstance().getParcelable("location", LocationBean.CREATOR).getPAndclist().size());

        // The newest live leads "猜你喜欢" and opens in the player.
        RecyclerView grid = home.findViewById(R.id.main_rv);
        // The grid fills asynchronously, and row() fails unless the live's row is among the
        // children laid out at that moment.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 4);
        click(row(grid, R.id.live_name_tv, "旧首页的直播"));
        Intent player = next(home);
        assertEquals(VodPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player is given the live's stream id, while the live square opens LiveActivity with
        // the numeric id; that getIntExtra falls back to 0 if the extra is missing.
        assertEquals(live.get("liveStreamId").getAsString(), player.getStringExtra("stream_id"));
        click(home.findViewById(R.id.virtual_layout));
        assertEquals(VirtualDiaplayActivity.class.getName(), opened(home));

        // The live square lists it too and opens the live.
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        // Children 1 and 2 of the tab layout are taken as the live square and the personal page.
        click(tabs.getChildAt(1));
        RecyclerView lives = home.findViewById(R.id.live_list_rv);
        TestSupport.waitFor(() -> lives.getAdapter().getItemCount() > 0);
        click(row(lives, R.id.live_item_name_tv, "旧首页的直播"));
        Intent watch = next(home);
        assertEquals(LiveActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(live.get("id").getAsInt(), watch.getIntExtra("key_live_id", 0));

        click(tabs.getChildAt(2));
        assertEquals(viewer.getUsername(), text(home.findViewById(R.id.nick_name_tv)));
        // Taking the controller through pause, stop and destroy stops the screen's work before the
        // next test starts.
        controller.pause().stop().destroy();
    }

    @Test
    public void applicationIsSentWithThePickedProvinceAndCity() {
        // The location label is filled only from the places popup; the other three fields are
        // typed straight into their views.
        ActivityController<ApplyLiveActivity> controller = Robolectric.buildActivity(ApplyLiveActivity.class).setup();
        ApplyLiveActivity form = controller.get();
        ((TextView) form.findViewById(R.id.apply_name_tv)).setText("张三");
        ((TextView) form.findViewById(R.id.apply_company_tv)).setText("星河传媒");
        ((TextView) form.findViewById(R.id.apply_tel_tv)).setText("13712345678");

        click(form.findViewById(R.id.apply_location_tv));
        // Read from the application shadow, because the popup has no place in the activity's view
        // tree.
        PopupWindow places = shadowOf(app).getLatestPopupWindow();
        assertTrue(places.isShowing());
        View content = places.getContentView();
        RecyclerView provinces = content.findViewById(R.id.province_rv);
        // The province list gets its adapter only after the places arrive, so it is waited for
        // instead of read at once.
        TestSupport.waitFor(() -> provinces.getAdapter() != null);
        click(row(provinces, R.id.content_tv, "山东省"));
        // The city switch has to be tapped before the city list can be searched for the city.
        click(content.findViewById(R.id.city_rd));
        click(row(content.findViewById(R.id.city_rv), R.id.content_tv, "青岛市"));
        // Picking a city closes the popup and writes "province-city" into the form's label.
        assertFalse(places.isShowing());
        assertEquals("山东省-青岛市", text(form.findViewById(R.id.apply_location_tv)));

        click(form.findViewById(R.id.commit_info_btn));
        // The form finishes after the server has answered; the toast is read only after that.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("申请成功", toast());
        List<JsonObject> sent = TestSupport.server().liveApplications();
        // Only the newest application is compared, so applications sent by other tests make no
        // difference. JsonObject equality ignores the order of members, and the ids 2 and 202 are
        // the ones the server's place list gives Shandong and Qingdao.
        assertEquals(JsonParser.parseString("{\"cityname\":\"青岛市\",\"cityid\":202,\"companyname\":\"星河传媒\","
                + "\"provname\":\"山东省\",\"provid\":2,\"id\":0,\"logicallyDeleted\":0,\"username\":\"张三\","
                + "\"usertel\":\"13712345678\"}"), sent.get(sent.size() - 1));
        controller.pause().stop().destroy();
    }

    @Test
    public void customersFillASixColumnGrid() {
        ActivityController<CustomerActivity> controller = Robolectric.buildActivity(CustomerActivity.class).setup();
        RecyclerView customers = controller.get().findViewById(R.id.customer_rv);
        TestSupport.waitFor(() -> customers.getAdapter() != null);
        assertEquals(6, customers.getAdapter().getItemCount());
        // The span sizes are read straight from the lookup, without any layout pass.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) customers.getLayoutManager()).getSpanSizeLookup();
        int[] sizes = new int[6];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = spans.getSpanSize(i);
        }
        // In a six-column grid that makes one full-width row, then a row of two halves, then a row
        // of three thirds: 6, 3+3 and 2+2+2.
        assertArrayEquals(new int[]{6, 3, 3, 2, 2, 2}, sizes);
        controller.pause().stop().destroy();
    }

    @Test
    public void virtualDisplayLoadsTenAtATimeUntilTheEnd() {
        ActivityController<VirtualDiaplayActivity> controller = Robolectric.buildActivity(VirtualDiaplayActivity.class).setup();
        VirtualDiaplayActivity screen = controller.get();
        RecyclerView cases = screen.findViewById(R.id.virtual_rv);
        // Ten entries and the load-more row; scrolling to it asks for the last two, then for a
        // page that the stand-in does not have.
        TestSupport.waitFor(() -> cases.getAdapter().getItemCount() == 11);
        cases.scrollToPosition(10);
        TestSupport.waitFor(() -> cases.getAdapter().getItemCount() == 13);
        cases.scrollToPosition(12);
        // The layout pass is done inside the wait, because the holder at position 12 is null until
        // the list has laid that row out.
        TestSupport.waitFor(() -> {
            layout(cases);
            return "没有更多了".equals(text(cases.findViewHolderForAdapterPosition(12).itemView));
        });
        // The count stays at 13, so the empty page added no rows.
        assertEquals(13, cases.getAdapter().getItemCount());

        // The tab strip's first child holds the tab views, so child 1 of it is the second tab, and
        // tapping it moves the pager to page 1.
        click(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.stl_tab)).getChildAt(0)).getChildAt(1));
        assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_virtual)).getCurrentItem());
        controller.pause().stop().destroy();
    }

    @Test
    public void placeholderPagesShowTheirLayouts() {
        // A bare FragmentActivity hosts each page, so the pages are shown without the screens that
        // would normally hold them.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        Fragment[] pages = {LiveDetailFragment.newInstance(new ViewPagerForScrollView(host), "1"),
                LiveGuestFragment.getInstance(), LiveProcessFragment.getInstance(), new VirturlDispalyCaseFragment()};
        String[] titles = {"直播详情", "直播嘉宾", "直播流程", "案例展示"};
        for (int i = 0; i < pages.length; i++) {
            // commitNow creates the page's view before find runs. The pages pile up in the same
            // container, but each search covers only that page's own view.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages[i]).commitNow();
            assertNotNull(find(pages[i].getView(), titles[i]));
        }
        // Rebuilt after a configuration change, the live's detail page shows its layout again.
        controller.recreate();
        assertNotNull(find(controller.get().findViewById(android.R.id.content), titles[0]));
        // The WeChat login screen is only checked for its title; its controller is not kept.
        Activity wechat = Robolectric.buildActivity(WechatLoginActivity.class).setup().get();
        assertNotNull(find(wechat.findViewById(android.R.id.content), "微信登录"));
    }

    /** Type 1 is forced: no "later", not cancelable, the refresh is off and the package stays offered. */
    @Test
    public void versionCheckBranches() throws Exception {
        // Opened without the "start" extra; the version check still shows a dialog that can be put
        // off.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog offered = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, offered.findViewById(R.id.cancle_btn).getVisibility());
        click(offered.findViewById(R.id.cancle_btn));
        assertFalse(offered.isShowing());
        // The last MainFragment among the activity's fragments is used. If there is none, page
        // stays null and the first checkVersionSuccess call throws.
        MainFragment page = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                page = (MainFragment) fragment;
            }
        }

        // Up to date: no dialog.
        page.checkVersionSuccess(version(0, UrlConstant.ROOT_URL + "ailive-api/app/publishing.apk"));
        // The same dialog object is still the latest, so type 0 showed no new dialog.
        assertSame(offered, ShadowDialog.getLatestDialog());

        // A package that is not there: the button comes back for another try.
        page.checkVersionSuccess(version(2, UrlConstant.ROOT_URL + "ailive-api/app/missing.apk"));
        Dialog missing = ShadowDialog.getLatestDialog();
        missing.findViewById(R.id.ok_btn).performClick();
        // The button is disabled while the download runs and becomes usable again when it fails.
        // That is the signal the wait uses, before the label and the toast are read.
        TestSupport.waitFor(() -> missing.findViewById(R.id.ok_btn).isEnabled());
        assertEquals("立即更新", text(missing.findViewById(R.id.ok_btn)));
        assertEquals("下载失败，请重试", toast());
        assertTrue(missing.isShowing());
        missing.dismiss();

        // Type 1 is the forced update: the cancel button is gone, the page's pull-to-refresh is
        // turned off and back does not close the dialog.
        page.checkVersionSuccess(version(1, UrlConstant.ROOT_URL + "ailive-api/app/publishing.apk"));
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.cancle_btn).getVisibility());
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.refresh_layout)).isEnabled());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.findViewById(R.id.ok_btn).performClick();
        // After the download, the button's label changes to "立即安装" and the dialog stays open.
        TestSupport.waitFor(() -> "立即安装".equals(text(forced.findViewById(R.id.ok_btn))));
        assertTrue(forced.isShowing());
        // The first install intent comes from the finished download; each further tap on the
        // button starts one more, which is why the queue is read twice.
        assertEquals("application/vnd.android.package-archive", next(home).getType());
        click(forced.findViewById(R.id.ok_btn));
        assertEquals("application/vnd.android.package-archive", next(home).getType());
        controller.pause().stop().destroy();
    }

    /** Signed out, every way into a live or a personal page on the old home leads to the login. */
    @Test
    public void signedOutHomeEntriesLeadToLogin() throws Exception {
        createLive("13700000003", "未登录看到的直播");
        // start runs again after createLive signed the publisher in; the test expects to be signed
        // out here, and the live must still be listed.
        TestSupport.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        RecyclerView grid = home.findViewById(R.id.main_rv);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 4);
        // The banner's first child holds its pages, and child 0 of it is the first page.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        for (int entry : new int[]{R.id.create_live_layout, R.id.header_mine_live_iv}) {
            click(home.findViewById(entry));
            // opened() takes the intent off the queue, so each entry in the loop is checked
            // against an intent of its own.
            assertEquals(LoginActivity.class.getName(), opened(home));
        }
        click(bannerPages.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), opened(home));
        // A reload without a banner (no open live) leaves the image shown, and a tap on it opens nothing.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).updateView(new HomeResponseBean());
            }
        }
        // After updateView with an empty response there is no banner data. Tapping the image that
        // is still shown starts nothing, so the queue returns null.
        click(bannerPages.getChildAt(0));
        assertNull(shadowOf(home).getNextStartedActivity());
        click(row(grid, R.id.live_name_tv, "未登录看到的直播"));
        assertEquals(LoginActivity.class.getName(), opened(home));

        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        click(tabs.getChildAt(1));
        RecyclerView lives = home.findViewById(R.id.live_list_rv);
        TestSupport.waitFor(() -> lives.getAdapter().getItemCount() > 0);
        click(row(lives, R.id.live_item_name_tv, "未登录看到的直播"));
        assertEquals(LoginActivity.class.getName(), opened(home));

        click(tabs.getChildAt(2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_login_layout).getVisibility());
        click(home.findViewById(R.id.login_btn));
        assertEquals(LoginActivity.class.getName(), opened(home));
        controller.pause().stop().destroy();
    }

    /** The checks stop at the first empty or wrong field; kept places are used without a fetch. */
    @Test
    public void applicationFormRefusesEachMissingFieldAndUsesTheKeptPlaces() {
        // Places kept in the cache with one made-up province, pid 9, and one city, cid 901, told
        // apart from the server's list by their count.
        LocationBean kept = new Gson().fromJson("{\"pAndclist\":[{\"pid\":9,\"provincial\":\"测试省\","
                + "\"cityList\":[{\"cid\":901,\"city\":\"测试市\",\"pid\":9}]}]}", LocationBean.class);
        CacheDiskUtils.getInstance().put("location", kept);
        // The finally removes the kept places, so other tests that read the "location" cache do
        // not see this one-province list.
        try {
            // The count is taken before the attempts; finding it unchanged later shows that no
            // refused attempt reached the server.
            int before = TestSupport.server().liveApplications().size();
            ActivityController<ApplyLiveActivity> controller = Robolectric.buildActivity(ApplyLiveActivity.class).setup();
            ApplyLiveActivity form = controller.get();
            View commit = form.findViewById(R.id.commit_info_btn);
            click(commit);
            assertEquals("请输入真实姓名", toast());
            ((TextView) form.findViewById(R.id.apply_name_tv)).setText("李四");
            click(commit);
            assertEquals("请输入公司名称", toast());
            ((TextView) form.findViewById(R.id.apply_company_tv)).setText("星河传媒");
            ((TextView) form.findViewById(R.id.apply_tel_tv)).setText("12345");
            click(commit);
            assertEquals("请输入正确的联系电话", toast());
            ((TextView) form.findViewById(R.id.apply_tel_tv)).setText("13712345679");
            click(commit);
            assertEquals("请选择地址", toast());
            assertEquals(before, TestSupport.server().liveApplications().size());

            click(form.findViewById(R.id.apply_location_tv));
            RecyclerView provinces = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.province_rv);
            // Read with no wait: the list is filled at once from the kept places, and a count of 1
            // shows that the server's list was not fetched.
            assertEquals(1, provinces.getAdapter().getItemCount());
            // row throws an AssertionError if no row shows the province, so the call works as an
            // assertion.
            row(provinces, R.id.content_tv, "测试省");
            controller.pause().stop().destroy();
        } finally {
            CacheDiskUtils.getInstance().remove("location");
        }
    }

    // ---- helpers

    /** A live made by another user through the API, as the app's create screen makes it. */
    private static JsonObject createLive(String tel, String title) {
        // The title is pasted into the JSON without escaping, so titles must not contain quotes or
        // backslashes. The live entity is returned from data.liveEntity.
        LoginResultBean.DataBean publisher = TestSupport.signIn(tel);
        return TestSupport.api("createLive2", publisher.getToken(), "{\"liveTitle\":\"" + title + "\"}")
                .getAsJsonObject("data").getAsJsonObject("liveEntity");
    }

    /**
     * Builds an update answer with code 200. In these tests type 0 shows no dialog, type 1 forces
     * the update and type 2 offers it.
     */
    private static UpdateBean version(int type, String url) {
        return new Gson().fromJson("{\"code\":200,\"data\":{\"type\":" + type + ",\"downloadUrl\":\"" + url
                + "\",\"content\":\"新版本\"}}", UpdateBean.class);
    }

    /**
     * Downloads the URL synchronously with a fresh client, giving the bytes that the app's cached
     * package is compared with.
     */
    private static byte[] get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /**
     * Takes the next started activity off the shadow's queue, or null when nothing more was
     * started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Throws a NullPointerException when nothing was started, so callers use it only where an
     * activity must have been opened.
     */
    private static String opened(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /**
     * Throws a ClassCastException for a view that is not a TextView.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A layout pass of the view's window at the screen's size. */
    static void layout(View view) {
        View root = view.getRootView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // Measures the root view exactly at the display's width and height and then lays it out,
        // so lists create and bind the rows that fit on the screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** The row of the list whose text view textId shows text, after a layout pass. */
    static View row(RecyclerView list, int textId, String text) {
        // Only rows that are laid out at that moment are searched; rows off the screen are not
        // found, which is why the paging test scrolls first.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View shown = list.getChildAt(i).findViewById(textId);
            // Rows without that view, or where it is not a TextView, are skipped rather than
            // failing.
            if (shown instanceof TextView && text.equals(text(shown))) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the text that was looked for when no row shown matches.
        throw new AssertionError("no row shows " + text);
    }
}
