/*
 * Drives comments for a live session through four model calls: posting a comment, paging the
 * comment list, counting comments and liking a comment. Each call runs on an IO thread, reports on
 * the main thread and is registered through addDispose. The presenter keeps no fields of its own,
 * so the calls share no state and may be issued in any order.
 */
package com.galdarix.publishing.presenter;

import com.galdarix.publishing.base.BasePresenter;
import com.galdarix.publishing.bean.CommentListBean;
import com.galdarix.publishing.bean.CommentNumBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.CommentContract;
import com.galdarix.publishing.rxjava.CommonDisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class CommentPresenter extends BasePresenter<CommentContract.Model, CommentContract.View>
        implements CommentContract.Presenter {

    /**
     * Passes only the view to BasePresenter; the two-argument form below also supplies the model.
     */
    public CommentPresenter(CommentContract.View view) {
        super(view);
    }

    public CommentPresenter(CommentContract.Model model, CommentContract.View view) {
        super(model, view);
    }

    @Override
    public void addComment(RequestBody body) {
        addDispose(mModel.addComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        // Success calls addCommentSuccess with no arguments; the ResponseBean is
                        // neither inspected nor passed on.
                        mView.addCommentSuccess();
                    }

                    @Override
                    protected void onFailure(ResponseBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));
    }

    @Override
    public void getCommentList(String liveId, int pageNum, int pageSize, String user) {
        // liveId, pageNum, pageSize and user go to the model unchanged, and no range check is made
        // on the page values here.
        addDispose(mModel.getCommentList(liveId, pageNum, pageSize, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<CommentListBean>() {
                    @Override
                    protected void onSuccess(CommentListBean bean) {
                        mView.updateCommentListSuccess(bean);
                    }

                    @Override
                    protected void onFailure(CommentListBean bean) {
                        // A failed response and an exception both end in updateCommentListFailed,
                        // so the view sees one signal for either kind of error.
                        mView.updateCommentListFailed();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        mView.updateCommentListFailed();
                    }
                }));
    }

    @Override
    public void getCommentTotalNum(String liveId) {
        addDispose(mModel.getCommentTotalNum(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<CommentNumBean>() {
                    @Override
                    protected void onSuccess(CommentNumBean bean) {
                        // The CommentNumBean is passed unchanged to the view's getCommentTotalNum
                        // callback.
                        mView.getCommentTotalNum(bean);
                    }

                    @Override
                    protected void onFailure(CommentNumBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));
    }

    /**
     * Only commentId is sent to the model. parentPos and subPos are captured as finals and echoed
     * unchanged to addLikeNumSuccess, so a call with 2 and 0 reports 2 and 0 back once the like
     * succeeds.
     */
    @Override
    public void addLikeNum(final int parentPos, final int subPos, String commentId) {
        addDispose(mModel.addLikeNum(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonDisposableSubscriber<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        mView.addLikeNumSuccess(parentPos, subPos);
                    }

                    @Override
                    protected void onFailure(ResponseBean bean) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                }));
    }
}
