/*
 * Pager adapter that shows one page per announcement, each an image loaded from the item's
 * vertical banner URL, with a default picture while loading or on error. The constructor inflates
 * one page view per item and keeps it in mViews, so instantiateItem and destroyItem only attach
 * and detach those same views. The image is requested again each time a page is attached.
 */
package com.galdarix.publishing.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.AnnounceResponseBean;

import java.util.ArrayList;
import java.util.List;

public class AnnounceImageAdapter extends PagerAdapter {

    private List<AnnounceResponseBean.AnnoListBean> mAnnounceData;
    /**
     * Parallel to mAnnounceData: index i holds the page view for announcement i.
     */
    private List<View> mViews;
    private Context mContext;
    public AnnounceImageAdapter(Context context, List<AnnounceResponseBean.AnnoListBean> announceData) {
        mViews = new ArrayList<>();
        this.mAnnounceData = announceData;
        this.mContext = context;
        for (int i = 0; i < mAnnounceData.size(); i++) {
            // Inflated without a parent because instantiateItem adds it to the pager's container
            // later.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_item, null, false);
            mViews.add(view);
        }
    }

    @Override
    public int getCount() {
        return mAnnounceData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        ImageView imgTopBg = view.findViewById(R.id.top_iv_bg);
        Glide.with(mContext).load(mAnnounceData.get(position).getBannerverticalUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_announce_img).error(R.drawable.ic_default_announce_img))
                .into(imgTopBg);
        container.addView(view);
        // The returned key is the view itself, which is why isViewFromObject compares by identity.
        return view;
    }

     @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
         View view = mViews.get(position);
         // The view stays in mViews so it can be reused when the page comes back.
         container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
