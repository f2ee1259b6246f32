/*
 * Manages files for a live session through two upload routes and a file list. uploadFile sends a
 * local path through the model's own request. uploadFileToOss puts the file into a given OSS
 * bucket and directory and reports percent progress and the stored key to the view. getFileList
 * and deleteLiveFile read and remove entries through the model.
 */
package com.galdarix.publishing.presenter;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.FileListBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.FileUploadContract;
import com.galdarix.publishing.model.FileUploadModel;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;
import com.galdarix.publishing.util.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class FileUploadPresenter extends BasePresenter<FileUploadModel, FileUploadContract.View>
        implements FileUploadContract.Presenter {

    /**
     * Set by uploadFileToOss from mModel.initOss() on the first OSS upload and kept for every
     * later one.
     */
    private OSSClient mClient;

    public FileUploadPresenter(FileUploadModel model, FileUploadContract.View view) {
        super(model, view);
    }

    @Override
    public void uploadFile(String path) {
        // This route goes through the model's uploadFile, not through mClient, and its
        // FileListBean is given to uploadSuccess.
        addDispose(mModel.uploadFile(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<FileListBean>() {
                    @Override
                    protected void onSuccess(FileListBean bean) {
                        mView.uploadSuccess(bean);
                    }

                    @Override
                    protected void onFailure(FileListBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));

    }

    @Override
    public void uploadFileToOss(String bucketName,String dir,final String localPath) {
        if(mClient == null){
            mClient = mModel.initOss();
        }
        File file = new File(localPath);
        // getName keeps only the last path segment, which is used at the end of the object key.
        String fileNameTemp=  file.getName();
        Log.i("uploadtrace","uploadFileToOss fileName=="+fileNameTemp);

        // The user id, the upload time in milliseconds and the original file name are joined by
        // underscores. The key is then dir with this name appended and no separator added. With
        // dir docs/, user 42 uploading report.pdf at 1700000000000 gives
        // docs/42_1700000000000_report.pdf, while dir docs would give
        // docs42_1700000000000_report.pdf.
        final String fileName = String.format("%s_%s_%s", CommonUtil.getUserInfo().getId() + "", System.currentTimeMillis() + "",fileNameTemp);

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucketName, dir+fileName, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (mView != null) {
                    Log.i("uploadtrace","currentSize=="+currentSize+",totalSize=="+totalSize);
                    // currentSize is cast to float before dividing, so the ratio is not cut to 0
                    // by integer division. The int cast then truncates: 1023 of 2048 bytes gives
                    // about 49.95 and reports 49. A totalSize of zero makes the division NaN,
                    // reported as 0, or infinite.
                    float present=  (float) currentSize/totalSize*100;
                    Log.i("uploadtrace","present=="+present);
                    mView.uploadOssPregress((int)present);
                }
            }
        });
        mClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (mView != null) {
                    // The view receives the full key, directory included, rather than the local
                    // path.
                    mView.uploadOssSuccess( dir+fileName);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                LogUtils.e("文件上传失败" + clientExcepion + ",serviceException=" + serviceException);
                if (mView != null) {
                    // On failure, the view gets the local path together with both exception
                    // objects as the SDK passed them.
                    mView.uploadOssFailed(localPath, clientExcepion, serviceException);
                }
            }

        });
    }

    @Override
    public void getFileList() {

        // getFileList takes no arguments, and the whole FileListBean is handed to
        // getFileListSuccess.
        addDispose(mModel.getFileList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<FileListBean>() {
                    @Override
                    protected void onSuccess(FileListBean bean) {
                        mView.getFileListSuccess(bean);
                    }

                    @Override
                    protected void onFailure(FileListBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));

    }

    @Override
    public void deleteLiveFile(final int id) {
        // id is captured as final so the success callback can report to deleteLiveFileSuccess
        // exactly which file was removed.
        addDispose(mModel.deleteLiveFile(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        mView.deleteLiveFileSuccess(id);
                    }

                    @Override
                    protected void onFailure(ResponseBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));
    }
}
