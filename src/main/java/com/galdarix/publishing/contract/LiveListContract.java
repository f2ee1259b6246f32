/*
 * Contract for loading the live list with no paging arguments; the view gets the LiveListBean and,
 * separately, refreshComplete to mark the end of loading.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.LiveListBean;

import io.reactivex.Flowable;

public interface LiveListContract {
    interface Model extends IModel {
        Flowable<LiveListBean> getLiveList();
    }

    interface View extends IView {
        void getLiveListSuccess(LiveListBean liveListBean);

        void refreshComplete();
    }

    interface Presenter extends IPresenter {
        void getLiveList();
    }
}
