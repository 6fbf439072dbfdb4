/*
 * Builds and caches a single Retrofit instance with an RxJava 2 call adapter, Gson conversion and
 * an OkHttp client that runs AFTParameterInterceptor and a body logger. Callers get service
 * proxies from it through getAPIService or getMService. getInstance creates the instance lazily on
 * first use, guarded by double-checked locking.
 */
package com.rj.xbyang.network;

import com.softgarden.baselibrary.utils.L;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AFTRetrofitClient {

    /**
     * Volatile so the unlocked read in getInstance sees a fully built instance.
     */
    public static volatile Retrofit retrofit;

    /**
     * Shared static logger at BODY level: request and response lines, headers and bodies go to the
     * log under the RetrofitLog tag.
     */
    public static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            L.w("RetrofitLog", "" + message);
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static Retrofit getInstance() {
        if (retrofit == null) {
            synchronized (AFTRetrofitClient.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (retrofit == null) {
                    retrofit = getRetrofit();
                }
            }
        }
        return retrofit;
    }

    public static OkHttpClient getOkHttpClient() {
        // AFTParameterInterceptor is added before the logger, so the logged request is the one
        // after that interceptor has run. Timeouts are 15 s to connect and 20 s for reads and
        // writes.
        OkHttpClient okHttpClient =
                new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS) // 设置连接超时时间
                        .readTimeout(20, TimeUnit.SECONDS) // 设置读取数据超时时间
                        .writeTimeout(20, TimeUnit.SECONDS) // 设置请求数据超时时间
                        .retryOnConnectionFailure(true) // 失败重发
                        .addInterceptor(new AFTParameterInterceptor())
                        .addInterceptor(loggingInterceptor)
                        .build();

        return okHttpClient;
    }

    /**
     * Builds a new instance on every call, without caching; go through getInstance for the shared
     * one.
     */
    public static Retrofit getRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://api.backend-service.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())// 配置RxJavaAdapter
                .addConverterFactory(GsonConverterFactory.create()) // 配置gson解析
                .client(getOkHttpClient())
                .build();
        return retrofit;
    }

    /**
     * 根据传入的Class获取对应的Retrofit服务
     */
    public static <T> T getAPIService(Class<T> service) {
        // Each call creates a new proxy from the shared instance.
        return getInstance().create(service);
    }

    /**
     * 获取 MService
     */
    public static MService getMService() {
        return getAPIService(MService.class);
    }
}
