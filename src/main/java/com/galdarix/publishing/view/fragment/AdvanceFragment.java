/*
 * Shows the announcement list in a RecyclerView inside a pull-to-refresh layout, with the data
 * loaded through a presenter. initData first builds the list, the adapter and the listeners, then
 * creates the presenter and requests the list. The presenter answers with updateAnnunceList, which
 * carries the data, and then with updateAnnonceListComplete, which ends any refresh and sets the
 * empty view. Tapping a row opens the detail screen, and pulling down asks for the same list
 * again.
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
import com.galdarix.publishing.bean.AnnounceResponseBean;
import com.galdarix.publishing.contract.AnnunceContract;
import com.galdarix.publishing.model.AnnunceModel;
import com.galdarix.publishing.presenter.AnnuncePresenter;
import com.galdarix.publishing.view.activity.AnnounceDetailActivity;
import com.galdarix.publishing.view.adapter.AnnunceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvanceFragment extends BaseFragment<AnnuncePresenter> implements AnnunceContract.View {
    @BindView(R.id.announce_view)
    RecyclerView announceView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private AnnunceAdapter mAnnunceAdapter;
    /**
     * Starts empty and is given to the adapter in initRv; each update replaces this reference with
     * the list from the response.
     */
    private List<AnnounceResponseBean.AnnoListBean> mAnnunceList = new ArrayList<>();
    private LinearLayoutManager mAnnunceLayoutManager;
    private static final int OFFSET = 50;

    private LinearLayoutManager mDateLayoutManager;

    private ArrayList<Integer> dateItemTopList = new ArrayList<>();
    private Map<Integer, Integer> annItemTopList = new HashMap<>();
    /**
     * Holds the latest full response, which is sent whole to the detail screen; it stays null
     * until the first updateAnnunceList call.
     */
    private AnnounceResponseBean mTotalData;

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static AdvanceFragment getInstance() {
        Bundle bundle = new Bundle();
        AdvanceFragment fragment = new AdvanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.advance_fragment, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter and listeners are built before the first request, so the update callback
        // always finds mAnnunceAdapter already set.
        initRv();
        mPresenter = new AnnuncePresenter(new AnnunceModel(), this);
        mPresenter.getAnnunceList();
    }

    private void initRv() {
        mAnnunceLayoutManager = new LinearLayoutManager(getContext());
        announceView.setLayoutManager(mAnnunceLayoutManager);
        mAnnunceAdapter = new AnnunceAdapter(R.layout.layout_annunce_item, mAnnunceList);
        announceView.setAdapter(mAnnunceAdapter);

        mAnnunceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), AnnounceDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the whole response plus the tapped position and picks the
                // row itself; for example, tapping the third row sends index 2.
                bundle.putParcelable("data", mTotalData);
                bundle.putInt("index", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks for the list again; the spinner shown during the pull is stopped in
                // updateAnnonceListComplete.
                mPresenter.getAnnunceList();
            }
        });
    }

    @Override
    public void updateAnnunceList(AnnounceResponseBean responseBean) {
        this.mTotalData = responseBean;
        // Only the field is reassigned here, so setNewData is what actually gives the adapter the
        // new rows.
        this.mAnnunceList = responseBean.getAnnoList();
        mAnnunceAdapter.setNewData(mAnnunceList);
    }

    @Override
    public void updateAnnonceListComplete() {
        // Only a spinner started by a pull is stopped; the first load, started from initData,
        // shows no spinner.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // The adapter shows this layout while its data list is empty; it is set only after a load
        // finishes, so it does not appear while the first request is pending.
        mAnnunceAdapter.setEmptyView(R.layout.layout_error_rv, announceView);

    }
}
