/*
 * Connects the user-info screen to its model, with Rx chains that run model calls on an io thread
 * and report to the view on the main thread. initOSS builds an OSS client through the model, keeps
 * it in mOSSClient and then tells the view it is ready. uploadImage uses that client to put a
 * local file under a key built from the user id and the current time. So initOSS must have
 * succeeded before uploadImage is called. updateUserInfo sends a request body through the model
 * and passes a successful result to the view.
 */
package com.galdarix.publishing.presenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.contract.UserInfoContract;
import com.galdarix.publishing.model.UserInfoModel;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;
import com.galdarix.publishing.util.CommonUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * <p> 用户信息Presenter</p>
 */

public class UserInfoPresenter extends BasePresenter<UserInfoModel, UserInfoContract.View> implements UserInfoContract.Persenter {

    /**
     * Set only by initOSS on an io thread; uploadImage reads it, so an upload started before
     * initOssSuccess finds it still null. If it can't be made, the view hears of a failed upload.
     */
    private OSSClient mOSSClient;
    /**
     * Handle returned by asyncPutObject for the most recent upload; each uploadImage call replaces
     * it.
     */
    private OSSAsyncTask mUploadTask;

    public UserInfoPresenter(UserInfoModel mModel, UserInfoContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void initOSS(final String token) {
        // Single.create wraps the model's client setup so subscribeOn can move it onto an io
        // thread, and only the result crosses back to the main thread.
        addDispose(Single.create(new SingleOnSubscribe<OSSClient>() {
            @Override
            public void subscribe(SingleEmitter<OSSClient> emitter) throws Exception {
                mOSSClient = mModel.initOSS(token);
                // If mModel.initOSS throws, Single.create sends the exception to onError instead,
                // which reaches the second consumer below.
                emitter.onSuccess(mOSSClient);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OSSClient>() {
                    @Override
                    public void accept(OSSClient ossClient) throws Exception {
                        // The emitted client is ignored here because it is already stored in
                        // mOSSClient.
                        mView.initOssSuccess();
                        LogUtils.i("oss 初始化成功");

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A setup failure is reported through the upload-failure callback, with no
                        // path and no service exception, and the throwable wrapped as a
                        // ClientException so the view handles both kinds of error in one place.
                        mView.uploadFailed(null, new ClientException(throwable), null);
                    }
                }));
    }

    /**
     * The object key is objectKeyHead followed by "userId_millis". For example, user id 42 at time
     * 1000 with head "avatar/" gives "avatar/42_1000", so repeated uploads by one user get
     * different keys.
     */
    @Override
    public void uploadImage(String bucketName, String objectKeyHead, final String localPath) {
        //文件名称
        String fileName = String.format("%s_%s", CommonUtil.getUserInfo().getId() + "", System.currentTimeMillis() + "");
        //拼接图片objectKey
        final String objectKey = objectKeyHead + fileName;
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        // 进度控制。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The call returns at once and the result arrives later through the callback, so the view
        // is checked for null when the callback runs.
        mUploadTask = mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //上传成功
                if (mView != null) {
                    // Both the remote key and the local path are returned, so the view can tie the
                    // uploaded object to the file it picked.
                    mView.uploadImageSuccess(objectKey, localPath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                LogUtils.e("头像上传失败" + clientException + ",serviceException=" + serviceException);
                if (mView != null) {
                    // The local path identifies which upload failed, and both exceptions are
                    // passed on as received.
                    mView.uploadFailed(localPath, clientException, serviceException);
                }
            }

        });
    }

    @Override
    public void updateUserInfo(RequestBody body) {
        // The same io-to-main-thread pattern as initOSS is used here; CommonDisposableSubscriber
        // decides whether a response counts as success or failure.
        addDispose(mModel.updateUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<LoginResultBean>() {
                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mView.uupdateUserInfoSuccess(loginResultBean);
                    }

                    // Errors and failed responses are shown to the user; the view is told only on
                    // success.
                    @Override
                    protected void onException(Throwable e) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onFailure(LoginResultBean loginResultBean) {
                        // On a failed response, the server's own message is shown.
                        ToastUtils.showShort(loginResultBean.getMsg());
                    }
                }));
    }
}
