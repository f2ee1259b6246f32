/*
 * Supplies the announcement list by returning the CommonService request stream directly. Nothing
 * here caches, transforms or filters the result, and the request takes no arguments.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.AnnounceResponseBean;
import com.galdarix.publishing.contract.AnnunceContract;

import io.reactivex.Flowable;

public class AnnunceModel extends BaseModel implements AnnunceContract.Model {
    @Override
    public Flowable<AnnounceResponseBean> getAnnunceList() {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .requestAllAnnounce();
    }
}
