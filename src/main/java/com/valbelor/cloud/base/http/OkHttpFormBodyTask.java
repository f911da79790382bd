/*
 * Sends one asynchronous POST whose body is the subclass's JSONObject serialized as
 * application/json, with the logged-in user's token in the Authorization header, and turns the
 * JSON reply into a T. execPostJson builds the URL and body and stops early when FhtLoginHelper
 * reports no login. Otherwise it submits the request under a random tag and calls onStart. The
 * callback parses code and msg into resCode and resDesc via preParse before calling parseResponse
 * and onSuccess, and failures are reported through onError. cancel aborts by tag.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des:纯json请求
 */
public abstract class OkHttpFormBodyTask<T> {

    /**
     * Set by genTag on the first execPostJson and reused after that; it is the key that cancel
     * uses.
     */
    private String requestTag = null; //网络请求标签

    private int resCode;
    private String resDesc;

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    //2. 生成请求参数
    private String generateParams() {
        // A null from initParamsd returns null at once; an exception is logged and reported to
        // Bugly, and it also yields null.
        String content = null;
        try {
            JSONObject jsonObject = initParamsd();
            if (jsonObject == null) {
                return content;
            }
            content = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            LogUtils.v(" ---http result param 请求参数错误:[" + requestTag + "] : " + e.toString());
        }
        return content;
    }

    //4. 执行网络请求
    public void execPostJson() {

        requestTag = genTag();

        //请求地址
        String reqUrl = initAction();
        String jsonParams = generateParams();
        initParams();

        // Without a logged-in user the request is dropped with no callback: cancel stops any
        // earlier request under this tag, and neither onStart nor onError runs.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            LogUtils.e("ProjectListTask token null");
            cancel();
            return;
        }

        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + reqUrl);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + jsonParams);

        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("username", "zhangsan")
                .build();
        Request request = new Request.Builder()
                .url("http://www.baidu.com")
                .post(formBody)
                .build();

        // The token is read at send time, only after the login check above has passed.
        OkHttpUtils
                .postString()
                .url(reqUrl)
                .addHeader("Authorization", FhtLoginHelper.INSTANCE.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonParams)
                .tag(requestTag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancels all requests under this tag before reporting; a null exception
                        // gives a generic network-error message.
                        cancel();
                        String errorMsg = e == null ? "网络错误" : e.getMessage();
                        OkHttpFormBodyTask.this.onError(errorMsg);
                        LogUtils.e("响应出错: " + errorMsg);
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                            // When preParse fails it returns null, and parseResponse still
                            // receives that null. Anything thrown from here on is reported through
                            // onError by the catch.
                            JSONObject objRoot = preParse(response);
                            T t = parseResponse(objRoot);
                            onSuccess(t);
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        } catch (Throwable throwable) {
                            LogUtils.e("响应出错: " + throwable.getMessage());
                            throwable.printStackTrace();
                            OkHttpFormBodyTask.this.onError(throwable.getMessage());
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        }
                    }
                });
        // Reached only on the logged-in path, after the request has been handed to execute.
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
            // Truncating random times one million gives a tag from 0 to 999999; for example
            // 0.123456 gives "123456".
            requestTag = "" + (int) (random * 1000000);
        }
        return requestTag;
    }

    private JSONObject preParse(String content) {
        try {
            JSONObject objRoot = new JSONObject(content);
            // optInt gives 0 for a missing or non-numeric code, so resCode cannot tell those cases
            // from a real 0.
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
    protected abstract JSONObject initParamsd();

    //1. 构造请求参数
    protected abstract Map<String, String> initParams();

    //2. 解析响应参数
    protected abstract T parseResponse(JSONObject objRoot);

    //3. 处理业务说明
    public void onStart() {
    }

    /**
     * Receives either the network exception's message or the message of whatever failed while
     * handling the reply.
     */
    public void onError(String error) {
    }

    public void onEmpty(String desc) {
    }

    public void onSuccess(T data) {
    }

}
