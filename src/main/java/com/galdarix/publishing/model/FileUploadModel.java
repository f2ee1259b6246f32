/*
 * Supports live files with two separate tools. One is an OSS client for storage transfers. The
 * other is a set of service calls that register an uploaded file name, list files and delete one
 * by id. The client and the calls share no state, so any ordering between storage and service
 * steps is up to the caller.
 */
package com.galdarix.publishing.model;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseApplication;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.FileListBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.contract.FileUploadContract;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.util.MyOSSAuthProvider;

import io.reactivex.Flowable;

public class FileUploadModel extends BaseModel implements FileUploadContract.Model {
    @Override
    public OSSClient initOss() {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(20 * 1000); // 连接超时
        configuration.setSocketTimeout(20 * 1000); // socket超时
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数
        configuration.setMaxErrorRetry(3); // 失败后最大重试次数
        // The token is read from CommonUtil once, when the client is built, rather than being
        // passed in like in the other OSS setups.
        MyOSSAuthProvider provider = new MyOSSAuthProvider(UrlConstant.STS_URL, CommonUtil.getToken());
        OSSClient ossClient = new OSSClient(BaseApplication.getContext(), UrlConstant.END_POINT, provider, configuration);
        return ossClient;
    }

    @Override
    public Flowable<FileListBean> uploadFile(String fileName) {
        // Only the file name string is sent here. The response has the same FileListBean type as
        // getFileList, so callers can handle both results alike.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .uploadFile(fileName);
    }

    @Override
    public Flowable<FileListBean> getFileList() {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getFileList();
    }

    @Override
    public Flowable<ResponseBean> deleteLiveFile(int id) {
        // The int id is sent unchecked, so zero or negative values go to the service as given.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .deleteLiveFile(id);
    }
}
