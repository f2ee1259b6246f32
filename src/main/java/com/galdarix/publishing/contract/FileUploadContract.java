/*
 * Contract for live files: listing them, uploading a local file to OSS with progress reports,
 * sending a file name to the backend, and deleting a file by id. The file content goes to OSS
 * through uploadFileToOss and is reported by uploadOssSuccess with the file's address. uploadFile
 * sends only a name and gets a FileListBean back.
 */
package com.galdarix.publishing.contract;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.FileListBean;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;

public interface FileUploadContract {
    interface Model extends IModel {
        Flowable<FileListBean> getFileList();

        /**
         * Takes no token, unlike initOSS in the conversation and user-info contracts.
         */
        OSSClient initOss();

        Flowable<FileListBean> uploadFile(String name);
        Flowable<ResponseBean> deleteLiveFile(int liveId);
    }

    interface View extends IView {
        void getFileListSuccess(FileListBean fileListBean);

        void uploadSuccess(FileListBean fileListBean);

        void uploadOssPregress(int pregress);

        void uploadOssSuccess(String fileUrl);
        /**
         * Names the deleted file by its id, so the view removes that file's row.
         */
        void deleteLiveFileSuccess(int id);

        /**
         * As in the OSS SDK's failure callback, either exception may be null, depending on whether
         * the failure was local or reported by the service.
         */
        void uploadOssFailed(String path, ClientException clientException, ServiceException serviceException);
    }

    interface Presenter extends IPresenter {
        void getFileList();

        void uploadFile(String name);

        /**
         * bucketName and dir are passed in by the caller rather than taken from stored state.
         */
        void uploadFileToOss(String bucketName, String dir, String localPath);

        void deleteLiveFile(int id);
    }
}
