package com.galdarix.publishing.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.InputTelNumActivity;
import com.galdarix.publishing.view.activity.LoginActivity;
import com.galdarix.publishing.view.activity.Main2Activity;
import com.galdarix.publishing.view.activity.VertifyCodeReceiveActivity;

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
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.BackendServer;

import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.TestSupport.text;
import static com.galdarix.publishing.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the sign-in jobs rest on: which phone numbers go on, a wrong code is refused and the
 * code screen stays, the resend countdown is kept per number, and an expired token signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.start();
        SPUtils.getInstance().put("user_policy", true);
    }

    @After
    public void tearDown() {
        // The plugins are static; without the reset the trampoline set by one test would carry
        // over to the next.
        RxJavaPlugins.reset();
        // Screens are destroyed in the order they were opened.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /** The code screen for a number, as InputTelNumActivity starts it. */
    private VertifyCodeReceiveActivity codeScreen(String tel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VertifyCodeReceiveActivity.class)
                .putExtra(VertifyCodeReceiveActivity.KEY_TEL_NUM, tel)
                .putExtra(LoginActivity.KEY_LOGIN_TYPE, LoginActivity.LOGIN_TYPE_TEL);
        return open(VertifyCodeReceiveActivity.class, intent).get();
    }

    /**
     * Requests run on the calling thread, so the backend has answered when a click returns and the
     * app has taken the answer when the main looper has run.
     */
    private static void answerBeforeTheNextStep() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Test
    public void onlyAWellFormedNumberGoesOn() {
        InputTelNumActivity input = open(InputTelNumActivity.class, null).get();
        EditText tel = input.findViewById(R.id.tel_edit);
        assertFalse("empty", input.findViewById(R.id.next_btn).isEnabled());
        // Eleven digits but starting 12, so the number is malformed.
        tel.setText("12345678901");
        assertFalse("malformed", input.findViewById(R.id.next_btn).isEnabled());
        assertEquals("手机号码格式错误", toast());
        tel.setText("13512345678");
        assertTrue(input.findViewById(R.id.next_btn).isEnabled());
        // Removes the last digit, leaving ten.
        tel.getText().delete(10, 11);
        assertFalse("a digit deleted", input.findViewById(R.id.next_btn).isEnabled());
        click(input, R.id.clear_iv);
        assertEquals("", tel.getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedAndTheScreenStays() {
        answerBeforeTheNextStep();
        String tel = "13522223333";
        VertifyCodeReceiveActivity code = codeScreen(tel);
        String right = server.smsCode(tel);
        // Any code that differs from the right one is wrong.
        String wrong = right.equals("0000") ? "1111" : "0000";
        EditText input = code.findViewById(R.id.et_code);
        input.setText(wrong.substring(0, 3));
        assertFalse("3 digits", code.findViewById(R.id.make_sure_btn).isEnabled());
        input.setText(wrong.substring(3));
        click(code, R.id.make_sure_btn);
        assertEquals("验证码错误", toast());
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(code.isFinishing());
        // A refused code stores no user.
        assertNull(CommonUtil.getUserInfo());

        for (int i = 0; i < 4; i++) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        assertFalse(code.findViewById(R.id.make_sure_btn).isEnabled());
        input.setText(right);
        click(code, R.id.make_sure_btn);
        assertEquals(Main2Activity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertEquals(tel, CommonUtil.getUserInfo().getMobile());
    }

    @Test
    public void resendCountdownIsKeptPerNumber() {
        answerBeforeTheNextStep();
        String a = "13544445555";
        String b = "13566667777";
        VertifyCodeReceiveActivity first = codeScreen(a);
        String codeOfA = server.smsCode(a);
        assertNotNull(codeOfA);
        // A new code starts a 60-second countdown, shown from 59S.
        assertEquals("59S", text(first, R.id.count_down_tv));
        assertFalse(first.findViewById(R.id.re_send_code_btn).isEnabled());
        close();

        // another number has its own countdown and its own code
        VertifyCodeReceiveActivity other = codeScreen(b);
        String codeOfB = server.smsCode(b);
        assertNotNull(codeOfB);
        assertEquals("59S", text(other, R.id.count_down_tv));
        close();

        // back on the first number 25 s after its code was sent: no new code, the countdown goes on
        sentAgo(a, 25);
        VertifyCodeReceiveActivity again = codeScreen(a);
        // (a new code is a new String, even where its digits repeat the old one's)
        assertSame(codeOfA, server.smsCode(a));
        int left = Integer.parseInt(text(again, R.id.count_down_tv).replace("S", ""));
        // 60 − 25 leaves at most 35 s; the range allows for the seconds already ticked and for a
        // slow run.
        assertTrue("left " + left, left >= 25 && left <= 34);
        assertFalse(again.findViewById(R.id.re_send_code_btn).isEnabled());
        // Two seconds more, so the countdown surely passes zero.
        ShadowLooper.idleMainLooper(left + 2, TimeUnit.SECONDS);
        assertEquals("0S", text(again, R.id.count_down_tv));
        assertTrue(again.findViewById(R.id.re_send_code_btn).isEnabled());
        click(again, R.id.re_send_code_btn);
        assertNotSame(codeOfA, server.smsCode(a));
        assertEquals("59S", text(again, R.id.count_down_tv));
        assertFalse(again.findViewById(R.id.re_send_code_btn).isEnabled());

        // the second number's screen was left in its countdown and is opened after the minute:
        // a new code and a new countdown, which goes on when the screen is opened once more
        sentAgo(b, 61);
        VertifyCodeReceiveActivity later = codeScreen(b);
        String newCodeOfB = server.smsCode(b);
        assertNotSame(codeOfB, newCodeOfB);
        assertEquals("59S", text(later, R.id.count_down_tv));
        close();
        codeScreen(b);
        // Opened again within the minute, the screen keeps the code and sends none.
        assertSame(newCodeOfB, server.smsCode(b));
    }

    /** The code screen keeps each number's send time: here the code went out seconds ago. */
    private static void sentAgo(String tel, int seconds) {
        // One entry per number, named by the number followed by KEY_TIMER, holding the send time
        // in ms.
        SPUtils.getInstance(VertifyCodeReceiveActivity.TIMER_SP)
                .put(tel + VertifyCodeReceiveActivity.KEY_TIMER, System.currentTimeMillis() - seconds * 1000L);
    }

    /** Leaves the screen opened last. */
    private void close() {
        // Taken off the list as well, so tearDown does not destroy it a second time.
        controllers.remove(controllers.size() - 1).pause().stop().destroy();
    }

    @Test
    public void expiredTokenSignsOutAndOpensLogin() {
        TestSupport.signIn("13588889999");
        CommonUtil.updateUserToken("expired-token");
        open(Main2Activity.class, null);
        TestSupport.waitFor(() -> CommonUtil.getUserInfo() == null);
        // Signing out leaves an empty token, not null.
        assertEquals("", CommonUtil.getToken());
        assertEquals("登录已过期，请重新登录", toast());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
