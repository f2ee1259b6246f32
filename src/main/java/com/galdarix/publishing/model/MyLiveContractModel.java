/*
 * Lists the user's lives for a given token and creates a new live from a caller-built body through
 * the service's createLive2 request.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.MyLiveListBean;
import com.galdarix.publishing.contract.MyLiveListContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class MyLiveContractModel extends BaseModel implements MyLiveListContract.Model {
    @Override
    public Flowable<MyLiveListBean> getMyLiveList(String token) {
        // The token is a parameter rather than read from storage, so the caller chooses which
        // credential the list is requested with.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getMyLiveList(token);
    }

    @Override
    public Flowable<CreateLiveBean> createLive(RequestBody body) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .createLive2(body);
    }
}
