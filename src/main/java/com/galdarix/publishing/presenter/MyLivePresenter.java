/*
 * Loads the signed-in user's list of lives with the token from CommonUtil and creates a new live
 * from a caller-built RequestBody, reporting both results to the view on the Android main thread.
 * On failure the list call only ends the refresh, while live creation reports a code and a message
 * in both of its error paths.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.MyLiveListBean;
import com.galdarix.publishing.contract.MyLiveListContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;
import com.galdarix.publishing.util.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * 我的直播列表-Presenter
 */
public class MyLivePresenter extends BasePresenter<MyLiveListContract.Model, MyLiveListContract.View> implements MyLiveListContract.Presenter {

    public MyLivePresenter(MyLiveListContract.Model mModel, MyLiveListContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void getMyLiveList() {
        // observeOn comes before subscribeOn here. In RxJava, subscribeOn applies to the upstream
        // subscription wherever it sits in the chain, so the request still runs on the IO
        // scheduler and the callbacks still reach the main thread.
        addDispose(mModel.getMyLiveList(CommonUtil.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CommonDisposableSubscriber<MyLiveListBean>() {
                    @Override
                    protected void onSuccess(MyLiveListBean myLiveListBean) {
                        mView.updateLiveList(myLiveListBean);
                        mView.finishRefresh();
                    }

                    @Override
                    protected void onFailure(MyLiveListBean myLiveListBean) {
                        mView.finishRefresh();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        mView.finishRefresh();
                    }
                }));
    }

    @Override
    public void createLive(RequestBody body) {
        addDispose(mModel.createLive(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<CreateLiveBean>() {
                    @Override
                    protected void onSuccess(CreateLiveBean createLiveBean) {
                        mView.createLiveSuccess(createLiveBean);
                    }

                    @Override
                    protected void onFailure(CreateLiveBean createLiveBean) {
                        mView.createLiveFaild(createLiveBean.getCode(),createLiveBean.getMsg());
                    }

                    @Override
                    protected void onException(Throwable e) {
                        // -1 is passed as the code because an exception has no server answer to
                        // take a code from. e.getMessage() can be null for a Throwable without a
                        // message, so the view's message argument may be null.
                        mView.createLiveFaild(-1,e.getMessage());
                    }
                }));
    }
}
