package com.galdarix.publishing.contract;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.LoginResultBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

/**
 * Uploads an avatar image to OSS, then saves the profile through the API.
 */
public interface UserInfoContract {
    interface Model extends IModel {
        /**
         * The user's token goes to the STS service, which gives the client its temporary
         * credentials.
         */
        OSSClient initOSS(String userToken);
        Flowable<LoginResultBean> updateUserInfo(RequestBody requestBody);
    }

    interface View extends IView {
        void initOssSuccess();

        /**
         * Gives the uploaded object's key together with the local path so the view can match the
         * two.
         */
        void uploadImageSuccess(String objectKey, String localPath);

        void uploadFailed(String path, ClientException clientException, ServiceException serviceException);

        void uupdateUserInfoSuccess(LoginResultBean resultBean);
    }

    interface Persenter extends IPresenter {
        void initOSS(String userToken);

        /**
         * objectKeyHead begins the object's key in the bucket, and localPath identifies the upload
         * in the callbacks.
         */
        void uploadImage(String bucketName, String objectKeyHead, String localPath);

        void updateUserInfo(RequestBody requestBody);
    }
}
