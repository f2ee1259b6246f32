package com.galdarix.publishing.bean;

import java.util.List;

/**
 * The home page: one banner live, the hot-news marquee and three video lists, all at the top level
 * of the response.
 */
public class HomeResponseBean extends ResponseBean {

    // A single banner entry, not a list
    private BannerListBean bannerList;
    /**
     * Marquee texts, one content string per item.
     */
    private List<PublishHotListBean> publishHotList;
    // 猜你喜欢
    private List<LovelyListBean> lovelyList;
    // 发布热榜
    private List<TopListBean> topList;
    // 精彩回看
    private List<RecordListBean> recordList;

    public BannerListBean getBannerList() {
        return bannerList;
    }

    /**
     * Each getter returns null when the response omits that key.
     */
    public List<PublishHotListBean> getPublishHotList() {
        return publishHotList;
    }

    public List<LovelyListBean> getLovelyList() {
        return lovelyList;
    }

    public List<TopListBean> getTopList() {
        return topList;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * The banner has the fields of a live list entry (liveType 2 = password required).
     */
    public static class BannerListBean extends LiveListBean.DataBean {
    }

    public static class PublishHotListBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * What the three video lists share; as HomePageEntity rows their span and view type are set by
     * the screen.
     */
    public static class VideoBean extends HomePageEntity {
        /**
         * Gson fills these fields into each subclass, because the fields are inherited.
         */
        private String title;
        private int playCounts;
        private String picUrl;
        private String streamId;

        public String getTitle() {
            return title;
        }

        public int getPlayCounts() {
            return playCounts;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getStreamId() {
            return streamId;
        }
    }

    public static class LovelyListBean extends VideoBean {
        // 1 = 直播，其他 = 回放
        private int type;

        public int getType() {
            return type;
        }
    }

    public static class TopListBean extends VideoBean {
        // 排名，1-3 有角标
        private int orderNum;

        public int getOrderNum() {
            return orderNum;
        }
    }

    /**
     * No fields of its own. A separate class keeps the three lists distinct types.
     */
    public static class RecordListBean extends VideoBean {
    }
}
