/*
 * Sends a live-authentication request body through the model on an io thread and handles the reply
 * on the main thread. A successful response goes to the view, and anything else becomes a toast.
 */
package com.galdarix.publishing.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.UserLiveAuthContract;
import com.galdarix.publishing.model.UserLiveAuthModel;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class UserLiveAuthPresenter extends BasePresenter<UserLiveAuthModel, UserLiveAuthContract.View> implements UserLiveAuthContract.Presenter {
    /**
     * This constructor passes no model, yet userLiveAuth reads mModel, so it relies on the base
     * class to supply one.
     */
    public UserLiveAuthPresenter(UserLiveAuthContract.View mView) {
        super(mView);
    }

    public UserLiveAuthPresenter(UserLiveAuthModel mModel, UserLiveAuthContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void userLiveAuth(RequestBody body) {
        // The returned disposable is registered through addDispose together with the subscription.
        addDispose(mModel.userLiveAuth(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean responseBean) {
                        mView.userLiveAuthSuccess(responseBean);
                    }

                    // Exceptions and failed responses are shown to the user; only a successful
                    // response reaches the view.
                    @Override
                    protected void onException(Throwable e) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onFailure(ResponseBean responseBean) {
                        // A failed response shows the message text carried in the response itself.
                        ToastUtils.showShort(responseBean.getMsg());
                    }
                }));
    }
}
