/*
 * Contract for applying to broadcast. The presenter forwards a RequestBody built by the caller to
 * the model, and a separate call fetches a LocationBean that reaches the view through
 * updateLocationList.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.LocationBean;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public interface ApplyLiveContract {
    interface Model extends IModel {
        /**
         * The body is built by the caller, so this layer never sees its fields.
         */
        Flowable<ResponseBean> applyLive(RequestBody requestBody);
        Flowable<LocationBean> getLocationList();
    }

    interface View extends IView {
        void applyLiveResult(ResponseBean responseBean);
        void updateLocationList(LocationBean locationBean);
    }

    interface Presenter extends IPresenter {
        void applyLive(RequestBody requestBody);
        void getLocationList();
    }
}
