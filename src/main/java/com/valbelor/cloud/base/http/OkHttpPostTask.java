/*
 * Sends an asynchronous form-encoded POST built from a subclass's string map and passes every
 * parsed reply to parseResponse. It reads the optional code and msg keys into resCode and resDesc.
 * The response callback checks no status code, so error replies and a null JSONObject all reach
 * parseResponse, which must handle them. Network errors cancel the tag and go to onError.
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

public abstract class OkHttpPostTask<T> {

	private String requestTag = null;

    private int resCode;
    
    private String resDesc;

	
	protected abstract String initAction();
    
    /**
     * Must not return null: the log line in execPostJson calls toString on the map before the
     * request is built.
     */
    protected abstract Map<String,String> initParams();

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
        final Map<String, String> params = initParams();
        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params.toString());
        // post().params sends the map as form fields, not as a JSON body.
        OkHttpUtils.post().params(params).url(url).tag(requestTag).build().execute(new StringCallback() {
			
			@Override
			public void onError(Call call, Exception e, int id) {
				// Cancels any call still carrying this tag; a null exception is reported with a
				// fixed network-error text.
				cancel();
                String msg = (e == null) ? "网络错误" : e.getMessage();
                OkHttpPostTask.this.onError(msg);
                LogUtils.e("响应出错: " + msg);
                LogUtils.v(" --------------------------异步网络请求结束---------------------------");
			}
			
			@Override
			public void onResponse(String response, int id) {
				try {
                    LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                    JSONObject result = preParse(response);
                    // result is null when the body isn't valid JSON; resCode is then 1 and
                    // parseResponse receives null.
                    T t = parseResponse(result);
                    OkHttpPostTask.this.onSuccess(t);
                    LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                } catch (Throwable e) {
                    LogUtils.e("响应出错: " + e.getMessage());
                    e.printStackTrace();
                    OkHttpPostTask.this.onError(e.getMessage());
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

    private String genTag() {
        // Keeps an existing tag, otherwise draws an integer from 0 to 999999 as text, e.g.
        // Math.random() 0.5 gives "500000".
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = "" + (int) (Math.random() * 1000000);

        }
        return requestTag;
    }
    
    private JSONObject preParse(String content) {
        JSONObject result = null;
        try {
            result = new JSONObject(content);
            // optInt gives 0 when code is missing or not a number, so a 0 can't be told apart from
            // an absent field; optString gives an empty string for a missing msg.
            resCode = result.optInt("code");
            resDesc = result.optString("msg");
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
