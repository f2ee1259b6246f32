/*
 * Holds one page of the live square: the total page count and that page's LiveBean entries, both
 * under the response's data object.
 */
package com.galdarix.publishing.bean;

import java.util.List;

/**
 * One page of the live square.
 */
public class LiveSquareBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total pages the server reports.
         */
        private int pages;
        private List<LiveBean> liveSquareVOList;

        public int getPages() {
            return pages;
        }

        public List<LiveBean> getLiveSquareVOList() {
            return liveSquareVOList;
        }
    }
}
