/*
 * Loads one page of the live square list and reports the result to the view, which also has a
 * refresh indicator to end. The presenter is typed on the concrete LiveSquareModel rather than a
 * contract interface, so getLiveSquareByPage comes from that class. The request runs on the RxJava
 * IO scheduler with callbacks on the Android main thread.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.LiveSquareBean;
import com.galdarix.publishing.contract.LiveSquareContract;
import com.galdarix.publishing.model.LiveSquareModel;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveSquarePresenter extends BasePresenter<LiveSquareModel, LiveSquareContract.View>implements LiveSquareContract.Presenter {

    public LiveSquarePresenter(LiveSquareModel mModel, LiveSquareContract.View mView) {
        super(mModel, mView);
    }


    //看点列表
    @Override
    public void getLiveSquareList(int page) {

        // Every outcome ends the refresh; success updates the list first, and a failure is
        // reported after it.
        addDispose(mModel.getLiveSquareByPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<LiveSquareBean>() {
                    @Override
                    protected void onSuccess(LiveSquareBean liveSquareBean) {
                        mView.updateLiveSquareList(liveSquareBean);
                        mView.finishRefresh();

                    }

                    @Override
                    protected void onFailure(LiveSquareBean liveSquareBean) {
                        // In both error paths the view receives updateLiveSquareListFailed with
                        // its refresh already finished, and no list data reaches it.
                        mView.finishRefresh();
                        mView.updateLiveSquareListFailed();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        mView.finishRefresh();
                        mView.updateLiveSquareListFailed();
                    }
                }));
    }


}
