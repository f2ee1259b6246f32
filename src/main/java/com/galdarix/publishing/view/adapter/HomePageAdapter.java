/*
 * Builds the home page feed from mixed rows: small and large live cards, ranked cards, recorded
 * cards and section titles. The constructor maps each entity type to a layout. convert switches on
 * that type, casts the item to its concrete bean, and fills in the title, formatted viewer count,
 * cover and status badge. One options field is rebuilt in each card case with that card's default
 * image, so each cover load uses the options of its own case. A card whose item is not the
 * expected bean class gets nothing bound.
 */
package com.galdarix.publishing.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.HomePageEntity;
import com.galdarix.publishing.bean.HomeResponseBean;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.widget.PlayLayout;

import java.util.List;

public class HomePageAdapter extends BaseMultiItemQuickAdapter<HomePageEntity, BaseViewHolder> {
    /**
     * Shared across binds and reassigned at the start of each card case before it is used; title
     * rows never read it.
     */
    private RequestOptions mOption;

    public HomePageAdapter(List<HomePageEntity> data) {
        super(data);
        addItemType(HomePageEntity.TYPE_LOVE, R.layout.layout_item_love_normal);
        addItemType(HomePageEntity.TYPE_LOVE_TOP, R.layout.layout_item_love_top);
        addItemType(HomePageEntity.TYPE_RANK, R.layout.layout_item_rank);
        addItemType(HomePageEntity.TYPE_RECORD, R.layout.layout_item_record);
        addItemType(HomePageEntity.TYPE_TITLE, R.layout.layout_item_title);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomePageEntity item) {


        switch (item.getItemType()) {
            case HomePageEntity.TYPE_LOVE:
                //  直播用的小布局:
                mOption = new RequestOptions().placeholder(R.drawable.ic_default_love_normal).error(R.drawable.ic_default_love_normal);
                // The cast happens only when the item is a live bean, so another entity carrying
                // this type leaves the row unbound.
                if (item instanceof HomeResponseBean.LovelyListBean) {
                    HomeResponseBean.LovelyListBean lovelyListBean = (HomeResponseBean.LovelyListBean) item;

                    helper.setText(R.id.live_name_tv, lovelyListBean.getTitle());

                    // The raw play count goes through CommonUtil.viewerNumFormat to get its
                    // display text.
                    helper.setText(R.id.viewer_num_tv, CommonUtil.viewerNumFormat(lovelyListBean.getPlayCounts()));


                    Glide.with(mContext).load(lovelyListBean.getPicUrl()).apply(mOption).into((ImageView) helper.getView(R.id.live_img));

                    //  1. 设置播放状态
                    PlayLayout play_layout = helper.getView(R.id.play_layout);
                    // Type 1 is shown as live, with the live icon and red background; every other
                    // type is shown as a replay, with the white GIF and black background.
                    if (lovelyListBean.getType() == 1) {
                        play_layout.setText("直播");
                        // asDrawable loads the static live icon, while the replay branch asks for
                        // asGif so the animation plays.
                        Glide.with(mContext).asDrawable().load(R.drawable.ic_status_live).into(play_layout.getImageView());
                        // Context.getDrawable needs API level 21 or newer.
                        play_layout.getLayout().setBackground(mContext.getDrawable(R.drawable.play_red_bg));

                    } else {
                        play_layout.setText("回放");
                        Glide.with(mContext).asGif().load(R.drawable.play_white).into(play_layout.getImageView());
                        play_layout.getLayout().setBackground(mContext.getDrawable(R.drawable.play_black_bg));
                    }

                }
                break;
            case HomePageEntity.TYPE_LOVE_TOP:
                //直播的第一个大布局:
                mOption = new RequestOptions().placeholder(R.drawable.ic_default_love_top).error(R.drawable.ic_default_love_top);

                if (item instanceof HomeResponseBean.LovelyListBean) {
                    HomeResponseBean.LovelyListBean lovelyListBean = (HomeResponseBean.LovelyListBean) item;

                    helper.setText(R.id.live_name_tv, lovelyListBean.getTitle());
                    // This card uses the same bean and fields as the small card; only the layout,
                    // the default image and the way the live icon is set differ.
                    helper.setText(R.id.viewer_num_tv, CommonUtil.viewerNumFormat(lovelyListBean.getPlayCounts()));
                    Glide.with(mContext).load(lovelyListBean.getPicUrl()).apply(mOption).into((ImageView) helper.getView(R.id.live_img));

                    //  1. 设置播放状态
                    PlayLayout play_layout = helper.getView(R.id.play_layout);
                    if (lovelyListBean.getType() == 1) {
                        play_layout.setText("直播");

                        // The large card sets the live icon directly instead of loading it through
                        // the image loader as the small card does, so a pending replay GIF load of
                        // a recycled row is cancelled first.
                        Glide.with(mContext).clear(play_layout.getImageView());
                        play_layout.getImageView().setImageResource(R.drawable.ic_status_live);
                        play_layout.getLayout().setBackground(mContext.getDrawable(R.drawable.play_red_bg));

                    } else {
                        play_layout.setText("回放");
                        // Loading the replay GIF through the image loader replaces the directly
                        // set live icon on a recycled row.
                        Glide.with(mContext).asGif().load(R.drawable.play_white).into(play_layout.getImageView());
                        play_layout.getLayout().setBackground(mContext.getDrawable(R.drawable.play_black_bg));
                    }
                }

                break;
            case HomePageEntity.TYPE_RANK:
                //直播的排名布局
                mOption = new RequestOptions().placeholder(R.drawable.ic_default_hot).error(R.drawable.ic_default_hot);

                // Rank cards expect a top-list bean, and its order number picks the badge below.
                if (item instanceof HomeResponseBean.TopListBean) {
                    HomeResponseBean.TopListBean topListBean = (HomeResponseBean.TopListBean) item;

                    helper.setText(R.id.live_name_tv, topListBean.getTitle());
                    helper.setText(R.id.viewer_num_tv, CommonUtil.viewerNumFormat(topListBean.getPlayCounts()));
                    Glide.with(mContext).load(topListBean.getPicUrl()).apply(mOption).into((ImageView) helper.getView(R.id.live_img));
                    ImageView rank_img = helper.getView(R.id.rank_img);
                    // Only ranks 1 to 3 have a badge; other ranks clear the image, so a recycled
                    // row keeps no old badge.
                    switch (topListBean.getOrderNum()) {
                        // Example: order number 2 shows ic_rank_mid, and order number 5 falls to
                        // the default case with no badge.
                        case 1:
                            rank_img.setImageResource(R.drawable.ic_rank_top);
                            break;
                        case 2:
                            rank_img.setImageResource(R.drawable.ic_rank_mid);
                            break;
                        case 3:
                            rank_img.setImageResource(R.drawable.ic_rank_thr);
                            break;
                        default:
                            rank_img.setImageDrawable(null);
                            break;
                    }


                }
                break;
            case HomePageEntity.TYPE_RECORD:
                //直播的录播布局:

                mOption = new RequestOptions().placeholder(R.drawable.ic_default_recorder).error(R.drawable.ic_default_recorder);

                if (item instanceof HomeResponseBean.RecordListBean) {
                    PlayLayout play_layout = helper.getView(R.id.play_layout);
                    HomeResponseBean.RecordListBean recordListBean = (HomeResponseBean.RecordListBean) item;
                    helper.setText(R.id.live_name_tv, recordListBean.getTitle());
                    helper.setText(R.id.viewer_num_tv, CommonUtil.viewerNumFormat(recordListBean.getPlayCounts()));
                    Glide.with(mContext).load(recordListBean.getPicUrl()).apply(mOption).into((ImageView) helper.getView(R.id.live_img));
                    // Recorded cards always show the gray GIF and set no status text or
                    // background, unlike live cards.
                    Glide.with(mContext).asGif().load(R.drawable.play_gray).into(play_layout.getImageView());
                }
                break;
            case HomePageEntity.TYPE_TITLE:
                //标题布局:
                helper.setText(R.id.title_tv, item.getListTitle());
                break;
        }


    }
}
