/*
 * Contract for the paged live square list: the presenter passes a page number to the model, and
 * the view receives each page, a refresh-finished signal and a failure signal that carries no
 * details.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.LiveSquareBean;

import io.reactivex.Flowable;

public interface LiveSquareContract {
    interface Model extends IModel {
        Flowable<LiveSquareBean> getLiveSquareByPage(int page);
    }
    interface View extends IView {
        void updateLiveSquareList(LiveSquareBean liveSquareBean);
        void finishRefresh();
        void updateLiveSquareListFailed();

    }

    interface Presenter extends IPresenter {
        void getLiveSquareList(int page);
    }
}
