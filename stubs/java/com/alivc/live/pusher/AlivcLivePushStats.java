// Stand-in for the Aliyun live pusher's AlivcLivePushStats (the SDK is not served).
package com.alivc.live.pusher;

/**
 * The pusher's states. IDLE is before init and after destroy.
 */
public enum AlivcLivePushStats {
    IDLE, INIT, PREVIEWED, PUSHED, PAUSED, RESUMING, ERROR
}
