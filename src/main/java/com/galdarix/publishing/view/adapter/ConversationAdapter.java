/*
 * Renders chat messages, choosing each row's layout from the message's item type: sent text,
 * received text, received image or sent image. The constructor registers the layouts, and convert
 * switches on the same type codes. Two avatar option sets are built once: the normal one, and the
 * official one for publisher and system senders. Sent rows show an error marker while sending has
 * not succeeded, and text goes through the emoticon filter. Taps on sent text and on images reach
 * the host as child clicks.
 */
package com.galdarix.publishing.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.MessageBean;
import com.galdarix.publishing.util.CommonUtil;

import java.io.File;
import java.util.List;

public class ConversationAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * Avatar options for ordinary senders, built once in the constructor and reused on every bind.
     */
    private RequestOptions mOptions;
    /**
     * Avatar options for publisher and system senders, with the official default head as both
     * placeholder and error image.
     */
    private RequestOptions mOfficalOption;

    public ConversationAdapter(List<MessageBean> data) {
        super(data);
        // Types 1, 2 and 3 share the received-text layout and one case in convert; type 0 is the
        // only type with the sent-text layout.
        addItemType(1, R.layout.layout_receive_txt);
        addItemType(0, R.layout.layout_send_txt);
        addItemType(3, R.layout.layout_receive_txt);
        addItemType(2, R.layout.layout_receive_txt);
        addItemType(4, R.layout.layout_item_img_receive);
        // Each type registered here has a matching case in convert, and the two image types have
        // their own layouts.
        addItemType(4102, R.layout.layout_item_image_send);
        mOptions=new RequestOptions().centerCrop().error(R.drawable.ic_mine_default_head).placeholder(R.drawable.ic_mine_default_head);
        mOfficalOption= new RequestOptions().centerCrop().error(R.drawable.default_offical_head).placeholder(R.drawable.default_offical_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        switch (item.getItemType()) {
            case 0:
                helper.addOnClickListener(R.id.message_content_tv);
                // Both states are set explicitly, so a recycled sent row never keeps the error
                // marker of an earlier message.
                helper.getView(R.id.send_error_img).setVisibility(item.isSendSuccess()?View.GONE:View.VISIBLE);
                helper.setText(R.id.user_name_tv, item.getNickName());
                helper.setText(R.id.message_content_tv, item.getMessage());
                Glide.with(mContext).load(item.getIcon()).apply(mOptions).into((ImageView) helper.getView(R.id.user_avatar_iv));
                // The plain message is set first, then the same text is passed to the emoticon
                // filter on the same view.
                CommonUtil.spannableEmoticonFilter(helper.getView(R.id.message_content_tv), item.getMessage());
                break;
            case 1:
            case 2:
            case 3:
                TextView textView=helper.getView(R.id.user_type);
                // Publisher is checked before system, so a message flagged as both gets the
                // publisher badge and the official avatar options.
                if (item.isPublisher()){
                    textView.setVisibility(View.VISIBLE);
                    textView.setBackgroundResource(R.drawable.user_type_system_bg);
                    textView.setText("官方");
                    Glide.with(mContext).load(item.getIcon()).apply(mOfficalOption).into((ImageView) helper.getView(R.id.user_avatar_iv));
                }else if (item.isSystem()){
                    textView.setVisibility(View.VISIBLE);
                    textView.setBackgroundResource(R.drawable.user_type_offical_bg);
                    textView.setText("系统");
                    Glide.with(mContext).load(item.getIcon()).apply(mOfficalOption).into((ImageView) helper.getView(R.id.user_avatar_iv));
                }else {
                    // The badge is hidden with INVISIBLE, not GONE, so the row keeps its layout;
                    // the publisher and system branches show it again on a recycled row.
                    textView.setVisibility(View.INVISIBLE);
                    Glide.with(mContext).load(item.getIcon()).apply(mOptions).into((ImageView) helper.getView(R.id.user_avatar_iv));
                }
                helper.setText(R.id.user_name_tv, item.getNickName());
                helper.setText(R.id.message_content_tv, item.getMessage());
                CommonUtil.spannableEmoticonFilter(helper.getView(R.id.message_content_tv), item.getMessage());
                break;
            case 4:
                helper.setText(R.id.user_name_tv, item.getNickName());
                Glide.with(mContext).load(item.getIcon()).apply(mOptions).into((ImageView) helper.getView(R.id.user_avatar_iv));
                // For received images the message field holds the image source, which is passed
                // straight to showImageWidthRatio together with msg_img.
                CommonUtil.showImageWidthRatio(mContext,item.getMessage(), helper.getView(R.id.msg_img));
                helper.addOnClickListener(R.id.msg_img);
                break;
            case 4102:
                helper.addOnClickListener(R.id.msg_img);
                helper.getView(R.id.send_error_img).setVisibility(item.isSendSuccess()?View.GONE:View.VISIBLE);
                helper.setText(R.id.user_name_tv, item.getNickName());
                Glide.with(mContext).load(item.getIcon()).apply(mOptions).into((ImageView) helper.getView(R.id.user_avatar_iv));
                // For sent images the message field is a local file path, wrapped in a File before
                // it is loaded.
                File file=new File(item.getMessage());

                CommonUtil.showImageWidthRatio(mContext,file, helper.getView(R.id.msg_img));

                break;

        }
    }
}
