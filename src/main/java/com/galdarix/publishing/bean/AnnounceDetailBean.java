/*
 * Holds an announcement detail as parsed by Gson: the common code and message plus four lists read
 * straight from top-level JSON keys, namely related recommendations, detail images, schedule steps
 * and guests. Each nested class mirrors one list's entries and has only getters, so its values
 * come only from deserialization.
 */
package com.galdarix.publishing.bean;

import java.util.List;

/**
 * One announcement's detail; its four lists sit at the top level of the response.
 */
public class AnnounceDetailBean extends ResponseBean {

    // 相关推荐
    private List<XgtjlistBean> xgtjlist;
    // 详情图片
    private List<XqListBean> xqList;
    // 流程
    private List<LcListBean> lcList;
    // 嘉宾
    private List<JbListBean> jbList;

    /**
     * A list whose key is missing from the JSON stays null, not empty.
     */
    public List<XgtjlistBean> getXgtjlist() {
        return xgtjlist;
    }

    public List<XqListBean> getXqList() {
        return xqList;
    }

    public List<LcListBean> getLcList() {
        return lcList;
    }

    public List<JbListBean> getJbList() {
        return jbList;
    }

    public static class XgtjlistBean {
        private String title;
        private String picUrl;
        private String streamId;
        private int playCounts;

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getStreamId() {
            return streamId;
        }

        public int getPlayCounts() {
            return playCounts;
        }
    }

    public static class XqListBean {
        /**
         * Each detail image entry is itself a list of picture URLs, not a single URL.
         */
        private List<String> picUrl;

        public List<String> getPicUrl() {
            return picUrl;
        }
    }

    public static class LcListBean {
        /**
         * Start and end times are kept as the server's strings and are not parsed here.
         */
        private String startTime;
        private String endTime;
        private String content;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getContent() {
            return content;
        }
    }

    public static class JbListBean {
        private String jbName;
        private String jbDescription;
        private String picUrl;

        public String getJbName() {
            return jbName;
        }

        public String getJbDescription() {
            return jbDescription;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
