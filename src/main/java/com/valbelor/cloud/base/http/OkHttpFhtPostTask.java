/*
 * Sends one asynchronous POST with the map from initParams as form fields and hands the JSON reply
 * to the subclass as a T. execPostJson gets the URL and parameters, submits the request under a
 * random tag, then calls onStart. The callback runs preParse, which records the reply's code and
 * msg in resCode and resDesc, then calls parseResponse and onSuccess, and any failure goes to
 * onError. cancel aborts the in-flight request by its tag.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des:表单参数请求
 */
public abstract class OkHttpFhtPostTask<T> {

    /**
     * Generated on the first execPostJson and reused afterwards; cancel does nothing while it is
     * null.
     */
    private String requestTag = null; //网络请求标签

    /**
     * Set by preParse: the reply's code field, which is 0 if absent or not numeric, or 1 or 7 when
     * the body could not be parsed.
     */
    private int resCode;
    private String resDesc;

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    //4. 执行网络请求
    public void execPostJson() {

        // Keeps any earlier tag, so repeated calls on one instance share it.
        requestTag = genTag();

        //请求地址
        String reqUrl = initAction();
        // Must not be null: the toString call below would throw before any request is sent.
        Map<String, String> params = initParams();

        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + reqUrl);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params.toString());

        OkHttpUtils
                .post()
                .params(params)
                .url(reqUrl)
                .tag(requestTag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancels all requests under this tag, then reports the message, or a
                        // generic network-error text when the exception is null.
                        cancel();
                        String errorMsg = e == null ? "网络错误" : e.getMessage();
                        OkHttpFhtPostTask.this.onError(errorMsg);
                        LogUtils.e("响应出错: " + errorMsg);
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                            // A null from preParse is passed straight to parseResponse. No code
                            // value is treated specially here, so server error codes also reach
                            // parseResponse and onSuccess.
                            JSONObject objRoot = preParse(response);
                            T t = parseResponse(objRoot);
                            onSuccess(t);
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        } catch (Throwable throwable) {
                            LogUtils.e("响应出错: " + throwable.getMessage());
                            throwable.printStackTrace();
                            OkHttpFhtPostTask.this.onError(throwable.getMessage());
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        }
                    }
                });
        // Called only after the request has been submitted to execute.
        onStart();
    }


    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        if (TextUtils.isEmpty(requestTag)) {
            return;
        }
        OkHttpUtils.getInstance().cancelTag(requestTag);
    }


    private String genTag() {
        if (TextUtils.isEmpty(requestTag)) {
            double random = Math.random();
            // Tag is the truncated product of random and one million; 0.05 gives "50000", and the
            // range is 0 to 999999.
            requestTag = "" + (int) (random * 1000000);
        }
        return requestTag;
    }

    private JSONObject preParse(String content) {
        try {
            JSONObject objRoot = new JSONObject(content);
            // optInt yields 0 when code is missing or not a number, so such a reply looks like
            // code 0.
            resCode = objRoot.optInt("code");
            resDesc = objRoot.optString("msg");

            LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);
            return objRoot;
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
        return null;
    }

    //约定接口提供
    protected abstract String initAction();

    //1. 构造请求参数
    protected abstract Map<String, String> initParams();

    //2. 解析响应参数
    protected abstract T parseResponse(JSONObject objRoot);

    //3. 处理业务说明
    public void onStart() {
    }

    /**
     * Gets the library's exception message or the message of anything thrown while parsing or in
     * onSuccess.
     */
    public void onError(String error) {
    }

    public void onEmpty(String desc) {
    }

    public void onSuccess(T data) {
    }

}
