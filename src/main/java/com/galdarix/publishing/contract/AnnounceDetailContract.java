/*
 * Model–view–presenter contract for one announcement's detail. The presenter takes an announcement
 * id, the model fetches an AnnounceDetailBean as a Flowable, and the view receives the bean's base
 * info and its three lists through separate callbacks.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.AnnounceDetailBean;

import io.reactivex.Flowable;

import java.util.List;

public interface AnnounceDetailContract {
    interface Model extends IModel {
        /**
         * Returns a lazy Flowable, so nothing is requested until something subscribes.
         */
        Flowable<AnnounceDetailBean> getAnnounceDetailById(String annountId);
    }

    interface View extends IView {
        void updateAnnounceBaseInfo(AnnounceDetailBean detailBean);
        void updateAnnounceProgress(List<AnnounceDetailBean.LcListBean> lcListBeanList);
        void updateAnnounceDetail(List<AnnounceDetailBean.XqListBean> listBeanList);
        void updateAnnounceGuest(List<AnnounceDetailBean.JbListBean> jbListBeans);
    }

    interface Presenter extends IPresenter {
        void getAnnounceDetailById(String annountId);
    }
}
