package com.galdarix.publishing.rxjava;

import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.base.BaseApplication;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.util.CommonUtil;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Sorts every response: code 200 is a success, any other code a failure with the bean intact, an
 * expired token also signs the user out, and a thrown error is an exception.
 */
public abstract class CommonDisposableSubscriber<T extends ResponseBean> extends DisposableSubscriber<T> {

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(T t);

    protected abstract void onException(Throwable e);

    @Override
    public void onNext(T t) {
        // Only the code decides success; the rest of the bean is not checked.
        if (t.getCode() == CommonConstant.SUCCESS_CODE) {
            onSuccess(t);
            return;
        }
        // An expired token is still a failure. The stored user and token are cleared first, then
        // the login screen opens, and onFailure runs after both.
        if (t.getCode() == CommonConstant.TOKEN_EXPIRE) {
            CommonUtil.clearUserInfo();
            ToastUtils.showShort(t.getMsg());
            CommonUtil.goToLogin(BaseApplication.getContext());
        }
        onFailure(t);
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
    }

    /**
     * Nothing to do here, because every outcome was already reported in onNext or onError.
     */
    @Override
    public void onComplete() {
    }
}
