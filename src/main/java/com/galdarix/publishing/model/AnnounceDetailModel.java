/*
 * Fetches one announcement's detail by id and hands back the CommonService Flowable as is.
 * Subscribing, threading and error handling are all left to the caller.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.AnnounceDetailBean;
import com.galdarix.publishing.contract.AnnounceDetailContract;

import io.reactivex.Flowable;

public class AnnounceDetailModel extends BaseModel implements AnnounceDetailContract.Model {
    @Override
    public Flowable<AnnounceDetailBean> getAnnounceDetailById(String id) {
        // The id is forwarded unchecked, so a null or empty id reaches the service as given.
        return mRetrofitManager.getRetrofitService(CommonService.class).requestAnnounceDetail(id);
    }
}
