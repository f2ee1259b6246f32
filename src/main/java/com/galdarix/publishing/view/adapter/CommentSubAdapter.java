/*
 * Binds each reply under a comment into one row, showing its time, user name, emoticon-filtered
 * text, like count and round avatar. Taps on the like count reach the host screen as child clicks.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.CommentListBean;
import com.galdarix.publishing.util.CommonUtil;

import java.util.List;

public class CommentSubAdapter extends BaseQuickAdapter<CommentListBean.DataBean.RecordsBean.SubListBean, BaseViewHolder> {
    public CommentSubAdapter(int layoutId, @Nullable List<CommentListBean.DataBean.RecordsBean.SubListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.DataBean.RecordsBean.SubListBean item) {


        helper.addOnClickListener(R.id.sub_like_num_tv);
        // The raw create time is turned into display text by CommonUtil.setCommentTime.
        helper.setText(R.id.sub_time_tv, CommonUtil.setCommentTime(item.getCreateTime()));
        helper.setText(R.id.sub_name_tv, item.getUsername());
        TextView text = helper.getView(R.id.sub_content_tv);
        CommonUtil.spannableEmoticonFilter(text, item.getComment());
        // The count is concatenated into a String, because an int passed to setText would be read
        // as a string resource id.
        helper.setText(R.id.sub_like_num_tv, item.getLikeCount() + "");
        //头像
        Glide.with(mContext).load(item.getImg()).apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_mine_default_head)).into((ImageView) helper.getView(R.id.sub_avatar_img));

    }
}
