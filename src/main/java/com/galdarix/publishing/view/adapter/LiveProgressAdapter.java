/*
 * Lists the progress entries of an announcement, each shown as a time or time range with its
 * content, and can collapse the list to its first MAX_SHOW rows. The caller supplies the overflow
 * items through setHideList. expandTotal appends them to the adapter data, and hide removes them
 * again.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.AnnounceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class LiveProgressAdapter extends BaseQuickAdapter<AnnounceDetailBean.LcListBean, BaseViewHolder> {
     public static  final int MAX_SHOW=4;
    private List<AnnounceDetailBean.LcListBean> hideList = new ArrayList<>();
    private List<AnnounceDetailBean.LcListBean> totalList;

    public LiveProgressAdapter(int layoutResId, @Nullable List<AnnounceDetailBean.LcListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceDetailBean.LcListBean item) {
        // An end time that is null or empty shows the start time alone; otherwise the row reads
        // start~end.
        if(!TextUtils.isEmpty(item.getEndTime())){
            helper.setText(R.id.progress_item_time_tv,item.getStartTime()+"~"+item.getEndTime());
        }else{
            helper.setText(R.id.progress_item_time_tv,item.getStartTime());
        }
        helper.setText(R.id.progress_item_content_tv,item.getContent());
    }

    public void expandTotal(){
        mData.addAll(hideList);
        notifyDataSetChanged();
    }

    public void setHideList(List<AnnounceDetailBean.LcListBean> hideList) {
        this.hideList = hideList;
    }

    /**
     * Removal matches items by equals. The notified range assumes the hidden items sit right after
     * the first MAX_SHOW rows, which is where expandTotal places them when the visible list holds
     * exactly that many.
     */
    public void hide(){
        mData.removeAll(hideList);
        notifyItemRangeRemoved(MAX_SHOW,hideList.size());
    }

    public List<AnnounceDetailBean.LcListBean> getProgressHideList(){
        return hideList;
    }

    @Override
    public void setNewData(@Nullable List<AnnounceDetailBean.LcListBean> data) {
        super.setNewData(data);
    }
}
