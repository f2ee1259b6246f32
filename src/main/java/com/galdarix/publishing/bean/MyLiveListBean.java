package com.galdarix.publishing.bean;

import java.util.List;

/**
 * The user's auth state and the first page of the user's lives.
 */
public class MyLiveListBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either field may be null when the response omits it.
         */
        private UserAuthEntityBean userAuthEntity;
        /**
         * First page only. This shape has no page count.
         */
        private List<LiveBean> liveFirstPageVOList;

        public UserAuthEntityBean getUserAuthEntity() {
            return userAuthEntity;
        }

        public List<LiveBean> getLiveFirstPageVOList() {
            return liveFirstPageVOList;
        }
    }
}
