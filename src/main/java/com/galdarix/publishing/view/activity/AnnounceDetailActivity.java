/*
 * Shows one announcement picked from a list passed in the launching Intent, with a header, a date
 * strip, a date picker, an image pager and detail, progress and guest tabs. The pager index
 * (mCurAnnoIndex) and the date index (mDateIndex) are shared state that all three navigation
 * widgets keep in step. A page change is delayed through MyHandler, then re-syncs both date
 * widgets and asks a fresh presenter for details. The presenter answers through the update*
 * callbacks, which fill the tabs and swap the error layout for the info layout. initData must run
 * the init steps in its order, because initListener needs the toolbar adapter.
 */
package com.galdarix.publishing.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.AnnounceDetailBean;
import com.galdarix.publishing.bean.AnnounceResponseBean;
import com.galdarix.publishing.contract.AnnounceDetailContract;
import com.galdarix.publishing.model.AnnounceDetailModel;
import com.galdarix.publishing.presenter.AnnounceDetailPresenter;
import com.galdarix.publishing.util.AppBarStateChangeListener;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.util.GlideImageLoader;
import com.galdarix.publishing.view.adapter.AnnounceImageAdapter;
import com.galdarix.publishing.view.adapter.DatePickerAdapter;
import com.galdarix.publishing.view.adapter.LiveGuestAdapter;
import com.galdarix.publishing.view.adapter.ToolbarDateAdapter;
import com.galdarix.publishing.view.widget.ExpandableLinearLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 预告详情页
 */
