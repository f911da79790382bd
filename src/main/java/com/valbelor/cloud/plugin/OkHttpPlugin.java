/*
 * Builds one OkHttpClient with long timeouts and debug-only request logging, and installs it as
 * the shared OkHttpUtils client so that later OkHttpUtils requests use it.
 */
package com.valbelor.cloud.plugin;

import com.valbelor.cloud.base.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttpUtils
 */
public class OkHttpPlugin {

    private static OkHttpPlugin okHttpPlugin = new OkHttpPlugin();

    public static OkHttpPlugin getInstance() {
        return okHttpPlugin;
    }

    private OkHttpPlugin() {
    }

    public void init() {
        // Connect and read timeouts are 1,200,000 ms (20 minutes) each, and the write timeout is
        // 120,000 ms (2 minutes).
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(1200000L, TimeUnit.MILLISECONDS)
                .writeTimeout(120000L, TimeUnit.MILLISECONDS)
                .readTimeout(1200000L, TimeUnit.MILLISECONDS);
        // Requests and responses are logged in debug builds only, as LogUtils is.
        if (AppUtils.isDebug()) {
            builder.addInterceptor(new LoggerInterceptor("[ceec_survey]", true));
        }
        OkHttpClient okHttpClient = builder.build();

        OkHttpUtils.initClient(okHttpClient);
    }
}
