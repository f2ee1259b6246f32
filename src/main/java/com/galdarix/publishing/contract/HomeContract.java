/*
 * Contract for the home screen: one call loads the home page data and another sends a version
 * string to check for an update. refreshComplete carries no data and marks the end of loading.
 */
package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.HomeResponseBean;
import com.galdarix.publishing.bean.UpdateBean;

import io.reactivex.Flowable;

public interface HomeContract {
    interface Model extends IModel {
        Flowable<HomeResponseBean> getHomePage();
        Flowable<UpdateBean> checkUpdate(String version);
    }

    interface View extends IView {
        void updateView(HomeResponseBean bean);
        void checkVersionSuccess(UpdateBean updateBean);
        void refreshComplete();

    }
    interface Presenter extends IPresenter {
        void getHomePageData();
        void checkVersion(String version);
    }
}
