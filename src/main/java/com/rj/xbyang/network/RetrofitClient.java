package com.rj.xbyang.network;

import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.L;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Client of the app's own backend. Every request carries the login token as header "token" while
 * a user is logged in.
 */
public class RetrofitClient {

    public static volatile Retrofit retrofit;

    public static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            L.w("RetrofitLog", "" + message);
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * Reads the token at the time of each request, so a new login or a replaced token takes effect
     * on the next call.
     */
    public static Interceptor tokenInterceptor = chain -> {
        Request request = chain.request();
        UserInfoBean userInfo = SPManager.getUserInfo();
        if (userInfo != null && userInfo.getToken() != null) {
            request = request.newBuilder().header("token", userInfo.getToken()).build();
        }
        return chain.proceed(request);
    };

    public static Retrofit getInstance() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null) {
                    retrofit = getRetrofit();
                }
            }
        }
        return retrofit;
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient okHttpClient =
                new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS) // 设置连接超时时间
                        .readTimeout(20, TimeUnit.SECONDS) // 设置读取数据超时时间
                        .writeTimeout(20, TimeUnit.SECONDS) // 设置请求数据超时时间
                        .retryOnConnectionFailure(true) // 失败重发
                        .addInterceptor(tokenInterceptor)
                        .addInterceptor(loggingInterceptor)
                        .build();

        return okHttpClient;
    }

    public static Retrofit getRetrofit() {
        // The scalars converter comes first so the dictionary's raw XML (Observable<String>) is
        // read as text; every other response is JSON for gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://app.xb.example:8090/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())// 配置RxJavaAdapter
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()) // 配置gson解析
                .client(getOkHttpClient())
                .build();
        return retrofit;
    }

    /**
     * 获取 MService
     */
    public static MService getMService() {
        return getInstance().create(MService.class);
    }
}
