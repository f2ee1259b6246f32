// Stand-in for MobSDK's OperationCallback (the SDK is not served from a public registry).
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable throwable);
}
