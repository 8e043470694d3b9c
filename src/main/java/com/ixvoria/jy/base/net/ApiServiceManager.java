/*
 * Lazily builds one process-wide holder of Retrofit instances. Their shared OkHttp client adds a
 * disk cache and two interceptors. CacheInterceptor rewrites each outgoing request's cache policy
 * according to connectivity. CacheNetworkInterceptor stamps a 60-second max-age on responses that
 * really came from the network, so OkHttp will store them. Callers get the singleton and then ask
 * it for ApiService proxies, and both getters build proxies over the same client and cache.
 */
package com.ixvoria.jy.base.net;

import com.ixvoria.jy.base.BaseApp;

import app.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 描述: 单利网络请求
 *
 */

public class ApiServiceManager {



    private static ApiServiceManager mManager;
    private Retrofit mRetrofit;
    private Retrofit mRetrofits;


    //设置缓存大小，20M
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;


    /**
     * This is 72 hours in seconds, 60 * 60 * 72 = 259200, and only LoggingInterceptor reads it.
     */
    public int maxStale = 60 * 60 * 72; // 默认缓存数据保存3天

    /**
     * The clients are built right away, so BaseApp.app must be set before the first
     * getManagerInstance call.
     */
    private ApiServiceManager() {
        initRetrofit();
    }


    /**
     * 获取单利对象
     */
    public static ApiServiceManager getManagerInstance() {
        // The outer null check skips locking once the instance exists. The inner check, inside the
        // lock, keeps two threads that both saw null from each creating an instance.
        if (mManager == null) {
            synchronized (ApiServiceManager.class) {
                if (mManager == null) {
                    mManager = new ApiServiceManager();
                }
            }
        }
        return mManager;
    }


    /**
     * The cache lives in a cache2 folder under the app's external files directory and holds up to
     * 20 * 1024 * 1024 = 20971520 bytes. Past that size, OkHttp evicts older entries.
     */
    private void initRetrofit() {
        //配置缓存路径
        File cacheFile = new File(BaseApp.app.getExternalFilesDir(""), "cache2");
        //创建okhttp缓存器
        Cache cache = new Cache(cacheFile, MAX_CACHE_SIZE);

        //定制okhttp

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //设置请求连接与读取时间
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000 * 30, TimeUnit.MILLISECONDS)
                .readTimeout(1000 * 30, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheNetworkInterceptor())
                .cache(cache)

                .build();


        // Both Retrofit instances use the RxJava2 call adapter, so ApiService methods may return
        // Observable. No converter is added, which is why every method returns ResponseBody.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

          mRetrofits = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }


    /**
     * 获取Api
     */
    public ApiService getApiService() {
        // Retrofit.create builds a new proxy on each call, but the underlying client and cache
        // stay shared.
        return mRetrofit.create(ApiService.class);
    }

    public ApiService getApiServices() {
        return mRetrofits.create(ApiService.class);
    }


    /**
     * 描述: 自定义Log拦截器
     */
    public class LoggingInterceptor implements Interceptor {
        private String TAG = "okhttp";

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            boolean connected = NetworkUtils.isNetworkConnected(BaseApp.mContext);
            request.newBuilder().cacheControl(connected ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                    .build();

            Response response = chain.proceed(chain.request());

            // Calling string() consumes the body, so the online branch below wraps the text it
            // read in a new body.
            String requests = response.body().string();
            String responsLog = ("response body:" + requests);
            MediaType mediaType = response.body().contentType();
            //如果网络已连接
            if (NetworkUtils.isNetworkConnected(BaseApp.mContext)) {
                // 响应体已被读取，需要重新设置
                response = response.newBuilder()
                        .body(ResponseBody.create(mediaType, requests))
                        .build();
            } else {
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return response;
        }


    }

    /*
     设置请求头
     */
    public static class CacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request.Builder builder;
            CacheControl cacheControl;


            boolean connected = NetworkUtils.isNetworkConnected(BaseApp.mContext);
            // Online, max-age of 1 second makes OkHttp accept only a cached copy at most 1 second
            // old and otherwise go to the network. Offline, only-if-cached with a max-stale of 30
            // days serves any cached copy up to 30 days past expiry. When nothing is cached,
            // OkHttp answers with 504.
            if (connected) {
                builder = chain.request().newBuilder();
                cacheControl = new CacheControl.Builder()
                        .maxAge(1, TimeUnit.SECONDS)
                        .build();
            } else {
                builder = chain.request().newBuilder();
                cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(30, TimeUnit.DAYS)
                        .build();
            }
            builder.cacheControl(cacheControl);

            Request build = builder.build();

            Response proceed = chain.proceed(build);

            Response build1 = proceed.newBuilder()
                    .build();

            return build1;
        }
    }

    /**
     * 当网络请求时
     */
    public class CacheNetworkInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());

            return response.newBuilder()
                    .removeHeader("Pragma")
                    .addHeader("Cache-Control", "max-age=" + 60)//60s过后重新请求
                    .build();
        }
    }


}
