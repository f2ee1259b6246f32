/*
 * Contract for choosing local files. Unlike the network contracts, the model returns a plain List
 * directly rather than a Flowable, so the lookup runs on the calling thread.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.LocalFileBean;

import java.util.List;

public interface LocalFileChooseContract {
    interface Model extends IModel {
        List<LocalFileBean> getLocalFile();
    }
    interface View extends IView {
        void getFileListSuccess(List<LocalFileBean> beanList);
    }

    interface Presenter extends IPresenter {
        void getTargetFlieList();
    }
}
