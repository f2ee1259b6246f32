/*
 * Wraps one PushLiveListBean.DataBean.RecordsBean as data, alongside the fields inherited from
 * ResponseBean.
 */
package com.galdarix.publishing.bean;

public class PushLiveDetailBean extends ResponseBean {

    private PushLiveListBean.DataBean.RecordsBean data;

    public PushLiveListBean.DataBean.RecordsBean getData() {
        return data;
    }

    public void setData(PushLiveListBean.DataBean.RecordsBean data) {
        this.data = data;
    }
}
