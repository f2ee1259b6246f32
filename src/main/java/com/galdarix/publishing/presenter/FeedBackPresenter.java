/*
 * Submits user feedback: the caller's request body is sent through the model on an IO thread, and
 * the response reaches the view on the main thread.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.FeedBackContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.Model, FeedBackContract.View>
            implements FeedBackContract.Presenter {

    public FeedBackPresenter(FeedBackContract.Model model, FeedBackContract.View view) {
        super(model, view);
    }

    @Override
    public void feedBack(RequestBody body) {
        // The RequestBody is built by the caller and sent unchanged; the presenter adds no fields
        // and makes no checks.
        addDispose(mModel.feedBack(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        // The whole ResponseBean goes to feedBackSuccess, so the view gets the
                        // server's reply rather than a bare signal.
                        mView.feedBackSuccess(bean);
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
