// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's
// callers, with only the members they call: an okhttp3 interceptor logging each request and,
// when asked, the text of each response.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag == null ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        String line = response.code() + " " + request.url();
        if (showResponse && response.body() != null) {
            MediaType type = response.body().contentType();
            if (type != null && ("text".equals(type.type()) || String.valueOf(type.subtype()).contains("json"))) {
                line += " " + response.peekBody(64 * 1024).string();
            }
        }
        Log.d(tag, line);
        return response;
    }
}
