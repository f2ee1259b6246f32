/*
 * Loads virtual-display data for the given query parameters through the model on an io thread and
 * passes a successful result to the view on the main thread. Exceptions and failed responses
 * produce no view call and no message.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.VirtualDispalyBean;
import com.galdarix.publishing.contract.VirtualDisplayContract;
import com.galdarix.publishing.model.VirtualDisplayModel;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VirtualDisplayPresenter extends BasePresenter<VirtualDisplayModel, VirtualDisplayContract.View> implements VirtualDisplayContract.Presenter {


    public VirtualDisplayPresenter(VirtualDisplayModel mModel, VirtualDisplayContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void getVirtualDisplay(Map<String, String> params) {
        // The parameter map goes to the model unchanged, and the model call is spelled
        // getVirtualDispaly.
        addDispose(mModel.getVirtualDispaly(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<VirtualDispalyBean>() {
                    @Override
                    protected void onSuccess(VirtualDispalyBean virtualDispalyBean) {
                        // The whole bean is handed over, and the view builds its list from it.
                        mView.updateVirtualDisplayList(virtualDispalyBean);
                    }

                    // With both handlers empty, an error leaves whatever the view was already
                    // showing in place.
                    @Override
                    protected void onException(Throwable e) {

                    }

                    @Override
                    protected void onFailure(VirtualDispalyBean virtualDispalyBean) {

                    }
                }));
    }
}
