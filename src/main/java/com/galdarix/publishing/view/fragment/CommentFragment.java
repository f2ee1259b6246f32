/*
 * Shows a paged list of comments for one stream id and lets the user post comments or replies
 * through an emoji-capable input bar. The user can also like parent comments and nested replies.
 * onCreate reads the stream id and type from the arguments. initData then builds the list, header
 * and keyboard, and hands each request to the presenter. Results return through the contract
 * callbacks, which change the shared mData list and the mPageNo counter. A refresh or a successful
 * post restarts from page 1 with an emptied list, while scrolling to the end advances one page at
 * a time.
 */
package com.galdarix.publishing.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.CommentListBean;
import com.galdarix.publishing.bean.CommentNumBean;
import com.galdarix.publishing.bean.CommentReqBean;
import com.galdarix.publishing.contract.CommentContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.CommentModel;
import com.galdarix.publishing.presenter.CommentPresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import sj.keyboard.EmojiBean;
import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.DefEmoticons;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.filter.EmojiFilter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsEditText;

public class CommentFragment extends BaseFragment<CommentPresenter> implements CommentContract.View {
    /**
     * Keys under which newInstance stores the arguments that onCreate reads back.
     */
    private static final String ARG_LIVE_ID = "liveId";
    private static final String ARG_TYPE = "type";
    /**
     * Passed as the child position when a parent comment is liked, so that addLikeNumSuccess can
     * tell a parent like (-1) from a nested like (index 0 and up).
     */
    private static final int TYPE_PARENT_EMPTY = -1;
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    /**
     * One-based number of the last requested page. It is moved by the load-more listener, by
     * refresh, by a successful post and by the failure callback, and updateCommentListSuccess
     * compares it with the server's page count.
     */
    int mPageNo = 1;
    HeadViewHolder mHeaderHolder;
    /**
     * Backing list shared with the adapter. It is only cleared and appended in place, never
     * reassigned, so the adapter keeps the same list across notifyDataSetChanged calls.
     */
    private List<CommentListBean.DataBean.RecordsBean> mData = new ArrayList<>();
    private CommentAdapter mAdapter;
    private String mStreamId;
    /**
     * Id of the comment being replied to. It is 0, the field default, until a parent comment is
     * tapped, and the send button sets it back to 0 after each post.
     */
    private int mParentId;
    private String mCommentType;

    public CommentFragment() {

    }

