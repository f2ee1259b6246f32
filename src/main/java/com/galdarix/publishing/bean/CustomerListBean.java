package com.galdarix.publishing.bean;

import java.util.List;

/**
 * Partner customers, shown as logos.
 */
public class CustomerListBean extends ResponseBean {

    private List<ClientsEntityListBean> clientsEntityList;

    public List<ClientsEntityListBean> getClientsEntityList() {
        return clientsEntityList;
    }

    public static class ClientsEntityListBean {
        private String picUrl;
        // Grid span set by the screen (6, 3 or 2), not sent by the server.
        private int spanSize;

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Reads 0 until setSpanSize is called, since Gson leaves the primitive default.
         */
        public int getSpanSize() {
            return spanSize;
        }

        public void setSpanSize(int spanSize) {
            this.spanSize = spanSize;
        }
    }
}
