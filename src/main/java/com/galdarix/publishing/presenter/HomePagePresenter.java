/*
 * Fetches the home page data and checks for an app update, passing each result to the view on the
 * Android main thread after the request runs on the RxJava IO scheduler. The home page chain ends
 * the view's refresh state from three places, while the update check reports only success.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.HomeResponseBean;
import com.galdarix.publishing.bean.UpdateBean;
import com.galdarix.publishing.contract.HomeContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePagePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> implements HomeContract.Presenter {
    public HomePagePresenter(HomeContract.Model mModel, HomeContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void getHomePageData() {
        addDispose(mModel.getHomePage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<HomeResponseBean>() {

                    @Override
                    protected void onSuccess(HomeResponseBean homeResponseBean) {
                        mView.updateView(homeResponseBean);
                    }

                    @Override
                    protected void onFailure(HomeResponseBean homeResponseBean) {
                        mView.refreshComplete();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        mView.refreshComplete();
                    }

                    // A success answer calls only updateView, so after a success refreshComplete
                    // comes from here when the stream completes. If the stream completes after a
                    // failure answer, refreshComplete runs a second time.
                    @Override
                    public void onComplete() {
                        mView.refreshComplete();
                    }
                }));
    }


    @Override
    public void checkVersion(String version) {


        // The version string is passed to checkUpdate unchanged. Failures and exceptions are
        // dropped, so the view gets no call unless the check succeeds.
        addDispose(mModel.checkUpdate(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<UpdateBean>() {
                    @Override
                    protected void onSuccess(UpdateBean updateBean) {
                        mView.checkVersionSuccess(updateBean);

                    }

                    @Override
                    protected void onFailure(UpdateBean updateBean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));

    }
}
