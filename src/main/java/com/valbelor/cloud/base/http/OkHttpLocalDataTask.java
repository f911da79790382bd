/*
 * Sends one asynchronous POST whose JSON body is the raw string a subclass builds, and turns the
 * reply into callbacks. execPostJson takes the URL and body from the subclass and hands the call
 * to OkHttpUtils under a per-instance tag. preParse then records the respCode and respDesc keys in
 * the shared resCode and resDesc fields. The callback sends code 6 to onError plus a re-login,
 * code 8 to onEmpty, and everything else to parseResponse and onSuccess.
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

public abstract class OkHttpLocalDataTask<T> {

	/**
	 * Set by the first execPostJson and kept for later calls on the same instance; cancel uses it
	 * as the OkHttpUtils tag.
	 */
	private String requestTag = null;

    private int resCode;

    private String resDesc;

	private String generateParams() {
        return initParams();
    }

    protected abstract String initAction();
    
    protected abstract String initParams();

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
        final String params = generateParams();
        // An empty or null body ends the call silently: neither onStart nor onError runs.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params);
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(params).tag(requestTag).build().execute(new StringCallback() {
			
			@Override
			public void onError(Call call, Exception e, int id) {
				// Cancels any call still carrying this tag before reporting; a null exception is
				// reported with a fixed network-error text.
				cancel();
                String msg = (e == null) ? "网络错误" : e.getMessage();
                OkHttpLocalDataTask.this.onError(msg);
                LogUtils.e("响应出错: " + msg);
                LogUtils.v(" --------------------------异步网络请求结束---------------------------");
			}
			
			@Override
			public void onResponse(String response, int id) {
				try {
                    LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                    // When the body isn't JSON or respCode is missing or non-numeric, result is
                    // null and resCode is 1 or 7, so the flow falls through to
                    // parseResponse(null).
                    JSONObject result = preParse(response);
                    // Code 6 shows the app's login-timeout string through onError and calls
                    // AppManagerHelper.reLoginFht() without running parseResponse.
                    if (resCode == 6) {
                        OkHttpLocalDataTask.this.onError(GuoLinApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                        AppManagerHelper.reLoginFht();
                        return;
                    }
                    if (resCode == 8) {
                        onEmpty(resDesc);
                        return;
                    }
                    T t = parseResponse(result);
                    OkHttpLocalDataTask.this.onSuccess(t);
                    LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                } catch (Throwable e) {
                    LogUtils.e("响应出错: " + e.getMessage());
                    e.printStackTrace();
                    OkHttpLocalDataTask.this.onError(e.getMessage());
                    LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                }
			}
		});
        // Runs after the request has been handed to OkHttpUtils, not before.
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

    /**
     * Keeps an existing tag, otherwise draws an integer from 0 to 999999 as text, e.g.
     * Math.random() 0.4217309 gives "421730".
     */
    private String genTag() {
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = "" + (int) (Math.random() * 1000000);

        }
        return requestTag;
    }
    
    private JSONObject preParse(String content) {
        JSONObject result = null;
        try {
            result = new JSONObject(content);
            // A missing respCode makes getString throw JSONException (code 1); a non-numeric one
            // makes Integer.valueOf throw NumberFormatException, caught below (code 7).
            resCode = Integer.valueOf(result.getString("respCode"));
            resDesc = result.optString("respDesc");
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
