/*
 * Shows the home screen: a two-column grid list with a header that holds a banner, a scrolling
 * marquee of hot items and shortcut buttons, plus pull-to-refresh. initData sets up the list and
 * asks the presenter for a version check. checkVersionSuccess then decides whether home data is
 * requested, and updateView splits each response into the banner, the marquee and the sectioned
 * list. mBannerList, mHotInfoList and mHomePageData hold the current response and are read by the
 * click handlers and lifecycle callbacks. Item and banner clicks open player or live screens with
 * the chosen item's data, or the login screen when CommonUtil.getUserInfo() returns null.
 */
package com.galdarix.publishing.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.HomePageEntity;
import com.galdarix.publishing.bean.HomeResponseBean;
import com.galdarix.publishing.bean.UpdateBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.contract.HomeContract;
import com.galdarix.publishing.model.HomePageModel;
import com.galdarix.publishing.presenter.HomePagePresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.util.GlideImageLoader;
import com.galdarix.publishing.util.MainGridItemDecoration;
import com.galdarix.publishing.view.activity.LiveActivity;
import com.galdarix.publishing.view.activity.LoginActivity;
import com.galdarix.publishing.view.activity.VirtualDiaplayActivity;
import com.galdarix.publishing.view.activity.VodPlayerActivity;
import com.galdarix.publishing.view.activity.WebViewLiveActivity;
import com.galdarix.publishing.view.adapter.HomePageAdapter;
import com.galdarix.publishing.view.widget.CustomerServicerDialog;
import com.galdarix.publishing.view.widget.DragFloatActionButton;
import com.galdarix.publishing.view.widget.MyGridLayoutManager;
import com.galdarix.publishing.view.widget.UpdateDialog;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<HomeContract.Presenter> implements HomeContract.View {
    @BindView(R.id.hide_view)
    RelativeLayout hideView;
    @BindView(R.id.header_mine_live_iv)
    ImageView headerMineLiveIv;
    @BindView(R.id.header_history_iv)
    ImageView headerHistoryIv;
    @BindView(R.id.header_virtual_iv)
    ImageView headerVirtualIv;
    @BindView(R.id.back_top_tv)
    TextView backTopTv;
    @BindView(R.id.customer_service_img)
    DragFloatActionButton customerServiceImg;
    @BindView(R.id.main_rv)
    RecyclerView mainRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    //列表数据
    private List<HomePageEntity> mHomePageData=new ArrayList<>();
    //headerView数据
    private List<HomeResponseBean.BannerListBean> mBannerList=new ArrayList<>();
    //热门信息数据
    private List<HomeResponseBean.PublishHotListBean> mHotInfoList=new ArrayList<>();
    //主页面适配器
    private  HomePageAdapter mHomePageAdapter;
    //头试图Helper
    private HeadViewHolder mHeadViewHolder;

    /**
     * Builds the fragment with an empty argument Bundle; nothing in this class reads the arguments
     * back.
     */
    public static MainFragment getInstance(){
        Bundle bundle=new Bundle();
        MainFragment fragment=new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false so the view is not attached here, because the fragment framework attaches
        // the returned view to the container itself.
        return inflater.inflate(R.layout.main_fragment,container,false);
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // No home data is requested here; in this class getHomePageData is called only from
        // checkVersionSuccess and from the pull-to-refresh listener.
        initRv();
        mPresenter=new HomePagePresenter(new HomePageModel(),this);
        mPresenter.checkVersion("1");
    }

    private void initRv() {
        // The grid has two spans per row. A span size of 2 makes an entry fill a row, and 1 puts
        // two entries side by side.
        final GridLayoutManager layoutManager=new MyGridLayoutManager(getContext(),2);
        mainRv.setLayoutManager(layoutManager);
        mainRv.addItemDecoration(new MainGridItemDecoration());
        mHomePageAdapter=new HomePageAdapter(mHomePageData);
        //设置headerView
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_header, null, false);
        // The header must be bound by HeadViewHolder before initBannerView runs, since that method
        // configures mHeadViewHolder.banner.
        mHeadViewHolder=new HeadViewHolder(getContext(),view);
        initBannerView();
        mHomePageAdapter.addHeaderView(view);
        mainRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动时收起客服悬浮按钮
                if(!customerServiceImg.isHide){
                    customerServiceImg.moveHide();
                }
                // Adapter position 0 is the header view added above. While the header is visible,
                // hideView stays gone and the status bar is not in light mode; once it scrolls
                // off, both flip. The visibility checks make each switch happen once per crossing
                // rather than on every scroll state change.
                if(layoutManager.findFirstVisibleItemPosition()==0){
                    if(hideView.getVisibility()==View.VISIBLE){
                        hideView.setVisibility(View.GONE);
                        BarUtils.setStatusBarLightMode(getActivity(),false);
                    }
                }else{
                    if(hideView.getVisibility()==View.GONE){
                        hideView.setVisibility(View.VISIBLE);
                        BarUtils.setStatusBarLightMode(getActivity(),true);
                    }
                }
            }
        });
        mHomePageAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each entity in mHomePageData carries its own span. prepareData sets it on the
                // items, and the section title entities are built with 2.
                return mHomePageData.get(position).getSpanSize();
            }                                                                   
        });
        mainRv.setAdapter(mHomePageAdapter);
        mHomePageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Playback needs a logged-in user. With none, the login screen opens and no item
                // data is read.
                if(CommonUtil.getUserInfo() == null){
                    CommonUtil.goToLogin(getContext());
                }else{
                    String picurl="";
                    String title="";
                    String key="";
                    String mediaType="";
                    // The position comes from the click listener and indexes mHomePageData
                    // directly. A section title entity matches none of the three bean types, and
                    // its click is ignored.
                    HomePageEntity entity= mHomePageData.get(position);
                    Intent intent=new Intent(getContext(), VodPlayerActivity.class);
                    // The three bean types carry the same four fields. mediaType is the same label
                    // as the section title added before them in prepareData. For example, a click
                    // on a RecordListBean sends its stream id, title and picture with media_type
                    // 精彩回看 and main_type 0.
                    if(entity instanceof HomeResponseBean.TopListBean){
                        HomeResponseBean.TopListBean item= (HomeResponseBean.TopListBean) entity;
                        key=item.getStreamId();
                        title=item.getTitle();
                        picurl=item.getPicUrl();
                        mediaType="发布热榜";
                    }else  if(entity instanceof HomeResponseBean.LovelyListBean){
                        HomeResponseBean.LovelyListBean item= (HomeResponseBean.LovelyListBean) entity;
                        key=item.getStreamId();
                        title=item.getTitle();
                        picurl=item.getPicUrl();
                        mediaType="猜你喜欢";
                    }else if(entity instanceof HomeResponseBean.RecordListBean){
                        HomeResponseBean.RecordListBean item= (HomeResponseBean.RecordListBean) entity;
                        key=item.getStreamId();
                        title=item.getTitle();
                        picurl=item.getPicUrl();
                        mediaType="精彩回看";
                    }else{
                        return;
                    }
                    intent.putExtra("stream_id", key);
                    intent.putExtra("media_type",mediaType);
                    intent.putExtra("key_img_url",picurl);
                    intent.putExtra("key_title",title);
                    intent.putExtra("main_type","0");
                    startActivity(intent);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads home data without a new version check; the spinner is turned off in
                // refreshComplete.
                mPresenter.getHomePageData();
            }
        });
    }

    private void setBarAlpha(float alpha){
        hideView.setAlpha(alpha);
        hideView.setAlpha(alpha);
        hideView.setAlpha(alpha);
    }

    /**
     * 初始化bannerView
     */
    private void initBannerView() {
        // NOT_INDICATOR shows no page indicator. With autoplay on, the banner turns a page every
        // 3000 ms.
        mHeadViewHolder.banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mHeadViewHolder.banner.setIndicatorGravity(BannerConfig.RIGHT);
        mHeadViewHolder.banner.setImageLoader(new GlideImageLoader());
        mHeadViewHolder.banner.setBannerAnimation(Transformer.Default);
        mHeadViewHolder.banner.isAutoPlay(true);
        mHeadViewHolder.banner.setDelayTime(3000);
        mHeadViewHolder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner holds at most one entry (see setBannerData), so position is expected
                // to be 0.
                if(mBannerList!=null && mBannerList.size()>0){
                    // An H5 banner opens a web page; any other banner opens the native live
                    // screen.
                    if(mBannerList.get(position).getIsH5()){
                        goToWebLiveActivity(position);
                    }else{
                        goToLiveActivity(position);
                    }
                }
            }
        });
    }

    /**
     * 去H5直播页面
     */
    private void goToWebLiveActivity(int position){
        // Requires a logged-in user; the banner's H5 url is the only extra passed.
        if (CommonUtil.getUserInfo() != null) {
            Intent intent = new Intent(getContext(), WebViewLiveActivity.class);
            intent.putExtra("url",mBannerList.get(position).getH5Url());
            startActivity(intent);
        } else {
            CommonUtil.goToLogin(getContext());
        }
    }

    private void goToLiveActivity(int position){
        if (CommonUtil.getUserInfo() != null) {
            Intent intent = new Intent(getContext(), LiveActivity.class);
            intent.putExtra("key_live_status", mBannerList.get(position).getLiveStatus());
            // The banner id arrives as text and is parsed to an int here. Text that is not a
            // decimal integer makes parseInt throw NumberFormatException.
            intent.putExtra("key_live_id", Integer.parseInt(mBannerList.get(position).getId()));
            intent.putExtra("key_stream_id", mBannerList.get(position).getLiveStreamId());
            intent.putExtra("key_background", mBannerList.get(position).getLiveImg());
            intent.putExtra("key_live_name", mBannerList.get(position).getLiveName());
            // A password is passed only when the live type needs one.
            if(mBannerList.get(position).getLiveType()==HomeResponseBean.BannerListBean.TYPE_NEED_PWD){
                intent.putExtra("key_live_pwd",mBannerList.get(position).getLivePassword());
            }
            // Each share field falls back when the banner's own value is null or empty. The link
            // falls back to UrlConstant.DOWOLOAD_URL, the image to the live image, the title to
            // the live name, and the content to the live name followed by a fixed sentence.
            if(TextUtils.isEmpty(mBannerList.get(position).getWechatLinkUrl())){
                intent.putExtra("key_share_link",UrlConstant.DOWOLOAD_URL);
            }else {
                intent.putExtra("key_share_link",mBannerList.get(position).getWechatLinkUrl());
            }
            if(TextUtils.isEmpty(mBannerList.get(position).getWechatImgUrl())){
                intent.putExtra("key_share_img",mBannerList.get(position).getLiveImg());
            }else {
                intent.putExtra("key_share_img",mBannerList.get(position).getWechatImgUrl());
            }
            if(TextUtils.isEmpty(mBannerList.get(position).getWechatTitle())){
                intent.putExtra("key_share_title",mBannerList.get(position).getLiveName());
            }else {
                intent.putExtra("key_share_title",mBannerList.get(position).getWechatTitle());
            }
            if(TextUtils.isEmpty(mBannerList.get(position).getWechatContent())){
                intent.putExtra("key_share_content",mBannerList.get(position).getLiveName()+"正在直播，由“星光影音”平台提供直播技术服务");
            }else {
                intent.putExtra("key_share_content",mBannerList.get(position).getWechatContent());
            }
            startActivity(intent);
        } else {
            CommonUtil.goToLogin(getContext());
        }
    }


    @Override
    public void updateView(HomeResponseBean result) {
        // A null response changes nothing, so the previous banner, marquee and list stay on
        // screen. Otherwise the banner, the marquee and then the list are filled, each from its
        // own part of the response.
        if(result==null) return;
        setBannerData(result);
        setHotMarqueeData(result);
        prepareData(result);
    }

    @Override
    public void refreshComplete() {
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        //设置无数据时的错误视图
        mHomePageAdapter.setEmptyView(R.layout.layout_error_rv,mainRv);
    }

    @Override
    public void checkVersionSuccess(UpdateBean checkVersionInfo) {
        if(checkVersionInfo!=null && checkVersionInfo.getData()!=null){
            // Type 0 loads data. Type 2 loads data and also offers the update. Type 1 shows the
            // update dialog and disables pull-to-refresh without loading, so no home data is
            // requested at all. A null result, null data or any other type does nothing.
            if(checkVersionInfo.getData().getType()==0){//当前版本为最新版本
                mPresenter.getHomePageData();
            }else if(checkVersionInfo.getData().getType()==2){//普通更新
                mPresenter.getHomePageData();
                showUpdateDialog(checkVersionInfo);
            }else if(checkVersionInfo.getData().getType()==1){//强制更新
                showUpdateDialog(checkVersionInfo);
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    private void showUpdateDialog(UpdateBean checkVersionInfo) {
        UpdateDialog updateDialog=new UpdateDialog(getContext(),R.style.MyDialog,checkVersionInfo);
        updateDialog.show();
    }

    private void setBannerData(HomeResponseBean result) {
        // The banner list is cleared and receives the banner only when there is one, so a
        // response without a banner leaves it empty and OnBannerClick and onResume skip it.
        mBannerList.clear();
        if(result.getBannerList()!=null){
            // The response carries a single BannerListBean, so the banner shows at most one page,
            // built from a one-element image list.
            mBannerList.add(result.getBannerList());
            List<String> urls=new ArrayList<>();
            urls.add(result.getBannerList().getLiveImg());
            mHeadViewHolder.banner.setImages(urls);
            // A play count of 0 hides the counter with INVISIBLE, which keeps its space in the
            // layout. Any other count is formatted by CommonUtil.viewerNumFormat.
            if(result.getBannerList().getPlayCount()==0){
                mHeadViewHolder.viewNumTv.setVisibility(View.INVISIBLE);
            }else{
                mHeadViewHolder.viewNumTv.setVisibility(View.VISIBLE);
                mHeadViewHolder.viewNumTv.setText(CommonUtil.viewerNumFormat(result.getBannerList().getPlayCount()));
            }
            // start() comes after setImages so that the banner shows the new image list.
            mHeadViewHolder.banner.start();
        }

    }

    private void setHotMarqueeData(HomeResponseBean result) {
        // clear() empties the list kept from the previous response, and the field is then replaced
        // by the new response's list. After a response without hot items the field stays empty, so
        // onResume does not start flipping.
        mHotInfoList.clear();
        if(result.getPublishHotList()!=null){
            mHotInfoList = result.getPublishHotList();
            // The chain has no scheduler, so mapping each hot item to its content and collecting
            // the results with toList runs on the calling thread. The marquee is therefore started
            // before this method returns. For example, three hot items give a three-string list in
            // the same order.
            Flowable.fromIterable(mHotInfoList)
                    .map(new Function<HomeResponseBean.PublishHotListBean, String>() {
                        @Override
                        public String apply(HomeResponseBean.PublishHotListBean publishHotListBean) throws Exception {
                            return  publishHotListBean.getContent();
                        }
                    }).toList()
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> stringList) throws Exception {
                            mHeadViewHolder.marqueeView.startWithList(stringList);
                        }
                    });
            mHeadViewHolder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                }
            });
        }

    }

    private void prepareData(HomeResponseBean result) {
        if(result==null) return;
        // If any of the three lists is null, the method returns before touching mHomePageData, and
        // the previous list stays.
        if(result.getLovelyList()==null) return;
        if(result.getTopList()==null) return;
        if(result.getRecordList()==null) return;
        //首先填充sparSize
        for(int i=0;i<result.getLovelyList().size();i++){
            // The first "guess you like" item gets a full row and the top layout. The rest get half
            // a row and the normal layout, so they sit two per row.
            if(i==0){
                result.getLovelyList().get(i).setSpanSize(2);
                result.getLovelyList().get(i).setItemViewType(HomePageEntity.TYPE_LOVE_TOP);
            }else{
                result.getLovelyList().get(i).setSpanSize(1);
                result.getLovelyList().get(i).setItemViewType(HomePageEntity.TYPE_LOVE);
            }

        }

        // Hot-ranking and replay entries each take a full row. Their span size and view type are
        // written into the response's own beans, which are then added to mHomePageData.
        for(int i = 0; i< result.getTopList().size(); i++){
            result.getTopList().get(i).setSpanSize(2);
            result.getTopList().get(i).setItemViewType(HomePageEntity.TYPE_RANK);
        }
        for(int i = 0; i< result.getRecordList().size(); i++){
            result.getRecordList().get(i).setSpanSize(2);
            result.getRecordList().get(i).setItemViewType(HomePageEntity.TYPE_RECORD);
        }
        //先清空数据
        mHomePageData.clear();
        // A span-2 title entity goes before each section, followed by its items. For example, 3
        // liked, 2 ranked and 4 replay items plus 3 titles make 12 entities. The first liked item
        // takes a row, and the other two share the next one.
        mHomePageData.add(new HomePageEntity("猜你喜欢",2));
        mHomePageData.addAll(result.getLovelyList());
        mHomePageData.add(new HomePageEntity("发布热榜",2));
        mHomePageData.addAll(result.getTopList());
        mHomePageData.add(new HomePageEntity("精彩回看",2));
        mHomePageData.addAll(result.getRecordList());
        // Done only after the list is fully rebuilt, so the adapter never draws a half-filled
        // list.
        mHomePageAdapter.notifyDataSetChanged();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Banner paging resumes only once a banner has been loaded, and marquee flipping only when
        // there are hot items.
        if(mHeadViewHolder!=null && mBannerList.size()!=0){
            mHeadViewHolder.banner.startAutoPlay();
        }
        if(mHeadViewHolder.marqueeView!=null && mHotInfoList.size()!=0){
            mHeadViewHolder.marqueeView.startFlipping();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the fragment is hidden or shown. The animations stop while it is hidden and
        // restart when it is shown, without the data checks that onResume makes.
        if(hidden){
            //隐藏
            mHeadViewHolder.marqueeView.stopFlipping();
            mHeadViewHolder.banner.stopAutoPlay();
        }else{
            mHeadViewHolder.marqueeView.startFlipping();
            mHeadViewHolder.banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops both animations while the fragment is not visible; onResume starts them again.
        mHeadViewHolder.marqueeView.stopFlipping();
        mHeadViewHolder.banner.stopAutoPlay();
    }


    /**
     * Holds the header's banner, marquee and viewer count, and handles the header's shortcut
     * clicks. ButterKnife.bind fills the fields and attaches the click listeners for the ids
     * listed on onClickView.
     */
    static class HeadViewHolder{
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.marquee)
        MarqueeView marqueeView;
        @BindView(R.id.viewer_num_tv)
        TextView viewNumTv;

        /**
         * The Context used to start activities from the header, since the holder has no fragment
         * of its own.
         */
        private Context mContext;
        public HeadViewHolder(Context context, View view) {
            mContext=context;
            ButterKnife.bind(this,view);
        }

        @OnClick({R.id.create_live_layout, R.id.virtual_layout, R.id.history_iv,  R.id.persional_live_iv})
        public void onClickView(View view){
            // Only virtual_layout opens a screen for every user. The other three ids open the
            // login screen when CommonUtil.getUserInfo() is null and do nothing when a user is
            // present.
            switch (view.getId()){
                case R.id.create_live_layout:
                    if (CommonUtil.getUserInfo() == null) {
                        doJump(LoginActivity.class);
                    }
                    break;
                case R.id.virtual_layout:
                    doJump(VirtualDiaplayActivity.class);
                    break;
                case R.id.history_iv:
                    if(CommonUtil.getUserInfo()==null){
                        doJump(LoginActivity.class);
                    }
                    break;
                case R.id.persional_live_iv:
                    if(CommonUtil.getUserInfo()==null){
                        doJump(LoginActivity.class);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Starts the activity from the Context passed to the constructor.
         */
        private void doJump(Class clazz){
            Intent intent=new Intent(mContext,clazz);
            mContext.startActivity(intent);
        }

    }



    @OnClick({R.id.header_mine_live_iv, R.id.header_history_iv, R.id.header_virtual_iv, R.id.header_create_live_iv, R.id.back_top_tv, R.id.customer_service_img})
    public void onViewClicked(View view) {
        // These header buttons follow the same rules as the list header's shortcuts. Only
        // header_virtual_iv opens a screen for everyone, and the three other shortcut ids only
        // send a user who is not logged in to the login screen.
        switch (view.getId()) {
            case R.id.header_mine_live_iv:
                if(CommonUtil.getUserInfo()==null){
                    doJump(LoginActivity.class);
                }
                break;
            case R.id.header_history_iv:
                if(CommonUtil.getUserInfo()==null){
                    doJump(LoginActivity.class);
                }
                break;
            case R.id.header_virtual_iv:
                doJump(VirtualDiaplayActivity.class);
                break;

            case R.id.header_create_live_iv:
                if (CommonUtil.getUserInfo() == null) {
                    doJump(LoginActivity.class);
                }
                break;
            case R.id.back_top_tv:
                // Scrolls back to adapter position 0, the header view, which also hides hideView
                // again through the scroll listener.
                mainRv.smoothScrollToPosition(0);
                break;
            case R.id.customer_service_img:
                // A new dialog is built on every tap.
                CustomerServicerDialog customerServicerDialog = new CustomerServicerDialog(getContext(), R.style.MyDialog);
                customerServicerDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the given activity with BaseFragment's mContext.
     */
    private void doJump(Class clazz){
        Intent intent=new Intent(mContext,clazz);
        mContext.startActivity(intent);
    }
}
