/*
 * Retrofit declaration of the backend calls. Each annotation gives a path relative to the base
 * URL, and each method returns a Flowable that emits the parsed answer bean, which needs an RxJava
 * 2 call adapter and a converter on the Retrofit instance. Arguments travel in three ways: @Query
 * values are appended to the URL, @QueryMap adds one query parameter per map entry, and @Body
 * sends a RequestBody the caller has already built. The request is made only when the Flowable is
 * subscribed.
 */
package com.galdarix.publishing.api;

import com.galdarix.publishing.bean.AnnounceDetailBean;
import com.galdarix.publishing.bean.AnnounceResponseBean;
import com.galdarix.publishing.bean.CommentListBean;
import com.galdarix.publishing.bean.CommentNumBean;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.CustomerListBean;
import com.galdarix.publishing.bean.FileListBean;
import com.galdarix.publishing.bean.HomeResponseBean;
import com.galdarix.publishing.bean.LiveListBean;
import com.galdarix.publishing.bean.LiveViewerNumBean;
import com.galdarix.publishing.bean.LocationBean;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.MyLiveListBean;
import com.galdarix.publishing.bean.PersionalLiveListBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.bean.SmsVercodeBean;
import com.galdarix.publishing.bean.UpdateBean;
import com.galdarix.publishing.bean.VirtualDispalyBean;

import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The backend's API under UrlConstant.ROOT_URL. Every answer is {code, msg, ...}; bodies are JSON.
 * RetrofitManager adds the stored token as the Authorization header to each call; a parameter
 * that carries the token is sent as that header.
 */
public interface CommonService {

    @GET("api/requestAnnounceDetail")
    Flowable<AnnounceDetailBean> requestAnnounceDetail(@Query("id") String id);

    @GET("api/requestAllAnnounce")
    Flowable<AnnounceResponseBean> requestAllAnnounce();

    @GET("api/getLocationData")
    Flowable<LocationBean> getLocationData();

    /**
     * The content and media type of the body are whatever the caller put into the RequestBody;
     * Retrofit sends it unchanged.
     */
    @POST("api/applyLive")
    Flowable<ResponseBean> applyLive(@Body RequestBody body);

    @POST("api/addComment")
    Flowable<ResponseBean> addComment(@Body RequestBody body);

    /**
     * Pages through a live's comments, sending pageNum and pageSize as query parameters together
     * with liveId and user.
     */
    @GET("api/getCommentList")
    Flowable<CommentListBean> getCommentList(@Query("liveId") String liveId, @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize, @Query("user") String user);

    @GET("api/getCommentNum")
    Flowable<CommentNumBean> getCommentNum(@Query("liveId") String liveId);

    /**
     * Ids are int in some calls and String in others, as each method declares; Retrofit writes
     * both as plain text in the query.
     */
    @POST("api/addLikeNum")
    Flowable<ResponseBean> addLikeNum(@Query("id") String id);

    @GET("api/getAllCustomer")
    Flowable<CustomerListBean> getAllCustomer();

    @POST("api/feedback")
    Flowable<ResponseBean> feedback(@Body RequestBody body);

    /**
     * Only the file name travels, as a query parameter; this call carries no file content.
     */
    @POST("api/uploadFile")
    Flowable<FileListBean> uploadFile(@Query("fileName") String fileName);

    @GET("api/getFileList")
    Flowable<FileListBean> getFileList();

    @POST("api/deleteLiveFile")
    Flowable<ResponseBean> deleteLiveFile(@Query("id") int id);

    @GET("api/getHistoryList")
    Flowable<PersionalLiveListBean> getHistoryList(@Query("page") int page);

    @POST("api/removeHistoryById")
    Flowable<ResponseBean> removeHistoryById(@Query("id") String id);

    /**
     * The token is sent in the Authorization header exactly as the caller passes it; this
     * declaration adds no prefix.
     */
    @POST("api/removeAllHistory")
    Flowable<ResponseBean> removeAllHistory(@Header("Authorization") String token, @Query("userId") String userId);

    @GET("api/requestHomePage")
    Flowable<HomeResponseBean> requestHomePage();

    @GET("api/checkVersion")
    Flowable<UpdateBean> checkVersion(@Query("version") String version);

    @GET("api/getLiveDetailById")
    Flowable<CreateLiveBean> getLiveDetailById(@Query("id") int id);

    @POST("api/setLivePwd")
    Flowable<ResponseBean> setLivePwd(@Body RequestBody body);

    @POST("api/updateLiveInfo")
    Flowable<ResponseBean> updateLiveInfo(@Body RequestBody body);

    @POST("api/stopLive")
    Flowable<ResponseBean> stopLive(@Query("id") int id);

    @GET("api/getLiveViewerNum")
    Flowable<LiveViewerNumBean> getLiveViewerNum(@Query("liveId") int liveId);

    @GET("api/getLiveList")
    Flowable<LiveListBean> getLiveList();

    @POST("api/getSmsVercode")
    Flowable<SmsVercodeBean> getSmsVercode(@Query("tel") String tel);

    /**
     * Both tel and vercode are query parameters on a POST.
     */
    @POST("api/loginByTel")
    Flowable<LoginResultBean> loginByTel(@Query("tel") String tel, @Query("vercode") String vercode);

    /**
     * Mixes both styles: tel goes in the query string and the rest in the caller-built body.
     */
    @POST("api/wxBindTel")
    Flowable<LoginResultBean> wxBindTel(@Query("tel") String tel, @Body RequestBody body);

    @POST("api/wxLogin")
    Flowable<LoginResultBean> wxLogin(@Body RequestBody body);

    /**
     * Takes the token explicitly as the Authorization header value, like removeAllHistory does.
     */
    @GET("api/getMyLiveList")
    Flowable<MyLiveListBean> getMyLiveList(@Header("Authorization") String token);

    /**
     * Returns CreateLiveBean, the same bean that getLiveDetailById yields.
     */
    @POST("api/createLive2")
    Flowable<CreateLiveBean> createLive2(@Body RequestBody body);

    @POST("api/updateUserInfo")
    Flowable<LoginResultBean> updateUserInfo(@Body RequestBody body);

    @POST("api/userLiveAuth")
    Flowable<ResponseBean> userLiveAuth(@Body RequestBody body);

    /**
     * Each map entry becomes one query parameter, and an empty map sends none; a null key or value
     * makes Retrofit throw.
     */
    @GET("api/getVirtualDisplay")
    Flowable<VirtualDispalyBean> getVirtualDisplay(@QueryMap Map<String, String> params);
}
