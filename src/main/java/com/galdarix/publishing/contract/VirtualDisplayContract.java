/*
 * Contract for fetching virtual display data: the presenter hands a string-to-string map unchanged
 * to the model, and the view receives the resulting VirtualDispalyBean.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.VirtualDispalyBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface VirtualDisplayContract {

    interface Model extends IModel {
        Flowable<VirtualDispalyBean> getVirtualDispaly(Map<String, String> map);
    }
    interface View extends IView {
        void updateVirtualDisplayList(VirtualDispalyBean bean);
    }

    interface Presenter extends IPresenter {
        void getVirtualDisplay(Map<String, String> map);
    }
}
