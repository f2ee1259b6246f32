/*
 * Exercises the replay screen and its comments under Robolectric. Each test signs in and makes a
 * replay by creating a live through MyLiveContractModel and ending it through Live2DetailModel. It
 * then reaches VodPlayerActivity from MainFragment's list, or through an intent built as
 * MainFragment builds one, or hosts CommentFragment on its own. Every controller the helpers build
 * goes into mControllers and is destroyed in tearDown, which first resets RxJavaPlugins so that
 * the IO scheduler swapped in by the paging test does not carry over. Rows are found by the text
 * they show, skipping adapter position 0. The tall w360dp-h2400dp screen lets lists lay out more
 * rows at a time.
 */
package com.galdarix.publishing.replay;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.ali.view.more.SpeedValue;
import com.galdarix.publishing.bean.CommentReqBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.model.CommentModel;
import com.galdarix.publishing.model.Live2DetailModel;
import com.galdarix.publishing.model.MyLiveContractModel;
import com.galdarix.publishing.view.activity.VodPlayerActivity;
import com.galdarix.publishing.view.fragment.CommentFragment;
import com.galdarix.publishing.view.fragment.MainFragment;
import com.galdarix.publishing.view.widget.AliyunVodPlayerView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import sj.keyboard.XhsEmoticonsKeyBoard;

