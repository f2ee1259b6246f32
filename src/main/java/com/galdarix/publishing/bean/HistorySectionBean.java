/*
 * List entry for a sectioned adapter: either a header row carrying a title string, or a data row
 * wrapping one HistroyBean.
 */
package com.galdarix.publishing.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HistorySectionBean extends SectionEntity<HistoryListBean.HistroyBean> {

    public HistorySectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HistorySectionBean(HistoryListBean.HistroyBean history) {
        super(history);
    }
}
