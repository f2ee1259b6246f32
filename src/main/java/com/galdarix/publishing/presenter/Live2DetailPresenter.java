/*
 * Drives a live-stream detail screen: loading one live by id, changing its password and info,
 * ending it, and fetching its viewer count. Every call subscribes to a model stream on the RxJava
 * IO scheduler, observes it on the Android main thread and registers the Disposable through
 * addDispose. Only the detail load tells the view of a failure, through getLiveDetailFailed for
 * both a failure answer and an exception. The password, info, end and viewer-count calls report
 * only success and leave the view unchanged otherwise. The RequestBody arguments go to the model
 * as the caller built them.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveViewerNumBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.Live2DetailContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class Live2DetailPresenter extends BasePresenter<Live2DetailContract.Model,Live2DetailContract.View>implements Live2DetailContract.Presenter {

    public Live2DetailPresenter(Live2DetailContract.Model mModel, Live2DetailContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void getLiveDetailById(int id) {
        // A failure answer and a thrown exception reach the same getLiveDetailFailed, so the view
        // cannot tell a server refusal from a network error.
        addDispose(mModel.getLiveDetailById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<CreateLiveBean>() {
                    @Override
                    protected void onSuccess(CreateLiveBean createLiveBean) {

                                mView.getLiveDetailSuccess(createLiveBean);

                    }

                    @Override
                    protected void onFailure(CreateLiveBean createLiveBean) {
                        mView.getLiveDetailFailed();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        mView.getLiveDetailFailed();
                    }
                }));
    }

    @Override
    public void updateLivePwd(RequestBody body) {
        // The view's updateLivePwd receives the whole ResponseBean rather than a success flag. No
        // view call is made on a failure or an exception.
        addDispose(mModel.updateLivePwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean responseBean) {
                        mView.updateLivePwd(responseBean);
                    }

                    @Override
                    protected void onFailure(ResponseBean responseBean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));

    }

    @Override
    public void updateLiveInfo(RequestBody body) {
        // As with updateLivePwd, the success callback gets the full ResponseBean, and the body is
        // passed through unchanged.
        addDispose(mModel.updateLiveInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean responseBean) {
                        mView.updateLiveInfoSuccess(responseBean);
                    }

                    @Override
                    protected void onFailure(ResponseBean responseBean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));


    }

    @Override
    public void endLive(int id) {
        // endLiveSuccess takes no argument, so the view learns only that the end request
        // succeeded.
        addDispose(mModel.endLive(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean responseBean) {
                        mView.endLiveSuccess();
                    }

                    @Override
                    protected void onFailure(ResponseBean responseBean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));


    }

    @Override
    public void getLiveViewerNum(int id) {
        // Each call makes one request, so repeated viewer-count updates depend on the caller
        // invoking this again. Each call adds another Disposable through addDispose.
        addDispose(mModel.getLiveViewerNum(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<LiveViewerNumBean>() {
                    @Override
                    protected void onSuccess(LiveViewerNumBean liveViewerNumBean) {
                        mView.updateViewerNum(liveViewerNumBean);
                    }

                    @Override
                    protected void onFailure(LiveViewerNumBean liveViewerNumBean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));


    }
}
