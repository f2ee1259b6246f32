// Stand-in for MobSDK's PrivacyPolicy (the SDK is not served from a public registry).
package com.mob;

public class PrivacyPolicy {
    private final String content;

    PrivacyPolicy(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public interface OnPolicyListener {
        void onComplete(PrivacyPolicy privacyPolicy);

        void onFailure(Throwable throwable);
    }
}
