/*
 * Rewrites every request as a GET to the same URL and logs its URL and parameters along the way.
 * makeRequestBody is called only for that logging: it reads form fields or a JSON body into a
 * JSONObject and writes URL and parameters through L. Its return value is ignored. Because get()
 * clears the body, any body the request had does not reach the server.
 */
package com.rj.xbyang.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.softgarden.baselibrary.utils.L;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class BDFYParameterInterceptor2 implements Interceptor {

    private static final String TAG = "BDFYParameterInterceptor2";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The result is discarded; the call runs for the log lines it writes.
        makeRequestBody(request);
        HttpUrl url = request.url().newBuilder()
                .build();
        // get() switches the method to GET with no body, so only what is already in the URL is
        // sent.
        Request newRequest = request
                .newBuilder()
                .url(url)
                .get()
                .build();

        return chain.proceed(newRequest);
    }

    /**
     * 请求参数处理
     *
     * @param request 请求的request
     */
    @NonNull
    private RequestBody makeRequestBody(Request request) {
        HttpUrl httpUrl = request.url();

        JSONObject jsonObject = new JSONObject();

        try {
            if (request.body() instanceof FormBody) {//FormBody表单，包含普通 key-value
                L.d(TAG, "instanceof FormBody");
                FormBody body = (FormBody) request.body();

                if (body != null) {
                    // Walks from last to first, and put replaces an existing key. For fields a=1
                    // then a=2, the log shows a=1.
                    for (int i = body.size() - 1; i >= 0; i--)
                        jsonObject.put(body.name(i), body.value(i));
                }

            } else if (request.body() instanceof MultipartBody) {//MultipartBody 多种消息类型（图片和文件），包含普通text参数和多文件上传
                // Multipart parts are not read, so the logged params stay {}.
                L.d(TAG, "instanceof MultipartBody");
            } else {//非 表单类型

                // A null body gives an empty string and is skipped. A read failure gives non-JSON
                // text that makes the constructor throw into the catch below.
                String bodyToString = bodyToString(request.body());
                if (!TextUtils.isEmpty(bodyToString)) {
                    jsonObject = new JSONObject(bodyToString);
                    L.d("bodyToString---", bodyToString);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a parse error, logging whatever the JSONObject held at that point.
        L.d("请求地址RequestUrl=====", httpUrl.url().toString());
        L.d("请求参数Params=========", jsonObject.toString());
        L.json(jsonObject.toString());

        return request.body();
    }

    /**
     * Writes the body into a fresh Buffer and reads it back as UTF-8. Returns an empty string for
     * null and a fixed non-JSON text when writing fails.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else
                return "";
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
