/*
 * Backs the live application screen with two independent requests: one loads location choices and
 * the other submits an application. Neither call uses the other's result, so they may run in
 * either order.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.LocationBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.ApplyLiveContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class ApplyLiveModel extends BaseModel implements ApplyLiveContract.Model {
    @Override
    public Flowable<LocationBean> getLocationList() {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getLocationData();
    }

    @Override
    public Flowable<ResponseBean> applyLive(RequestBody body) {
        // The body is built by the caller and forwarded unchanged, so its fields and content type
        // are set there.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .applyLive(body);
    }
}
