/*
 * Base class for a GET request that returns JSON: subclasses give the URL and turn the parsed
 * JSONObject into a result of type T. execPostJson tags and queues the request through OkHttpUtils
 * with a StringCallback, then calls onStart. On a response, preParse builds the JSONObject and
 * records resCode/resDesc when that fails. A null result, an exception in parseResponse, or an
 * exception from onSuccess all end in onError with the message. Network errors cancel the tag and
 * go to onError as well.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpFhtGetJsonSyncTask<T> {
    /**
     * Tag shared by execPostJson and cancel, generated on the first run and reused afterwards.
     */
    private String requestTag = null;

    /**
     * 生成请求地址
     */
    protected abstract String initAction();

    /**
     * 解析Json,根据自身需求进行拆分
     */
    protected abstract T parseResponse(JSONObject result);

    /**
     * Written only by preParse when parsing fails: 1 for bad JSON and 7 for any other exception. A
     * successful parse keeps the previous value.
     */
    private int resCode;
    private String resDesc;

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void onError(String msg) {
    }

    public void onEmpty(String msg) {
    }

    public void onStart() {
    }

    public void onSuccess(T data) {
    }


    public void execPostJson() {
        //设置请求Tag
        requestTag = genTag();
        final String url = initAction();
        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
        OkHttpUtils
                .get()
                .url(url)
                .tag(requestTag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancels the tagged request, then reports e's message, or a generic
                        // network error when e is null.
                        OkHttpFhtGetJsonSyncTask.this.cancel();
                        String errStr = "网络错误";
                        if (e != null) {
                            errStr = e.getMessage();
                        }
                        OkHttpFhtGetJsonSyncTask.this.onError(errStr);
                        LogUtils.e("响应出错: " + errStr);
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The try also wraps onSuccess, so an exception thrown by an override of
                        // onSuccess is reported through onError as well.
                        try {
                            LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                            // preParse returns null on bad JSON, which is reported through onError.
                            JSONObject result = preParse(response);
                            if (result == null) {
                                throw new JSONException(resDesc);
                            }
                            T data = parseResponse(result);
                            OkHttpFhtGetJsonSyncTask.this.onSuccess(data);
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        } catch (Throwable th) {
                            LogUtils.e("响应出错: " + th.getMessage());
                            th.printStackTrace();
                            OkHttpFhtGetJsonSyncTask.this.onError(th.getMessage());
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        }
                    }

                });
        // Runs after the request is queued; the response arrives asynchronously.
        onStart();
    }

    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        // An empty tag means this instance never started a request.
        if (TextUtils.isEmpty(requestTag)) {
            return;
        }
        OkHttpUtils.getInstance().cancelTag(requestTag);
    }

    /**
     * 生成Tag
     */
    private String genTag() {
        if (TextUtils.isEmpty(requestTag)) {
            // Example: Math.random() returning 0.4567891 gives the tag "456789".
            requestTag = "" + (int) (Math.random() * 1000000);
        }
        return requestTag;
    }

    /**
     * 解析Response数据和状态
     */
    private JSONObject preParse(String response) {
        JSONObject result = null;
        try {
            // org.json throws JSONException for text that is not a JSON object, such as an array
            // or plain text.
            result = new JSONObject(response);
            LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);
            return result;
        } catch (JSONException e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 1;
            resDesc = "json解析错误";
            LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
        } catch (Exception e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
        }
        // Reached only after a caught exception, so the result here is null.
        return result;
    }
}
