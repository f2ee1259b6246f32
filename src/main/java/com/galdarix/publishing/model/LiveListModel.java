/*
 * Returns the live list as the CommonService Flowable, taking no parameters. It adds no caching,
 * threading or error handling of its own.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.LiveListBean;
import com.galdarix.publishing.contract.LiveListContract;

import io.reactivex.Flowable;

public class LiveListModel extends BaseModel implements LiveListContract.Model {
    @Override
    public Flowable<LiveListBean> getLiveList() {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getLiveList();
    }
}
