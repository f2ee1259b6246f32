/*
 * Submits feedback by forwarding a caller-built request body to CommonService. The service's
 * response stream is returned without being inspected.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.FeedBackContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class FeedBackModel extends BaseModel implements FeedBackContract.Model {
    @Override
    public Flowable<ResponseBean> feedBack(RequestBody body) {
        return mRetrofitManager.getRetrofitService(CommonService.class).feedback(body);
    }
}
