/*
 * Contract for a paged history list with single and bulk delete. getHistoryList loads one page at
 * a time. The view's finishRefresh and updateHistoryListFailed report the end of loading and a
 * failure separately from the data.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;

public interface HistoryContract {
    interface Model extends IModel {
        Flowable<PersionalLiveListBean> getHistory(int page);

        Flowable<ResponseBean> deleteHistoryById(String id);

        /**
         * The model needs the token and userId, but the presenter's deleteAllHistory takes none, so
         * it must supply them itself.
         */
        Flowable<ResponseBean> deleteAllHistory(String token, String userId);
    }

    interface View extends IView {
        void updateHistoryList(PersionalLiveListBean listBean);

        void finishRefresh();

        void updateHistoryListFailed();

        /**
         * Shared by single and bulk delete, so the view cannot tell which one finished.
         */
        void deleteHistorySuccess();
    }

    interface Presenter extends IPresenter {
        void getHistoryList(int page);

        void deleteHistoryById(String id);

        void deleteAllHistory();
    }
}
