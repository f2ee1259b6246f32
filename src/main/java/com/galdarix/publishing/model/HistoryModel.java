/*
 * Pages through history and removes entries, either one by id or all at once. Each call passes its
 * arguments straight to CommonService and returns the resulting Flowable.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.HistoryContract;

import io.reactivex.Flowable;

public class HistoryModel extends BaseModel implements HistoryContract.Model {
    @Override
    public Flowable<PersionalLiveListBean> getHistory(int page) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getHistoryList(page);
    }

    @Override
    public Flowable<ResponseBean> deleteHistoryById(String id) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .removeHistoryById(id);
    }

    @Override
    public Flowable<ResponseBean> deleteAllHistory(String token, String userId) {
        // The bulk delete needs both token and userId from the caller. The single delete sends
        // only the entry id.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .removeAllHistory(token, userId);
    }
}
