/*
 * Shows chat lines as HTML-formatted text. The row at adapter position 0 shows an icon and wraps
 * its text in a light blue font tag; every other row hides the icon and renders its string as
 * given.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;

import java.util.List;

public class ChatRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView chatContentTv = helper.getView(R.id.chat_content_tv);
        ImageView offStaffImg = helper.getView(R.id.offical_msg_img);
        if (helper.getAdapterPosition() == 0) {
            // Both branches set visibility because rows are recycled; a row that once showed
            // position 0 would otherwise keep the icon.
            offStaffImg.setVisibility(View.VISIBLE);
            chatContentTv.setText(Html.fromHtml(String.format("<font color=\"#a3c8ff\">%s</font>", item)));
        } else {
            offStaffImg.setVisibility(View.GONE);
            // The item is parsed as HTML, so tags in the string render as formatting.
            chatContentTv.setText(Html.fromHtml(item));
        }
    }
}
