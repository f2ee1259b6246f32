package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.CustomerListBean;
import com.galdarix.publishing.contract.CustomerContract;

import io.reactivex.Flowable;

public class CustomerModel extends BaseModel implements CustomerContract.Model {
    @Override
    public Flowable<CustomerListBean> getCustomerList() {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getAllCustomer();
    }
}
