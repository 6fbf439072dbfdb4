package com.rj.xbyang.network;

import com.softgarden.baselibrary.utils.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends every request of the photo answer search as a POST. A multipart body goes out as
 * multipart/form-data with the same parts (app_id, sign, lang and the image are built by the
 * caller).
 */
public class AFTParameterInterceptor implements Interceptor {

    private static final String TAG = "AFTParameterInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        L.d(TAG, "请求地址RequestUrl=====" + request.url());

        RequestBody body = request.body();
        if (body instanceof MultipartBody) {//MultipartBody 图片和普通text参数
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (MultipartBody.Part part : ((MultipartBody) body).parts())
                builder.addPart(part);
            body = builder.build();
        }
        // post() requires a body, so every request through this client must carry one.
        return chain.proceed(request.newBuilder().post(body).build());
    }
}
