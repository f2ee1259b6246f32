/*
 * Shows a guest list that is collapsed to at most four rows until it is expanded. setTotalList
 * splits the full list into the visible rows in mData and the rest in mHideList. expand appends
 * the hidden rows, and collapse removes them again; mHideList stays intact, so the two calls can
 * alternate. isExpand only records the state, and each of these methods sets it.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.AnnounceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class LiveGuestAdapter extends BaseQuickAdapter<AnnounceDetailBean.JbListBean, BaseViewHolder> {
    /**
     * Number of rows shown while collapsed; it is also the adapter position where hidden rows are
     * inserted and removed.
     */
    public static final int MAX_COLLAPSE = 4;
    private boolean isExpand;
    public List<AnnounceDetailBean.JbListBean> getHideList() {
        return mHideList;
    }

    public void setHideList(List<AnnounceDetailBean.JbListBean> hideList) {
        mHideList = hideList;
    }

    private List<AnnounceDetailBean.JbListBean> mHideList = new ArrayList<>();

    public LiveGuestAdapter(int layoutResId, @Nullable List<AnnounceDetailBean.JbListBean> data) {
        super(layoutResId, data);
    }

    /**
     * totalList must not be null. Example: 6 guests put guests 0 to 3 in mData and guests 4 and 5
     * in mHideList, collapsed; 4 or fewer guests are all shown at once and count as expanded.
     */
    public void setTotalList(List<AnnounceDetailBean.JbListBean> totalList) {
        mData.clear();
        mHideList.clear();
        if (totalList.size() > MAX_COLLAPSE) {
            // 如果数量大于MAX_COLLAPSE,则折叠
            setExpand(false);
            for (int i = 0; i < MAX_COLLAPSE; i++) {
                mData.add(totalList.get(i));

            }
            for (int i = MAX_COLLAPSE; i < totalList.size(); i++) {
                // 需要先隐藏的Item
                mHideList.add(totalList.get(i));
            }
        } else {
            // 小于限定的数量不需要折叠
            this.mData = totalList;
            setExpand(true);
            // With nothing hidden there is nothing to toggle, so footer views are removed.
            removeAllFooterView();
        }
        notifyDataSetChanged();

    }
    public  void collaspe(){
        setExpand(false);
        // Example with 6 rows: indices 5 and 4 are removed, then 2 rows from position 4 are
        // reported removed, since mHideList holds those 2.
        for (int i=mData.size()-1;i>=0;i--){
            // 从最后开始移除
            if (i>=MAX_COLLAPSE){
                mData.remove(i);
            }
        }
        notifyItemRangeRemoved(MAX_COLLAPSE,mHideList.size());

    }

    public void expand() {
        setExpand(true);
        for (AnnounceDetailBean.JbListBean item : mHideList) {
            mData.add(item);
        }
        // With 4 visible and 2 hidden rows, mData grows to 6 and 2 rows are reported inserted from
        // position 4.
        notifyItemRangeInserted(MAX_COLLAPSE, mData.size() - MAX_COLLAPSE);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceDetailBean.JbListBean item) {
        helper.setText(R.id.guest_name_tv, item.getJbName());
        helper.setText(R.id.guest_info_tv, item.getJbDescription());
        // Each guest gets a center-cropped head image, with the default head as placeholder and
        // error image.
        Glide.with(mContext).load(item.getPicUrl()).apply(new RequestOptions().centerCrop().error(R.drawable.ic_mine_default_head).placeholder(R.drawable.ic_mine_default_head)).into((ImageView) helper.getView(R.id.guest_head_iv));
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
    public boolean isExpand(){
        return isExpand;
    }

}
