/*
 * Loads a page of the user's own lives and deletes a live by id, using the concrete
 * PersionalLiveModel. Each request runs on the RxJava IO scheduler, and the view is called on the
 * Android main thread. In the list load, each of the three callbacks calls refreshFinish: on
 * success the list is updated first, while on a failure or an exception refreshFinish comes before
 * getPersionalLiveFailed. Deletion calls deleteLiveSuccess on success and does nothing otherwise.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.PersionalLiveListContract;
import com.galdarix.publishing.model.PersionalLiveModel;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersionalLivePresenter extends BasePresenter<PersionalLiveModel, PersionalLiveListContract.View> implements PersionalLiveListContract.Presenter {
    public PersionalLivePresenter(PersionalLiveModel mModel, PersionalLiveListContract.View mView) {
        super(mModel, mView);
    }


    @Override
    public void getPersionLive(int page) {
        // The page number goes to the model unchanged. This presenter keeps no page count of its
        // own, so paging state lives with the caller.
        addDispose(mModel.getPersionalLive(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<PersionalLiveListBean>() {
                    @Override
                    protected void onSuccess(PersionalLiveListBean persionalLiveListBean) {
                        mView.getPersionalLiveSuccess(persionalLiveListBean);
                        mView.refreshFinish();


                    }

                    @Override
                    protected void onFailure(PersionalLiveListBean persionalLiveListBean) {
                        mView.refreshFinish();
                        mView.getPersionalLiveFailed();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        mView.refreshFinish();
                        mView.getPersionalLiveFailed();
                    }
                }));

    }

    //删除直播
    @Override
    public void deleteLiveById(int id) {
        addDispose(mModel.deleteLiveById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {

                    @Override
                    protected void onSuccess(ResponseBean responseBean) {
                        // deleteLiveSuccess carries no id or response, so the view is not told
                        // which live was removed.
                        mView.deleteLiveSuccess();
                    }

                    @Override
                    protected void onFailure(ResponseBean responseBean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));


    }
}
