package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.CreateLiveBean;

import io.reactivex.Flowable;

public interface LiveContract {
    interface Model extends IModel {
        /**
         * Looked up by stream id, which the request sends as the live's id; the presenter's
         * getLiveDetailById passes its liveId unchanged.
         */
        Flowable<CreateLiveBean> getLiveDetailByStreamId(int streamId);
    }

    interface View extends IView {
        void getLiveDetailSuccess(CreateLiveBean createLiveBean);
    }

    interface Presenter extends IPresenter {
        void getLiveDetailById(int liveId);
    }
}
