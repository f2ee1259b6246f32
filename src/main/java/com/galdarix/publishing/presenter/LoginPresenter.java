/*
 * Sends the SMS and login requests to the model and routes their results to the view or to a
 * toast. Each request runs on the RxJava IO scheduler, its callbacks run on the Android main
 * thread where the view and ToastUtils are called, and each Disposable goes to addDispose. A
 * LoginResultBean reaches the view only on success, and the view cannot tell from the call which
 * login path produced it. A failure answer becomes a toast of its own getMsg text, and an
 * exception becomes a fixed toast text. The SMS code request is the exception to this pattern and
 * stays silent when it fails.
 */
package com.galdarix.publishing.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.SmsVercodeBean;
import com.galdarix.publishing.contract.LoginContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Presenter for the SMS code, login by phone and code, WeChat login and phone binding.
 */
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.Model mModel, LoginContract.View mView) {
        super(mModel, mView);
    }

    //获取短信验证码
    @Override
    public void getSmsVercode(String tel) {
        // The tel string goes to the model as given. A failure answer or an exception makes no
        // view call and shows no toast, so the screen gets no sign that a code was not sent.
        addDispose(mModel.getSmsVercode(tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<SmsVercodeBean>() {
                    @Override
                    protected void onSuccess(SmsVercodeBean smsVercodeBean) {
                        mView.updateSmsVercode(smsVercodeBean);
                    }

                    @Override
                    protected void onFailure(SmsVercodeBean smsVercodeBean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));
    }


    //根据账号登录
    @Override
    public void loginByTel(String tel, String vercode) {
        // All three login paths report success through updateLoginState, and all show a failure
        // or an exception to the user, so the screen stays where it is.
        addDispose(mModel.loginByTel(tel, vercode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<LoginResultBean>() {
                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mView.updateLoginState(loginResultBean);
                    }

                    @Override
                    protected void onFailure(LoginResultBean loginResultBean) {
                        // getMsg is read from the failure answer, so the toast shows the server's
                        // own text rather than a fixed one.
                        ToastUtils.showShort(loginResultBean.getMsg());
                    }

                    @Override
                    protected void onException(Throwable e) {
                        // The exception is neither shown nor logged, so every network error gives
                        // the same fixed text.
                        ToastUtils.showShort("网络异常");
                    }
                }));
    }


    //绑定手机号
    @Override
    public void wXBindTel(String tel, RequestBody body) {
        // Unlike the other logins, tel travels separately from the body. The result uses the same
        // LoginResultBean and updateLoginState as a direct login.
        addDispose(mModel.loginWxBindTel(tel, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<LoginResultBean>() {
                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mView.updateLoginState(loginResultBean);
                    }

                    @Override
                    protected void onFailure(LoginResultBean loginResultBean) {
                        ToastUtils.showShort(loginResultBean.getMsg());
                    }

                    @Override
                    protected void onException(Throwable e) {
                        ToastUtils.showShort("网络异常");
                    }
                }));
    }

    //微信登录
    @Override
    public void wxLogin(RequestBody body) {
        // The RequestBody carries the WeChat user's openid, unionid, name and avatar, built by the
        // caller.
        addDispose(mModel.loginWx(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<LoginResultBean>() {
                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mView.updateLoginState(loginResultBean);
                    }

                    @Override
                    protected void onFailure(LoginResultBean loginResultBean) {
                        ToastUtils.showShort(loginResultBean.getMsg());
                    }

                    @Override
                    protected void onException(Throwable e) {
                        ToastUtils.showShort("网络异常");
                    }
                }));
    }
}
