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
         * position lets the view update one row in place without reloading the list.
         */
        void addLikeNumSuccess(int position, int likeNum);
        void getCommentTotalNum(CommentNumBean commentNumBean);
    }

    interface Presenter extends IPresenter {
        void getCommentList(String liveId, int pageNum, int pageSize, String user);
        void addComment(RequestBody requestBody);
        /**
         * Takes a numeric id, while the model's addLikeNum takes a String commentId, so the
         * presenter converts it; position is carried through to the view.
         */
        void addLikeNum(int position, int id, String liveId);
        void getCommentTotalNum(String liveId);
    }
}
