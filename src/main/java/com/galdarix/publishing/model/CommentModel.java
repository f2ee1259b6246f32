/*
 * Routes every comment action for a live session to CommonService and returns its Flowables
 * unchanged. These actions include posting, paging, counting and liking. Paging position and
 * totals are tracked by the caller, not kept in this model.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.api.CommonService;
import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.CommentListBean;
import com.galdarix.publishing.bean.CommentNumBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.CommentContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class CommentModel extends BaseModel implements CommentContract.Model {
    @Override
    public Flowable<ResponseBean> addComment(RequestBody body) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .addComment(body);
    }

    @Override
    public Flowable<CommentListBean> getCommentList(String liveId, int pageNum, int pageSize, String user) {
        // Arguments pass through in declared order, and pageNum and pageSize are not checked, so
        // zero or negative values reach the service as given.
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getCommentList(liveId, pageNum, pageSize, user);
    }

    @Override
    public Flowable<CommentNumBean> getCommentTotalNum(String liveId) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .getCommentNum(liveId);
    }

    @Override
    public Flowable<ResponseBean> addLikeNum(String id) {
        return mRetrofitManager.getRetrofitService(CommonService.class)
                .addLikeNum(id);
    }
}
