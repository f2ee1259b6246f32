/*
 * Fetches the announcement list through the model off the main thread, reports it to the view, and
 * then signals the view that loading has ended.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.AnnounceResponseBean;
import com.galdarix.publishing.contract.AnnunceContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnnuncePresenter extends BasePresenter<AnnunceContract.Model, AnnunceContract.View>
        implements AnnunceContract.Presenter {

    public AnnuncePresenter(AnnunceContract.Model model, AnnunceContract.View view) {
        super(model, view);
    }

    @Override
    public void getAnnunceList() {
        addDispose(mModel.getAnnunceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<AnnounceResponseBean>() {
                    @Override
                    protected void onSuccess(AnnounceResponseBean bean) {
                        // The bean is handed over without a null check, so the view receives
                        // whatever the model emitted.
                        mView.updateAnnunceList(bean);
                    }

                    @Override
                    protected void onFailure(AnnounceResponseBean bean) {
                        mView.updateAnnonceListComplete();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        mView.updateAnnonceListComplete();
                    }

                    // Failure, error and completion all end in updateAnnonceListComplete, so the
                    // view gets the end signal whichever way the request finishes. If the source
                    // completes after a success, the view gets the list first and the signal after
                    // it. This override does not call super.onComplete.
                    @Override
                    public void onComplete() {
                        mView.updateAnnonceListComplete();
                    }
                }));
    }
}
