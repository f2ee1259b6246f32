/*
 * Shows the user's lives in a two-column grid, paged from PersionalLivePresenter, with
 * pull-to-refresh, load-more and a delete popup. mPage is the page being fetched: load-more
 * increments it, refresh resets it to 1 and clears the list, and a failure on a later page steps
 * it back. Each success posts the auth record in an event and appends the page while mPage is
 * within the reported page count. Tapping an item opens the push screen or a player depending on
 * its status. Tapping its delete area stores the position in mIndex and shows a popup, and
 * deleteLiveSuccess then removes that row.
 */
package com.galdarix.publishing.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.contract.PersionalLiveListContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.PersionalLiveModel;
import com.galdarix.publishing.presenter.PersionalLivePresenter;
import com.galdarix.publishing.util.MyLiveItemDecoration;
import com.galdarix.publishing.view.activity.LiveActivity;
import com.galdarix.publishing.view.activity.LiveVerticalActivity;
import com.galdarix.publishing.view.activity.PushLive2Activity;
import com.galdarix.publishing.view.adapter.PersionalLiveAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersionalLiveListFragment extends BaseFragment<PersionalLivePresenter> implements PersionalLiveListContract.View {
    @BindView(R.id.persional_live_rv)
    RecyclerView persionalLiveRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Backing list shared with the adapter. It is changed in place, so the notify calls reflect
     * it.
     */
    List<LiveBean> mLiveListdata = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    private PersionalLiveAdapter mAdapter;

    /**
     * Position chosen for deletion; it stays -1 until a delete area is tapped.
     */
    private int mIndex = -1;
    /**
     * Page number of the latest request, starting at 1.
     */
    private int mPage = 1;
    /**
     * One popup is reused for every row and built once in initData.
     */
    private PopupWindow mDeleteWindow;

    public PersionalLiveListFragment() {
        // Required empty public constructor
    }


    public static PersionalLiveListFragment newInstance() {
        PersionalLiveListFragment fragment = new PersionalLiveListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_persional_live_list, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_delete, null, false);
        mDeleteWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDeleteWindow.setOutsideTouchable(true);

        mPresenter = new PersionalLivePresenter(new PersionalLiveModel(), this);
        // Requests the first page; getPersionalLiveSuccess appends its items to mLiveListdata.
        mPresenter.getPersionLive(mPage);
        persionalLiveRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new PersionalLiveAdapter(R.layout.layout_persional_live_item, mLiveListdata);
        persionalLiveRv.addItemDecoration(new MyLiveItemDecoration());
        // The empty layout shows whenever the list has no items, for example right after a refresh
        // clears it.
        mAdapter.setEmptyView(R.layout.layout_history_empty, persionalLiveRv);
        persionalLiveRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A live not yet started or still running opens the push screen with the whole
                // bean; an ended live or a replay opens a player chosen by screen orientation.
                switch (mLiveListdata.get(position).getLiveStatus()) {
                    case LiveBean.TYPE_LIVE_PRE:
                    case LiveBean.TYPE_LIVING:
                        Intent intent = new Intent(getContext(), PushLive2Activity.class);
                        intent.putExtra("key_data", mLiveListdata.get(position));
                        startActivity(intent);
                        break;
                    case LiveBean.TYPE_LIVE_OVER:
                    case LiveBean.TYPE_LIVE_BACK:
                        Intent playerIntent = null;
                        // The screen status selects the landscape or the vertical player.
                        if (mLiveListdata.get(position).getLiveScreenStatus() == LiveBean.TYPE_SCREEN_LANDSCAPE) {
                            playerIntent = new Intent(getContext(), LiveActivity.class);
                        } else if (mLiveListdata.get(position).getLiveScreenStatus() == LiveBean.TYPE_SCREEN_PROPRAIT) {
                            playerIntent = new Intent(getContext(), LiveVerticalActivity.class);
                        }
                        playerIntent.putExtra("key_live_id", mLiveListdata.get(position).getId());
                        playerIntent.putExtra("key_live_name", mLiveListdata.get(position).getLiveTitle());
                        playerIntent.putExtra("key_live_status", mLiveListdata.get(position).getLiveStatus());
                        startActivity(playerIntent);
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_layout:
                        // The position is stored on the fragment so that the popup's click and
                        // deleteLiveSuccess both act on the same row.
                        mIndex = position;
                        // A popup still open for another row is closed before it is shown again
                        // here.
                        if (mDeleteWindow.isShowing()) {
                            mDeleteWindow.dismiss();
                        }
                        // The listener is replaced on each tap, but it reads mIndex only when the
                        // popup is clicked.
                        mDeleteWindow.getContentView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.deleteLiveById(mLiveListdata.get(mIndex).getId());
                            }
                        });
                        ImageView imageView = (ImageView) mAdapter.getViewByPosition(position, R.id.delete_img);
                        int[] location = new int[2];
                        imageView.getLocationOnScreen(location);
                        // Places the popup 65dp left of and 5dp above the icon's top-left corner.
                        // For example, an icon at x=900px on a density-3 screen puts the popup at
                        // x=705px.
                        mDeleteWindow.showAtLocation(imageView, Gravity.NO_GRAVITY, location[0] - SizeUtils.dp2px(65), location[1] - SizeUtils.dp2px(5));
                        break;
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request; getPersionalLiveFailed steps it back
                // if that page fails.
                mPage++;
                mPresenter.getPersionLive(mPage);
            }
        }, persionalLiveRv);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Clearing before the response means the list is empty until page 1 arrives; the
                // adapter is told of the clear.
                mLiveListdata.clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.getPersionLive(mPage);
            }
        });
    }

    @Override
    public void getPersionalLiveSuccess(PersionalLiveListBean bean) {
        if (bean != null) {
            if (bean.getData() != null) {
                // Every successful page posts the response's auth record with event code 18,
                // whether or not items are appended.
                EventBus.getDefault().post(new EventBusEvent(18, bean.getData().getUserAuthVO()));
                // A page beyond the reported count ends loading instead of appending. For example,
                // mPage 4 with 3 pages calls loadMoreEnd.
                if (mPage <= bean.getData().getPages()) {
                    mLiveListdata.addAll(bean.getData().getLivePersonalPageVOList());
                    mAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void getPersionalLiveFailed() {
        // A failed page after the first is given back, and the last row offers it again.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void refreshFinish() {
        // Stops the spinner only if a pull-to-refresh is running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void deleteLiveSuccess() {
        ToastUtils.showShort("删除成功");
        if (mDeleteWindow.isShowing()) {
            mDeleteWindow.dismiss();
        }
        // Skips the removal if no row was ever chosen.
        if (mIndex >= 0) {
            mLiveListdata.remove(mIndex);
            // notifyItemRemoved updates only the removed row instead of rebinding the whole grid.
            mAdapter.notifyItemRemoved(mIndex);
        }
    }
}
