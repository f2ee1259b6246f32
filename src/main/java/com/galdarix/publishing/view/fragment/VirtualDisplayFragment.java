/*
 * Lists display cases in a vertical list, fetched from VirtualDisplayPresenter in pages of
 * CommonConstant.PAGE_SIZE. initData wires the adapter and requests page 1, and each load-more
 * increments mPageNum and requests the next page. updateVirtualDisplayList appends a page while
 * mPageNum is within the total page count. Past that count it tells the adapter no more pages
 * exist.
 */
package com.galdarix.publishing.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.VirtualDispalyBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.contract.VirtualDisplayContract;
import com.galdarix.publishing.model.VirtualDisplayModel;
import com.galdarix.publishing.presenter.VirtualDisplayPresenter;
import com.galdarix.publishing.view.adapter.VirtualDiaplayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualDisplayFragment extends BaseFragment<VirtualDisplayPresenter> implements VirtualDisplayContract.View {
    @BindView(R.id.virtual_rv)
    RecyclerView virtualRv;
    /**
     * Page number of the latest request, starting at 1.
     */
    private int mPageNum = 1;
    private int mPageLimit = CommonConstant.PAGE_SIZE;
    private VirtualDiaplayAdapter mAdapter;
    /**
     * Backing list shared with the adapter; each page is appended to it in place.
     */
    private List<VirtualDispalyBean.PageBean.ListBean> mCaseList = new ArrayList<>();

    public VirtualDisplayFragment() {
        // Required empty public constructor
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the layout_ parameters on its root element
        // are not applied.
        return inflater.inflate(R.layout.fragment_virtual_dispaly, null, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new VirtualDisplayPresenter(new VirtualDisplayModel(), this);

        virtualRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VirtualDiaplayAdapter(R.layout.layout_virtual_display_item, mCaseList);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                getData(mPageNum);
            }
        }, virtualRv);

        virtualRv.setAdapter(mAdapter);
        getData(mPageNum);
    }

    /**
     * Both values are sent as strings. For example, page 2 with a page size of 10 gives {page=2,
     * limit=10}.
     */
    private void getData(int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageNum + "");
        map.put("limit", mPageLimit + "");
        mPresenter.getVirtualDisplay(map);
    }

    @Override
    public void updateVirtualDisplayList(VirtualDispalyBean bean) {
        // A page number beyond totalPage ends loading without appending. For example, requesting
        // page 5 of 4 calls loadMoreEnd.
        if (mPageNum <= bean.getPage().getTotalPage()) {
            mCaseList.addAll(bean.getPage().getList());
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
