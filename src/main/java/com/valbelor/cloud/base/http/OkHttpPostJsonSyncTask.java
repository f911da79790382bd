/*
 * Performs a blocking JSON POST and returns the parsed result directly instead of through
 * callbacks. execPostJson serializes the subclass's JSONObject and sends it with OkHttpUtils on
 * the calling thread. It reads the whole body and lets preParse record resultCode and
 * resultMessage in resCode and resDesc before parseResponse runs. Every failure path returns null,
 * so callers read getResCode and getResDesc to learn more.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpPostJsonSyncTask<T> {

	private String requestTag = null;

    private int resCode;

    private String resDesc;

	/**
	 * Returns null when initParams gives null or throws; a thrown exception is also reported to
	 * CrashReport.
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

    public  void onSuccess(T result) {
    }

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }
   
    /**
     * Blocks the calling thread until the reply arrives; on Android's main thread the network call
     * throws, and the catch below turns that into a null return.
     */
    public T execPostJson() {
    	try {
    		requestTag = genTag();
            final String url = initAction();
            final String params = generateParams();
            LogUtils.v(" --------------------------开始同步网络请求---------------------------");
            LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
            LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params);
            // execute() without a callback runs the call synchronously, and body().string() reads
            // the whole reply into memory.
            String resp = OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(params).tag(requestTag).build().execute().body().string();
            LogUtils.v(" ---同步响应成功:[" + requestTag + "] : ");
            JSONObject res = preParse(resp);
            // Code 6 returns null before parseResponse is reached.
            if (resCode == 6) {
                LogUtils.e(" ---解析失败:[" + requestTag + "] : key失效");
                LogUtils.v(" --------------------------同步网络请求结束---------------------------");
                return null;
            }
            // res is null only when preParse failed (resCode 1 or 7), so parseResponse never
            // receives null here.
            if (res != null) {
                return parseResponse(res);
            }
        } catch (Throwable e) {
            // resCode is not reset on this path, so after a network failure it still holds the
            // previous reply's code.
            cancel();
            e.printStackTrace();
            LogUtils.e(" --- 响应失败:[" + requestTag + "] : " + e.toString());
            LogUtils.v(" --------------------------同步结束---------------------------");
        }
        return null;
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
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = "" + (int) (Math.random() * 1000000);

        }
        return requestTag;
    }
    
    private JSONObject preParse(String content) {
        JSONObject result = null;
        try {
            result = new JSONObject(content);
            // A missing resultCode ends in the JSONException branch (code 1); a non-numeric one
            // ends in the generic branch (code 7).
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
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
            CrashReport.postCatchedException(e);
        }
        return result;
    }
}
