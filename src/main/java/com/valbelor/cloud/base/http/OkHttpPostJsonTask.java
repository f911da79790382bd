/*
 * Sends one asynchronous JSON POST built from a subclass's JSONObject and turns the reply into
 * callbacks. execPostJson takes the URL and serialized body and hands the call to OkHttpUtils
 * under a per-instance tag. It calls onStart only after the request is handed off. preParse
 * records resultCode and resultMessage in the shared resCode and resDesc fields. The callback then
 * sends code 6 to onError plus a re-login, code 8 to onEmpty, and every other code to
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
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpPostJsonTask<T> {

	/**
	 * Set by the first execPostJson and reused by later calls on the same instance; cancel needs
	 * it, so cancelling before any execPostJson does nothing.
	 */
	private String requestTag = null;

    private int resCode;
    
    private String resDesc;

	
	/**
	 * A thrown exception is logged and reported to CrashReport, then folded into the same null
	 * result as a null JSONObject.
	 */
	private String generateParams() {
        try {
            JSONObject postJson = initParams();
            if (postJson == null) {
                return null;
            }
            return postJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            LogUtils.v(" ---http result param 请求参数错误:[" + requestTag + "] : " + e.toString());
            return null;
        }
    }

    protected abstract String initAction();
    
    protected abstract JSONObject initParams();

    protected abstract T parseResponse(JSONObject result);

    public  void onStart() {
    }

    public  void onError(String msg) {
    }
    
    public  void onEmpty(String msg) {
    }


    public  void onSuccess(T result) {
    }

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }
   
    public void execPostJson() {
    	requestTag = genTag();
        final String url = initAction();
        // This may be null. A null is reported through onError and the request is not sent.
        final String params = generateParams();
        if (params == null) {
            onError("请求参数错误");
            return;
        }
        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params);
        // The tag attached here is what cancel and the error callback use to find this call.
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(params).tag(requestTag).build().execute(new StringCallback() {
			
			@Override
			public void onError(Call call, Exception e, int id) {
				// Cancels any call still carrying this tag before reporting; a null exception is
				// reported with a fixed network-error text.
				cancel();
                String msg = (e == null) ? "网络错误" : e.getMessage();
                OkHttpPostJsonTask.this.onError(msg);
                LogUtils.e("响应出错: " + msg);
                LogUtils.v(" --------------------------异步网络请求结束---------------------------");
			}
			
			@Override
			public void onResponse(String response, int id) {
				try {
                    LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                    // When the body isn't JSON or resultCode is missing or non-numeric, result is
                    // null and resCode is 1 or 7, so parseResponse receives null.
                    JSONObject result = preParse(response);
                    // Code 6 shows the app's login-timeout string through onError and calls
                    // reLoginFht on AppManagerHelper.INSTANCE, skipping parseResponse.
                    if (resCode == 6) {
                        OkHttpPostJsonTask.this.onError(GuoLinApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                        AppManagerHelper.INSTANCE.reLoginFht();
                        return;
                    }
                    // resDesc is an empty string here when the reply has no resultMessage, because
                    // preParse uses optString.
                    if (resCode == 8) {
                        onEmpty(resDesc);
                        return;
                    }
                    T t = parseResponse(result);
                    OkHttpPostJsonTask.this.onSuccess(t);
                    LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                } catch (Throwable e) {
                    LogUtils.e("响应出错: " + e.getMessage());
                    e.printStackTrace();
                    OkHttpPostJsonTask.this.onError(e.getMessage());
                    LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                }
			}
		});
        onStart();
    }
        
    /**
     * 取消请求
     */
    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        if (TextUtils.isEmpty(requestTag)) {
            return;
        }
        OkHttpUtils.getInstance().cancelTag(requestTag);
    }

    private String genTag() {
        // Keeps an existing tag, otherwise draws an integer from 0 to 999999 as text, e.g.
        // Math.random() 0.0731 gives "73100".
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = "" + (int) (Math.random() * 1000000);

        }
        return requestTag;
    }
    
    private JSONObject preParse(String content) {
        JSONObject result = null;
        try {
            result = new JSONObject(content);
            // A missing resultCode throws JSONException (code 1 below); a non-numeric one throws
            // NumberFormatException and lands in the second catch (code 7).
            resCode = Integer.valueOf(result.getString("resultCode"));
            resDesc = result.optString("resultMessage");
            LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);
        } catch (JSONException e) {
            result = null;
            resCode = -1;
            e.printStackTrace();
            resCode = 1;
            resDesc = "json解析错误";
            LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
        } catch (Exception e) {
            result = null;
            resCode = -1;
            e.printStackTrace();
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
        }
        return result;
    }
}
