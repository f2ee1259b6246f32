/*
 * Drives each sign-in flow under Robolectric by opening every screen from the intent the previous
 * one started, then checking the user kept by CommonUtil and the SMS codes the test server
 * recorded. Every screen goes through open, which records its controller in a static list that
 * tearDown drains, so one test's screens are gone before the next test starts. follow pairs a
 * click with checking and opening the screen it started, and enterTel also waits until the server
 * has issued a code for the number. Asynchronous steps are awaited with TestSupport.waitFor on a
 * started intent or on server state, never assumed done.
 */
package com.galdarix.publishing.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.InputTelNumActivity;
import com.galdarix.publishing.view.activity.LoginActivity;
import com.galdarix.publishing.view.activity.Main2Activity;
import com.galdarix.publishing.view.activity.SecondActivity;
import com.galdarix.publishing.view.activity.SettingActivity;
import com.galdarix.publishing.view.activity.UserPrivacyWebActivity;
import com.galdarix.publishing.view.activity.VertifyCodeReceiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-in jobs as a new user runs them, screen by screen against the backend stand-in: by SMS
 * code, by WeChat (binding a phone the first time), the privacy page, and signing out.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The home screen shows this name while no user is stored; smsSignIn checks it before signing
     * in and signOut checks it after.
     */
    static final String SIGNED_OUT_NAME = "大鹅视频欢迎您！";

    /**
     * Static so the static helpers can reach it, and kept in opening order, so index 0 is the
     * first screen the current test opened.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * A fresh server for each test; enterTel reads SMS codes from it and the privacy test reads
     * its port.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.start();
        // Stored before any screen is created, so every screen a test opens already finds
        // user_policy set to true.
        SPUtils.getInstance().put("user_policy", true);
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /** Ends every screen a test opened, so that none hears the events of later tests. */
    static void destroyAll() {
        for (ActivityController<?> controller : controllers) {
            // Each controller goes through pause, stop and destroy in lifecycle order; clearing
            // the list afterwards keeps a later test from destroying the same screens again.
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; tests pass a null intent
        // for screens opened with no extras.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Clicks the view and starts the screen that the click started, which must be of that type. */
    static <T extends Activity> T follow(Activity from, int viewId, Class<T> type) {
        click(from, viewId);
        return open(type, started(from, type));
    }

    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so the tests wait with
        // peekNextStartedActivity, which leaves it in place for this call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // Only the target class name is compared, not the extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Enters the phone number and goes on to the code screen, which requests the code. */
    VertifyCodeReceiveActivity enterTel(InputTelNumActivity input, String tel) {
        ((EditText) input.findViewById(R.id.tel_edit)).setText(tel);
        VertifyCodeReceiveActivity code = follow(input, R.id.next_btn, VertifyCodeReceiveActivity.class);
        // The code is requested asynchronously once the code screen starts, so typing it is only
        // possible after the server has a code for this number.
        TestSupport.waitFor(() -> server.smsCode(tel) != null);
        return code;
    }

    static void typeCode(Activity codeScreen, String code) {
        ((EditText) codeScreen.findViewById(R.id.et_code)).setText(code);
    }

    @Test
    public void smsSignIn() {
        String tel = "13912345678";
        Main2Activity main = open(Main2Activity.class, null);
        assertEquals(SIGNED_OUT_NAME, text(main, R.id.user_name_tv));
        // While signed out, the mine button leads to LoginActivity; in signOut, with a user
        // stored, the same button opens SecondActivity.
        LoginActivity login = follow(main, R.id.mine_btn, LoginActivity.class);
        InputTelNumActivity input = follow(login, R.id.login_code_tv, InputTelNumActivity.class);
        VertifyCodeReceiveActivity code = enterTel(input, tel);
        assertEquals(tel, text(code, R.id.tel_num_tv));

        // The code comes from the server, so a wrong code cannot pass by accident.
        typeCode(code, server.smsCode(tel));
        click(code, R.id.make_sure_btn);
        // Peeks rather than takes, so started() on the next screen's line can still consume the
        // intent.
        TestSupport.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        LoginResultBean.DataBean user = CommonUtil.getUserInfo();
        assertEquals(tel, user.getMobile());
        // The token kept on its own must match the one inside the stored user.
        assertEquals(user.getToken(), CommonUtil.getToken());

        Main2Activity signedIn = open(Main2Activity.class, started(code, Main2Activity.class));
        // The signed-in name is expected to end with the phone's last four digits: 13912345678
        // gives 5678.
        assertEquals("用户5678", text(signedIn, R.id.user_name_tv));
        // the user's own live list answers only to the token
        TestSupport.waitFor(() -> signedIn.mCurentAuthBean != null);
        // Checked only once the authentication data has arrived, since the label may change when
        // it does.
        assertEquals("立即认证", text(signedIn, R.id.auth_tv));
    }

    @Test
    public void weChatSignInBindsPhoneOnceThenSignsInAtOnce() {
        String tel = "13700001111";
        Main2Activity main = open(Main2Activity.class, null);
        // The create-live button also sends a signed-out user to LoginActivity.
        LoginActivity login = follow(main, R.id.create_live_btn, LoginActivity.class);
        click(login, R.id.login_wechat_tv);
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // the WeChat account has no phone yet: the phone screen shows the WeChat profile
        Intent toTel = started(login, InputTelNumActivity.class);
        // -1 is only the default for a missing extra, so a missing login type fails this
        // assertion.
        assertEquals(LoginActivity.LOGIN_TYPE_WECHAT, toTel.getIntExtra(LoginActivity.KEY_LOGIN_TYPE, -1));
        // No user is stored until the phone is bound.
        assertNull(CommonUtil.getUserInfo());
        InputTelNumActivity input = open(InputTelNumActivity.class, toTel);
        assertEquals(View.VISIBLE, input.findViewById(R.id.wechat_login_rl).getVisibility());
        String nickname = text(input, R.id.nickname_tv);
        assertFalse(nickname.isEmpty());

        VertifyCodeReceiveActivity code = enterTel(input, tel);
        typeCode(code, server.smsCode(tel));
        click(code, R.id.make_sure_btn);
        TestSupport.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Main2Activity signedIn = open(Main2Activity.class, started(code, Main2Activity.class));
        // After binding, the WeChat nickname is shown instead of the phone-based name.
        assertEquals(nickname, text(signedIn, R.id.user_name_tv));
        LoginResultBean.DataBean bound = CommonUtil.getUserInfo();
        assertEquals(tel, bound.getMobile());
        assertNotNull(bound.getHeadImg());
        // the avatar is the WeChat picture, not one of the app's own
        ImageView avatar = signedIn.findViewById(R.id.user_avatar_img);
        // A resource id of -1 means the drawable was not created from an app resource, so it is a
        // loaded bitmap.
        TestSupport.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);

        // next time the same WeChat account signs in at once
        CommonUtil.clearUserInfo();
        // A fresh login screen with no extras, after the stored user was cleared above.
        LoginActivity again = open(LoginActivity.class, null);
        click(again, R.id.login_wechat_tv);
        TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        // The bound account skips the phone screen and goes straight to the home screen.
        started(again, Main2Activity.class);
        // The same account id as the one bound earlier in this test.
        assertEquals(bound.getId(), CommonUtil.getUserInfo().getId());
        assertEquals(CommonUtil.getUserInfo().getToken(), CommonUtil.getToken());
    }

    @Test
    public void privacyPageLoadsTheSettingsAddress() {
        LoginActivity login = open(LoginActivity.class, null);
        UserPrivacyWebActivity privacy = follow(login, R.id.user_privacy_tv, UserPrivacyWebActivity.class);
        WebView webView = privacy.findViewById(R.id.webview);
        // The address is built from the test server's own port on the loopback host, with the
        // loginHelps path.
        assertEquals("http://127.0.0.1:" + server.port() + "/loginHelps", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void signOut() {
        // Stores a signed-in user directly, without going through any sign-in screen.
        TestSupport.signIn("13600002222");
        Main2Activity main = open(Main2Activity.class, null);
        assertEquals("用户2222", text(main, R.id.user_name_tv));
        SecondActivity second = follow(main, R.id.mine_btn, SecondActivity.class);
        SettingActivity setting = follow(second, R.id.mine_setting_img, SettingActivity.class);

        Main2Activity after = follow(setting, R.id.logout_tv, Main2Activity.class);
        assertNull(CommonUtil.getUserInfo());
        // Signing out leaves the token as an empty string, not null.
        assertEquals("", CommonUtil.getToken());
        assertEquals(SIGNED_OUT_NAME, text(after, R.id.user_name_tv));
        // the screen signed in before shows the signed-out state when it comes back
        controllers.get(0).pause().resume();
        assertEquals(SIGNED_OUT_NAME, text(main, R.id.user_name_tv));
    }
}
