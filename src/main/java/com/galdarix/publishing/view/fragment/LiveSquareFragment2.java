/*
 * A paged list of live rooms backed by LiveSquarePresenter. initData wires up several actions and
 * then requests page 1. Tapping a row opens the landscape or vertical live screen. Load-more asks
 * for the next page, and pull-to-refresh clears the list and starts again at page 1. The presenter
 * answers through updateLiveSquareList, updateLiveSquareListFailed and finishRefresh. mPage is the
 * shared cursor: it is raised before a load-more request and lowered when that page fails. Each
 * accepted page is appended to mListData.
 */
package com.galdarix.publishing.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LiveSquareBean;
import com.galdarix.publishing.contract.LiveSquareContract;
import com.galdarix.publishing.model.LiveSquareModel;
import com.galdarix.publishing.presenter.LiveSquarePresenter;
import com.galdarix.publishing.view.activity.LiveActivity;
import com.galdarix.publishing.view.activity.LiveVerticalActivity;
import com.galdarix.publishing.view.adapter.LiveSquareAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：直播广场页面
 */
public class LiveSquareFragment2 extends BaseFragment<LiveSquarePresenter> implements LiveSquareContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.square_list_rv)
    RecyclerView squareListRv;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;

    private LiveSquareAdapter mAdapter;
    /**
     * Shared with mAdapter. Clicks read the tapped row from it by adapter position.
     */
    private List<LiveBean> mListData = new ArrayList<>();
    /**
     * One-based number of the page most recently requested.
     */
    private int mPage = 1;


    public LiveSquareFragment2() {
        // Required empty public constructor
    }


    public static LiveSquareFragment2 newInstance() {
        LiveSquareFragment2 fragment = new LiveSquareFragment2();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_live_square_fragment2, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created here with this fragment as its view, so every presenter call below needs
        // initData to have run.
        mPresenter = new LiveSquarePresenter(new LiveSquareModel(), this);
        squareListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LiveSquareAdapter(R.layout.layout_live_square2_item, mListData);
        // Shown while mListData has no rows.
        mAdapter.setEmptyView(R.layout.layout_history_empty, squareListRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // A landscape liveScreenStatus opens the horizontal LiveActivity; any other value
                // opens the vertical one.
                if (mListData.get(position).getLiveScreenStatus() == LiveBean.TYPE_SCREEN_LANDSCAPE) {
                    intent = new Intent(getContext(), LiveActivity.class);
                } else {
                    intent = new Intent(getContext(), LiveVerticalActivity.class);
                }
                // Passes the tapped room's id, title and live status to whichever screen was
                // chosen.
                intent.putExtra("key_live_id", mListData.get(position).getId());
                intent.putExtra("key_live_name", mListData.get(position).getLiveTitle());
                intent.putExtra("key_live_status", mListData.get(position).getLiveStatus());
                startActivity(intent);
            }
        });
        squareListRv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. If the request fails, updateLiveSquareListFailed
                // lowers it again: page 2 failing sets mPage back to 1, and the next load-more
                // asks for page 2 again.
                mPage++;
                mPresenter.getLiveSquareList(mPage);
            }
        }, squareListRv);

        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // The list is cleared before page 1 is fetched again, so results are not
                // duplicated, and the adapter is told, as rows shown over an emptied list fail.
                mListData.clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.getLiveSquareList(mPage);
            }
        });

        mPresenter.getLiveSquareList(mPage);

    }

    @Override
    public void updateLiveSquareList(LiveSquareBean liveSquareBean) {
        // A page is accepted only while mPage does not pass the server's page count. With 3 pages,
        // a request for page 4 ends load-more and adds nothing. A result with 0 pages ends it at
        // once, and the list stays empty.
        if (mPage <= liveSquareBean.getData().getPages()) {
            mListData.addAll(liveSquareBean.getData().getLiveSquareVOList());
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }


    }

    /**
     * A failed first page changes nothing here.
     */
    @Override
    public void updateLiveSquareListFailed() {
        // A failed page after the first is given back, and the last row offers it again.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void finishRefresh() {
        // Stops the spinner only if it is showing, so this is harmless after the first load or a
        // load-more.
        if (swipeContent.isRefreshing()) {
            swipeContent.setRefreshing(false);
        }
    }
}
