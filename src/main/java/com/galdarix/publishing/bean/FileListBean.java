package com.galdarix.publishing.bean;

import java.util.List;

/**
 * The user's live files (documents shown during a push).
 */
public class FileListBean extends ResponseBean {

    /**
     * Null when the response has no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        // OSS object name, "<userId>_<millis>_<original name>" under its folder
        private String fileName;
        // 下载地址
        private String fileUrl;
        // The original name, under which the file is kept in CommonConstant.LIVE_FILE_PATH
        private String localFileName;
        // Selection and download progress (%) of the row; screen state only.
        private boolean checked;
        /**
         * Stays 0 until a download reports progress. Full is 100.
         */
        private int currentPresent;

        public int getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        /**
         * Lets the screen replace the name in place.
         */
        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getLocalFileName() {
            return localFileName;
        }

        /**
         * Both checked and currentPresent reset to their defaults whenever the list is parsed
         * again.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getCurrentPresent() {
            return currentPresent;
        }

        public void setCurrentPresent(int currentPresent) {
            this.currentPresent = currentPresent;
        }
    }
}
