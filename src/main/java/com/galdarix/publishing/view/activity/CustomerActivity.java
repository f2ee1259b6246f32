/*
 * Lists cooperating clients in a six-column grid. The first entry fills a row, the next two share
 * a row and the rest sit three to a row. initData creates the presenter and requests the list. The
 * presenter hands the result back through updateCustomList, which assigns span sizes, sets up the
 * grid and attaches the adapter.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.CustomerListBean;
import com.galdarix.publishing.contract.CustomerContract;
import com.galdarix.publishing.model.CustomerModel;
import com.galdarix.publishing.presenter.CustomerPresenter;
import com.galdarix.publishing.util.CustomerItemDecoration;
import com.galdarix.publishing.view.adapter.CustomerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 合作客户
 */
public class CustomerActivity extends BaseActivity<CustomerPresenter> implements CustomerContract.View {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.customer_rv)
    RecyclerView customerRv;
    private CustomerAdapter mAdapter;
    /**
     * Replaced by the list from the response in updateCustomList. The span lookup reads from
     * whichever list this field holds.
     */
    private List<CustomerListBean.ClientsEntityListBean> mCustomerList = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTv.setText("合作客户");
        mPresenter = new CustomerPresenter(new CustomerModel(), this);
        mPresenter.getCustomerList();

    }



    @Override
    public void updateCustomList(CustomerListBean data) {
        // A null response or an empty list shows a toast and leaves the grid without an adapter.
        if (data == null || data.getClientsEntityList() == null || data.getClientsEntityList().size() == 0) {
            ToastUtils.showShort("数据获取失败");
            return;
        }
        mCustomerList = data.getClientsEntityList();
        /**
         * 自定义布局
         */
        for (int i = 0; i < mCustomerList.size(); i++) {
            if (i == 0) {
                mCustomerList.get(i).setSpanSize(6);
            } else if (i > 0 && i < 3) {
                mCustomerList.get(i).setSpanSize(3);
            } else {
                mCustomerList.get(i).setSpanSize(2);
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        customerRv.setLayoutManager(gridLayoutManager);
        customerRv.setNestedScrollingEnabled(false);
        mAdapter = new CustomerAdapter(R.layout.layout_customer_item, mCustomerList);
        // The adapter asks for each position's span, and this returns the value stored on that
        // item by the loop above.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mCustomerList.get(position).getSpanSize();
            }
        });
        customerRv.addItemDecoration(new CustomerItemDecoration());

        customerRv.setAdapter(mAdapter);


    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customer;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
