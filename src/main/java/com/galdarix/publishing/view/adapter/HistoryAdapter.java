/*
 * Lists viewing history in sections. Header rows show the section title, and item rows show a
 * video's name, play count, time and cover. The section base class decides which rows are headers
 * and calls convertHead or convert for them.
 */
package com.galdarix.publishing.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.HistorySectionBean;

import java.util.List;

public class HistoryAdapter extends BaseSectionQuickAdapter<HistorySectionBean, BaseViewHolder> {

    public HistoryAdapter(int layoutResId, int sectionHeadResId, List<HistorySectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistorySectionBean item) {

        // Item rows read the wrapped video record from the bean's t field; header rows use its
        // header field instead.
        helper.setText(R.id.history_name_tv, item.t.getVname());
        // The play count is concatenated into a String so that setText does not treat it as a
        // resource id.
        helper.setText(R.id.history_play_tv, item.t.getPlayCount() + "");
        helper.setText(R.id.history_time_tv, item.t.getDatetime());
        Glide.with(mContext).load(item.t.getVimage()).apply(new RequestOptions().placeholder(R.drawable.ic_default_history)).into((ImageView) helper.getView(R.id.history_img));
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HistorySectionBean item) {
        // Header rows get only their title text and no image.
        helper.setText(R.id.header_tv, item.header);
    }
}
