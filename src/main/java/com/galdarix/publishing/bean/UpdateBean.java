package com.galdarix.publishing.bean;

/**
 * Answer to the version check.
 */
public class UpdateBean extends ResponseBean {

    /**
     * Holds null unless the parsed response filled it, so check it before reading type.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No code in this class sets the fields; they keep whatever the parsed response gave them.
     */
    public static class DataBean {
        // 0 = 已是最新版本，1 = 强制更新，2 = 普通更新
        private int type;
        // Where the newer APK is downloaded from, and what it changes
        private String downloadUrl;
        private String content;

        public int getType() {
            return type;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
