/*
 * Contract for a live room's chat. The model builds an OSS client from the user's token and a
 * websocket client for a live id, and the presenter uploads images and sends text with them. The
 * view gets upload results and byte progress. uploadImage, sendIMMessage and closeWebSocket take
 * no client parameter, so the presenter's init calls have to come first.
 */
package com.galdarix.publishing.contract;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.websocket.JWebSocketClient;

public interface ConversationContract {
    interface Model extends IModel {
        /**
         * The user's token goes to the STS service, which gives the client its temporary
         * credentials.
         */
        OSSClient initOSS(String userToken);

        JWebSocketClient initWebSocket(String liveId);
    }

    interface View extends IView {
        void uploadSuccess(String objectKey, String path);
        /**
         * In the OSS SDK's failure callback, one of the two exceptions is usually null, depending
         * on whether the failure happened locally or was reported by the service.
         */
        void uploadFailed(String path, ClientException clientException, ServiceException serviceException);
        /**
         * The reupload variants carry a list position that identifies the item to update.
         */
        void reupLoadSuccess(int positon,String objectKey, String path);
        void reUploadFailed(int position, String path, ClientException clientException, ServiceException serviceException);

        void uploadProgress(long currentSize, long totalSize);

    }

    interface Presenter extends IPresenter {
        void initOSS(String userToken);

        void initWebSocket(String liveId);
        void uploadImage(String liveId, String localPath);
        void closeWebSocket();
        /**
         * Reports its outcome as a boolean to the caller rather than through a view callback.
         */
        boolean sendIMMessage(String text);
    }
}
