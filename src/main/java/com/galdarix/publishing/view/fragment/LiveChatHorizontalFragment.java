/*
 * Shows the chat of one live room as a scrolling list and sends text to it through the JMessage
 * client. Chat events are received from onCreate until onDestroy. The adapter and the list's first
 * row are set up in initData. setLiveBean supplies the room id that enterChatRoom, outChatRoom and
 * sendTextMsg all use, so it must be called before sendTextMsg. mMsgList is the one list behind
 * the adapter: incoming text and confirmed sends are appended to it. isEnterChatRoomByApp records
 * whether this fragment joined the room, which decides whether onDestroy leaves it.
 */
package com.galdarix.publishing.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.ChatRoomNotificationEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.MsgBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.adapter.ChatHorizontalAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatHorizontalFragment extends BaseFragment {

    /**
     * Called from sendTextMsg's completion callback. sendSuccess runs after the sent row has been
     * added, on response code 0. sendFaild runs after a toast, on any other code.
     */
    public interface SendMsgResultListener {
        void sendSuccess();

        void sendFaild();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.chat_horizontal_rv)
    RecyclerView chatHorizontalRv;
    /**
     * Backs mAdapter. Rows are only ever appended in this class: by onEventMainThread and by a
     * successful send. Row type 0 is drawn as received and type 1 as sent.
     */
    private List<MsgBean> mMsgList = new ArrayList<>();
    private String mParam1;
    private String mParam2;

    private ChatHorizontalAdapter mAdapter;
    /**
     * Its getJmsgId is the chat room id used for entering, leaving and sending.
     */
    private LiveBean mLiveBean;
    /**
     * Set to true only when enterChatRoom gets code 0. Any outChatRoom result clears it, except a
     * successful leave that is made in order to re-enter.
     */
    private boolean isEnterChatRoomByApp;

    /**
     * May stay null; each call through it is checked first.
     */
    private SendMsgResultListener mSendMsgListener;

    public LiveChatHorizontalFragment() {
        // Required empty public constructor
    }

    public static LiveChatHorizontalFragment newInstance() {
        LiveChatHorizontalFragment fragment = new LiveChatHorizontalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy delivers onEvent and onEventMainThread
        // calls for the whole life of the fragment, not only while its view exists.
        registerJMessageEvent();

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_chat_horizontal, container, false);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        chatHorizontalRv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Seeds a type 0 row before the adapter is built, so the list starts with one item.
        mMsgList.add(new MsgBean("官方消息", StringUtils.getString(R.string.offical_msg_no_style), 0));
        mAdapter = new ChatHorizontalAdapter(mMsgList);
        chatHorizontalRv.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        // Unregistered before leaving the room, so no more message events reach this list during
        // teardown.
        unRegisterJMessageEvent();
        // The room that this panel entered is left with it, without entering again.
        if (isEnterChatRoomByApp) {
            outChatRoom(false);
        }
        super.onDestroy();

    }

    public void setLiveBean(LiveBean liveBean) {
        mLiveBean = liveBean;
        // Each call enters the room again with the new bean's id.
        enterChatRoom();
    }

    public void setSendMsgListener(SendMsgResultListener sendMsgListener) {
        mSendMsgListener = sendMsgListener;
    }

    private void registerJMessageEvent() {
        JMessageClient.registerEventReceiver(this);
    }


    private void unRegisterJMessageEvent() {
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Notification events are only logged.
     */
    public void onEvent(ChatRoomNotificationEvent event) {
        Log.i("chat_debug", "ChatRoomNotificationEvent event==" + event.toString());

    }

    /**
     * 接收聊天室消息等
     *
     * @param event
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        // Only text-type messages are used. Their text is read from the message's JSON form at
        // content.text, and a message whose content has no text key adds no row. A JSONException
        // skips that one message, and the loop goes on with the rest.
        for (Message msg : event.getMessages()) {
            try {
                if (msg.getContent().getContentType() == ContentType.text) {
                    JSONObject jsonObject = new JSONObject(msg.toJson());
                    JSONObject contentJson = jsonObject.getJSONObject("content");
                    if (contentJson.has("text")) {
                        String msgText = contentJson.getString("text");
                        String displayName = msg.getFromUser().getDisplayName();
                        // A message from the current user's own JMessage account is shown as sent
                        // (type 1); any other sender's as received (type 0).
                        int msgType = msg.getFromUser().getUserName()
                                .equals(CommonUtil.getUserInfo().getJmsgUser()) ? 1 : 0;
                        mMsgList.add(new MsgBean(displayName, msgText, msgType));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The whole list is refreshed once per batch, even when no row was added. The scroll then
        // goes to the last position: with the seeded row plus three messages, getItemCount is 4
        // and position 3 is shown.
        mAdapter.notifyDataSetChanged();
        chatHorizontalRv.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void enterChatRoom() {
        // Response codes other than 0 and already-in-room leave the flag as it was.
        ChatRoomManager.enterChatRoom(mLiveBean.getJmsgId(), new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Conversation conversation) {
                // Already in the room: leaving and then re-entering resets the membership.
                if (responseCode == CommonConstant.JMESSAGE_ERROR_ALREAD_IN_CHATROOM) {//已经在聊天室中
                    outChatRoom(true);
                } else if (responseCode == 0) {
                    isEnterChatRoomByApp = true;
                }
            }
        });
    }

    private void outChatRoom(boolean alreadEnter) {
        // With alreadEnter true, a successful leave calls enterChatRoom again. For example,
        // already-in-room leads to a leave with code 0, then a new entry, then code 0 sets the
        // flag. A failed leave clears the flag and is not retried. With false, as from onDestroy,
        // the flag is cleared whatever the code.
        ChatRoomManager.leaveChatRoom(mLiveBean.getJmsgId(), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0 && alreadEnter) {
                    enterChatRoom();
                } else {
                    isEnterChatRoomByApp = false;
                }
                Log.i("chat_debug", "out chat room i=" + responseCode + "s==" + responseMessage);
            }
        });
    }

    /**
     * 发送消息
     *
     * @param content
     */
    public void sendTextMsg(final String content) {
        // Reuses the stored conversation for the room and creates one only when none is found.
        Conversation conversation = JMessageClient.getChatRoomConversation(mLiveBean.getJmsgId());
        if (conversation == null) {
            conversation = Conversation.createChatRoomConversation(mLiveBean.getJmsgId());
        }
        Message message = conversation.createSendTextMessage(content);
        // The callback is attached before sendMessage, so the result of this send reaches it.
        message.setOnSendCompleteCallback(new BasicCallback() {

            @Override
            public void gotResult(int responseCode, String responseMessage) {
                switch (responseCode) {

                    case 0:
                        Log.i("chat_debug", "消息发送成功");
                        // The row is added only after the server confirms the send. It is labelled
                        // with the app user's username and uses type 1.
                        mMsgList.add(new MsgBean(CommonUtil.getUserInfo().getUsername(), content, 1));
                        // The new row is always the last index, so only that item is inserted.
                        mAdapter.notifyItemInserted(mMsgList.size() - 1);
                        chatHorizontalRv.scrollToPosition(mAdapter.getItemCount() - 1);
                        if (mSendMsgListener != null)
                            mSendMsgListener.sendSuccess();
                        break;
                    // Every nonzero code counts as a failure.
                    default:
                        ToastUtils.showShort("消息发送失败，请检查网络");
                        if (mSendMsgListener != null)
                            mSendMsgListener.sendFaild();
                }
            }
        });
        // Returns at once; the outcome arrives later in the callback above.
        JMessageClient.sendMessage(message);
    }


}
