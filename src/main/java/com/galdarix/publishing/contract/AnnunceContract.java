/*
 * Contract for loading the announcement list: the model's Flowable yields an AnnounceResponseBean,
 * and the view gets that result plus a separate completion call.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.AnnounceResponseBean;

import io.reactivex.Flowable;

public interface AnnunceContract {
    interface Model extends IModel {
        Flowable<AnnounceResponseBean> getAnnunceList();
    }

    interface View extends IView {
        void updateAnnunceList(AnnounceResponseBean responseBean);
        /**
         * Carries no data; it signals completion apart from updateAnnunceList.
         */
        void updateAnnonceListComplete();

    }

    interface Presenter extends IPresenter {
        void getAnnunceList();
    }
}
