package com.galdarix.publishing.contract;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;
import com.galdarix.publishing.bean.CommentListBean;
import com.galdarix.publishing.bean.CommentNumBean;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

/**
 * Paged comment list, posting, likes and the total count for one live session.
 */
public interface CommentContract {
    interface Model extends IModel {
        /**
         * pageNum and pageSize are passed straight through; CommonConstant.PAGE_SIZE is 10.
         */
        Flowable<CommentListBean> getCommentList(String liveId, int pageNum, int pageSize, String user);
        Flowable<ResponseBean> addComment(RequestBody requestBody);
        Flowable<ResponseBean> addLikeNum(String commentId);
        Flowable<CommentNumBean> getCommentTotalNum(String liveId);
    }

    interface View extends IView {
        void updateCommentListSuccess(CommentListBean listBean);
        void addCommentSuccess();
        void updateCommentListFailed();
        /**
         * The positions let the view update one row in place without reloading the list.
         */
        void addLikeNumSuccess(int parentPos, int subPos);
        void getCommentTotalNum(CommentNumBean commentNumBean);
    }

    interface Presenter extends IPresenter {
        void getCommentList(String liveId, int pageNum, int pageSize, String user);
        void addComment(RequestBody requestBody);
        /**
         * The like goes out by commentId alone; parentPos and subPos are carried through to the
         * view.
         */
        void addLikeNum(int parentPos, int subPos, String commentId);
        void getCommentTotalNum(String liveId);
    }
}
