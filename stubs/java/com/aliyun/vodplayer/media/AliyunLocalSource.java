// Stand-in for the Aliyun VOD player's AliyunLocalSource (the SDK is not served).
package com.aliyun.vodplayer.media;

/**
 * A source given by its address: a file path or a stream URL.
 */
public class AliyunLocalSource {
    private final String mSource;

    private AliyunLocalSource(String source) {
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }

    public static class AliyunLocalSourceBuilder {
        private String mSource;

        public AliyunLocalSourceBuilder setSource(String source) {
            mSource = source;
            return this;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(mSource);
        }
    }
}
