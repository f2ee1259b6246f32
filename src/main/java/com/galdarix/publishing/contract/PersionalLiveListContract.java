/*
 * Contract for a paged list of one user's lives, with delete by id. The view receives each page, a
 * refresh-finished signal, a failure signal, and a delete confirmation that does not name the
 * deleted item.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;

public interface PersionalLiveListContract {
    interface Model extends IModel {
        Flowable<PersionalLiveListBean> getPersionalLive(int page);
        Flowable<ResponseBean> deleteLiveById(int liveId);
    }

    interface View extends IView {
        void getPersionalLiveSuccess(PersionalLiveListBean liveListBean);
        void refreshFinish();
        void getPersionalLiveFailed();
        void deleteLiveSuccess();
    }

    interface Presenter extends IPresenter {
        void getPersionLive(int page);
        void deleteLiveById(int id);
    }
}
