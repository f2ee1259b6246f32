/*
 * Contract for sending feedback: the caller builds the RequestBody, the model sends it and returns
 * a Flowable of ResponseBean, and the view gets that response back in feedBackSuccess.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public interface FeedBackContract {
    interface Model extends IModel {
        Flowable<ResponseBean> feedBack(RequestBody requestBody);
    }

    interface View extends IView {
        void feedBackSuccess(ResponseBean responseBean);
    }

    interface Presenter extends IPresenter {
        void feedBack(RequestBody requestBody);
    }
}
