/*
 * Flat multi-type comment list in which type 0 rows are parent comments and type 1 rows are
 * replies, each with its own layout. Parent rows show the comment text, like count, formatted
 * time, name and round avatar. After binding, each parent expands itself through the base
 * adapter's expand, so its replies are inserted as type 1 rows beneath it. Each row checks the
 * item's class before casting, so an item whose type number does not match its class leaves the
 * row unfilled.
 */
package com.galdarix.publishing.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gcssloop.widget.RCImageView;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.CommentListBean;
import com.galdarix.publishing.util.CommonUtil;

import java.util.List;

public class CommentAdapterOld extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CommentAdapterOld(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.layout_comment_item_old);
        addItemType(1, R.layout.layout_comment_sub_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The row's view type, not the item's class, selects the branch; the instanceof checks
        // then guard each cast.
        switch (helper.getItemViewType()) {
            case 0: {
                if (item instanceof CommentListBean.DataBean.RecordsBean) {
                    CommentListBean.DataBean.RecordsBean parentBean = (CommentListBean.DataBean.RecordsBean) item;
                    helper.setText(R.id.parent_content_tv, parentBean.getComment());
                    helper.setText(R.id.parent_like_num_tv, "" + parentBean.getLikeCount());
                    helper.setText(R.id.parent_time_tv, CommonUtil.setCommentTime(parentBean.getCreateTime()));
                    helper.setText(R.id.parent_name_tv, parentBean.getUsername());
                    Glide.with(mContext).load(parentBean.getImg())
                            .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_mine_default_head))
                            .into((RCImageView) helper.getView(R.id.parent_avatar_img));

                    // The expansion is posted to run after the current bind, because inserting
                    // rows while the list is binding is not allowed.
                    helper.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs when the posted task runs, so a parent that is
                            // already expanded is not expanded again. The adapter position is also
                            // read at that point, not at bind time.
                            if (!((CommentListBean.DataBean.RecordsBean) item).isExpanded()) {
                                // expand inserts the parent's sub items directly after it.
                                expand(helper.getAdapterPosition());
                            }
                        }
                    });
                }
                break;
            }
            case 1: {
                if (item instanceof CommentListBean.DataBean.RecordsBean.SubListBean) {
                    CommentListBean.DataBean.RecordsBean.SubListBean subBean = (CommentListBean.DataBean.RecordsBean.SubListBean) item;
                    helper.setText(R.id.sub_time_tv, CommonUtil.setCommentTime(subBean.getCreateTime()));
                    helper.setText(R.id.sub_name_tv, subBean.getUsername());
                    helper.setText(R.id.sub_content_tv, subBean.getComment());
                    helper.setText(R.id.sub_like_num_tv, "" + subBean.getLikeCount());
                    Glide.with(mContext).load(subBean.getImg())
                            .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_mine_default_head))
                            .into((ImageView) helper.getView(R.id.sub_avatar_img));
                }
                break;
            }
        }
    }


    private SubClickerListener mSubClickListener;

    /**
     * Callback pair that takes a parent index and a child index, one method for likes on a reply
     * and one for replies to it.
     */
    interface SubClickerListener {
        void clickLike(int pidx, int cidx);

        void clickReply(int pidx, int cidx);
    }

    public void setSubClickListener(SubClickerListener subClickListener) {
        mSubClickListener = subClickListener;
    }

    class ViewHolder {
    }

}
