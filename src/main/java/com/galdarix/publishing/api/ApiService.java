/*
 * Retrofit declaration of three live-list calls. The two paged lists send page as a query
 * parameter, and the delete sends the id in the URL query string.
 */
package com.galdarix.publishing.api;

import com.galdarix.publishing.bean.LiveSquareBean;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.bean.ResponseBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's live list API under UrlConstant.ROOT_URL (same rules as CommonService).
 */
public interface ApiService {

    @GET("api/getLiveSquareList")
    Flowable<LiveSquareBean> getLiveSquareList(@Query("page") int page);

    @GET("api/getPersionalLive")
    Flowable<PersionalLiveListBean> getPersionalLive(@Query("page") int page);

    @POST("api/deleteLiveById")
    Flowable<ResponseBean> deleteLiveById(@Query("id") int id);
}
