/*
 * Fetches one page of the live square from ApiService rather than CommonService. The page number
 * is passed through unchecked and the Flowable is returned as is.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.ApiService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.LiveSquareBean;
import com.galdarix.publishing.contract.LiveSquareContract;

import io.reactivex.Flowable;

public class LiveSquareModel extends BaseModel implements LiveSquareContract.Model {
    @Override
    public Flowable<LiveSquareBean> getLiveSquareByPage(int page) {
        return mRetrofitManager.getRetrofitService(ApiService.class)
                .getLiveSquareList(page);
    }
}
