/*
 * Contract for setting a live's password: the caller builds the RequestBody, the model sends it
 * and returns a Flowable of ResponseBean, and the view receives that response.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public interface LivePwdContract {
    interface Model extends IModel {
        Flowable<ResponseBean> setLivePwd(RequestBody requestBody);
    }

    interface View extends IView {
        void updateLivePwdSuccess(ResponseBean responseBean);

    }

    interface Presenter extends IPresenter {
        void setLivePwd(RequestBody requestBody);
    }
}
