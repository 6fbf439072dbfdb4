/*
 * Rewrites each outgoing request as a POST to the same URL, taking its body from makeRequestBody.
 * For multipart bodies that method builds a new form-type multipart body from the original parts.
 * For form and other bodies it reads the parameters into a JSONObject and then returns the
 * original body as it came. bodyToString supplies the text of non-form bodies.
 */
package com.rj.xbyang.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.softgarden.baselibrary.utils.L;

import java.io.IOException;
import java.util.List;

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

public class BDFYParameterInterceptor implements Interceptor {

    private static final String TAG = "BDFYParameterInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // A request with no body yields null here, and OkHttp's builder rejects a POST with a null
        // body. Only requests that carry a body get through.
        RequestBody newBody = makeRequestBody(request);
        // The URL is rebuilt without changes, so its query parameters stay as they were.
        HttpUrl url = request.url().newBuilder()
                .build();
        Request newRequest = request
                .newBuilder()
                .url(url)
                .post(newBody)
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
                    // then a=2, the JSON ends up holding a=1.
                    for (int i = body.size() - 1; i >= 0; i--)
                        jsonObject.put(body.name(i), body.value(i));
                }

            } else if (request.body() instanceof MultipartBody) {//MultipartBody 多种消息类型（图片和文件），包含普通text参数和多文件上传
                L.d(TAG, "instanceof MultipartBody");

                MultipartBody.Builder builder = new MultipartBody.Builder();
                // FORM gives multipart/form-data, and the parts are copied in their original
                // order. OkHttp's build throws IllegalStateException when there are zero parts.
                builder.setType(MultipartBody.FORM);

                MultipartBody mBody = (MultipartBody) request.body();

                List<MultipartBody.Part> parts = mBody.parts();
                L.d("parts.size()=" + parts.size());
                for (MultipartBody.Part part : parts)
                    builder.addPart(part);

                return builder.build();
            } else {//非 表单类型

                // A null body gives an empty string and is skipped. A read failure gives text that
                // is not JSON, so the JSONObject constructor throws and the catch below prints the
                // error.
                String bodyToString = bodyToString(request.body());
                if (!TextUtils.isEmpty(bodyToString)) {
                    jsonObject = new JSONObject(bodyToString);
                    L.d("bodyToString---", bodyToString);
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed; the method still returns a body.
            e.printStackTrace();
        }

        FormBody.Builder builder = new FormBody.Builder();

        // Form and raw bodies are returned exactly as they came; only the multipart branch returns
        // a newly built body.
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
