/*
 * Creates every announcement card at once as plain views stacked inside one scroll view, with no
 * recycling. The constructor builds the fixed ScrollView and card container. setAdapter clears the
 * container and calls createCard for each index from 0 to getCount() minus one, reading the banner
 * URL, avatar URL, title and time for that position. Images load through Glide, with a default
 * drawable shown while loading and when loading fails.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.publishing.R;
import com.galdarix.publishing.view.adapter.RecentsAdapter;

/**
 * Scrolling stack of announcement cards. Each card shows the banner with the publisher's avatar,
 * the title and the date below it. setAdapter rebuilds every card from the adapter.
 */
public class RecentsList extends FrameLayout {

    /**
     * A ScrollView takes only one direct child, so the cards go into this vertical container.
     */
    private final LinearLayout mCardContainer;

    public RecentsList(Context context) {
        this(context, null);
    }

    public RecentsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        mCardContainer = new LinearLayout(context);
        mCardContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mCardContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecentsAdapter adapter) {
        // Clearing first means a second setAdapter replaces the cards instead of appending; an
        // adapter with zero items leaves the list empty.
        mCardContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            mCardContainer.addView(createCard(adapter, i));
        }
    }

    private LinearLayout createCard(RecentsAdapter adapter, int pos) {
        Context context = getContext();
        int margin = SizeUtils.dp2px(12);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin is 0, so the gap between two cards is the next card's 12dp top margin,
        // and the last card has none below it.
        cardParams.setMargins(margin, margin, margin, 0);
        card.setLayoutParams(cardParams);

        ImageView bannerImg = new ImageView(context);
        bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The banner has a fixed 160dp height, and CENTER_CROP fills it, cutting off whatever does
        // not fit.
        card.addView(bannerImg, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(160)));
        Glide.with(context).load(adapter.getBannerUrl(pos))
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_announce_img).error(R.drawable.ic_default_announce_img))
                .into(bannerImg);

        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        // For example, at density 3 the margin is 36px and the vertical padding 18px; integer
        // division drops the half pixel when the margin is odd.
        infoRow.setPadding(margin, margin / 2, margin, margin / 2);
        card.addView(infoRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ImageView avatarImg = new ImageView(context);
        infoRow.addView(avatarImg, new LinearLayout.LayoutParams(SizeUtils.dp2px(36), SizeUtils.dp2px(36)));
        Glide.with(context).load(adapter.getAvatarUrl(pos))
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar))
                .into(avatarImg);

        TextView titleTv = new TextView(context);
        titleTv.setText(adapter.getTitle(pos));
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTv.setMaxLines(2);
        // Width 0 with weight 1 gives the title the space left between the 36dp avatar and the
        // time, which takes its natural width; longer titles stop at two lines.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.leftMargin = margin;
        infoRow.addView(titleTv, titleParams);

        TextView timeTv = new TextView(context);
        timeTv.setText(adapter.getTime(pos));
        timeTv.setTextColor(Color.parseColor("#999999"));
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeParams.leftMargin = margin;
        infoRow.addView(timeTv, timeParams);
        return card;
    }
}
