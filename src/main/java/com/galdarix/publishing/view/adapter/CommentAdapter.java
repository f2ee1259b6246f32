/*
 * Shows comments, each row with a nested list of replies. convert fills in the parent's text, like
 * count, formatted time, name and round avatar, and registers child clicks on the like count, name
 * and content. It then gives the row's inner RecyclerView a new CommentSubAdapter over that
 * comment's replies. A like tap on a reply goes to the listener with the parent's adapter position
 * minus one and the reply's position within its own list.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.CommentListBean;
import com.galdarix.publishing.util.CommonUtil;

import java.util.List;

/**
 * description：评论解耦版；
 */
public class CommentAdapter extends BaseQuickAdapter<CommentListBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Optional; while it is unset, like taps on replies are ignored.
     */
    private SubItemLikeCiclkListener subItemLikeCiclkListener;

    public CommentAdapter(int layoutResId, @Nullable List<CommentListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }
    /**
     * 设置子条目点击赞的监听
     *
     */
    public void setSubItemLikeCiclkListener(SubItemLikeCiclkListener subItemLikeCiclkListener) {
        this.subItemLikeCiclkListener = subItemLikeCiclkListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.DataBean.RecordsBean item) {
        // Read once at bind time and captured by the click handler below, so the handler reports
        // the position the row had when it was bound.
        int parentPosition = helper.getAdapterPosition();
        CommonUtil.spannableEmoticonFilter(helper.getView(R.id.parent_content_tv), item.getComment());
        helper.setText(R.id.parent_like_num_tv, "" + item.getLikeCount());
        helper.setText(R.id.parent_time_tv, CommonUtil.setCommentTime(item.getCreateTime()));
        helper.setText(R.id.parent_name_tv, item.getUsername());
        // These child clicks go to whatever item child click listener the owner sets on this
        // adapter.
        helper.addOnClickListener(R.id.parent_like_num_tv);
        helper.addOnClickListener(R.id.parent_name_tv);
        helper.addOnClickListener(R.id.parent_content_tv);
        Glide.with(mContext).load(item.getImg())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_mine_default_head))
                .into((RCImageView) helper.getView(R.id.parent_avatar_img));
        RecyclerView rv = helper.getView(R.id.sub_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new sub-adapter is created on every bind, so the replies always match the item now
        // bound to this recycled row.
        CommentSubAdapter commentSubAdapter = new CommentSubAdapter(R.layout.layout_comment_sub_item, item.getSubList());
        commentSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.sub_like_num_tv: {
                        // Example: a parent bound at adapter position 3 reports 2, while position
                        // 0 would give -1 and is skipped.
                        if (subItemLikeCiclkListener != null && (parentPosition-1>=0) ) {
                            subItemLikeCiclkListener.onSubItemLikeClick(parentPosition-1, position);
                        }
                        break;
                    }
                }
            }
        });
        rv.setAdapter(commentSubAdapter);
    }
    /**
     * 子评论点赞功能；
     */
    public interface SubItemLikeCiclkListener {
        void onSubItemLikeClick(int parentPosition, int subPosition);
    }
}
