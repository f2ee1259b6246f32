/*
 * Loads one announcement by id through the model on an IO thread and delivers it on the Android
 * main thread to the view, split into four updates. Both constructors only pass their arguments to
 * BasePresenter, and the subscription is handed to addDispose.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.AnnounceDetailBean;
import com.galdarix.publishing.contract.AnnounceDetailContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnnounceDetailPresenter extends BasePresenter<AnnounceDetailContract.Model, AnnounceDetailContract.View>
        implements AnnounceDetailContract.Presenter {

    public AnnounceDetailPresenter( AnnounceDetailContract.View view) {
        super(view);
    }

    public AnnounceDetailPresenter(AnnounceDetailContract.Model model, AnnounceDetailContract.View view) {
        super(model, view);
    }

    @Override
    public void getAnnounceDetailById(String id) {
        // The request runs on Schedulers.io() and its result is observed on the main thread, so
        // the view methods below are called on the UI thread.
        addDispose(mModel.getAnnounceDetailById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<AnnounceDetailBean>() {

                    @Override
                    protected void onSuccess(AnnounceDetailBean bean) {
                        // A null bean produces no view call at all; otherwise the base info goes
                        // first, then the lists from getXqList, getLcList and getJbList, each
                        // passed on as returned.
                        if (bean != null) {
                            mView.updateAnnounceBaseInfo(bean);
                            mView.updateAnnounceDetail(bean.getXqList());
                            mView.updateAnnounceProgress(bean.getLcList());
                            mView.updateAnnounceGuest(bean.getJbList());
                        }
                    }

                    @Override
                    protected void onFailure(AnnounceDetailBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
