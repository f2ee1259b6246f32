/*
 * Loads the live list for a refreshable screen, running the request on the RxJava IO scheduler and
 * delivering the result to the view on the Android main thread.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.LiveListBean;
import com.galdarix.publishing.contract.LiveListContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveListPresenter  extends BasePresenter<LiveListContract.Model,LiveListContract.View>implements LiveListContract.Presenter {


    public LiveListPresenter(LiveListContract.Model mModel, LiveListContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void getLiveList() {
        addDispose(mModel.getLiveList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<LiveListBean>() {
                    @Override
                    protected void onSuccess(LiveListBean liveListBean) {
                        mView.getLiveListSuccess(liveListBean);
                    }

                    @Override
                    protected void onFailure(LiveListBean liveListBean) {
                        mView.refreshComplete();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        mView.refreshComplete();
                    }

                    // onSuccess does not call refreshComplete, so after a successful load the
                    // refresh ends here when the stream completes. The failure and exception paths
                    // end it themselves. super.onComplete runs after refreshComplete so the
                    // inherited completion handling still takes place.
                    @Override
                    public void onComplete() {
                        mView.refreshComplete();
                        super.onComplete();
                    }
                }));


    }
}
