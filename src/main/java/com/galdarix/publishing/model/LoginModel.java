/*
 * Covers two sign-in paths. One is by phone, where an SMS code is requested and then submitted
 * with the number. The other is a wx login, which can also bind a phone number. Three of the four
 * calls yield LoginResultBean, so the outcome can be handled the same way on either path.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.SmsVercodeBean;
import com.galdarix.publishing.contract.LoginContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class LoginModel extends BaseModel implements LoginContract.Model {
    @Override
    public Flowable<SmsVercodeBean> getSmsVercode(String tel) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getSmsVercode(tel);
    }

    @Override
    public Flowable<LoginResultBean> loginByTel(String tel, String vercode) {
        // Unlike the wx calls, this one sends two plain strings rather than a request body.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .loginByTel(tel, vercode);
    }

    @Override
    public Flowable<LoginResultBean> loginWxBindTel(String tel, RequestBody body) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .wxBindTel(tel, body);
    }

    @Override
    public Flowable<LoginResultBean> loginWx(RequestBody body) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .wxLogin(body);
    }
}
