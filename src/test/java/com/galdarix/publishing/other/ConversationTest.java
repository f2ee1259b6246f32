package com.galdarix.publishing.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.blankj.utilcode.util.ImageUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.view.fragment.ConversationFragment;
import com.galdarix.publishing.view.widget.ImageShowDialog;
import com.galdarix.publishing.websocket.JWebSocketClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ConnectException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import sj.keyboard.XhsEmoticonsKeyBoard;

import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.other.OtherScreensTest.layout;
import static com.galdarix.publishing.other.OtherScreensTest.row;
import static com.galdarix.publishing.other.OtherScreensTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat of a live over the websocket: ConversationFragment, hosted as a live screen would host
 * it, talks with another user in the same room through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    private ActivityController<FragmentActivity> host;
    private WebSocketClient peer;
    private final List<WebSocketClient> phones = new ArrayList<>();
    /**
     * The client's thread adds and the test polls, so the queue must be thread-safe.
     */
    private final LinkedBlockingQueue<JsonObject> peerGot = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        TestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the IO scheduler handler so its TestScheduler does not reach later tests.
        RxJavaPlugins.reset();
        if (host != null) {
            host.pause().stop().destroy();
        }
        if (peer != null) {
            // Waits for each close to finish before the next test starts.
            peer.closeBlocking();
        }
        for (WebSocketClient phone : phones) {
            phone.closeBlocking();
        }
    }

    @Test
    public void chatSendsReceivesTextEmoticonsAndPicturesAndReconnects() throws Exception {
        // The peer signs in first. The later signIn replaces the stored user, so the chat speaks
        // as me.
        String peerName = joinPeer("13700000011", "801");
        LoginResultBean.DataBean me = TestSupport.signIn("13700000012");
        // The OSS client that the chat makes on the IO scheduler is not ready when the picture goes.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        ConversationFragment chat = open("801");
        final JWebSocketClient socket = socketOf(chat);
        TestSupport.waitFor(socket::isOpen);
        // Signed-in phones hold JMessage connections to the chat rooms on the backend's websocket; as
        // when a phone connected before the chat, one comes first among the backend's connections.
        WebSocketServer backend = ReflectionHelpers.getField(TestSupport.server(), "chat");
        LoginResultBean.DataBean other = TestSupport.login("13700000014");
        // Adds room clients until the backend's first connection is an /im/ one. The loop may add
        // several clients; tearDown closes them all.
        do {
            phones.add(TestSupport.roomClient(other, 801, new ArrayList<>()));
        } while (!backend.getConnections().iterator().next().getResourceDescriptor().startsWith("/im/"));
        XhsEmoticonsKeyBoard keyboard = host.get().findViewById(R.id.ek_bar);
        RecyclerView list = host.get().findViewById(R.id.conversation_rv);

        send(keyboard, "你好");
        JsonObject heard = peerHears();
        assertEquals("你好", heard.get("message").getAsString());
        assertEquals(me.getUsername(), heard.get("nickName").getAsString());
        assertEquals(View.GONE, row(list, R.id.message_content_tv, "你好").findViewById(R.id.send_error_img).getVisibility());

        peer.send("大家好");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(peerName, text(row(list, R.id.message_content_tv, "大家好").findViewById(R.id.user_name_tv)));

        // An emoticon from the face panel goes into the text and out with it.
        ViewGroup bar = (ViewGroup) keyboard.getChildAt(0);
        click(bar.getChildAt(1));
        ViewPager faces = (ViewPager) ((ViewGroup) keyboard.getChildAt(1)).getChildAt(0);
        // The panel's pager and grids have no children until laid out.
        layout(keyboard);
        click(((GridView) ((ViewGroup) faces.getChildAt(0)).getChildAt(0)).getChildAt(0));
        String emoji = keyboard.getEtChat().getText().toString();
        assertTrue(!emoji.isEmpty());
        click(keyboard.getBtnSend());
        assertEquals(emoji, peerHears().get("message").getAsString());

        // A picture from the gallery goes to the object store and its address to the room.
        click(bar.getChildAt(2));
        layout(keyboard);
        // The second item in the extras grid asks the gallery for a picture.
        click(((GridView) ((ViewGroup) ((ViewGroup) keyboard.getChildAt(1)).getChildAt(1)).getChildAt(0)).getChildAt(1));
        ShadowActivity.IntentForResult pick = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(host.get().getCacheDir(), "picked.png");
        assertTrue(ImageUtils.save(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), picture, Bitmap.CompressFormat.PNG));
        shadowOf(host.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JsonObject image = peerHears();
        // Type 4 is a picture message, the same type whose row shows msg_img below.
        assertEquals(4, image.get("msgType").getAsInt());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), new OkHttpClient().newCall(
                new Request.Builder().url(image.get("message").getAsString()).build()).execute().body().bytes());
        // Four rows: 你好, 大家好, the emoticon and the picture, which is at index 3.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4102, list.getAdapter().getItemViewType(3));

        // The connection breaks: a text sent now is marked failed; after the error the chat
        // reconnects, and a tap on the failed text sends it again.
        socket.getSocket().close();
        // Waiting for the close makes the next send meet a closed socket.
        TestSupport.waitFor(socket::isClosed);
        send(keyboard, "还在吗");
        assertEquals(View.VISIBLE, row(list, R.id.message_content_tv, "还在吗").findViewById(R.id.send_error_img).getVisibility());
        // Closing the socket alone does not reconnect; the error call does.
        socket.onError(new ConnectException("Connection refused"));
        TestSupport.waitFor(socket::isOpen);
        click(row(list, R.id.message_content_tv, "还在吗").findViewById(R.id.message_content_tv));
        assertEquals("还在吗", peerHears().get("message").getAsString());
        // Lays the list out again so the resent row shows its new state.
        layout(list);
        assertEquals(View.GONE, row(list, R.id.message_content_tv, "还在吗").findViewById(R.id.send_error_img).getVisibility());
    }

    /**
     * What arrives as the socket hands it on (event code 1): type 5 recalls the message whose id is
     * its third part, type 6 and what is no message show nothing, an image opens large; and
     * opening a panel brings the newest message into view.
     */
    @Test
    public void incomingRecallsHiddenAndBrokenMessagesAndThePanel() {
        TestSupport.signIn("13700000013");
        open("802");
        RecyclerView list = host.get().findViewById(R.id.conversation_rv);
        // Only 第二条 remains. 13 recalls 11, and 14 recalls nothing because "x" is no id. Types 5
        // and 6 and the non-JSON text add no row.
        arrive("{\"messageId\":11,\"msgType\":1,\"message\":\"第一条\",\"nickName\":\"甲\"}");
        arrive("{\"messageId\":12,\"msgType\":1,\"message\":\"第二条\",\"nickName\":\"乙\"}");
        arrive("{\"messageId\":13,\"msgType\":5,\"message\":\"recall::甲::11\"}");
        arrive("{\"messageId\":14,\"msgType\":5,\"message\":\"recall::甲::x\"}");
        arrive("{\"messageId\":15,\"msgType\":6,\"message\":\"看不见\"}");
        arrive("不是消息");
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, R.id.message_content_tv, "第二条");

        arrive("{\"messageId\":16,\"msgType\":4,\"message\":\"" + UrlConstant.ROOT_URL + "ailive-api/none.png\",\"nickName\":\"乙\"}");
        layout(list);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.msg_img));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageShowDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Ids 20 to 79. With 第二条 and the picture that makes 62 rows, more than one screen holds.
        for (int i = 0; i < 60; i++) {
            arrive("{\"messageId\":" + (20 + i) + ",\"msgType\":1,\"message\":\"第" + i + "句\",\"nickName\":\"丙\"}");
        }
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // The input box's first size keeps the newest in view once; after that the list stays put.
        layout(list);
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(0);
        layout(list);
        ShadowLooper.idleMainLooper();
        layout(list);
        assertEquals(0, rows.findFirstVisibleItemPosition());
        assertTrue(rows.findLastVisibleItemPosition() < list.getAdapter().getItemCount() - 1);
        // A publisher's and the system's messages come in below, out of view.
        arrive("{\"messageId\":80,\"msgType\":1,\"message\":\"开播了\",\"nickName\":\"主播\",\"publisher\":true}");
        arrive("{\"messageId\":81,\"msgType\":1,\"message\":\"请文明发言\",\"nickName\":\"小助手\",\"system\":true}");
        XhsEmoticonsKeyBoard keyboard = host.get().findViewById(R.id.ek_bar);
        // Opening the face panel brings the newest message into view.
        click(((ViewGroup) keyboard.getChildAt(0)).getChildAt(1));
        layout(list);
        // 64 rows after 80 and 81, so the last visible index is 63.
        assertEquals(list.getAdapter().getItemCount() - 1, rows.findLastVisibleItemPosition());
        // Their rows reuse rows that showed plain users, yet show the publisher's and the system's
        // badges.
        View official = row(list, R.id.message_content_tv, "开播了").findViewById(R.id.user_type);
        assertEquals(View.VISIBLE, official.getVisibility());
        assertEquals("官方", text(official));
        View system = row(list, R.id.message_content_tv, "请文明发言").findViewById(R.id.user_type);
        assertEquals(View.VISIBLE, system.getVisibility());
        assertEquals("系统", text(system));
    }

    // ---- helpers

    private ConversationFragment open(String liveId) {
        ConversationFragment chat = ConversationFragment.getInstance(liveId);
        host = TestSupport.host(chat);
        return chat;
    }

    /** Another user in the same live's room, with a plain websocket client. */
    private String joinPeer(String tel, String liveId) throws InterruptedException {
        LoginResultBean.DataBean user = TestSupport.signIn(tel);
        String token = user.getToken();
        // The room address is WEB_SOCKET_URL, the live id, a slash and the token.
        peer = new WebSocketClient(URI.create(UrlConstant.WEB_SOCKET_URL + liveId + "/" + token)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                peerGot.add(JsonParser.parseString(message).getAsJsonObject());
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        assertTrue(peer.connectBlocking(10, TimeUnit.SECONDS));
        return user.getUsername();
    }

    private JsonObject peerHears() throws InterruptedException {
        // Waits up to 10 s; null means nothing arrived in time.
        JsonObject message = peerGot.poll(10, TimeUnit.SECONDS);
        if (message == null) {
            throw new AssertionError("the other user heard nothing");
        }
        return message;
    }

    private static void send(XhsEmoticonsKeyBoard keyboard, String text) {
        keyboard.getEtChat().setText(text);
        click(keyboard.getBtnSend());
    }

    private static void arrive(String json) {
        // Event code 1 is what the socket hands received messages on.
        EventBus.getDefault().post(new EventBusEvent<>(1, json));
    }

    /** The chat's socket, which only the presenter holds. */
    private static JWebSocketClient socketOf(ConversationFragment chat) {
        // Fields read by name: renaming either in the presenter breaks this.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(chat, "mPresenter"), "mWebSocketClient");
    }
}
