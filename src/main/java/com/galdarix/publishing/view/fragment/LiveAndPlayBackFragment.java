/*
 * Lists lives and playbacks from a LiveListPresenter in a swipe-to-refresh RecyclerView and opens
 * the one that is tapped. initData builds the presenter and the adapter and then loads the list;
 * pull-to-refresh reloads it, and the presenter reports back through getLiveListSuccess and
 * refreshComplete. A tap opens a WebView page for H5 entries, or LiveActivity with live, password
 * and share extras for native ones; both routes send a user who has no stored user info to login.
 */
package com.galdarix.publishing.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.LiveListBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.contract.LiveListContract;
import com.galdarix.publishing.model.LiveListModel;
import com.galdarix.publishing.presenter.LiveListPresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.LiveActivity;
import com.galdarix.publishing.view.activity.WebViewLiveActivity;
import com.galdarix.publishing.view.adapter.LiveListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 直播和回放列表
 */

public class LiveAndPlayBackFragment extends BaseFragment<LiveListContract.Presenter> implements LiveListContract.View {
    @BindView(R.id.live_list_rv)
    RecyclerView liveListRv;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Replaced on every load, so the click handler's positions index the same list the adapter
     * shows.
     */
    private List<LiveListBean.DataBean> mList = new ArrayList<>();
    private LiveListAdapter mAdapter;
    /**
     * Takes no parameters and puts an empty arguments bundle on the fragment.
     */
    public static LiveAndPlayBackFragment newInstance() {

        Bundle args = new Bundle();

        LiveAndPlayBackFragment fragment = new LiveAndPlayBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_and_play_back, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new LiveListPresenter(new LiveListModel(), this);
        liveListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LiveListAdapter(R.layout.layout_livelist_item, mList);
        liveListRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The H5 flag alone decides between the web page and the native player.
                LiveListBean.DataBean dataBean = mList.get(position);
                //转向H5直播
                if (dataBean.getIsH5()) {
                    goToWebLiveActivity(dataBean);
                } else {
                    goToLiveActivity(dataBean);
                }
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getLiveList();
            }
        });
        mPresenter.getLiveList();
    }

    private void goToWebLiveActivity(LiveListBean.DataBean dataBean) {
        // Stored user info is the login check; without it the user is sent to the login screen and
        // no activity opens.
        if (CommonUtil.getUserInfo() != null) {
            Intent intent = new Intent(getContext(), WebViewLiveActivity.class);
            intent.putExtra("url", dataBean.getH5Url());
            startActivity(intent);
        } else {
            CommonUtil.goToLogin(getContext());
        }
    }

    /**
     * 原生直播
     * @param dataBean
     */
    private void goToLiveActivity(LiveListBean.DataBean dataBean) {
        if (CommonUtil.getUserInfo() != null) {
            Intent intent = new Intent(getContext(), LiveActivity.class);
            // The id is held as a string but passed as an int, so a non-numeric id throws
            // NumberFormatException here.
            intent.putExtra("key_live_id", Integer.parseInt(dataBean.getId()));
            intent.putExtra("key_stream_id", dataBean.getLiveStreamId());
            intent.putExtra("key_background", dataBean.getLiveImg());
            intent.putExtra("key_live_status", dataBean.getLiveStatus());
            intent.putExtra("key_live_name", dataBean.getLiveName());
            // Only a live that needs a password carries a password extra; for other types no
            // key_live_pwd is put.
            if (dataBean.getLiveType() == LiveListBean.DataBean.TYPE_NEED_PWD) {//直播播放密码
                intent.putExtra("key_live_pwd", dataBean.getLivePassword());
            }
            //分享相关
            //分享链接
            if (TextUtils.isEmpty(dataBean.getWechatLinkUrl())) {
                intent.putExtra("key_share_link", UrlConstant.DOWOLOAD_URL);
            } else {
                intent.putExtra("key_share_link", dataBean.getWechatLinkUrl());
            }
            //分享图片
            if (TextUtils.isEmpty(dataBean.getWechatImgUrl())) {
                intent.putExtra("key_share_img", dataBean.getLiveImg());
            } else {
                intent.putExtra("key_share_img", dataBean.getWechatImgUrl());
            }
            //分享标题
            if (TextUtils.isEmpty(dataBean.getWechatTitle())) {
                intent.putExtra("key_share_title", dataBean.getLiveName());
            } else {
                intent.putExtra("key_share_title", dataBean.getWechatTitle());
            }
            //分享内容
            if (TextUtils.isEmpty(dataBean.getWechatContent())) {
                intent.putExtra("key_share_content", dataBean.getLiveName() + "正在直播，由“星河直播”平台提供直播技术服务");
            } else {
                intent.putExtra("key_share_content", dataBean.getWechatContent());
            }
            startActivity(intent);
        } else {
            CommonUtil.goToLogin(getContext());
        }
    }

    @Override
    public void getLiveListSuccess(LiveListBean liveList) {
        // mList is reassigned along with the adapter's data, so later clicks read the newly loaded
        // entries.
        mList = liveList.getData();
        mAdapter.setNewData(liveList.getData());
    }

    @Override
    public void refreshComplete() {
        // The spinner is stopped only if it is showing, so a call after the first load, which
        // started without a pull, does nothing.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }
}
