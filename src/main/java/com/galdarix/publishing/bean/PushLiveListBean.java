/*
 * Holds the user's pushed lives as parsed by Gson, read through data.records, each with a start
 * time, picture, title, view count and status text.
 */
package com.galdarix.publishing.bean;

import java.util.List;

/**
 * The user's pushed lives in the older page shape (records).
 */
public class PushLiveListBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * The start time is kept as the server's string and is not parsed here.
             */
            private String beginTime;
            private String pic;
            private String title;
            private int views;
            // 直播结束 / 直播中 / 回放 / 预告
            private String status;

            public String getBeginTime() {
                return beginTime;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public int getViews() {
                return views;
            }

            /**
             * Status arrives as display text, not as a numeric code.
             */
            public String getStatus() {
                return status;
            }
        }
    }
}
