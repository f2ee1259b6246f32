/*
 * Loads the home page payload and checks for an app update. These are two unrelated CommonService
 * requests returned as Flowables, with no state shared between them.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.HomeResponseBean;
import com.galdarix.publishing.bean.UpdateBean;
import com.galdarix.publishing.contract.HomeContract;

import io.reactivex.Flowable;

public class HomePageModel extends BaseModel implements HomeContract.Model {
    @Override
    public Flowable<HomeResponseBean> getHomePage() {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .requestHomePage();
    }

    @Override
    public Flowable<UpdateBean> checkUpdate(String version) {
        // The version string is forwarded as given, with no parsing or comparison done here.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .checkVersion(version);
    }
}
