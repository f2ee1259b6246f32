/*
 * Provides one lazily built Retrofit instance whose OkHttp client adds the stored token header to
 * outgoing requests, and caches one service proxy per interface. getInstance builds the manager
 * once through double-checked locking. getRetrofitService then creates or reuses the proxy for the
 * given interface under the instance lock. Responses are parsed with Gson and can be returned as
 * RxJava 2 types.
 */
package com.galdarix.publishing.base;

import com.galdarix.publishing.constant.SpKeyConstant;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app; every call carries the signed-in user's token.
 */
public class RetrofitManager {

    /**
     * volatile, so a thread that sees a non-null value under double-checked locking also sees the
     * fully built manager.
     */
    private static volatile RetrofitManager sInstance;

    private final Retrofit mRetrofit;

    /**
     * Keyed by service interface; a plain HashMap, so it is only touched inside the synchronized
     * getRetrofitService.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(UrlConstant.CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(UrlConstant.SOCKET_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(UrlConstant.SOCKET_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = CommonUtil.getToken();
                    // The token is added only when the request has no such header and the stored
                    // token is non-empty, so a header the caller set is kept.
                    if (request.header(SpKeyConstant.TOKEN_KEY) == null && !token.isEmpty()) {
                        request = request.newBuilder().header(SpKeyConstant.TOKEN_KEY, token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(UrlConstant.ROOT_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                // The second null check inside the lock stops two racing first callers from each
                // building a client.
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getRetrofitService(Class<T> service) {
        Object proxy = mServices.get(service);
        // The first call for an interface creates its proxy; later calls return that same object.
        if (proxy == null) {
            proxy = mRetrofit.create(service);
            mServices.put(service, proxy);
        }
        return (T) proxy;
    }
}
