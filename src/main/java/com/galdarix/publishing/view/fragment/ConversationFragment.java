/*
 * Runs the chat panel of a live session: a keyboard bar with emoji and tool pages feeds text and
 * picked images to a ConversationPresenter, and a RecyclerView shows the messages. Outgoing text
 * goes to the presenter's IM send and is appended locally along with the send result. Images are
 * uploaded first; when the upload succeeds, the remote URL is sent as "img::"-prefixed text, and
 * the local path is posted as a code-1 EventBus event. Incoming JSON messages arrive through
 * handleEventOnMainThread code 1 and addMessages, which append, hide or recall them. initData
 * creates the presenter that onResume then uses to open the WebSocket for the live id.
 */
package com.galdarix.publishing.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.MessageBean;
import com.galdarix.publishing.contract.ConversationContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.ConversationModel;
import com.galdarix.publishing.presenter.ConversationPresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.adapter.ConversationAdapter;
import com.galdarix.publishing.view.widget.ImageShowDialog;
import com.galdarix.publishing.view.widget.ViewPagerForScrollView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sj.keyboard.EmojiBean;
import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.adpater.AppsAdapter;
import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.AppBean;
import sj.keyboard.data.DefEmoticons;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.filter.EmojiFilter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;
import sj.keyboard.widget.SimpleAppsGridView;

/**
 *
 * 聊天相关Fragment
 */

public class ConversationFragment extends BaseFragment<ConversationPresenter> implements FuncLayout.OnFuncKeyBoardListener, ConversationContract.View {
    /**
     * Key under which getInstance stores the live id and initData reads it back.
     */
    public static final String KEY_LIVE_ID = "live_id";
    @BindView(R.id.conversation_rv)
    RecyclerView conversationRv;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    /**
     * Backing list handed to ConversationAdapter; removeMessage, the retry clicks and the
     * re-upload callbacks all index it by adapter position.
     */
    private List<MessageBean> mMessageList = new ArrayList<>();
    private ConversationAdapter mAdapter;
    private String mLiveId;
    private ViewPagerForScrollView viewPagerForScrollView;
    /**
     * Compressed path of the most recently picked image, set in onActivityResult just before the
     * upload starts.
     */
    private String mPicPath;

