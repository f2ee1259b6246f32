/*
 * Contract for the user's own lives: listing them and creating a new one. createLive returns a
 * CreateLiveBean, and the view has a success callback plus a failure callback carrying a code and
 * a message.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.MyLiveListBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public interface MyLiveListContract {
    interface Model extends IModel {
        /**
         * Takes the login token, while the presenter's getMyLiveList takes none, so the presenter
         * supplies it.
         */
        Flowable<MyLiveListBean> getMyLiveList(String token);
        Flowable<CreateLiveBean> createLive(RequestBody requestBody);
    }
    interface View extends IView {
        void updateLiveList(MyLiveListBean listBean);
        void finishRefresh();
        void createLiveSuccess(CreateLiveBean liveBean);
        /**
         * The code and message let the view tell one failure from another.
         */
        void createLiveFaild(int code, String message);
    }

    interface Presenter extends IPresenter {
        void getMyLiveList();
        void createLive(RequestBody requestBody);
    }
}
