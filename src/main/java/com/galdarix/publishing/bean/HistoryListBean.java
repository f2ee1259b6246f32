/*
 * Holds a list of watch-history entries as parsed by Gson, each with an image, a name, a date
 * string, a type code and a play count.
 */
package com.galdarix.publishing.bean;

import java.util.List;

/**
 * Watch history in the older list shape (the history screen now reads PersionalLiveListBean).
 */
public class HistoryListBean extends ResponseBean {

    private List<HistroyBean> data;

    public List<HistroyBean> getData() {
        return data;
    }

    public static class HistroyBean {
        private String vimage;
        private String vname;
        private String datetime;
        // 2 = 直播，其他 = 回放
        private int type;
        private int playCount;

        public String getVimage() {
            return vimage;
        }

        public String getVname() {
            return vname;
        }

        public String getDatetime() {
            return datetime;
        }

        /**
         * Compare with 2 to tell a live from a replay; any other value counts as a replay.
         */
        public int getType() {
            return type;
        }

        public int getPlayCount() {
            return playCount;
        }
    }
}
