package com.galdarix.publishing.bean;

import java.util.List;

/**
 * One page of virtual display cases; the page object sits at the top level of the response.
 */
public class VirtualDispalyBean extends ResponseBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    /**
     * totalPage counts pages; comparing it with the requested page tells whether more pages
     * remain.
     */
    public static class PageBean {
        private int totalPage;
        /**
         * Holds null unless the response filled it, so check it before iterating.
         */
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String picUrl;

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
