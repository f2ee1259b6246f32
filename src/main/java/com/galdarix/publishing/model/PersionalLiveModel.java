/*
 * Pages through persional live entries and deletes one by numeric id. Both calls go through
 * ApiService, and their Flowables are returned without handling results or errors.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.ApiService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.PersionalLiveListContract;

import io.reactivex.Flowable;

public class PersionalLiveModel extends BaseModel implements PersionalLiveListContract.Model {
    @Override
    public Flowable<PersionalLiveListBean> getPersionalLive(int page) {
        return mRetrofitManager.getRetrofitService(ApiService.class)
                .getPersionalLive(page);
    }

    @Override
    public Flowable<ResponseBean> deleteLiveById(int id) {
        // The int id is sent unchecked, so zero or negative values reach the service as given.
        return mRetrofitManager.getRetrofitService(ApiService.class)
                .deleteLiveById(id);
    }
}
