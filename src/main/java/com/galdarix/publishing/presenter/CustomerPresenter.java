/*
 * Requests the customer list through the model on an IO thread and passes the result to the view
 * on the main thread; the subscription is registered with addDispose.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.CustomerListBean;
import com.galdarix.publishing.contract.CustomerContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CustomerPresenter extends BasePresenter<CustomerContract.Model, CustomerContract.View>
        implements CustomerContract.Presenter {

    public CustomerPresenter(CustomerContract.Model model, CustomerContract.View view) {
        super(model, view);
    }

    @Override
    public void getCustomerList() {
        // getCustomerList takes no paging or filter arguments, so each call makes the same model
        // request.
        addDispose(mModel.getCustomerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<CustomerListBean>() {
                    @Override
                    protected void onSuccess(CustomerListBean bean) {
                        // The CustomerListBean is forwarded whole to updateCustomList, with no
                        // null check or filtering here.
                        mView.updateCustomList(bean);
                    }

                    @Override
                    protected void onFailure(CustomerListBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));
    }
}
