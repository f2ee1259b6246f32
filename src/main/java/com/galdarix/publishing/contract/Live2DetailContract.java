/*
 * Contract for managing one live by its int id: fetch its details and viewer count, end it, and
 * update its info or password through RequestBodies built by the caller. Each model call returns a
 * Flowable and has a matching view callback, and the detail fetch is the only one with a failure
 * callback.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveViewerNumBean;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public interface Live2DetailContract {
    interface Model extends IModel {
        Flowable<CreateLiveBean> getLiveDetailById(int liveId);
        /**
         * A separate call from the detail fetch, so the count can be requested again on its own.
         */
        Flowable<LiveViewerNumBean> getLiveViewerNum(int liveId);

        Flowable<ResponseBean> endLive(int liveId);

        Flowable<ResponseBean> updateLiveInfo(RequestBody requestBody);

        Flowable<ResponseBean> updateLivePwd(RequestBody requestBody);
    }

    interface View extends IView {
        void getLiveDetailSuccess(CreateLiveBean liveBean);
        void getLiveDetailFailed();
        void updateViewerNum(LiveViewerNumBean liveViewerNumBean);
        void endLiveSuccess();
        void updateLiveInfoSuccess(ResponseBean responseBean);
        void updateLivePwd(ResponseBean responseBean);
    }

    interface Presenter extends IPresenter {
        void getLiveDetailById(int liveId);

        void getLiveViewerNum(int liveId);

        void endLive(int liveId);

        void updateLiveInfo(RequestBody requestBody);

        void updateLivePwd(RequestBody requestBody);
    }
}
