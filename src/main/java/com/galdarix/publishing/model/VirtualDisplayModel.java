/*
 * Requests virtual display data using a caller-supplied map of string parameters. The map is
 * forwarded unchanged to CommonService, with no keys or values checked here, and the resulting
 * Flowable is returned as is.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.VirtualDispalyBean;
import com.galdarix.publishing.contract.VirtualDisplayContract;

import io.reactivex.Flowable;

import java.util.Map;

public class VirtualDisplayModel extends BaseModel implements VirtualDisplayContract.Model {
    @Override
    public Flowable<VirtualDispalyBean> getVirtualDispaly(Map<String, String> params) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getVirtualDisplay(params);
    }
}
