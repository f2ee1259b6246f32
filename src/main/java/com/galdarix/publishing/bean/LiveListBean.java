/*
 * Models a list response: the inherited ResponseBean fields plus a data list of DataBean entries.
 * Each entry describes one live session with its room, owner, status, counters, advertising
 * fields, wechat texts and H5 link. The entries are plain holders with get/set pairs, and only
 * getIsH5 converts its field, turning the int flag into a boolean. Unlike LiveBean, times and
 * several counts are kept as Strings and the entries are not Parcelable. Callers must therefore
 * parse those values and cannot write an entry to a Parcel directly.
 */
package com.galdarix.publishing.bean;

import java.util.List;

public class LiveListBean extends ResponseBean {

    /**
     * Stays null unless set, so an absent list must be handled before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a LiveListBean instance and keeps no link
     * to the enclosing list.
     */
    public static class DataBean {

        /**
         * Int codes. TYPE_PLAY_BACK is 3, the same number LiveBean uses for replay.
         */
        public static final int TYPE_NEED_PWD = 2;
        public static final int TYPE_LIVEING = 2;
        public static final int TYPE_PLAY_BACK = 3;
        /**
         * Kept as Strings rather than numbers, so any date parsing or comparison happens in the
         * caller.
         */
        private String beginTime;
        private String createTime;
        private String id;
        /**
         * Int flags stored as received. Unlike isH5 they have no boolean getter, so callers
         * compare the raw value themselves.
         */
        private int isBanner;
        private String liveName;
        private int autoReplay;
        private String liveHouseId;
        private String liveHouseName;
        private String liveStreamId;
        private String liveOwner;
        private String ownerName;
        private int liveStatus;
        private int liveType;
        private String livePassword;
        private String liveImg;
        private int playCount;
        /**
         * The online counts are Strings, while playCount is an int.
         */
        private String showOnlineCount;
        private String virtualOnlineCount;
        private int saveVideo;
        private String publicAccountName;
        private String publicAccountUrl;
        private String advertisingImg;
        private String advertisingUrl;
        private int advancePlay;
        private String advanceVideoUrl;

        /**
         * These accessors come before the sponsor field. Methods may use a field declared later in
         * the class, so the order has no effect.
         */
        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        private String sponsor;


        private String wechatTitle;
        private String wechatContent;
        private String wechatImgUrl;
        private String wechatLinkUrl;

        /**
         * Stored as the raw int from setIsH5 and exposed only as a boolean through getIsH5.
         */
        private int isH5;
        private String h5Url;

        private String roomId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getLiveOwner() {
            return liveOwner;
        }

        public void setLiveOwner(String liveOwner) {
            this.liveOwner = liveOwner;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getLiveHouseId() {
            return liveHouseId;
        }

        public void setLiveHouseId(String liveHouseId) {
            this.liveHouseId = liveHouseId;
        }

        public String getLiveHouseName() {
            return liveHouseName;
        }

        public void setLiveHouseName(String liveHouseName) {
            this.liveHouseName = liveHouseName;
        }

        public String getLiveStreamId() {
            return liveStreamId;
        }

        public void setLiveStreamId(String liveStreamId) {
            this.liveStreamId = liveStreamId;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public String getLivePassword() {
            return livePassword;
        }

        public void setLivePassword(String livePassword) {
            this.livePassword = livePassword;
        }

        public String getLiveImg() {
            return liveImg;
        }

        public void setLiveImg(String liveImg) {
            this.liveImg = liveImg;
        }

        public int getAutoReplay() {
            return autoReplay;
        }

        public void setAutoReplay(int autoReplay) {
            this.autoReplay = autoReplay;
        }

        public int getSaveVideo() {
            return saveVideo;
        }

        public void setSaveVideo(int saveVideo) {
            this.saveVideo = saveVideo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsBanner() {
            return isBanner;
        }

        public void setIsBanner(int isBanner) {
            this.isBanner = isBanner;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getShowOnlineCount() {
            return showOnlineCount;
        }

        public void setShowOnlineCount(String showOnlineCount) {
            this.showOnlineCount = showOnlineCount;
        }

        public String getVirtualOnlineCount() {
            return virtualOnlineCount;
        }

        public void setVirtualOnlineCount(String virtualOnlineCount) {
            this.virtualOnlineCount = virtualOnlineCount;
        }

        public String getPublicAccountName() {
            return publicAccountName;
        }

        public void setPublicAccountName(String publicAccountName) {
            this.publicAccountName = publicAccountName;
        }

        public String getPublicAccountUrl() {
            return publicAccountUrl;
        }

        public void setPublicAccountUrl(String publicAccountUrl) {
            this.publicAccountUrl = publicAccountUrl;
        }

        public String getAdvertisingImg() {
            return advertisingImg;
        }

        public void setAdvertisingImg(String advertisingImg) {
            this.advertisingImg = advertisingImg;
        }

        public String getAdvertisingUrl() {
            return advertisingUrl;
        }

        public void setAdvertisingUrl(String advertisingUrl) {
            this.advertisingUrl = advertisingUrl;
        }

        public int getAdvancePlay() {
            return advancePlay;
        }

        public void setAdvancePlay(int advancePlay) {
            this.advancePlay = advancePlay;
        }

        public String getAdvanceVideoUrl() {
            return advanceVideoUrl;
        }

        public void setAdvanceVideoUrl(String advanceVideoUrl) {
            this.advanceVideoUrl = advanceVideoUrl;
        }

        public String getWechatTitle() {
            return wechatTitle;
        }

        public void setWechatTitle(String wechatTitle) {
            this.wechatTitle = wechatTitle;
        }

        public String getWechatContent() {
            return wechatContent;
        }

        public void setWechatContent(String wechatContent) {
            this.wechatContent = wechatContent;
        }

        public String getWechatImgUrl() {
            return wechatImgUrl;
        }

        public void setWechatImgUrl(String wechatImgUrl) {
            this.wechatImgUrl = wechatImgUrl;
        }

        public String getWechatLinkUrl() {
            return wechatLinkUrl;
        }

        public void setWechatLinkUrl(String wechatLinkUrl) {
            this.wechatLinkUrl = wechatLinkUrl;
        }

        /**
         * Returns true only for exactly 1; values such as 0, 2 or -1 all give false.
         */
        public boolean getIsH5() {
            return isH5 == 1;
        }

        public void setIsH5(int isH5) {
            this.isH5 = isH5;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

    }
}
