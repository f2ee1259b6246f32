/*
 * Updates the user profile through CommonService and builds an OSS client for storage transfers.
 * The client is authorized via the STS URL with a caller-supplied token. The profile update
 * returns LoginResultBean, the same type login returns, so the updated user is read the same way.
 */
package com.galdarix.publishing.model;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseApplication;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.contract.UserInfoContract;
import com.galdarix.publishing.util.MyOSSAuthProvider;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class UserInfoModel extends BaseModel implements UserInfoContract.Model {
    @Override
    public Flowable<LoginResultBean> updateUserInfo(RequestBody body) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .updateUserInfo(body);
    }

    @Override
    public OSSClient initOSS(String token) {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(20 * 1000); // 连接超时
        configuration.setSocketTimeout(20 * 1000); // socket超时
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数
        configuration.setMaxErrorRetry(3); // 失败后最大重试次数
        // The token comes from the caller, so the client is authorized with whatever credential
        // the caller currently holds.
        MyOSSAuthProvider provider = new MyOSSAuthProvider(UrlConstant.STS_URL, token);
        // A new client is built on every call and nothing here keeps it, so the caller must hold
        // on to the returned instance to reuse it.
        OSSClient client = new OSSClient(BaseApplication.getContext(), UrlConstant.END_POINT, provider, configuration);
        return client;
    }
}
