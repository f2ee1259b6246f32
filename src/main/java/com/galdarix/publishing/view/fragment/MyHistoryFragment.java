/*
 * Lists the user's history as a two-column grid with pull-to-refresh, load-more paging and a
 * per-item delete. mHistoryList is the adapter's backing list; it is changed in place and followed
 * by adapter notifications. mPage is the page last asked for and is shared by refresh, load-more
 * and the result callbacks. Tapping an item opens LiveActivity. Tapping its delete control shows a
 * popup beside it whose tap asks the presenter to delete, and deleteHistorySuccess then removes
 * the row at the remembered position.
 */
package com.galdarix.publishing.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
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
import com.galdarix.publishing.contract.HistoryContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.HistoryModel;
import com.galdarix.publishing.presenter.HistoryPresenter;
import com.galdarix.publishing.util.MyLiveItemDecoration;
import com.galdarix.publishing.view.activity.LiveActivity;
import com.galdarix.publishing.view.adapter.PersionalLiveAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyHistoryFragment extends BaseFragment<HistoryPresenter> implements HistoryContract.View {

    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private PersionalLiveAdapter mAdapter;
    /**
     * Handed to the adapter in initData, so it is mutated rather than replaced.
     */
    private List<LiveBean> mHistoryList = new ArrayList<>();
    private PopupWindow mDeleteWindow;
    /**
     * Position of the row whose delete popup was last opened; read by both the popup's click
     * handler and deleteHistorySuccess.
     */
    private int mCurentPos;
    /**
     * 1-based number of the page last requested.
     */
    private int mPage = 1;
    PopupMenu menu;
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_history, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // One popup is built here and reused for every row; its content view acts as the delete
        // button.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_delete, null, false);
        mDeleteWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDeleteWindow.setOutsideTouchable(true);
        mPresenter = new HistoryPresenter(new HistoryModel(), this);
            mPresenter.getHistoryList(mPage);
        historyRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        historyRv.addItemDecoration(new MyLiveItemDecoration());
        mAdapter = new PersionalLiveAdapter(R.layout.layout_persional_live_item, mHistoryList);
        // The empty layout shows while the list has no rows, including before the first page
        // arrives.
        mAdapter.setEmptyView(R.layout.layout_history_empty, historyRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id, title and status are passed to LiveActivity as extras.
                if (mHistoryList.get(position) != null) {
                    Intent intent = new Intent(getContext(), LiveActivity.class);
                    intent.putExtra("key_live_id", mHistoryList.get(position).getId());
                    intent.putExtra("key_live_name", mHistoryList.get(position).getLiveTitle());
                    intent.putExtra("key_live_status", mHistoryList.get(position).getLiveStatus());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete_layout) {
                    // The handler is set again on each open and reads mCurentPos at tap time, so
                    // it deletes the row opened last.
                    mCurentPos = position;
                    if (mDeleteWindow.isShowing()) {
                        mDeleteWindow.dismiss();
                    }
                    mDeleteWindow.getContentView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The id is sent as a string.
                            mPresenter.deleteHistoryById(mHistoryList.get(mCurentPos).getId() + "");
                        }
                    });
                    ImageView img = (ImageView) mAdapter.getViewByPosition(position, R.id.delete_img);
                    int[] pos = new int[2];
                    img.getLocationOnScreen(pos);
                    // 删除弹窗显示在删除图标左侧
                    mDeleteWindow.showAtLocation(img, Gravity.NO_GRAVITY, pos[0] - SizeUtils.dp2px(65), pos[1] - SizeUtils.dp2px(5));
                }
            }
        });
        historyRv.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and clears the list before the request, so the first page
                // replaces the old items instead of being appended; the adapter is told of the
                // clear.
                mPage = 1;
                mHistoryList.clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.getHistoryList(mPage);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request; updateHistoryListFailed takes it back.
                mPage++;
                mPresenter.getHistoryList(mPage);
            }
        }, historyRv);
    }

    @Override
    public void updateHistoryList(PersionalLiveListBean bean) {
        // The event is posted for every non-null reply, even one past the last page.
        if (bean != null && bean.getData() != null) {
            EventBus.getDefault().post(new EventBusEvent<>(18, bean.getData().getUserAuthVO()));
            // A page beyond the reported count ends paging. With pages = 3, a load-more after page
            // 3 sets mPage to 4, nothing is added, and loadMoreEnd stops further requests until a
            // refresh.
            if (mPage <= bean.getData().getPages()) {
                mHistoryList.addAll(bean.getData().getLivePersonalPageVOList());
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            }else{
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void updateHistoryListFailed() {
        // A failed page after the first is given back, and the last row offers it again.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void deleteHistorySuccess() {
        if (mDeleteWindow.isShowing()) {
            mDeleteWindow.dismiss();
        }
        ToastUtils.showShort("删除成功");
        // Removes by the remembered position, so the list must not have shifted since the popup
        // was opened.
        mHistoryList.remove(mCurentPos);
        mAdapter.notifyItemRemoved(mCurentPos);
    }

    @Override
    public void finishRefresh() {
        // Stops the spinner only if it is running, so calls after a load-more or the first load
        // change nothing.
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
