// Stand-in for the Aliyun live pusher's AlivcLivePushErrorListener (the SDK is not served).
package com.alivc.live.pusher;

/**
 * Errors of the pusher. Called on the main thread.
 */
public interface AlivcLivePushErrorListener {
    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);
}
