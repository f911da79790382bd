/*
 * Uploads a caller-built request body with an HTTP PUT through OkHttpUtils and maps the JSON reply
 * to typed hooks. It sends no Authorization header and makes no login check; the subclass supplies
 * the URL and the whole RequestBody. preParse reads "resultCode" and "resultMessage" into resCode
 * and resDesc. Code 6 diverts to onError and a new login, while every other code goes on to
 * parseResponse and onSuccess.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.GuoLinApplication;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttpUploadImageTask 网络异步Upload请求
 */
public abstract class OkHttpUploadImageTask<T>
{

    /**
     * Per-instance tag used for every upload this object starts and for cancel.
     */
    private String requestTag = null;
    private int resCode;
    private String resDesc;

    public void execUploadImage()
    {
        // Reuses an existing tag, so one cancel stops all uploads from this instance.
        requestTag = genTag();

        String paramUrl = initAction();
        RequestBody requestBody = initRequestBody();

        LogUtils.v(" ---http result url 请求地址:[" + requestTag + "] : " + paramUrl);
        LogUtils.v(" ---http result param 请求参数:[" + requestTag + "] : " + requestBody);

        OkHttpUtils.put()
                .tag(requestTag)
                .requestBody(requestBody)
                .url(paramUrl)
                .build()
                .execute(new StringCallback()
                {
                    // On transport failure the tag is cancelled, and the message, or a fixed
                    // network-error text when the exception is null, goes to onError.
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
                        OkHttpUploadImageTask.this.onError(msg);
                        LogUtils.e("响应出错: " + msg);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try
                        {
                            LogUtils.v(" ---http result 响应成功:[" + requestTag + "] : " + response);
                            JSONObject jsonObject = preParse(response);
                            // 登录超时，需要重新登录
                            if(resCode == 6){
                                OkHttpUploadImageTask.this.onError(GuoLinApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                                AppManagerHelper.INSTANCE.reLoginFht();
                                return;
                            }
                            // Reached for every other code, including 1 and 7 from a failed
                            // preParse, in which case jsonObject is null.
                            T result = parseResponse(jsonObject);
                            onSuccess(result);
                        }
                        catch (Throwable e)
                        {
                            // Catches throwables from parseResponse and onSuccess alike and
                            // forwards their message to onError.
                            e.printStackTrace();
                            LogUtils.e("响应出错: " + e.getMessage());
                            OkHttpUploadImageTask.this.onError(e.getMessage());
                        }
                    }
                })
        ;
        // Runs after execute has queued the upload.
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
        // The default only logs; an override that does not call super loses that log line.
        LogUtils.e("---errorMsg:" + errorMsg);
    }


    /**
     * 设置提交的Action及接口名称
     */
    protected abstract String initAction();

    /**
     * 设置提交的requestBody
     */
    protected abstract RequestBody initRequestBody();

    protected abstract T parseResponse(JSONObject jsonObject);

    /**
     * 取消请求
     */
    public void cancel()
    {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        // Before the first upload the tag is null and cancelling is a no-op.
        if (TextUtils.isEmpty(requestTag))
            return;

        OkHttpUtils.getInstance().cancelTag(requestTag);
    }

    /**
     * 生成本次任务编号,当未传入任务编号是调用
     */
    private String genTag()
    {
        // Example: a random 0.9 gives "900000"; tags stay between 0 and 999999.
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
            // getString throws JSONException when "resultCode" is missing, giving code 1; a
            // non-numeric value such as "ok" makes Integer.valueOf throw, which lands in the
            // generic branch and gives code 7. Both {"resultCode":"6"} and {"resultCode":6} yield
            // 6.
            resCode = Integer.valueOf(jsonObject.getString("resultCode"));
            LogUtils.v(" ---http result 响应状态码:[" + requestTag + "] : " + resCode);
            // optString gives an empty string when "resultMessage" is missing.
            resDesc = jsonObject.optString("resultMessage");
            LogUtils.v(" ---http result 响应状态描述:[" + requestTag + "] : " + resDesc);
            return jsonObject;
        } catch (JSONException e)
        {
            resCode = -1;
            e.printStackTrace();
            // Unparseable JSON or a missing "resultCode" ends with code 1 and a parse-error text.
            resCode = 1;
            resDesc = "json解析错误";
            LogUtils.v(" ---http result 响应后Json解析出错:[" + requestTag + "] : " + resDesc);
            return null;
        } catch (Exception e)
        {
            resCode = -1;
            e.printStackTrace();
            // Every other failure ends with code 7 and is reported to Bugly.
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.v(" ---http result 响应后出错:[" + requestTag + "] : " + e.toString());
            return null;
        }
    }

    public int getResCode()
    {
        return resCode;
    }

    public String getResDesc()
    {
        return resDesc;
    }
}
