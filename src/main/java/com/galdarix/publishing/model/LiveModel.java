/*
 * Looks up a live session for the live screen. The id it receives is sent to the same
 * getLiveDetailById request that the detail screen uses.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.contract.LiveContract;

import io.reactivex.Flowable;

public class LiveModel extends BaseModel implements LiveContract.Model {

    @Override
    public Flowable<CreateLiveBean> getLiveDetailByStreamId(int id) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getLiveDetailById(id);
    }
}
