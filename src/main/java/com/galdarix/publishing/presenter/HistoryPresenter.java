/*
 * Loads a page of viewing history and deletes history entries, either one by stream id or all of
 * them for the current user, by subscribing to streams from the model and calling back into the
 * view. Each request runs on the RxJava IO scheduler and its callbacks arrive on the Android main
 * thread, so the view methods run on the UI thread. The Disposable of each chain is handed to
 * addDispose of BasePresenter. Both deletes share deleteHistorySuccess on the view and do nothing
 * on a failure or an exception, so the view hears only of success.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.HistoryContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;
import com.galdarix.publishing.util.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryPresenter extends BasePresenter<HistoryContract.Model, HistoryContract.View>implements HistoryContract.Presenter {

    public HistoryPresenter(HistoryContract.Model model, HistoryContract.View view) {
        super(model, view);
    }

    //历史列表
    @Override
    public void getHistoryList(int page) {

        // Each of the three callbacks calls finishRefresh. On success the list is updated before
        // it; on a failure or an exception, finishRefresh comes first and updateHistoryListFailed
        // follows.
        addDispose(mModel.getHistory(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<PersionalLiveListBean>() {
                    @Override
                    protected void onSuccess(PersionalLiveListBean persionalLiveListBean) {
                        mView.updateHistoryList(persionalLiveListBean);
                        mView.finishRefresh();
                    }

                    @Override
                    protected void onFailure(PersionalLiveListBean persionalLiveListBean) {
                        mView.finishRefresh();
                        mView.updateHistoryListFailed();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        mView.finishRefresh();
                        mView.updateHistoryListFailed();
                    }


                }));

    }

    //根据streamId删除
    @Override
    public void deleteHistoryById(String streamId) {
        addDispose(mModel.deleteHistoryById(streamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean responseBean) {
                        mView.deleteHistorySuccess();
                    }

                    @Override
                    protected void onFailure(ResponseBean responseBean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));


    }

    //删除观看历史
    @Override
    public void deleteAllHistory() {
        // The token and user id are read from CommonUtil at call time, and appending "" turns the
        // id into a String for the model. Neither getHistory nor deleteHistoryById is given a
        // token here.
        addDispose(mModel.deleteAllHistory(CommonUtil.getToken(), CommonUtil.getUserInfo().getId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean responseBean) {
                        mView.deleteHistorySuccess();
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
