/*
 * Backs a live-application screen with two independent requests: one loads the location list and
 * the other submits an application body. Each request runs on an IO thread, is observed on the
 * main thread and is passed to addDispose. Each success goes straight to one view method.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.LocationBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.ApplyLiveContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ApplyLivePresenter extends BasePresenter<ApplyLiveContract.Model, ApplyLiveContract.View>
            implements ApplyLiveContract.Presenter {

    public ApplyLivePresenter(ApplyLiveContract.Model model, ApplyLiveContract.View view) {
        super(model, view);
    }

    @Override
    public void getLocationList() {
        addDispose(mModel.getLocationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<LocationBean>() {
                    @Override
                    protected void onSuccess(LocationBean bean) {
                        // The LocationBean is passed on whole, with no null check or filtering
                        // here.
                        mView.updateLocationList(bean);
                    }

                    @Override
                    protected void onFailure(LocationBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));
    }

    @Override
    public void applyLive(RequestBody body) {
        // The caller builds the RequestBody, and the presenter sends it unchanged. The raw
        // ResponseBean goes to applyLiveResult with no check of its contents here.
        addDispose(mModel.applyLive(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        mView.applyLiveResult(bean);
                    }

                    @Override
                    protected void onFailure(ResponseBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));
    }
}
