package com.galdarix.publishing.bean;

import java.util.List;

/**
 * One page of lives (the user's own, or the watch history) with the user's auth state.
 */
public class PersionalLiveListBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Named userAuthVO here, while MyLiveListBean names the same type userAuthEntity.
         */
        private UserAuthEntityBean userAuthVO;
        /**
         * pages is the page count of the whole list.
         */
        private int pages;
        private List<LiveBean> livePersonalPageVOList;

        public UserAuthEntityBean getUserAuthVO() {
            return userAuthVO;
        }

        public int getPages() {
            return pages;
        }

        public List<LiveBean> getLivePersonalPageVOList() {
            return livePersonalPageVOList;
        }
    }
}
