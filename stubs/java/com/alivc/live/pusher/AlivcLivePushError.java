// Stand-in for the Aliyun live pusher's AlivcLivePushError (the SDK is not served).
package com.alivc.live.pusher;

public class AlivcLivePushError {
    private final int mCode;
    private final String mMsg;

    public AlivcLivePushError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    @Override
    public String toString() {
        return "AlivcLivePushError{code=" + mCode + ", msg='" + mMsg + "'}";
    }
}
