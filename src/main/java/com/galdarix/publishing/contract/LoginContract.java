/*
 * Contract for signing in: getSmsVercode requests a code for a phone, and loginByTel signs in with
 * the phone and that code. loginWx and loginWxBindTel send bodies built by the caller, the latter
 * together with a phone number. Every login path returns a LoginResultBean to the same
 * updateLoginState callback, so the view cannot tell which path produced the result.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.SmsVercodeBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public interface LoginContract {
    interface Model extends IModel {
        Flowable<SmsVercodeBean> getSmsVercode(String phone);

        Flowable<LoginResultBean> loginByTel(String phone, String vercode);

        Flowable<LoginResultBean> loginWx(RequestBody requestBody);

        Flowable<LoginResultBean> loginWxBindTel(String phone, RequestBody requestBody);
    }

    interface View extends IView {
        void updateSmsVercode(SmsVercodeBean smsVercodeBean);

        void updateLoginState(LoginResultBean loginResponseBean);
    }

    interface Presenter extends IPresenter {
        void getSmsVercode(String phone);

        void loginByTel(String phone, String vercode);

        void wxLogin(RequestBody requestBody);

        void wXBindTel(String phone, RequestBody requestBody);

    }

}