    /**
     * The values travel in the fragment's argument Bundle, so they are restored in onCreate even
     * when the system re-creates the fragment.
     */
    public static CommentFragment newInstance(String liveId, String type) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LIVE_ID, liveId);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null and are passed as null to the list, count and
        // post requests.
        if (getArguments() != null) {
            mStreamId = getArguments().getString(ARG_LIVE_ID);
            mCommentType = getArguments().getString(ARG_TYPE);
        }
    }
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initKeyBorad();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. The list is emptied and the adapter notified before
                // the request, so the old rows disappear at once.
                mPageNo = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                getCommentByPage(mPageNo);
            }
        });

        commentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets mData itself, which is why later code only changes mData and then
        // notifies.
        mAdapter = new CommentAdapter(R.layout.layout_comment_item, mData);
        View headerView = LinearLayout.inflate(getContext(), R.layout.layout_comment_header, null);
        mHeaderHolder = new HeadViewHolder(headerView);
        // The header date is set once, when the view is built, and is not updated while the
        // fragment stays open.
        setHeaderDateView();
        mAdapter.setHeaderView(headerView);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request (updateCommentListFailed takes it back).
                // updateCommentListSuccess compares this value with the server's page count to
                // decide when loading ends.
                mPageNo++;
                getCommentByPage(mPageNo);
                // Each further page also re-requests the total count, which keeps the header
                // figure current while scrolling.
                mPresenter.getCommentTotalNum(mStreamId);

            }
        }, commentRv);
        mAdapter.setSubItemLikeCiclkListener(new CommentAdapter.SubItemLikeCiclkListener() {
            @Override
            public void onSubItemLikeClick(int groupPosition, int childPosition) {
                // The group and child positions index mData and its sub-list. They are echoed back
                // to addLikeNumSuccess, so the same row gets the +1.
                mPresenter.addLikeNum(groupPosition, childPosition, mData.get(groupPosition).getSubList().get(childPosition).getId() + "");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.parent_name_tv:
                    case R.id.parent_content_tv:
                        // Tapping a parent comment's name or text makes that comment the reply
                        // target, opens the soft keyboard and puts the commenter's username into
                        // the hint.
                        mParentId = mData.get(position).getId();
                        EmoticonsKeyboardUtils.openSoftKeyboard(ekBar.getEtChat());
                        ekBar.getEtChat().setHint("回复" + mData.get(position).getUsername());
                        break;
                    case R.id.parent_like_num_tv:
                        mPresenter.addLikeNum(position, TYPE_PARENT_EMPTY, mData.get(position).getId() + "");
                        break;
                }
            }
        });
        commentRv.setAdapter(mAdapter);

        commentRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list resets the input bar. Returning false leaves the touch event
                // to the list, so scrolling still works.
                ekBar.reset();
                return false;
            }
        });

        // The presenter is built before the first page and count requests below, which need it.
        // The listeners above only reach it later, once the user acts.
        mPresenter = new CommentPresenter(new CommentModel(), this);
        getCommentByPage(mPageNo);
        mPresenter.getCommentTotalNum(mStreamId);
    }

    @Override
    public void onPause() {
        super.onPause();
        ekBar.reset();
    }

    private void initKeyBorad() {
        initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAppIconGone(true);

        final EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                // The delete button is fed to the edit text as a simulated DEL key press. This
                // removes text before the cursor the way the backspace key does.
                if (isDelBtn) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    ekBar.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    if (o == null) {
                        return;
                    }
                    String content = null;
                    // Only EmojiBean items supply text. The emoji string is inserted at the
                    // selection start, not appended at the end.
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    }
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        };

        final EmoticonDisplayListener emoticonDisplayListener = new EmoticonDisplayListener() {
            @Override
            public void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, final Object item, final boolean isDelBtn) {
                // A cell with neither an item nor the delete role is left blank. Otherwise the
                // image comes from the close drawable or from the emoji's icon resource, and a
                // click forwards the item to the click listener above.
                final EmojiBean emojiBean = (EmojiBean) item;
                if (emojiBean == null && !isDelBtn) {
                    return;
                }
                if (isDelBtn) {
                    viewHolder.iv_emoticon.setImageResource(R.drawable.ic_close_keybord);
                } else {
                    viewHolder.iv_emoticon.setImageResource(emojiBean.icon);
                }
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
                // Each page view is built once and cached on its page entity, so revisiting a page
                // reuses the same grid. If adapter setup throws, the stack trace is printed and
                // the page view is still returned, without an adapter.
                if (pageEntity.getRootView() == null) {
                    EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                    // The column count comes from the entity's row value, which is 7 for the emoji
                    // set built below.
                    pageView.setNumColumns(pageEntity.getRow());
                    pageEntity.setRootView(pageView);
                    try {
                        EmoticonsAdapter adapter = new EmoticonsAdapter<>(container.getContext(), pageEntity, null);
                        adapter.setOnDisPlayListener(emoticonDisplayListener);
                        pageView.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return pageEntity.getRootView();
            }
        };

        ArrayList<EmojiBean> emojiArray = new ArrayList<>();
        Collections.addAll(emojiArray, DefEmoticons.getDefEmojiArray());
        // All default emoji go into one page set: 4 lines with 7 columns, no delete button, no
        // indicator and the emotion icon as the tab image.
        EmoticonPageSetEntity emojiPageSetEntity = new EmoticonPageSetEntity.Builder<EmojiBean>()
                .setLine(4)
                .setRow(7)
                .setEmoticonList(emojiArray)
                .setIPageViewInstantiateItem(pageViewInstantiateListener)
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.GONE)
                .setIconUri(R.drawable.ic_emotion_icon)
                .setShowIndicator(false)
                .build();

        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        pageSetAdapter.add(emojiPageSetEntity);

        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
            }
        });

        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace is stopped with a toast and nothing is
                // sent. Text that passes is sent untrimmed.
                if (TextUtils.isEmpty(ekBar.getEtChat().getText().toString().trim())) {
                    ToastUtils.showShort("评论内容不能为空");
                    return;
                }
                // The request carries the stream id, type, reply target, raw text and current
                // user's id. Gson serializes it into a UTF-8 JSON request body.
                CommentReqBean commentReqBean = new CommentReqBean();
                commentReqBean.setBizid(mStreamId);
                commentReqBean.setBiztype(mCommentType);
                commentReqBean.setPid(mParentId);
                commentReqBean.setComment(ekBar.getEtChat().getText().toString());
                commentReqBean.setUserId(CommonUtil.getUserInfo().getId());
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(commentReqBean));
                mPresenter.addComment(requestBody);
                // The reply target and hint are reset as soon as the request is handed off, before
                // any result. The typed text is cleared only in addCommentSuccess.
                mParentId = 0;
                ekBar.reset();
                ekBar.getEtChat().setHint("快来吐槽呗");
            }
        });

        ekBar.setAdapter(pageSetAdapter);
    }

    private void initEmoticonsEditText(EmoticonsEditText editText) {
        //setup emoticons
        editText.addEmoticonFilter(new EmojiFilter());
    }

    private void getCommentByPage(int pageNo) {
        // The list request always passes an empty string as its last argument.
        mPresenter.getCommentList(mStreamId, pageNo, PAGE_SIZE, "");
    }

    private void setHeaderDateView() {
        // Using the US locale gives an English short month name whatever the device language. The
        // day of month and year are turned into plain decimal strings with + "".
        Calendar calendar = Calendar.getInstance(Locale.US);
        String displayName = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US);
        mHeaderHolder.curMontv.setText(displayName);
        mHeaderHolder.todyDayTv.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
        mHeaderHolder.curYearTv.setText(calendar.get(Calendar.YEAR) + "");
    }

    @Override
    public void addCommentSuccess() {
        // After a successful post, the input is emptied and the list is rebuilt from page 1, and
        // the total count is requested again.
        ekBar.getEtChat().setText("");
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mPageNo = 1;
        getCommentByPage(mPageNo);
        mPresenter.getCommentTotalNum(mStreamId);
    }

    @Override
    public void updateCommentListSuccess(CommentListBean commentListBean) {
        // The refresh spinner is stopped whatever the page outcome.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Example: the server reports 3 pages and page 3 has been appended. The next load-more
        // raises mPageNo to 4, 4 > 3, so nothing is appended and loadMoreEnd marks the end of the
        // list.
        if (mPageNo <= commentListBean.getData().getPages()) {
            mData.addAll(commentListBean.getData().getRecords());
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void updateCommentListFailed() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A failed page after the first is given back, and the last row offers it again.
        if (mPageNo > 1) {
            mPageNo--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getCommentTotalNum(CommentNumBean commentNumBean) {
        // A null result is ignored. Otherwise the count is posted on the default EventBus with
        // code 16 and shown in the header text.
        if (commentNumBean == null) return;
        EventBus.getDefault().post(new EventBusEvent<>(16, commentNumBean.getData() + ""));
        mHeaderHolder.commentNumTv.setText("评论（" + commentNumBean.getData() + "条）");
    }

    @Override
    public synchronized void addLikeNumSuccess(int groupPosition, int childPosition) {
        // A child position of -1 or lower marks a parent like. The like count is incremented
        // locally rather than reloaded from the server.
        if (childPosition <= TYPE_PARENT_EMPTY) {
            mData.get(groupPosition).setLikeCount(mData.get(groupPosition).getLikeCount() + 1);
            mAdapter.notifyDataSetChanged();
        } else {
            // For a nested like, the group index selects the parent comment and the child index
            // selects the reply within its sub-list.
            CommentListBean.DataBean.RecordsBean.SubListBean subListBean = mData.get(groupPosition).getSubList().get(childPosition);
            subListBean.setLikeCount(subListBean.getLikeCount() + 1);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the list header's day, month, year and comment-count views, bound from the inflated
     * header view.
     */
    static class HeadViewHolder {
        @BindView(R.id.tody_day_tv)
        TextView todyDayTv;
        @BindView(R.id.current_mon_tv)
        TextView curMontv;
        @BindView(R.id.current_year_tv)
        TextView curYearTv;
        @BindView(R.id.comment_num_tv)
        TextView commentNumTv;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
