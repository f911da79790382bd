/*
 * Sends an authenticated form-encoded POST through OkHttpUtils and maps the reply to typed hooks.
 * initAction gives the URL and initParams the key-value fields. execPostJson checks the login
 * state, posts the fields with the stored token as the Authorization header, and then calls
 * onStart. preParse stores the reply's "code" and "msg" values for getResCode and getResDesc
 * before parseResponse and onSuccess run. Transport failures and throwables from those hooks reach
 * onError.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttpTokenPostTask 带Token的网络异步POST请求
 */
public abstract class OkHttpTokenPostTask<T>
{

    /**
     * Tag shared by every call from this instance and used by cancel to drop them.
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

    public void execPostJson()
    {
        // The tag is created only once, so repeated calls on one instance share it.
        requestTag = genTag();

        String paramUrl = initAction();
        // initParams must return a non-null map, because its toString is logged before sending.
        Map<String, String> params = initParams();

        // When no user is logged in the request is skipped silently: no hook, including onError,
        // is invoked.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            LogUtils.e("ProjectListTask token null");
            cancel();
            return;
        }

        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + paramUrl);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params.toString());

        OkHttpUtils.post()
                .url(paramUrl)
                .addHeader("Authorization", FhtLoginHelper.INSTANCE.getToken())
                .params(params)
                .tag(requestTag)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // The tag is cancelled before the hook runs; the message falls back to a
                        // fixed network-error text when the exception is null.
                        cancel();
                        String msg;
                        if (e == null)
                        {
                            msg = "网络错误";
                        } else
                        {
                            msg = e.getMessage();
                        }
                        OkHttpTokenPostTask.this.onError(msg);
                        LogUtils.e("响应出错: " + msg);
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try
                        {
                            LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                            // parseResponse receives null when the body is not JSON, with resCode
                            // then 1 or 7; success or failure by code is left to the subclass.
                            JSONObject jsonObject = preParse(response);
                            T result = parseResponse(jsonObject);
                            onSuccess(result);
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");

                        } catch (Throwable throwable)
                        {
                            // Also catches exceptions thrown by the subclass's own onSuccess,
                            // which are then reported through onError.
                            LogUtils.e("响应出错: " + throwable.getMessage());
                            throwable.printStackTrace();
                            OkHttpTokenPostTask.this.onError(throwable.getMessage());
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        }
                    }
                })
        ;
        // Called after the request has been queued with OkHttpUtils.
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
        // Does nothing until execPostJson has assigned a tag.
        if (TextUtils.isEmpty(requestTag))
            return;

        OkHttpUtils.getInstance().cancelTag(requestTag);
    }

    /**
     * 生成本次任务编号,当未传入任务编号是调用
     */
    private String genTag()
    {
        // Example: a random 0.05 gives "50000"; tags fall between 0 and 999999.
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
            // A missing or non-numeric "code" gives 0, and a missing "msg" gives an empty string.
            resCode = jsonObject.optInt("code");
            resDesc = jsonObject.optString("msg");
            LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);
            return jsonObject;
        } catch (JSONException e)
        {
            resCode = -1;
            e.printStackTrace();
            // Malformed JSON leaves resCode 1 with a parse-error text.
            resCode = 1;
            resDesc = "json解析错误";
            LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
            return null;
        } catch (Exception e)
        {
            resCode = -1;
            e.printStackTrace();
            // Other failures leave resCode 7 and are also sent to Bugly.
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
            return null;
        }
    }

}
