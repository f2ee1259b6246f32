/*
 * Overlay for a live broadcast screen that joins the live's JMessage chat room, shows incoming and
 * sent text comments in a list, and refreshes a viewer count every ten seconds. The constructors
 * inflate the layout, wire the buttons and the keyboard listener, and register this view as a
 * JMessage event receiver. setLiveBean then stores the live, enters its room and starts the count
 * polling; the share, send and polling code all read mLiveBean. onDestroy leaves the room, stops
 * the polling and unregisters the receiver. The presenter reports the count back through
 * updateViewerNum.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.ChatRoomNotificationEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LiveViewerNumBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.contract.Live2DetailContract;
import com.galdarix.publishing.model.Live2DetailModel;
import com.galdarix.publishing.presenter.Live2DetailPresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.util.GlideImageLoader;
import com.galdarix.publishing.view.adapter.ChatRvAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播聊天布局
 */
public class LiveChatVerticalView extends RelativeLayout implements Live2DetailContract.View {

    /**
     * View references filled by findAllView from the inflated layout_live_upper_view; they stay
     * null until init has run.
     */
    ImageView userAvatarImg;
    TextView userNameTripTv;
    LinearLayout topView;
    RecyclerView chatRv;
    RelativeLayout scrollView;
    EditText msgEdit;
    ImageView liveDetailIc;
    TextView sendBtn;
    ImageView shareImg;
    LinearLayout sendMsgLayout;
    TextView inputBtn;

    RelativeLayout detailContent;
    Banner liveDeatilBanner;

    TextView expandTextView;
    TextView liveTitleTv;
    TextView liveTimeTv;
    TextView liveProviderTv;
    LinearLayout infoLayout;
    LinearLayout errorLayout;
    TextView viewerNumTv;

    private ChatRvAdapter mCharRvAdapter;
    /**
     * HTML strings shown by the chat adapter: the official message string first, then comments
     * appended from incoming events and from the user's own sends.
     */
    private List<String> mMsgContentList = new ArrayList<>();
    /**
     * Last positive soft keyboard height. It stays zero until the keyboard first opens, so a
     * zero-height callback before then does not hide the send layout.
     */
    private int keyboardHeight;
    private LiveBean mLiveBean;
    private Handler mHandler;
    private ViewerNumRunnable mViewerNumRunnable;
    /**
     * Set true only when the enter callback reports success, and cleared when a leave ends without
     * re-entering; setLiveBean does not enter the room again while it is true.
     */
    private boolean isEnterChatRoomByApp;
    private Live2DetailPresenter mPresenter;

    public LiveChatVerticalView(Context context) {
        super(context);
        init();
    }

