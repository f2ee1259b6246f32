/*
 * Shows chat messages in two row layouts chosen by each MsgBean's item type: 0 for received and 1
 * for sent. Both layouts must contain the username and content text ids, because convert sets them
 * for either type.
 */
package com.galdarix.publishing.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.MsgBean;

import java.util.List;

public class ChatHorizontalAdapter extends BaseMultiItemQuickAdapter<MsgBean, BaseViewHolder> {

    public ChatHorizontalAdapter(List<MsgBean> data) {
        super(data);
        addItemType(0, R.layout.layout_chat_horizontal_receive_msg);
        addItemType(1, R.layout.layout_chat_horizontal_send_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.msg_item_username_tv, item.getUserName());
        helper.setText(R.id.msg_item_content_tv, item.getContent());
    }
}
