// Stand-in for Banner's Banner (the library is not served for the support library).
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images that the caller's ImageLoader draws. While playing, it turns to the next page
 * (after the last, back to the first) at each delay. Unless the style is
 * {@link BannerConfig#NOT_INDICATOR}, dots at the bottom mark the current page. A tap on a page
 * reports its index. The images and style take effect on {@link #start()}.
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private List<Object> mImages = new ArrayList<>();
    private ImageLoader mLoader;
    private OnBannerListener mListener;
    private boolean mShowDots;
    /**
     * Off, with a delay of 0, until set here; Banner defaults to playing every 2 seconds.
     */
    private boolean mPlays;
    private int mDelayTime;

    /**
     * Touches do not pause this turning here, unlike Banner.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager);
        mDots = new LinearLayout(context);
        int padding = dp(10);
        mDots.setPadding(padding, padding, padding, padding);
        addView(mDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setImages(List<?> images) {
        mImages = new ArrayList<>(images);
    }

    public void setImageLoader(ImageLoader loader) {
        mLoader = loader;
    }

    /**
     * Only on or off here; Banner's number and title styles also show as dots.
     */
    public void setBannerStyle(int style) {
        mShowDots = style != BannerConfig.NOT_INDICATOR;
    }

    /** Dots go to the right for {@link BannerConfig#RIGHT}, else to the middle. */
    public void setIndicatorGravity(int gravity) {
        // Unlike Banner, LEFT also centres the dots here.
        mDots.setGravity(gravity == BannerConfig.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        mPager.setPageTransformer(true, transformer);
    }

    public void isAutoPlay(boolean plays) {
        mPlays = plays;
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    /** Shows the images from the first, with a dot each when there is more than one, and plays. */
    public void start() {
        mPager.setAdapter(new Pages());
        mDots.removeAllViews();
        int size = dp(6);
        for (int i = 0; mShowDots && mImages.size() > 1 && i < mImages.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View view = new View(getContext());
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            mDots.addView(view, params);
        }
        markDot(0);
        startAutoPlay();
    }

    /** Turns the pages at each delay, when playing is on. */
    public void startAutoPlay() {
        stopAutoPlay();
        if (mPlays) {
            postDelayed(mTurn, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mTurn);
    }

    private void markDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            mDots.getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mLoader.displayImage(getContext(), mImages.get(position), page);
            page.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