    public LiveChatVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveChatVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LiveChatVerticalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflation must come first because findAllView looks up children of the inflated layout, and
     * every later step uses those views. The keyboard listener casts the context to Activity, so
     * this view has to be built with an Activity context.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_upper_view, this, true);
        findAllView();
        BarUtils.addMarginTopEqualStatusBarHeight(topView);
        setClickListener();
        initDetailBanner();
        registerJMessageEvent();
        initChatRv();

        KeyboardUtils.registerSoftInputChangedListener(((Activity) getContext()), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height shows the input bar and lifts it above the keyboard. For
                // example, an 800 px keyboard gives translationY -800. When the height drops back
                // and a keyboard was seen before, the bar returns to its place and is hidden.
                if (height > 0) {
                    sendMsgLayout.setVisibility(VISIBLE);
                    keyboardHeight = height;
                    sendMsgLayout.setTranslationY(-keyboardHeight);
                    msgEdit.requestFocus();
                } else if (keyboardHeight != 0) {
                    sendMsgLayout.setTranslationY(0);
                    sendMsgLayout.setVisibility(GONE);
                }
            }
        });
        // Created on the thread that builds the view, so the viewer-count runnable and its
        // ten-second reposts run on that thread.
        mHandler = new Handler();
        mViewerNumRunnable = new ViewerNumRunnable();
        // Passing this as the contract view lets the presenter deliver the viewer count to
        // updateViewerNum.
        mPresenter = new Live2DetailPresenter(new Live2DetailModel(), this);
    }

    private void findAllView() {
        userAvatarImg = findViewById(R.id.user_avatar_img);
        userNameTripTv = findViewById(R.id.user_name_trip_tv);
        topView = findViewById(R.id.top_view);
        chatRv = findViewById(R.id.chat_rv);
        inputBtn = findViewById(R.id.input_btn);
        liveDetailIc = findViewById(R.id.live_detail_ic);
        scrollView = findViewById(R.id.scroll_hide_view);
        msgEdit = findViewById(R.id.msg_edit);
        sendMsgLayout = findViewById(R.id.send_msg_layout);
        detailContent = findViewById(R.id.detail_content);
        shareImg = findViewById(R.id.vertical_share_img);
        sendBtn = findViewById(R.id.send_btn);
        liveTitleTv = findViewById(R.id.live_title_tv);
        liveTimeTv = findViewById(R.id.live_time_tv);
        liveProviderTv = findViewById(R.id.live_provider_tv);
        liveDeatilBanner = findViewById(R.id.live_deatil_banner);
        expandTextView = findViewById(R.id.expandable_text);
        infoLayout = findViewById(R.id.vod_info_layout);
        errorLayout = findViewById(R.id.error_layout);
        viewerNumTv = findViewById(R.id.viewer_num_tv);
    }

    private void setClickListener() {
        shareImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePopupWindow sharePopupWindow = new SharePopupWindow(getContext(), R.layout.layout_share_pop_white, false);
                // An empty description falls back to the default share text, formatted with the
                // live title.
                String description = mLiveBean.getLiveDescription();
                if (TextUtils.isEmpty(description)) {
                    description = String.format(StringUtils.getString(R.string.share_content_default), mLiveBean.getLiveTitle());
                }
                String title;
                // The title prefix depends on status: a living broadcast gets the live tag, and
                // any other status gets the playback tag.
                if (LiveBean.TYPE_LIVING == mLiveBean.getLiveStatus()) {
                    title = "【直播】" + mLiveBean.getLiveTitle();
                } else {
                    title = "【回放】" + mLiveBean.getLiveTitle();
                }
                sharePopupWindow.showShare(scrollView, title, description, R.drawable.ic_share_img_default, mLiveBean.getH5Url());
            }
        });
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a toast. Otherwise the text is sent and the keyboard is
                // hidden at once, but the field is cleared only in the send success callback, so
                // text that failed to send stays for a retry.
                if (TextUtils.isEmpty(msgEdit.getText().toString())) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                sendTextMsg(msgEdit.getText().toString());
                KeyboardUtils.hideSoftInput(topView);
            }
        });
        inputBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the keyboard is enough to show the input bar, because the soft-input
                // listener in init makes it visible and positions it.
                KeyboardUtils.showSoftInput(topView);
            }
        });
        liveDetailIc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleShowDetail();
            }
        });
    }

    private void initDetailBanner() {
        //设置banner样式
        liveDeatilBanner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        liveDeatilBanner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        liveDeatilBanner.setImageLoader(new GlideImageLoader());
        //设置动画效果
        liveDeatilBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播及轮播时间
        liveDeatilBanner.isAutoPlay(true);
        liveDeatilBanner.setDelayTime(3000);
    }

    /**
     * 显示隐藏直播详情
     */
    private void toggleShowDetail() {
        // Any state other than VISIBLE counts as hidden, so the first tap slides the details in
        // and swaps the icon to the close image; a second tap reverses both.
        if (detailContent.getVisibility() != View.VISIBLE) {
            detailContent.setVisibility(View.VISIBLE);
            detailContent.setAnimation(AnimationUtils.makeInAnimation(getContext(),false));
            liveDetailIc.setImageResource(R.drawable.ic_live_detail_close);
        } else {
            detailContent.setVisibility(View.GONE);
            detailContent.setAnimation(AnimationUtils.makeOutAnimation(getContext(),true));
            liveDetailIc.setImageResource(R.drawable.ic_live_detail);
        }
    }

    public void setUserInfo(String appTitle) {
        // Avatar and name both come from the stored user info, and the avatar is cropped to a
        // circle before display.
        Glide.with(this).load(CommonUtil.getUserInfo().getHeadImg()).apply(new RequestOptions().circleCrop())
                .into(userAvatarImg);

        userNameTripTv.setText(CommonUtil.getUserInfo().getUsername() + ", 欢迎进入" +
                appTitle);
    }

    /**
     * The bean is stored before entering the room, because enterChatRoom reads the room id from
     * mLiveBean. A null bean, from a failed load, keeps the previous live and enters no room.
     */
    public void setLiveBean(LiveBean liveBean) {
        // A null bean leaves the previous mLiveBean in place.
        if (liveBean != null) {
            mLiveBean = liveBean;
        }
        // Entering and polling start only when no room has been entered yet, so a repeated call
        // with a new bean does not re-enter. The runnable is posted without delay, so the first
        // count request goes out at once.
        if (!isEnterChatRoomByApp && liveBean != null) {
            enterChatRoom();
            if (mHandler != null) {
                mHandler.post(mViewerNumRunnable);
            }
        }
        // These run even for a null bean: the info setter then shows the load-failure toast, and
        // the banner setter does nothing.
        setCurrentLiveInfo(liveBean);
        setBannerLayout(liveBean);
    }

    private void setCurrentLiveInfo(LiveBean liveBean) {
        if (liveBean == null) {
            ToastUtils.showShort("获取数据失败");
            return;
        }
        liveTitleTv.setText(liveBean.getLiveTitle());
        // The start time is rendered as date, two spaces, then hour and minute, after the
        // activity-time label.
        liveTimeTv.setText("活动时间：" + TimeUtils.millis2String(liveBean.getLiveBeginTime(), new SimpleDateFormat("yyyy-MM-dd  HH:mm")));
        liveProviderTv.setText("主办方：" + liveBean.getLiveLecturer());
    }

    /**
     * The banner always gets a single image, the live's cover. Its description falls back to the
     * default text, formatted with the title, when empty.
     */
    private void setBannerLayout(LiveBean liveBean) {
        if (liveBean != null) {
            List<String> urls = new ArrayList<>();
            urls.add(liveBean.getLiveImg());
            liveDeatilBanner.setImages(urls);
            liveDeatilBanner.start();
            String desc = liveBean.getLiveDescription();
            if (TextUtils.isEmpty(desc)) {
                desc = String.format(StringUtils.getString(R.string.live_des_default), liveBean.getLiveTitle());
            }
            expandTextView.setText(desc);
        }
    }

    public void onDestroy() {
        // Passing false makes the leave callback only clear isEnterChatRoomByApp, so no re-entry
        // is attempted while the view is being torn down. Without a live (its detail never came)
        // no room was entered, so none is left.
        if (mLiveBean != null) {
            outChatRoom(false);
        }
        // Stops the ten-second polling. Without this the runnable would keep reposting itself
        // after the view is gone.
        mHandler.removeCallbacks(mViewerNumRunnable);
        unRegisterJMessageEvent();
    }

    public RelativeLayout getScrollView() {
        return scrollView;
    }

    public EditText getMsgEdit() {
        return msgEdit;
    }

    /**
     * Each run asks the presenter for the count of the current live and then reschedules itself
     * 10000 ms later. Polling therefore repeats until onDestroy removes it, and each answer
     * arrives through updateViewerNum.
     */
    class ViewerNumRunnable implements Runnable {
        @Override
        public void run() {
            mPresenter.getLiveViewerNum(mLiveBean.getId());
            mHandler.postDelayed(this, 10000);
        }
    }

    /**
     * The list starts with one item, the official message, before any chat arrives, so an empty
     * room still shows a line.
     */
    private void initChatRv() {
        chatRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mMsgContentList.add(StringUtils.getString(R.string.offical_msg));
        mCharRvAdapter = new ChatRvAdapter(R.layout.layout_chat_item, mMsgContentList);
        chatRv.setAdapter(mCharRvAdapter);
    }

    private void registerJMessageEvent() {
        JMessageClient.registerEventReceiver(this);
    }

    private void unRegisterJMessageEvent() {
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Notification events are only logged; membership changes do not alter the list.
     */
    public void onEvent(ChatRoomNotificationEvent event) {
        Log.i("live_chat", "ChatRoomNotificationEvent event==" + event.toString());
    }

    private void getChatRoomInfo() {
        Set<Long> roomIds = new HashSet<>();
        roomIds.add(mLiveBean.getJmsgId());
        ChatRoomManager.getChatRoomInfos(roomIds, new RequestCallback<List<ChatRoomInfo>>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<ChatRoomInfo> chatRoomInfos) {
                Log.i("live_chat", "getChatRoomInfo i==" + responseCode + ",s==" + responseMessage);
                if (responseCode == 0) {
                    int totalMember = chatRoomInfos.get(0).getTotalMemberCount() - 1;
                    viewerNumTv.setText(CommonUtil.viewerNumFormat(totalMember) + "人气");
                }
            }
        });
    }

    /**
     * Handles batches of chat room messages. Only text-type messages whose JSON content has a text
     * field are shown; other types are skipped, and a message whose JSON fails to parse is logged
     * without stopping the loop. The list is then fully refreshed once and scrolled to the last
     * item.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<Message> list = event.getMessages();
        for (Message msg : list) {
            try {
                ContentType contentType = msg.getContent().getContentType();
                if (contentType == ContentType.text) {
                    JSONObject messageObj = new JSONObject(msg.toJson());
                    JSONObject contentObj = messageObj.getJSONObject("content");
                    if (contentObj.has("text")) {
                        String msgContent = contentObj.getString("text");
                        // The sender name with a colon and the message text are both HTML-escaped
                        // before being placed in the two coloured font spans. For example, "Ann:"
                        // and "a<b" become the name span and the escaped "a&lt;b" in the text
                        // span, so message text cannot add markup.
                        String commentStr = String.format("<font color=\"#eee49c\">%s</font> <font color=\"#ffffff\">%s</font>",
                                TextUtils.htmlEncode(msg.getFromUser().getDisplayName() + ":"), TextUtils.htmlEncode(msgContent));
                        mMsgContentList.add(commentStr);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mCharRvAdapter.notifyDataSetChanged();
        chatRv.scrollToPosition(mCharRvAdapter.getItemCount() - 1);
    }

    private void enterChatRoom() {
        // The room id comes from mLiveBean, so setLiveBean must store the bean before this runs.
        ChatRoomManager.enterChatRoom(mLiveBean.getJmsgId(), new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Conversation conversation) {
                // Already in the chat room: leave and enter again.
                if (responseCode == CommonConstant.JMESSAGE_ERROR_ALREAD_IN_CHATROOM) {
                    outChatRoom(true);
                } else if (responseCode == 0) {
                    isEnterChatRoomByApp = true;
                }
            }
        });
    }

    private void outChatRoom(final boolean alreadEnter) {
        // The flag controls what happens after the leave. With true and a successful leave the
        // room is entered again. In every other case, including a failed leave, the entered flag
        // is cleared.
        ChatRoomManager.leaveChatRoom(mLiveBean.getJmsgId(), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0 && alreadEnter) {
                    enterChatRoom();
                } else {
                    isEnterChatRoomByApp = false;
                }
                Log.i("live_chat", "out chat room i=" + responseCode + "s==" + responseMessage);
            }
        });
    }

    private void sendTextMsg(final String content) {
        // Reuses the existing chat room conversation for the live, or creates one when none is
        // returned, before building the text message.
        Conversation conversation = JMessageClient.getChatRoomConversation(mLiveBean.getJmsgId());
        if (conversation == null) {
            conversation = Conversation.createChatRoomConversation(mLiveBean.getJmsgId());
        }
        final Message message = conversation.createSendTextMessage(content);
        // The completion callback is attached before sendMessage so the send result is delivered
        // to it.
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {

                // On success the user's own comment is added locally, escaped and styled like
                // incoming ones. On failure a network toast is shown and the input text is kept.
                if (responseCode == 0) {
                    Log.i("live_chat", "消息发送成功");
                    //自己发送的评论立即显示
                    String commentStr = String.format("<font color=\"#eee49c\">%s</font> <font color=\"#ffffff\">%s</font>",
                            TextUtils.htmlEncode(CommonUtil.getUserInfo().getUsername() + ":"), TextUtils.htmlEncode(content));

                    mMsgContentList.add(commentStr);
                    // The new comment is the last element, so its index is size minus one. Only
                    // that row is inserted instead of refreshing the whole list.
                    mCharRvAdapter.notifyItemInserted(mMsgContentList.size() - 1);
                    chatRv.scrollToPosition(mCharRvAdapter.getItemCount() - 1);
                    msgEdit.setText("");
                } else {
                    ToastUtils.showShort("消息发送失败，请检查网络");
                }
            }
        });
        JMessageClient.sendMessage(message);
    }

    @Override
    public void updateViewerNum(LiveViewerNumBean viewerNumBean) {
        // Shows the presenter's count through the shared number formatter, followed by the
        // popularity suffix.
        viewerNumTv.setText(CommonUtil.viewerNumFormat(viewerNumBean.getData()) + "人气");
    }

    @Override
    public void getLiveDetailSuccess(CreateLiveBean liveBean) {

    }

    @Override
    public void getLiveDetailFailed() {

    }

    @Override
    public void updateLiveInfoSuccess(ResponseBean response) {

    }

    @Override
    public void endLiveSuccess() {

    }

    @Override
    public void updateLivePwd(ResponseBean response) {

    }
}
