/*
 * Drives MyLivePresenter.createLive against the server and reads the outcome back through
 * RecordingView, which keeps the last success bean and the last failure code and message. The
 * answer arrives asynchronously, so each test polls with TestSupport.waitFor until a field of the
 * view changes. A failCode of 0 means no failure has been reported yet, which is why the waits key
 * on a nonzero code. The third test swaps in a model that fails before any request is made.
 */
package com.galdarix.publishing.rxjava;

import android.app.Application;
import android.content.Intent;

import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.MyLiveListBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.contract.MyLiveListContract;
import com.galdarix.publishing.model.MyLiveContractModel;
import com.galdarix.publishing.presenter.MyLivePresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The success rule of every request, through MyLivePresenter creating a live on the backend
 * stand-in: code 200 is a success, another code a failure with the server's code and message, an
 * expired token also signs the user out and opens the login screen, a thrown error is -1.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDisposableSubscriberTest {

    /**
     * JUnit builds a new test instance for each test, so each test starts with created null and
     * failCode 0.
     */
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() {
        TestSupport.start();
    }

    private static RequestBody live(String title) {
        // The begin time is one hour ahead: 3,600,000 ms is 60 minutes after now.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"liveTitle\":\"" + title + "\",\"liveBeginTime\":" + (System.currentTimeMillis() + 3_600_000L)
                        + ",\"liveScreenStatus\":0,\"liveMode\":0}");
    }

    @Test
    public void successAndServerCodes() {
        TestSupport.signIn("13800000001");
        MyLivePresenter presenter = new MyLivePresenter(new MyLiveContractModel(), view);
        presenter.createLive(live("Morning show"));
        TestSupport.waitFor(() -> view.created != null);
        assertEquals("Morning show", view.created.getData().getLiveEntity().getLiveTitle());

        // An empty JSON object lacks the live's fields, and the server answers it with code 400.
        presenter.createLive(RequestBody.create(MediaType.parse("application/json"), "{}"));
        // The earlier success never touches failCode, so it is still 0 until this failure lands.
        TestSupport.waitFor(() -> view.failCode != 0);
        assertEquals(400, view.failCode);
        assertNotNull(view.failMsg);
        // A plain server failure leaves the user signed in; only the expired-token path signs out.
        assertNotNull(CommonUtil.getUserInfo());
    }

    @Test
    public void expiredTokenSignsOutAndOpensLogin() {
        TestSupport.signIn("13800000002");
        // The server does not know this token, so it answers with the token-expired code.
        CommonUtil.updateUserToken("no-such-token");
        new MyLivePresenter(new MyLiveContractModel(), view).createLive(live("Evening show"));
        TestSupport.waitFor(() -> view.failCode != 0);

        assertEquals(CommonConstant.TOKEN_EXPIRE, view.failCode);
        assertNull(CommonUtil.getUserInfo());
        assertEquals("", CommonUtil.getToken());
        Application app = RuntimeEnvironment.getApplication();
        // The login start is read from the application's shadow, because this test builds no
        // activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thrownErrorIsMinusOne() {
        // No sign-in is needed here: the overridden createLive returns an error without reaching
        // the server.
        MyLiveContractModel failing = new MyLiveContractModel() {
            @Override
            public Flowable<CreateLiveBean> createLive(RequestBody body) {
                return Flowable.error(new IOException("network down"));
            }
        };
        new MyLivePresenter(failing, view).createLive(live("x"));
        TestSupport.waitFor(() -> view.failCode != 0);
        assertEquals(-1, view.failCode);
        assertEquals("network down", view.failMsg);
    }

    /**
     * Only the two create callbacks record anything; the list and refresh callbacks are left empty
     * because these tests never check them.
     */
    private static class RecordingView implements MyLiveListContract.View {
        CreateLiveBean created;
        int failCode;
        String failMsg;

        @Override
        public void createLiveSuccess(CreateLiveBean bean) {
            created = bean;
        }

        @Override
        public void createLiveFaild(int code, String msg) {
            failCode = code;
            failMsg = msg;
        }

        @Override
        public void updateLiveList(MyLiveListBean bean) {
        }

        @Override
        public void finishRefresh() {
        }
    }
}
