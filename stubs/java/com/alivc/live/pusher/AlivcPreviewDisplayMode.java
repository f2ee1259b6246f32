// Stand-in for the Aliyun live pusher's AlivcPreviewDisplayMode (the SDK is not served).
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