import static com.galdarix.publishing.TestSupport.find;
import static com.galdarix.publishing.TestSupport.pull;
import static com.galdarix.publishing.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A replay (VodPlayerActivity from the home list: play, detail, speed, snapshot upload, share) and
 * its comments (CommentFragment: list, post, reply, like), against the backend and player stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ReplayTest {

    /**
     * Holds every controller built through open and host, in building order, for tearDown.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.start();
    }

    @After
    public void tearDown() {
        // Resetting happens even when a test fails before its own reset.
        RxJavaPlugins.reset();
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A replay opened from the home list plays its stream at double speed, uploads a snapshot on a
     * double tap, and closes its share popup after WeChat.
     */
    @Test
    public void replayFromHomePlaysShowsDetailSnapsAndShares() {
        // The user id is part of the snapshot's object key.
        int userId = TestSupport.signIn("13900000001").getId();
        LiveBean live = createReplay("Harbour replay");
        RecyclerView home = host(MainFragment.getInstance()).findViewById(R.id.main_rv);
        TestSupport.waitFor(() -> row(home, "Harbour replay") != null);
        row(home, "Harbour replay").performClick();

        // The home list's context is its host activity, which recorded the started replay intent.
        VodPlayerActivity vod = open(shadowOf((FragmentActivity) home.getContext()).getNextStartedActivity());
        AliyunVodPlayerView player = vod.findViewById(R.id.video_view);
        TestSupport.waitFor(player::isPlaying);
        // The player's source is built from the stream id.
        assertEquals("rtmp://127.0.0.1/live/" + live.getLiveStreamId(), player.getAllDebugInfo().get("source"));
        TextView title = vod.findViewById(R.id.live_title_tv);
        // The title is awaited, not asserted, because the detail fills it in after the screen is
        // laid out.
        TestSupport.waitFor(() -> "Harbour replay".contentEquals(title.getText()));

        vod.findViewById(R.id.alivc_title_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_speed_twice).performClick();
        assertEquals(SpeedValue.Twice, player.getCurrentSpeed());

        doubleTap(player);
        // Snapshot keys begin with this prefix and end with a part that the test does not fix, so
        // any key with the prefix counts.
        String snapPrefix = "ailive-api/ws_" + live.getLiveStreamId() + "_" + userId + "_";
        TestSupport.waitFor(() -> TestSupport.server().objectKeys().stream().anyMatch(k -> k.startsWith(snapPrefix)));

        vod.findViewById(R.id.alivc_title_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.share_wechat).performClick();
        assertFalse(share.isShowing());
    }

    /**
     * Comments are posted, replied to and liked through the emoticon keyboard on the replay
     * screen.
     */
    @Test
    public void commentsPostReplyAndLikeThroughTheKeyboard() {
        TestSupport.signIn("13900000002");
        VodPlayerActivity vod = open(replayIntent(createReplay("Comment replay")));
        XhsEmoticonsKeyBoard keyboard = vod.findViewById(R.id.ek_bar);
        RecyclerView list = vod.findViewById(R.id.comment_rv);
        TextView count = vod.findViewById(R.id.comment_num_tv);
        TestSupport.waitFor(() -> "评论（0条）".contentEquals(count.getText()));

        // Input made only of spaces is refused with a toast and nothing is posted.
        keyboard.getEtChat().setText("   ");
        keyboard.getBtnSend().performClick();
        assertEquals("评论内容不能为空", toast());

        keyboard.getEtChat().setText("Nice show ");
        // The cursor is moved to the end so the emoji lands after the trailing space.
        keyboard.getEtChat().setSelection(keyboard.getEtChat().length());
        ((ViewGroup) keyboard.getEtChat().getParent()).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        GridView emoji = find(keyboard, GridView.class);
        // The first cell of the emoji grid appends its character at the cursor.
        emoji.getChildAt(0).performClick();
        assertEquals("Nice show \uD83D\uDE00", keyboard.getEtChat().getText().toString());
        keyboard.getBtnSend().performClick();
        // The count moves to 1 and the row appears, and the input is emptied after sending.
        TestSupport.waitFor(() -> "评论（1条）".contentEquals(count.getText()) && row(list, "Nice show \uD83D\uDE00") != null);
        assertEquals("", keyboard.getEtChat().getText().toString());

        row(list, "Nice show \uD83D\uDE00").findViewById(R.id.parent_name_tv).performClick();
        // Tapping the comment's author name turns the next post into a reply and puts that name in
        // the hint.
        assertEquals("回复用户0002", keyboard.getEtChat().getHint().toString());
        keyboard.getEtChat().setText("Thanks");
        keyboard.getBtnSend().performClick();
        // The reply counts toward the total and appears in the sub_rv of its parent's row.
        TestSupport.waitFor(() -> "评论（2条）".contentEquals(count.getText())
                && row(list, "Nice show \uD83D\uDE00") != null
                && find(row(list, "Nice show \uD83D\uDE00").findViewById(R.id.sub_rv), "Thanks") != null);

        TextView likes = row(list, "Nice show \uD83D\uDE00").findViewById(R.id.parent_like_num_tv);
        likes.performClick();
        // The row is looked up again inside the condition, since the list may rebind after the
        // like.
        TestSupport.waitFor(() -> row(list, "Nice show \uD83D\uDE00") != null && "1".contentEquals(
                ((TextView) row(list, "Nice show \uD83D\uDE00").findViewById(R.id.parent_like_num_tv)).getText()));
    }

    /**
     * Paging (10 a page, load-more until the server's page count, a failed page offered again, a
     * refresh starts over without doubling), the reply target (one reply, then top level again)
     * and likes (one tap, one like, on the comment or on the reply tapped).
     */
    @Test
    public void pagingReplyTargetAndLikes() {
        // Twelve comments at ten per page make two pages, which is enough to see a load-more, its
        // failure and the retry.
        TestSupport.signIn("13900000003");
        String streamId = createReplay("Paged replay").getLiveStreamId();
        for (int i = 1; i <= 12; i++) {
            comment(streamId, "c" + i, 0);
        }
        TestScheduler io = new TestScheduler();
        // Requests scheduled on IO now wait on the TestScheduler until triggerActions runs them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        CommentFragment comments = CommentFragment.newInstance(streamId, "0");
        FragmentActivity host = host(comments);
        RecyclerView list = host.findViewById(R.id.comment_rv);
        // The first page comes; the second is held back and fails, as when the network drops.
        io.triggerActions();
        TestSupport.waitFor(() -> texts(list, R.id.parent_content_tv).size() == 10 && "正在加载…".equals(lastRowText(list)));
        // The failure is reported to the fragment directly, as a dropped request would be.
        comments.updateCommentListFailed();
        // With real IO back in place, the retry tapped on the footer row actually loads.
        RxJavaPlugins.reset();
        TestSupport.click(list.getChildAt(list.getChildCount() - 1));
        TestSupport.waitFor(() -> texts(list, R.id.parent_content_tv).size() == 12 && "没有更多了".equals(lastRowText(list)));
        // Comments come newest first, from c12 down to c1.
        assertEquals("c12", texts(list, R.id.parent_content_tv).get(0));
        assertEquals("c1", texts(list, R.id.parent_content_tv).get(11));

        SwipeRefreshLayout swipe = host.findViewById(R.id.swipe_layout);
        // A refresh while the list scrolls must still end with 12 rows, with none doubled.
        TestSupport.pullAndScrollBeforeTheAnswer(swipe, list, R.id.parent_content_tv);
        TestSupport.waitFor(() -> !swipe.isRefreshing() && texts(list, R.id.parent_content_tv).size() == 12);

        XhsEmoticonsKeyBoard keyboard = host.findViewById(R.id.ek_bar);
        row(list, "c12").findViewById(R.id.parent_content_tv).performClick();
        keyboard.getEtChat().setText("r1");
        keyboard.getBtnSend().performClick();
        // After one reply the hint returns to the top-level text, so the next post is not a reply.
        assertEquals("快来吐槽呗", keyboard.getEtChat().getHint().toString());
        // The post reloads the list; its last page comes in before the next post.
        TestSupport.waitFor(() -> row(list, "c12") != null && find(row(list, "c12"), "r1") != null
                && "没有更多了".equals(lastRowText(list)));
        keyboard.getEtChat().setText("top");
        keyboard.getBtnSend().performClick();
        TestSupport.waitFor(() -> texts(list, R.id.parent_content_tv).size() == 13);
        assertEquals("top", texts(list, R.id.parent_content_tv).get(0));
        // The new top-level comment leads the list, and the single reply is still the only
        // sub-comment.
        assertEquals(1, texts(list, R.id.sub_content_tv).size());

        // Liking the parent leaves the reply at 0; liking the reply then leaves the parent at 1.
        row(list, "c12").findViewById(R.id.parent_like_num_tv).performClick();
        TestSupport.waitFor(() -> "1".contentEquals(likeOf(row(list, "c12"), R.id.parent_like_num_tv)));
        assertEquals("0", likeOf(row(list, "c12"), R.id.sub_like_num_tv));
        row(list, "c12").findViewById(R.id.sub_like_num_tv).performClick();
        TestSupport.waitFor(() -> "1".contentEquals(likeOf(row(list, "c12"), R.id.sub_like_num_tv)));
        assertEquals("1", likeOf(row(list, "c12"), R.id.parent_like_num_tv));
        // After a refresh both counts are still 1, so both likes were kept by the backend.
        pull(swipe);
        TestSupport.waitFor(() -> texts(list, R.id.parent_content_tv).size() == 13);
        assertEquals("1", likeOf(row(list, "c12"), R.id.parent_like_num_tv));
        assertEquals("1", likeOf(row(list, "c12"), R.id.sub_like_num_tv));
    }

    // ---- helpers

    /** A live of the signed-in user, created and ended: a replay. */
    private static LiveBean createReplay(String title) {
        // Screen status 0 here; the live is ended at once so it becomes a replay.
        LiveBean live = new MyLiveContractModel().createLive(RequestBody.create(MediaType.parse("application/json"),
                "{\"liveTitle\":\"" + title + "\",\"liveScreenStatus\":0,\"liveMode\":0}"))
                .blockingFirst().getData().getLiveEntity();
        new Live2DetailModel().endLive(live.getId()).blockingFirst();
        return live;
    }

    /**
     * Posts through CommentModel and blocks until answered; biztype is 0, and each call here
     * passes pid 0.
     */
    private static void comment(String streamId, String text, int pid) {
        CommentReqBean bean = new CommentReqBean();
        bean.setBizid(streamId);
        bean.setBiztype("0");
        bean.setPid(pid);
        bean.setComment(text);
        new CommentModel().addComment(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(bean))).blockingFirst();
    }

    /** The intent MainFragment puts together for a replay. */
    private static Intent replayIntent(LiveBean live) {
        // The extras carry the stream id, title, media type and main type.
        return new Intent(RuntimeEnvironment.getApplication(), VodPlayerActivity.class)
                .putExtra("stream_id", live.getLiveStreamId())
                .putExtra("key_title", live.getLiveTitle())
                .putExtra("media_type", "精彩回看")
                .putExtra("main_type", "0");
    }

    /**
     * Starts the replay screen. Its requests go out once it is laid out, as a network answers
     * after the first frame: the detail it posts to its detail tab needs that tab to exist.
     */
    private VodPlayerActivity open(Intent intent) {
        assertNotNull(intent);
        ActivityController<VodPlayerActivity> controller = Robolectric.buildActivity(VodPlayerActivity.class, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    private FragmentActivity host(android.support.v4.app.Fragment fragment) {
        ActivityController<FragmentActivity> controller = TestSupport.host(fragment);
        mControllers.add(controller);
        return controller.get();
    }

    private static void doubleTap(View view) {
        // Each of the two taps has its own downTime, t and t + 100, and the four events are 50 ms
        // apart at (50, 50); each event is recycled after it is dispatched.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            long down = i < 2 ? t : t + 100;
            MotionEvent event = MotionEvent.obtain(down, t + i * 50, actions[i], 50, 50, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The list row (not the header) that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Position 0 is skipped so that a header showing the same text is never returned.
            if (list.getChildAdapterPosition(child) > 0 && find(child, text) != null) {
                return child;
            }
        }
        return null;
    }

    private static String lastRowText(RecyclerView list) {
        // The last child is the footer, a plain TextView; any other view gives null.
        View last = list.getChildAt(list.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        collect(list, id, texts);
        return texts;
    }

    /**
     * Collects depth first, in child order, so list indexes follow the order on screen.
     */
    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /**
     * The text is returned as is, for contentEquals or equality checks.
     */
    private static CharSequence likeOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
