/*
 * Runs a chat session for one live stream: text messages go out over a websocket client, and
 * images are put into OSS object storage with progress and results reported to the view. initOSS
 * and both upload methods share mOSSClient, and every socket method reads mWebSocketClient, so
 * initWebSocket must run before sendIMMessage. onDestroy closes the socket and cancels an
 * unfinished upload started by uploadImage before BasePresenter's own teardown.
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
import com.galdarix.publishing.contract.ConversationContract;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.websocket.JWebSocketClient;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

public class ConversationPresenter extends BasePresenter<ConversationContract.Model, ConversationContract.View>
        implements ConversationContract.Presenter {

    /**
     * Created by initWebSocket and reused while it is open; sendIMMessage, reconnect,
     * closeWebSocket and onDestroy all read it.
     */
    private JWebSocketClient mWebSocketClient;
    /**
     * Set either by initOSS on an IO thread or by an upload method when still null; once set, it
     * is reused for every later upload.
     */
    private OSSClient mOSSClient;
    /**
     * Holds only the task of the latest uploadImage call, so a second call replaces the first and
     * onDestroy can cancel only the newest one.
     */
    private OSSAsyncTask mUploadTask;

    public ConversationPresenter(ConversationContract.Model model, ConversationContract.View view) {
        super(model, view);
    }

    @Override
    public void initOSS(final String token) {
        // The OSS client is built on an IO thread; an upload that starts before this finishes
        // builds it itself.
        addDispose(
                Single.create(new SingleOnSubscribe<OSSClient>() {
                            @Override
                            public void subscribe(SingleEmitter<OSSClient> emitter) throws Exception {
                                // The model builds the client from the given token. The result is
                                // kept in the field and also emitted to the consumer, which only
                                // logs.
                                mOSSClient = mModel.initOSS(token);
                                emitter.onSuccess(mOSSClient);
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<OSSClient>() {
                            @Override
                            public void accept(OSSClient ossClient) throws Exception {
                                LogUtils.i("oss 初始化成功");
                            }
                        })
        );

    }

    @Override
    public void initWebSocket(final String liveId) {
        // A client that exists and is still open is kept, even if liveId differs from the one it
        // was built with; only a missing or closed client is replaced.
        if (mWebSocketClient == null || mWebSocketClient.isClosed()) {

            mWebSocketClient = mModel.initWebSocket(liveId);
        }

    }

    @Override
    public void uploadImage(final String liveId, final String localPath) {
        // The object key is ws_, the live id, the user id and the current time in milliseconds, for
        // example ws_7_42_1700000000000. Two uploads by the same user in the same millisecond
        // get the same key.
        final String fileName = String.format("ws_%s_%s_%s", liveId, CommonUtil.getUserInfo().getId() + "", System.currentTimeMillis() + "");

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("ailive-api", fileName, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (mView != null) {
                    mView.uploadProgress(currentSize, totalSize);
                }
            }
        });
        // This fallback builds the client from CommonUtil.getToken() rather than the token given
        // to initOSS.
        if (mOSSClient == null) {
            mOSSClient = mModel.initOSS(CommonUtil.getToken());
        }
        // The task is kept so that onDestroy can cancel the upload if it is still running.
        mUploadTask = mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.i("上传成功");
                if (mView != null) {
                    // The object key and the local path are passed back together.
                    mView.uploadSuccess(fileName, localPath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                LogUtils.e("上传失败" + clientExcepion + ",serviceException=" + serviceException);
                if (mView != null) {
                    mView.uploadFailed(localPath, clientExcepion, serviceException);
                }
            }

        });
    }

    public void reUploadImage(final int position, final String liveId, final String localPath) {
        // The key is rebuilt with a fresh timestamp, so a retry writes a new object instead of
        // reusing the key of the failed attempt.
        final String fileName = String.format("ws_%s_%s_%s", liveId, CommonUtil.getUserInfo().getId() + "", System.currentTimeMillis() + "");

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("ailive-api", fileName, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (mView != null) {
                    mView.uploadProgress(currentSize, totalSize);
                }
            }
        });
        if (mOSSClient == null) {
            mOSSClient = mModel.initOSS(CommonUtil.getToken());
        }
        // The returned task is not kept, so onDestroy does not cancel a re-upload. position is
        // echoed unchanged to the success and failure callbacks.
        mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.i("重新上传成功");
                if (mView != null) {
                    mView.reupLoadSuccess(position, fileName, localPath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                LogUtils.e("重新上传失败");
                if (mView != null) {
                    mView.reUploadFailed(position, localPath, clientExcepion, serviceException);
                }
            }
        });
    }

    @Override
    public boolean sendIMMessage(String msg) {
        // Returns true when the socket took the text; a socket that is closed or not yet
        // connected gives false, and the latter also a toast.
        if (!mWebSocketClient.isClosed()) {
            try {
                mWebSocketClient.send(msg);
            } catch (WebsocketNotConnectedException ex) {

                ToastUtils.showShort("聊天室暂未连接");
                return false;
            }
            return true;
        }
        return false;
    }

    public void reconnect() {
        // Only an existing client that reports itself closed is reconnected; an open client or a
        // null field is left as it is.
        if (mWebSocketClient != null && mWebSocketClient.isClosed()) {
            mWebSocketClient.reconnect();
        }
    }

    @Override
    public void closeWebSocket() {
        // Any exception from close is caught and printed, so onDestroy still goes on to cancel the
        // upload and call super.
        try {
            if (mWebSocketClient != null) {
                mWebSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        closeWebSocket();
        // The task is cancelled only if it exists and has not completed, and is then cleared.
        if (mUploadTask != null && !mUploadTask.isCompleted()) {
            mUploadTask.cancel();
            mUploadTask = null;
        }
        super.onDestroy();
    }
}
