/*
 * Drives a live session's detail screen: reading details and the viewer count, changing the
 * password or info, and ending the session. Each call forwards to CommonService and returns its
 * Flowable. Sessions are identified by an int id or by fields in a caller-built body, and nothing
 * is cached between calls.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveViewerNumBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.Live2DetailContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class Live2DetailModel extends BaseModel implements Live2DetailContract.Model {
    @Override
    public Flowable<CreateLiveBean> getLiveDetailById(int id) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getLiveDetailById(id);
    }

    @Override
    public Flowable<ResponseBean> updateLivePwd(RequestBody body) {
        // updateLivePwd maps to the service's setLivePwd and carries whatever fields the caller
        // put in the body.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .setLivePwd(body);
    }

    @Override
    public Flowable<ResponseBean> updateLiveInfo(RequestBody body) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .updateLiveInfo(body);
    }

    @Override
    public Flowable<ResponseBean> endLive(int id) {
        // endLive maps to the service's stopLive, using the same int id as getLiveDetailById.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .stopLive(id);
    }

    @Override
    public Flowable<LiveViewerNumBean> getLiveViewerNum(int liveId) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getLiveViewerNum(liveId);
    }
}
