/*
 * Contract for fetching the customer list: the presenter's getCustomerList asks the model for a
 * Flowable of CustomerListBean, and the view receives the bean through updateCustomList.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.CustomerListBean;

import io.reactivex.Flowable;

public interface CustomerContract {
    interface Model extends IModel {
        Flowable<CustomerListBean> getCustomerList();
    }

    interface View extends IView {
        void updateCustomList(CustomerListBean listBean);
    }

    interface Presenter extends IPresenter {
        void getCustomerList();
    }
}