public class AnnounceDetailActivity extends BaseActivity<AnnounceDetailContract.Presenter> implements AnnounceDetailContract.View {
    @BindView(R.id.back_iv)
    ImageView backIv;
    /**
     * Holds the three tab buttons; the listener set in initData shows exactly one of the detail,
     * progress or guest panes for the checked button.
     */
    @BindView(R.id.tab_layout_view)
    RadioGroup tabLayoutView;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.expand_tv_trip)
    TextView expandTvTrip;
    @BindView(R.id.live_deatil_banner)
    Banner liveDeatilBanner;
    @BindView(R.id.live_detail_rd)
    RadioButton liveDetailRd;
    @BindView(R.id.live_progress_rd)
    RadioButton liveProgressRd;
    @BindView(R.id.live_guest_rd)
    RadioButton liveGuestRd;
    /**
     * Gets one inflated row per progress step; setDataToProgressLayout clears it before refilling,
     * so reloads after page changes replace rows rather than append.
     */
    @BindView(R.id.progress_layout)
    ExpandableLinearLayout mProgressLayout;
    @BindView(R.id.live_guess_rv)
    RecyclerView liveGuestRv;
    @BindView(R.id.live_detail_content)
    LinearLayout liveDetailContent;
    @BindView(R.id.live_progress_content)
    RelativeLayout liveProgressContent;
    @BindView(R.id.live_guest_content)
    LinearLayout liveGuestContent;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Horizontal date strip inside the collapsed toolbar; a click selects that date and moves the
     * pager to the first announcement on it.
     */
    @BindView(R.id.toolbar_date_picker_rv)
    RecyclerView toolBarDateRv;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_back_iv)
    ImageView toolbarBackIv;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.collapsing_toolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.live_title_tv)
    TextView liveTitleTv;
    @BindView(R.id.live_pre_title_tv)
    TextView livePreTitleTv;
    @BindView(R.id.live_time_tv)
    TextView liveTimeTv;
    @BindView(R.id.live_place_tv)
    TextView livePlaceTv;
    @BindView(R.id.live_line_tv)
    TextView liveLineTv;
    @BindView(R.id.live_provider_tv)
    TextView liveProviderTv;
    @BindView(R.id.live_tag_tv)
    TextView liveTagTv;
    /**
     * One page per entry of mTotalData's announcement list; a page selection starts the delayed
     * reload through myHandler.
     */
    @BindView(R.id.img_viewpager)
    ViewPager imgViewpager;
    /**
     * Date picker in the expanded header; when a scroll settles it moves the pager to an
     * announcement on the settled date.
     */
    @BindView(R.id.date_picker)
    DiscreteScrollView datePickerRv;
    @BindView(R.id.recommend_layout)
    LinearLayout recommendLayout;
    /**
     * Shown when the chosen announcement is null; each successful presenter callback hides it
     * again.
     */
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.error_img)
    ImageView errorImg;
    @BindView(R.id.error_trip)
    TextView errorTrip;

    //当前预告包含的所有嘉宾
    private List<AnnounceDetailBean.JbListBean> currentJBList = new ArrayList<>();
    //当前预告信息
    private AnnounceResponseBean.AnnoListBean currentAnno;
    /**
     * Starts on the empty currentJBList; its expanded or collapsed state is toggled by the footer
     * built in initGuestView.
     */
    private LiveGuestAdapter mGuestAdapter;
    private ImageView guestFooterIcon;
    private TextView guestFooterTv;
    private ToolbarDateAdapter mToolDateAdapter;
    /**
     * Parcelled in through the "data" extra; its announcement list feeds the pager, and its date
     * group feeds both date adapters and mDateList.
     */
    private AnnounceResponseBean mTotalData;
    /**
     * Index into mDateList; the click listener, the picker listener and getDataWhenPageChange keep
     * it pointing at the date of mCurAnnoIndex.
     */
    private int mDateIndex;//当前所选日期
    /**
     * Index into mTotalData's announcement list, starting from the "index" extra; getData uses it
     * to pick the id to request.
     */
    private int mCurAnnoIndex;//当前选择的预告索引
    /**
     * initData replaces this empty list with mTotalData.getDateGroup(), the same source both date
     * adapters are built from.
     */
    private List<AnnounceResponseBean.DateGroupBean> mDateList = new ArrayList<>();
    private DatePickerAdapter mDatePickerAdapter;
    /**
     * Milliseconds to wait after a page selection before reloading; each new selection cancels the
     * pending one, so a fast swipe across three pages loads only the last.
     */
    private static final int DELAY_PAGE_CHANGE = 500;
    private static final int MSG_PAGE_CHANGE = 1;
    /**
     * Created in initData on the thread running it, so its messages are handled there; onDestroy
     * drops anything still queued.
     */
    private MyHandler myHandler;
    private AnnounceImageAdapter mImageAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_announce_detail;
    }

    /**
     * Reads the intent extras, shows the header, finds the date of the current announcement, then
     * builds the widgets and starts the first request. If the announcement is null it stops after
     * showing the error layout, so no listeners or adapters are set up.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTotalData = getIntent().getParcelableExtra("data");
        mCurAnnoIndex = getIntent().getIntExtra("index", 0);
        myHandler = new MyHandler(this);
        mDateList = mTotalData.getDateGroup();
        // Throws if "index" is outside the announcement list; a null entry at that index is shown
        // as the error layout by setCurrentAnnounceInfo instead, and the screen stays there.
        currentAnno = mTotalData.getAnnoList().get(mCurAnnoIndex);
        setCurrentAnnounceInfo(currentAnno);
        if (currentAnno == null) {
            return;
        }
        // There is no break, so the last matching date wins; with no match mDateIndex stays at its
        // default 0. Example: dates 0501, 0502 and announcement mmdd 0502 give mDateIndex = 1.
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).getMmdd().equals(currentAnno.getMmdd())) {
                mDateIndex = i;
            }
        }
        // An empty date list throws here, since index 0 does not exist.
        mDateList.get(mDateIndex).setSelected(true);
        tabLayoutView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.live_detail_rd:
                    liveDetailContent.setVisibility(View.VISIBLE);
                    liveProgressContent.setVisibility(View.GONE);
                    liveGuestContent.setVisibility(View.GONE);
                    break;
                case R.id.live_progress_rd:
                    liveDetailContent.setVisibility(View.GONE);
                    liveProgressContent.setVisibility(View.VISIBLE);
                    liveGuestContent.setVisibility(View.GONE);
                    break;
                case R.id.live_guest_rd:
                    liveDetailContent.setVisibility(View.GONE);
                    liveProgressContent.setVisibility(View.GONE);
                    liveGuestContent.setVisibility(View.VISIBLE);
                    break;
            }
        });
        // initTooBar must run before initListener, which attaches a click listener to
        // mToolDateAdapter; initGuestView must run before any guest callback uses the footer
        // views.
        initLiveDetail();
        initGuestView();
        initTooBar();
        initListener();
        initTopDateRv();
        initTopViewPager(mTotalData);
        //进来之后请求网络获取基础信息、详情、流程、嘉宾
        getData();
        // Until a presenter callback succeeds, the info layout stays hidden and only the error
        // hint text shows.
        errorTrip.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * For a null bean it shows a toast and the error layout. Otherwise it fills only the header
     * texts and leaves the visibility of the info and error layouts to the presenter callbacks.
     */
    private void setCurrentAnnounceInfo(AnnounceResponseBean.AnnoListBean bean) {
        if (bean == null) {
            ToastUtils.showShort("初始化预告失败");
            infoLayout.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        liveTitleTv.setText(bean.getMainPretitle());
        livePreTitleTv.setText(bean.getSubPretitle());
        liveTagTv.setText(bean.getActTags());
        liveTimeTv.setText("活动时间：" + bean.getActDatetime());
        livePlaceTv.setText("活动地址：" + bean.getActPlace());
        liveLineTv.setText(bean.getActLine());
        liveProviderTv.setText("主办方：" + bean.getActOwner());

    }

    /**
     * A new presenter and model are built on each call, for the entry load and after every settled
     * page change. The id is turned into a String by concatenation, and the results come back
     * through the update* methods below.
     */
    private void getData() {
        mPresenter = new AnnounceDetailPresenter(new AnnounceDetailModel(), this);
        mPresenter.getAnnounceDetailById(mTotalData.getAnnoList().get(mCurAnnoIndex).getId() + "");
    }

    /**
     * Uses mDateIndex, so it must run after initData has found the current date; the strip then
     * starts scrolled to that date.
     */
    private void initTooBar() {
        toolBarDateRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mToolDateAdapter = new ToolbarDateAdapter(R.layout.layout_toolbar_date_item, mTotalData.getDateGroup());
        toolBarDateRv.setAdapter(mToolDateAdapter);
        toolBarDateRv.scrollToPosition(mDateIndex);
    }

    private void initLiveDetail() {
        initDetailBanner();
    }

    /**
     * Images are supplied later by setDataToDetailLayout, which also starts playback; slides
     * advance every 3000 ms.
     */
    private void initDetailBanner() {
        liveDeatilBanner.setBannerStyle(1);
        liveDeatilBanner.setIndicatorGravity(BannerConfig.RIGHT);
        liveDeatilBanner.setImageLoader(new GlideImageLoader());
        liveDeatilBanner.setBannerAnimation(Transformer.Default);
        liveDeatilBanner.isAutoPlay(true);
        liveDeatilBanner.setDelayTime(3000);

    }

    private InfiniteScrollAdapter mWapperAdapter;
    InfiniteScrollAdapter wapper;

    /**
     * The centred date is drawn at up to 1.05x and the others shrink to 0.7x, scaled around their
     * bottom centre; fling-to-slide is switched off.
     */
    private void initTopDateRv() {
        mDatePickerAdapter = new DatePickerAdapter(R.layout.layout_item_date_picker, mTotalData.getDateGroup());
        datePickerRv.setAdapter(mDatePickerAdapter);
        datePickerRv.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMaxScale(1.05f)
                        .setMinScale(0.7f)
                        .setPivotX(Pivot.X.CENTER)
                        .setPivotY(Pivot.Y.BOTTOM)
                        .build());
        datePickerRv.setSlideOnFlingThreshold(1000);
        datePickerRv.setSlideOnFling(false);
    }

    private void initListener() {
        imgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dropping any earlier pending message before queuing the new one is what turns
                // rapid selections into a single reload.
                myHandler.removeMessages(MSG_PAGE_CHANGE);
                Message message = new Message();
                message.what = MSG_PAGE_CHANGE;
                // The position is boxed into an Integer here and unboxed by the int cast in
                // MyHandler.
                message.obj = position;
                myHandler.sendMessageDelayed(message, DELAY_PAGE_CHANGE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Clears every selected flag, marks the clicked date, syncs the picker, then takes the
        // first announcement on that date, keeping mCurAnnoIndex if none matches. Example:
        // announcement dates 0501, 0501, 0502 and a click on 0502 give index 2. ViewPager reports
        // a selection only when the page changes, so clicking the current date triggers no reload.
        mToolDateAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (AnnounceResponseBean.DateGroupBean item :
                    mTotalData.getDateGroup()) {
                item.setSelected(false);
            }
            mTotalData.getDateGroup().get(position).setSelected(true);
            mToolDateAdapter.notifyDataSetChanged();
            mDateIndex = position;
            datePickerRv.scrollToPosition(mDateIndex);
            mDatePickerAdapter.notifyDataSetChanged();
            for (int i = 0; i < mTotalData.getAnnoList().size(); i++) {
                if (mDateList.get(mDateIndex).getMmdd().equals(mTotalData.getAnnoList().get(i).getMmdd())) {
                    mCurAnnoIndex = i;
                    break;
                }
            }
            imgViewpager.setCurrentItem(mCurAnnoIndex);
        });
        // The highlight is cleared while the picker moves and drawn again on the item where it
        // settles.
        datePickerRv.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                currentItemHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                // Keeps the current announcement when it is on the chosen date; otherwise, as the
                // toolbar click does, picks the first announcement on that date.
                String tempMmdd = mDateList.get(adapterPosition).getMmdd();
                // adapterPosition indexes mDateList. Example: announcement dates 0501, 0502, 0502
                // and current index 0, with the picker settling on 0502, give a match at i = 1;
                // the condition then fails and the loop exits. If the current announcement is
                // already on 0502, the loop does not run.
                for (int i = 0; i < mTotalData.getAnnoList().size()
                        && !mTotalData.getAnnoList().get(mCurAnnoIndex).getMmdd().equals(tempMmdd); i++) {
                    if (mTotalData.getAnnoList().get(i).getMmdd().equals(tempMmdd)) {
                        mCurAnnoIndex = i;
                    }
                }
                // A changed page goes through the same delayed path as a swipe, so
                // getDataWhenPageChange later scrolls the picker back to mDateIndex and reloads.
                imgViewpager.setCurrentItem(mCurAnnoIndex);
                currentItemHolder.itemView.setBackgroundResource(R.drawable.datepicker_item_selected);
            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

            }
        });
        // Expanded hides the toolbar and turns off light status-bar mode, collapsed shows it and
        // turns light mode on, and the in-between state only hides the toolbar, leaving the status
        // bar as it was.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    toolBar.setVisibility(View.INVISIBLE);
                    BarUtils.setStatusBarLightMode(AnnounceDetailActivity.this, false);
                } else if (state == State.COLLAPSED) {
                    toolBar.setVisibility(View.VISIBLE);
                    BarUtils.setStatusBarLightMode(AnnounceDetailActivity.this, true);
                } else if (state == State.IDLE) {
                    toolBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 当用户切换预告时，更新日期选中状态并重新获取对应的预告数据
     *
     * @param annoIndex 预告的index
     */
    private void getDataWhenPageChange(int annoIndex) {
        mCurAnnoIndex = annoIndex;
        // Every flag is cleared while the matching date is searched; the last match wins, and with
        // no match mDateIndex keeps its old value, which is then selected again.
        for (int j = 0; j < mDateList.size(); j++) {
            mDateList.get(j).setSelected(false);
            if (mDateList.get(j).getMmdd().equals(mTotalData.getAnnoList().get(annoIndex).getMmdd())) {
                mDateIndex = j;
            }
        }
        mDateList.get(mDateIndex).setSelected(true);
        mToolDateAdapter.notifyDataSetChanged();
        toolBarDateRv.scrollToPosition(mDateIndex);
        // The smooth scroll and the request are posted to datePickerRv's queue, so they run on a
        // later pass, after the toolbar has been refreshed.
        datePickerRv.post(new Runnable() {
            @Override
            public void run() {
                datePickerRv.smoothScrollToPosition(mDateIndex);
                getData();
            }
        });
        // The header texts change at once, before the posted request returns its details.
        setCurrentAnnounceInfo(mTotalData.getAnnoList().get(annoIndex));
    }

    /**
     * Opens the pager on the announcement given by the "index" extra.
     */
    private void initTopViewPager(AnnounceResponseBean bean) {
        mImageAdapter = new AnnounceImageAdapter(this, bean.getAnnoList());
        imgViewpager.setAdapter(mImageAdapter);
        imgViewpager.setCurrentItem(mCurAnnoIndex);
    }

    /**
     * Two-column grid whose footer row toggles the adapter between expanded and collapsed and
     * swaps its label and arrow to match.
     */
    private void initGuestView() {
        liveGuestRv.setLayoutManager(new GridLayoutManager(this, 2));
        mGuestAdapter = new LiveGuestAdapter(R.layout.layout_live_guest_item, currentJBList);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.expand_bottom_footer, null, false);
        guestFooterTv = view.findViewById(R.id.title_tv);
        guestFooterIcon = view.findViewById(R.id.arrow_img);
        view.setOnClickListener(v -> {
            if (!mGuestAdapter.isExpand()) {
                mGuestAdapter.expand();
                guestFooterTv.setText("向上收起");
                guestFooterIcon.setImageResource(R.drawable.ic_collapse_small_holo_light);
            } else {
                mGuestAdapter.collaspe();
                guestFooterTv.setText("向下展开");
                guestFooterIcon.setImageResource(R.drawable.ic_expand_small_holo_light);
            }
        });
        mGuestAdapter.setFooterView(view);
        liveGuestRv.setAdapter(mGuestAdapter);
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }

    @OnClick({R.id.back_iv, R.id.toolbar_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.toolbar_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing for a null bean or list. Once the layout has more than two children, later
     * calls, including those after page changes, leave the recommendations as they are. Each row
     * opens VodPlayerActivity with that item's title, picture, stream id and fixed type extras.
     */
    @Override
    public void updateAnnounceBaseInfo(AnnounceDetailBean bean) {
        if (bean == null || bean.getXgtjlist() == null) return;
        //子view超过两个时认为相关推荐已存在，否则更新
        if (recommendLayout.getChildCount() > 2) {
            LogUtils.i("ai-live", "相关推荐已存在");
            return;
        }
        for (int i = 0; i < bean.getXgtjlist().size(); i++) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(this).inflate(R.layout.layout_recommend, null, false);
            // The lambda needs an effectively final copy, because the loop variable i changes.
            final int finalI = i;
            view.setOnClickListener(v -> {
                Intent intent = new Intent(AnnounceDetailActivity.this, VodPlayerActivity.class);
                intent.putExtra("key_title", bean.getXgtjlist().get(finalI).getTitle());
                intent.putExtra("key_img_url", bean.getXgtjlist().get(finalI).getPicUrl());
                intent.putExtra("media_type", "相关推荐");
                intent.putExtra("main_type", "0");
                intent.putExtra("stream_id", bean.getXgtjlist().get(finalI).getStreamId());
                startActivity(intent);
            });
            ImageView recommendImg = view.findViewById(R.id.recommend_img);
            TextView recommendName = view.findViewById(R.id.recommend_name_tv);
            TextView viewerNum = view.findViewById(R.id.viewer_num_tv);
            // The same drawable serves as placeholder while loading and as the image on failure.
            Glide.with(this).load(bean.getXgtjlist().get(i).getPicUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_love_normal)
                            .error(R.drawable.ic_default_love_normal))
                    .into(recommendImg);
            recommendName.setText(bean.getXgtjlist().get(i).getTitle());
            viewerNum.setText(CommonUtil.viewerNumFormat(bean.getXgtjlist().get(i).getPlayCounts()));
            recommendLayout.addView(view);
        }
    }

    @Override
    public void updateAnnounceDetail(List<AnnounceDetailBean.XqListBean> list) {
        setDataToDetailLayout(list);
    }

    /**
     * Only the first item's picture list feeds the banner. Checking the detail tab fires the
     * listener from initData, which shows the detail pane; an empty list changes nothing.
     */
    private void setDataToDetailLayout(List<AnnounceDetailBean.XqListBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        liveDeatilBanner.setImages(list.get(0).getPicUrl());
        liveDeatilBanner.start();
        infoLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
        tabLayoutView.check(R.id.live_detail_rd);
    }

    @Override
    public void updateAnnounceProgress(List<AnnounceDetailBean.LcListBean> list) {
        setDataToProgressLayout(list);
    }

    /**
     * Old rows are removed before the list is checked, so an empty list leaves the pane blank and
     * shows a toast. The time reads start alone when the end is empty ("09:00"), otherwise
     * start~end ("09:00~10:00").
     */
    private void setDataToProgressLayout(List<AnnounceDetailBean.LcListBean> list) {
        if (mProgressLayout == null) {
            return;
        }
        mProgressLayout.removeAllViews();
        mProgressLayout.resetHasBottom();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_item_live_progress, null, false);
                TextView timeTv = view.findViewById(R.id.progress_item_time_tv);
                if (TextUtils.isEmpty(list.get(i).getEndTime()))
                    timeTv.setText(list.get(i).getStartTime());
                else
                    timeTv.setText(list.get(i).getStartTime() + "~" + list.get(i).getEndTime());
                TextView progressTv = view.findViewById(R.id.progress_item_content_tv);
                progressTv.setText(list.get(i).getContent());
                mProgressLayout.addItem(view);
            }
            mProgressLayout.requestLayout();
            infoLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.INVISIBLE);
        } else {
            ToastUtils.showShort("预告流程数据错误");
        }
    }

    /**
     * Resets the footer to its collapsed label and arrow before handing over the new guests; an
     * empty list only shows a toast and keeps the previous guests.
     */
    @Override
    public void updateAnnounceGuest(List<AnnounceDetailBean.JbListBean> list) {
        if (list != null && list.size() > 0) {
            guestFooterTv.setText("向下展开");
            guestFooterIcon.setImageResource(R.drawable.ic_expand_small_holo_light);
            mGuestAdapter.setTotalList(list);
            infoLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.INVISIBLE);
        } else {
            ToastUtils.showShort("嘉宾数据错误");
        }
    }

    /**
     * Drops pending page-change messages so none runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static and holding only a WeakReference, so a queued delayed message does not keep the
     * activity strongly reachable.
     */
    static class MyHandler extends Handler {
        private WeakReference<AnnounceDetailActivity> mActivity;

        MyHandler(AnnounceDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PAGE_CHANGE:
                    // Unboxes the position stored in msg.obj and applies the page change on the
                    // activity.
                    mActivity.get().getDataWhenPageChange((int) msg.obj);
                    break;
                default:
                    break;

            }
        }
    }
}
