/*
 * Loads the details of one live by an int id and hands them to the view. When the load fails, it
 * shows short toasts instead of calling the view. The request runs on the RxJava IO scheduler with
 * callbacks on the Android main thread.
 */
package com.galdarix.publishing.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.contract.LiveContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LivePresenter  extends BasePresenter<LiveContract.Model,LiveContract.View>  implements LiveContract.Presenter{
    public LivePresenter(LiveContract.Model mModel, LiveContract.View mView) {
        super(mModel, mView);
    }


    @Override
    public void getLiveDetailById(int id) {
        // The int id is passed unchanged to getLiveDetailByStreamId, which makes the same request
        // as Live2DetailPresenter's getLiveDetailById.
        addDispose(mModel.getLiveDetailByStreamId(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<CreateLiveBean>() {
                    @Override
                    protected void onSuccess(CreateLiveBean liveDetailBean) {

                        mView.getLiveDetailSuccess(liveDetailBean);

                    }

                    // Errors are shown to the user; the view has no failure callback.
                    @Override
                    protected void onFailure(CreateLiveBean liveDetailBean) {
                        // The text comes from the failure answer itself through getMsg, so the
                        // toast shows whatever message the server returned.
                        ToastUtils.showShort(liveDetailBean.getMsg());
                    }

                    @Override
                    protected void onException(Throwable e) {
                        // Every exception, whatever its cause, produces the same fixed toast text;
                        // e is neither shown nor logged.
                        ToastUtils.showShort("网络异常");
                    }
                })

        );

        
    }
}
