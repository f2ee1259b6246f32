/*
 * Submits a user's live authorization request by forwarding a caller-built body to CommonService.
 * The response Flowable is returned unchanged.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.UserLiveAuthContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class UserLiveAuthModel extends BaseModel implements UserLiveAuthContract.Model {
    @Override
    public Flowable<ResponseBean> userLiveAuth(RequestBody body) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .userLiveAuth(body);
    }
}
