/*
 * Contract for submitting a user's live authorization: the caller builds the RequestBody, the
 * model sends it and returns a Flowable of ResponseBean, and the view receives that response.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public interface UserLiveAuthContract {

    interface Model extends IModel {
        Flowable<ResponseBean> userLiveAuth(RequestBody requestBody);
    }

    interface View extends IView {
        void userLiveAuthSuccess(ResponseBean responseBean);
    }

    interface Presenter extends IPresenter {
        void userLiveAuth(RequestBody requestBody);
    }
}