    /**
     * The live id travels in the arguments bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static ConversationFragment getInstance(String liveId) {
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LIVE_ID, liveId);
        conversationFragment.setArguments(bundle);
        return conversationFragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversition, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assumes the fragment was built with getInstance; otherwise there is no arguments bundle
        // to read.
        mLiveId = getArguments().getString(KEY_LIVE_ID);
        initKeyBorad();
        initRv();
        // The presenter is created after the views are wired; onResume, the send button and the
        // upload callbacks all depend on it being set.
        mPresenter = new ConversationPresenter(new ConversationModel(), this);
        // The OSS client is only set up here when a token exists; without one the user sees a
        // "not logged in" toast, and an image upload builds a client with no token and fails.
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            mPresenter.initOSS(CommonUtil.getToken());
        } else {
            ToastUtils.showShort("暂未登录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化WebSocket连接
        mPresenter.initWebSocket(mLiveId);
    }

    private void initEmoticonsEditText(EmoticonsEditText editText) {
        // 筛选输入
        editText.addEmoticonFilter(new EmojiFilter());
    }

    /**
     * Builds one emoji page set and a two-item tools grid, wires the send button and the chat
     * field's size listener, and finally hands the page set to the bar.
     */
    private void initKeyBorad() {
        initEmoticonsEditText(ekBar.getEtChat());
        //设置表情
        final EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                // The delete button is turned into a DEL key press on the chat field, so the field
                // handles it as a backspace at the cursor.
                if (isDelBtn) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    ekBar.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    if (o == null) {
                        return;
                    }
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    }
                    // The emoji text is inserted at the selection start, so it lands where the
                    // cursor is rather than at the end.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        };
        EmoticonDisplayListener emoticonDisplayListener = new EmoticonDisplayListener() {
            @Override
            public void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object item, final boolean isDelBtn) {
                final EmojiBean emojiBean = (EmojiBean) item;
                // A null item that is not the delete button is an empty cell, so nothing is bound
                // to it.
                if (emojiBean == null && !isDelBtn) {
                    return;
                }

                if (isDelBtn) {
                    viewHolder.iv_emoticon.setImageResource(R.drawable.ic_close);
                } else {
                    viewHolder.iv_emoticon.setImageResource(emojiBean.icon);
                }

                // A tap on the cell goes through the same click listener, always with action type
                // 0.
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emoticonClickListener.onEmoticonClick(emojiBean, 0, isDelBtn);
                    }
                });
            }
        };
        PageViewInstantiateListener pageViewInstantiateListener = new PageViewInstantiateListener<EmoticonPageEntity>() {
            @Override
            public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                // Each page view is built once and cached on its page entity with setRootView;
                // later calls return the cached view.
                if (pageEntity.getRootView() == null) {
                    EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                    // getRow is the per-row count (7 here), so it becomes the grid's column count.
                    pageView.setNumColumns(pageEntity.getRow());
                    pageEntity.setRootView(pageView);
                    try {
                        EmoticonsAdapter adapter = new EmoticonsAdapter<>(container.getContext(), pageEntity, null);
                        adapter.setOnDisPlayListener(emoticonDisplayListener);
                        pageView.getEmoticonsGridView().setAdapter(adapter);
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
                return pageEntity.getRootView();
            }
        };
        ArrayList<EmojiBean> emojiArray = new ArrayList<>();
        Collections.addAll(emojiArray, DefEmoticons.getDefEmojiArray());
        // 4 lines of 7 gives 28 emoji per page; the delete button is hidden and no page indicator
        // is shown.
        EmoticonPageSetEntity emojPageSetEntity
                = new EmoticonPageSetEntity.Builder<EmojiBean>()
                .setLine(4)//每页4行
                .setRow(7)//每行7个
                .setEmoticonList(emojiArray)
                .setIPageViewInstantiateItem(pageViewInstantiateListener)
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.GONE)
                .setIconUri(R.drawable.ic_emotion_icon)
                .setShowIndicator(false)
                .build();
        //有多个表情盘可以叠加
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        pageSetAdapter.add(emojPageSetEntity);
        //工具盒（更多）
        SimpleAppsGridView appsGridView = new SimpleAppsGridView(getContext());
        ArrayList appBeens = new ArrayList();
        appBeens.add(new AppBean(R.drawable.ic_camera_switch, "拍照"));
        appBeens.add(new AppBean(R.drawable.ic_img, "照片"));
        appsGridView.setGridView(appBeens, new AppsAdapter.ItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the order of appBeens: 0 opens the camera, and any other
                // position (here only 1) opens the gallery.
                if (position == 0) {
                    openCamera();
                } else {
                    openGallery();
                }
            }
        });
        // When the chat field grows or shrinks, for example after wrapping to a new line, the list
        // is kept scrolled to the latest message.
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                scrollToBottom();
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before the field is cleared; OnSendBtnClick drops empty text,
                // so a blank send only clears the field.
                OnSendBtnClick(ekBar.getEtChat().getText().toString());
                ekBar.getEtChat().setText("");
            }
        });
        ekBar.addFuncView(appsGridView);
        ekBar.addOnFuncKeyBoardListener(this);

        ekBar.setAdapter(pageSetAdapter);
    }

    /**
     * The result returns to onActivityResult under REQUEST_CAMERA.
     */
    private void openCamera() {
        PictureSelector.create(ConversationFragment.this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * The gallery allows only one image, and its result returns under CHOOSE_REQUEST.
     */
    private void openGallery() {
        PictureSelector.create(ConversationFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are handled the same way; cancelled or other results are
        // ignored.
        if ((requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first item is used, and its compressed path, which exists because
            // compress(true) was requested.
            mPicPath = selectList.get(0).getCompressPath();
            mPresenter.uploadImage(mLiveId, mPicPath);
        }
    }

    /**
     * Parses one JSON message into a MessageBean. Type 5 recalls an earlier message, type 6 is
     * dropped, and any other type is appended and scrolled into view. Any exception, including bad
     * JSON or a bad recall id, is logged and the message is discarded.
     */
    private void addMessages(String message) {
        try {
            Gson gson = new Gson();
            MessageBean messageBean = gson.fromJson(message, MessageBean.class);
            if (messageBean.getMsgType() == 5) {
                //撤回消息，第三段为消息id
                String[] strings = messageBean.getMessage().split("::");
                if (strings.length == 3) {
                    removeMessage(Long.parseLong(strings[2]));
                }
            } else if (messageBean.getMsgType() == 6) {
                //不显示
            } else {
                mAdapter.addData(messageBean);
                conversationRv.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            LogUtils.i("ai-live", "json解析失败");
            e.printStackTrace();
        }
    }

    /**
     * Linear search that stops at the first matching id; if no message matches, nothing changes.
     */
    private void removeMessage(long messageId) {
        int index = -1;
        for (int i = 0; i < mMessageList.size(); i++) {
            if (mMessageList.get(i).getMessageId() == messageId) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            mMessageList.remove(index);
            mAdapter.notifyItemRemoved(index);
        }
    }

    private void showPicDialog(String picUrl) {
        ImageShowDialog imageShowDialog = new ImageShowDialog(getContext(), picUrl, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageShowDialog.show();
    }

    private void initRv() {
        conversationRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ConversationAdapter(mMessageList);
        conversationRv.setAdapter(mAdapter);
        //点击重传/重发聊天信息
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 is a text message; tapping a sent one does nothing, while tapping an
                // unsent one resends the same text and stores the new result.
                if (mMessageList.get(position).getMsgType() == 0) {
                    if (!mMessageList.get(position).isSendSuccess()) {
                        // 发送IM聊天消息重试
                        boolean sendSuccess = mPresenter.sendIMMessage(mMessageList.get(position).getMessage());
                        mMessageList.get(position).setSendSuccess(sendSuccess);
                        mAdapter.notifyItemChanged(position);
                    }
                } else if (mMessageList.get(position).getMsgType() == 4102) {
                    if (!mMessageList.get(position).isSendSuccess()) {
                        // 重新上传图片
                        mPresenter.reUploadImage(position, mLiveId, mMessageList.get(position).getMessage());
                    }
                } else {//查看大图
                    // Any other type treats the message text as a picture URL and opens it full
                    // screen.
                    showPicDialog(mMessageList.get(position).getMessage());
                }
            }
        });
        conversationRv.scrollToPosition(mAdapter.getItemCount() - 1);
        conversationRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //点中
                        ekBar.reset();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The message is sent before the row is built, so the row records the send result; a failed
     * row stays visible and can be tapped to retry.
     */
    private void OnSendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            boolean sendSuccess = mPresenter.sendIMMessage(msg);
            MessageBean messageBean = new MessageBean();
            messageBean.setMsgType(0);
            messageBean.setIcon(CommonUtil.getUserInfo().getHeadImg());
            messageBean.setNickName(CommonUtil.getUserInfo().getUsername());
            messageBean.setMessage(msg);
            messageBean.setSendSuccess(sendSuccess);
            mAdapter.addData(messageBean);
            scrollToBottom();
        }
    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    public void OnFuncPop(int height) {
        // When the panel opens, the list scrolls so the latest message is not hidden behind it.
        scrollToBottom();
    }

    @Override
    public void handleEventOnMainThread(EventBusEvent event) {
        super.handleEventOnMainThread(event);
        // Code 1 carries a message JSON string and code 5 signals a connection error; codes 3, 4
        // and any others are ignored here.
        switch (event.getCode()) {
            case 3:
            case 4:
                break;
            case 1:
                addMessages((String) event.getData());
                break;
            case 5:
                //连接出错，执行重连
                mPresenter.reconnect();
                break;
            default:
                break;
        }
    }

    /**
     * The scroll is posted after requestLayout, so it runs once the pending layout has applied the
     * new size and item count.
     */
    private void scrollToBottom() {
        conversationRv.requestLayout();
        conversationRv.post(new Runnable() {
            @Override
            public void run() {
                conversationRv.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapses the keyboard and panel whenever the fragment pauses.
        ekBar.reset();
    }

    @Override
    public void uploadProgress(long currentSize, long totalSize) {

    }

    @Override
    public void uploadSuccess(String fileUrl, String localUrl) {
        // The remote URL is sent with the "img::" prefix, while the local row shows the local
        // path, so the picture appears without being downloaded.
        boolean sendSuccess = mPresenter.sendIMMessage("img::" + fileUrl);
        LogUtils.i("fileName==" + fileUrl);
        sendLocalMessage(localUrl, sendSuccess);
    }

    @Override
    public void reupLoadSuccess(int position, String fileUrl, String localPath) {
        boolean sendSuccess = mPresenter.sendIMMessage("img::" + fileUrl);
        // The existing row at the position given to reUploadImage is updated in place instead of a
        // new row being added.
        mMessageList.get(position).setSendSuccess(sendSuccess);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Builds a type-4102 image row and posts it as JSON under event code 1, the code that
     * handleEventOnMainThread feeds to addMessages, so the local row is shown through the same
     * path as incoming messages.
     */
    private void sendLocalMessage(String localUrl, boolean sendSuccess) {
        //模拟发本地消息，图片消息
        MessageBean messageBean = new MessageBean();
        messageBean.setSendSuccess(sendSuccess);
        messageBean.setNickName(CommonUtil.getUserInfo().getUsername());
        messageBean.setIcon(CommonUtil.getUserInfo().getHeadImg());
        messageBean.setMsgType(4102);
        messageBean.setMessage(localUrl);
        String json = GsonUtils.toJson(messageBean);
        EventBusEvent event = new EventBusEvent<>(1, json);
        EventBus.getDefault().post(event);
    }

    @Override
    public void uploadFailed(String localPath, ClientException clientException, ServiceException serviceException) {
        // 图片上传失败
        sendLocalMessage(localPath, false);
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
            ToastUtils.showShort("网络异常");
        }
        if (serviceException != null) {
            // 服务异常
            ToastUtils.showShort("OSS服务器异常");
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
    }

    @Override
    public void reUploadFailed(int position, String localPath, ClientException clientException, ServiceException serviceException) {
        // A failed retry keeps the row marked unsent and redraws it, so it can be tapped again.
        mMessageList.get(position).setSendSuccess(false);
        mAdapter.notifyItemChanged(position);
    }

}
