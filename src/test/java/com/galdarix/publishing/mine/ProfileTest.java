/*
 * Exercises profile editing through the third tab of the old MainActivity under Robolectric; each
 * screen is opened from the intent the home started, tracked in mControllers and destroyed after
 * each test. Avatar changes are driven by answering the home's ACTION_PICK request with a file
 * URI, and the upload is checked by downloading the stored head image address and comparing its
 * bytes with the file. Nickname edits, the questions and feedback go through screens the mine tab
 * starts, and results are read back from CommonUtil's stored user, toasts and the feedback the
 * server recorded.
 */
package com.galdarix.publishing.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.EditUserInfoActivity;
import com.galdarix.publishing.view.activity.FAQActivity;
import com.galdarix.publishing.view.activity.FeedBackActivity;
import com.galdarix.publishing.view.activity.MainActivity;
import com.galdarix.publishing.view.fragment.MineFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile on the old home's mine tab: the avatar through the picture selector and OSS, the
 * nickname, the questions and the feedback, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit creates a new test instance for each test, so the list starts empty every time.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();
    /**
     * start, pick and nextPick read intents from this controller, so openMineTab must run before
     * any of them.
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() {
        // The returned server is not kept; tests reach it through TestSupport.server().
        TestSupport.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : mControllers) {
            // Pause, stop and destroy, in lifecycle order, for every screen this test opened.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void avatarAndNicknameChange() throws IOException {
        TestSupport.signIn("13600000001");
        View mine = openMineTab();
        File picture = picture("avatar.png");
        pick(mine, Uri.fromFile(picture));
        // The upload is asynchronous, so the test waits until the stored user has a head image
        // address.
        TestSupport.waitFor(() -> CommonUtil.getUserInfo().getHeadImg() != null);
        // A blocking download of the stored address; the bytes must match the file exactly, so the
        // picture is stored without re-encoding.
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(CommonUtil.getUserInfo().getHeadImg()).build())
                .execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), stored);

        // Starts made from the tab's fragment come through the home activity, which is why start
        // reads from mMain.
        click(mine.findViewById(R.id.nick_name_tv));
        EditUserInfoActivity edit = start(EditUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.nick_name_et)).setText("Nova");
        click(edit.findViewById(R.id.save_btn));
        // Saving finishes the edit screen once the change is accepted.
        TestSupport.waitFor(edit::isFinishing);
        // The tab shows the new nickname only after the home resumes, so the pause and resume come
        // before the check.
        mMain.pause().resume();
        assertEquals("Nova", ((TextView) mine.findViewById(R.id.nick_name_tv)).getText().toString());
    }

    @Test
    public void questionsAndFeedback() {
        TestSupport.signIn("13600000002");
        View mine = openMineTab();
        click(mine.findViewById(R.id.qa_layout));
        FAQActivity faq = start(FAQActivity.class);
        assertTrue(texts(faq.findViewById(android.R.id.content)).contains("如何创建直播？"));

        click(mine.findViewById(R.id.feedback_layout));
        FeedBackActivity feedback = start(FeedBackActivity.class);
        // Counting first lets index before address the newly added entry whatever the server
        // already held.
        int before = TestSupport.server().feedbacks().size();
        click(feedback.findViewById(R.id.submit_btn));
        // Submitting an empty field shows this toast instead of sending.
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("  Please add replays  ");
        click(feedback.findViewById(R.id.submit_btn));
        TestSupport.waitFor(feedback::isFinishing);
        List<JsonObject> sent = TestSupport.server().feedbacks();
        assertEquals(before + 1, sent.size());
        // The content is sent trimmed: "  Please add replays  " arrives as "Please add replays".
        assertEquals("Please add replays", sent.get(before).get("content").getAsString());
    }

    @Test
    public void refusedAndFailedChangesKeepTheUser() {
        LoginResultBean.DataBean user = TestSupport.signIn("13600000003");
        View mine = openMineTab();

        click(mine.findViewById(R.id.nick_name_tv));
        EditUserInfoActivity edit = start(EditUserInfoActivity.class);
        // The edit field starts with the current username.
        assertEquals(user.getUsername(), ((EditText) edit.findViewById(R.id.nick_name_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.nick_name_et)).setText("   ");
        click(edit.findViewById(R.id.save_btn));
        assertEquals("昵称不能为空", toast());
        // A nickname of only spaces counts as empty, and the screen stays open.
        assertFalse(edit.isFinishing());

        // A cancelled pick sends nothing; a picked file that cannot be read fails the upload.
        click(mine.findViewById(R.id.head_img));
        // A cancelled pick comes back with no data intent.
        shadowOf(mMain.get()).receiveResult(nextPick(), Activity.RESULT_CANCELED, null);
        // This file is never created, so the picked URI points at nothing.
        pick(mine, Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png")));
        TestSupport.waitFor(() -> "上传图片失败，请重试".equals(toast()));
        assertEquals(user.getUsername(), CommonUtil.getUserInfo().getUsername());
        // Neither failure changed the stored user: the name is the same and there is still no head
        // image.
        assertNull(CommonUtil.getUserInfo().getHeadImg());
    }

    // ---- helpers

    /** The old home's third tab, the profile. */
    private View openMineTab() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        mControllers.add(mMain);
        // Child 2 of the tab layout is the third tab.
        click(((ViewGroup) mMain.get().findViewById(R.id.tab_layout)).getChildAt(2));
        // The tab's fragment is found by type among the home's fragments and its root view
        // returned; finding none fails the test.
        for (Fragment fragment : mMain.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no profile tab");
    }

    private <T extends Activity> T start(Class<T> type) {
        // Consumes the home's next started intent, which the preceding click must have produced,
        // and opens it as the given screen type.
        Intent next = shadowOf(mMain.get()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** Taps the avatar and answers the picture selector with the file at uri. */
    private void pick(View mine, Uri uri) {
        click(mine.findViewById(R.id.head_img));
        shadowOf(mMain.get()).receiveResult(nextPick(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The picture selector's request, among the screens the home has started. */
    private Intent nextPick() {
        ShadowActivity.IntentForResult started;
        do {
            // Consumes started-for-result intents until one has the ACTION_PICK action, skipping
            // any others the home started.
            started = shadowOf(mMain.get()).getNextStartedActivityForResult();
        } while (!Intent.ACTION_PICK.equals(started.intent.getAction()));
        return started.intent;
    }

    private static File picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 4×4 blank bitmap saved as PNG; the assertion stops the test if saving fails.
        assertTrue(ImageUtils.save(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), file, Bitmap.CompressFormat.PNG));
        return file;
    }

    /**
     * Collects text depth-first in child order; any TextView subclass counts and is not searched
     * further, since only ViewGroups are descended into.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
