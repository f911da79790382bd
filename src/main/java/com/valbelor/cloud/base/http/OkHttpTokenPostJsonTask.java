/*
 * Sends an authenticated JSON POST through OkHttpUtils and turns the asynchronous reply into typed
 * hooks for a subclass. The subclass supplies the URL through initAction, the body through
 * initParamsd and the result mapping through parseResponse. execPostJson gathers these, checks the
 * login state, and sends the body with the stored token as the Authorization header. On reply,
 * preParse stores the "code" and "msg" fields before parseResponse and onSuccess run, so
 * getResCode and getResDesc already hold this reply's values inside those hooks. Network failures,
 * and any throwable from parsing or onSuccess, reach onError as a message string.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttpTokenPostJsonTask 带Token的网络异步POST JSON请求
 */
public abstract class OkHttpTokenPostJsonTask<T>
{

    /**
     * Numeric tag shared by every call this instance sends; cancel uses it to drop them from
     * OkHttpUtils.
     */
    private String requestTag = null;
    private int resCode;
    private String resDesc;

    public int getResCode()
    {
        return resCode;
    }

    public String getResDesc()
    {
        return resDesc;
    }

    /**
     * Returns the JSON body text, or null when initParamsd returns null or throws; a thrown
     * exception is reported to Bugly and logged with the tag instead of stopping the request.
     */
    private String generateParams()
    {
        try
        {
            JSONObject jsonObject = initParamsd();
            if (jsonObject != null)
                return jsonObject.toString();
            else
                return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            LogUtils.v(" ---http result param 请求参数错误:[" + requestTag + "] : " + e.toString());
            return null;
        }
    }

    public void execPostJson()
    {
        // The tag is made once per instance and reused by later calls, so one cancel stops all of
        // them.
        requestTag = genTag();

        String paramUrl = initAction();
        String params = generateParams();
        Map<String, String> headerMap = initParams();

        // Without a logged-in user nothing is sent and no hook is called, neither onStart nor
        // onError; only the log line records it.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            LogUtils.e("ProjectListTask token null");
            cancel();
            return;
        }

        Gson gson = new Gson();
        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + paramUrl);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params);

        OkHttpUtils
                .postString()
                .url(paramUrl)
                .addHeader("Authorization", FhtLoginHelper.INSTANCE.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .tag(requestTag)
                .build()
                .execute(new StringCallback()
                {
                    // Transport failures first cancel the tag, then pass the exception message, or
                    // a fixed network-error text when the exception is null, to the subclass hook.
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        cancel();
                        String msg;
                        if (e == null)
                        {
                            msg = "网络错误";
                        }
                        else
                        {
                            msg = e.getMessage();
                        }
                        OkHttpTokenPostJsonTask.this.onError(msg);
                        LogUtils.e("响应出错: " + msg);
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try
                        {
                            LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                            // preParse returns null for a body that is not JSON, and parseResponse
                            // still runs with that null; no code value is checked here, so
                            // subclasses must read getResCode themselves.
                            JSONObject jsonObject = preParse(response);
                            T result = parseResponse(jsonObject);
                            onSuccess(result);
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");

                        }
                        catch (Throwable throwable)
                        {
                            // Exceptions from parseResponse and from the subclass onSuccess both
                            // end here and reach onError with their message.
                            LogUtils.e("响应出错: " + throwable.getMessage());
                            throwable.printStackTrace();
                            OkHttpTokenPostJsonTask.this.onError(throwable.getMessage());
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        }
                    }
                })
        ;
        // onStart runs only after execute has handed the call to OkHttpUtils.
        onStart();
    }

    /**
     * 发起请求前调用
     */
    public void onStart()
    {

    }

    /**
     * 发起请求后，返回成功时调用
     */
    public void onSuccess(T result)
    {

    }


    /**
     * 发起请求后，返回失败时调用
     */
    public void onError(String errorMsg)
    {

    }


    public void onEmpty(String msg)
    {

    }


    /**
     * 设置提交的Action及接口名称
     */
    protected abstract String initAction();

    /**
     * 设置提交的参data形式:JSONObject方式
     */
    protected abstract JSONObject initParamsd();

    /**
     * 设置提交的参数:Key,Value方式
     */
    protected abstract Map<String, String> initParams();

    protected abstract T parseResponse(JSONObject jsonObject);

    /**
     * 取消请求
     */
    public void cancel()
    {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        // Before the first execPostJson the tag is null, so cancelling then does nothing.
        if (TextUtils.isEmpty(requestTag))
            return;

        OkHttpUtils.getInstance().cancelTag(requestTag);
    }

    /**
     * 生成本次任务编号,当未传入任务编号是调用
     */
    private String genTag()
    {
        // Example: Math.random() returning 0.4217 gives "421700"; the int cast keeps tags in the
        // range 0 to 999999.
        if (TextUtils.isEmpty(requestTag))
            requestTag = "" + (int) (Math.random() * 1000000);

        return requestTag;
    }

    /**
     * 解析返回的Json字符串
     */
    private JSONObject preParse(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            // optInt yields 0 when "code" is missing or not numeric, and optString yields an empty
            // string when "msg" is missing.
            resCode = jsonObject.optInt("code");
            resDesc = jsonObject.optString("msg");
            LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);
            return jsonObject;
        }
        catch (JSONException e)
        {
            resCode = -1;
            e.printStackTrace();
            // Invalid JSON ends with resCode 1 and a parse-error description.
            resCode = 1;
            resDesc = "json解析错误";
            LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
            return null;
        }
        catch (Exception e)
        {
            resCode = -1;
            e.printStackTrace();
            // Any other failure ends with resCode 7 and is reported to Bugly.
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
            return null;
        }
    }

}
