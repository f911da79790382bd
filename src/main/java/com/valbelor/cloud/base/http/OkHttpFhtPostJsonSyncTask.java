/*
 * Base for a blocking JSON POST: execPostJson builds the body from the subclass, runs the call on
 * the calling thread and returns parseResponse's result directly, with no callbacks. preParse
 * reads resultCode and resultMessage into resCode and resDesc, which the getters still expose
 * after the call. A null return means session code 6, an unparseable reply, or an exception
 * somewhere along the way.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpFhtPostJsonSyncTask<T> {
	private int resCode;
	private String resDesc;

	private String requestTag = null;

	/**
	 * 初始化请求地址
	 */
	protected abstract String initAction();

	/**
	 * 初始化请求参数
	 */
	protected abstract JSONObject initParams();

	private String generateParams() {
		try {
			JSONObject jsonObject = initParams();
			if (jsonObject == null)
				return null;
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
			LogUtils.v(" ---http result param 请求参数错误:[" + requestTag + "] : " + e.toString());
			return null;
		}
	}

	public int getResCode() {
		return resCode;
	}

	public String getResDesc() {
		return resDesc;
	}

	/**
	 * execute() blocks until the whole body has been read, so this must run off the Android main
	 * thread.
	 */
	public T execPostJson() {
		requestTag = genTag();
		T result = null;

		try {
			String url = initAction();
			String params = generateParams();

			LogUtils.v(" --------------------------开始同步网络请求---------------------------");
			LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
			LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params);
			String response = OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(params)
					.tag(requestTag).build().execute().body().string();
			LogUtils.v(" ---同步响应成功:[" + requestTag + "] : ");


			JSONObject json = preParse(response);
			// Code 6 is only logged and leaves result null. Every other code with parseable JSON
			// is handed to parseResponse.
			if (resCode == 6) {

				LogUtils.e(" ---解析失败:[" + requestTag + "] : key失效");
				LogUtils.v(" --------------------------同步网络请求结束---------------------------");

			} else if (json != null) {
				result = parseResponse(json);
			}

		} catch (Throwable e) {
			// Any failure, whether from the network, from reading the body or from parseResponse,
			// cancels the tag and falls through to return null.
			cancel();
			e.printStackTrace();

			LogUtils.e(" --- 响应失败:[" + requestTag + "] : " + e.toString());
			LogUtils.v(" --------------------------同步结束---------------------------");


		}

		return result;
	}

	/**
	 * 解析 json
	 */
	protected abstract T parseResponse(JSONObject json);


	/**
	 * 请求之前
	 */
	public void onStart() {
	}


	/**
	 * 请求失败
	 */
	public void onError(String res) {

	}

	public void onSuccess(T response) {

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
	 * 生成请求标识
	 */
	private String genTag() {
		if (TextUtils.isEmpty(requestTag)) {
			requestTag = "" + (int) (Math.random() * 1000000);
		}
		return requestTag;
	}


	/**
	 * 响应后预处理
	 */
	private JSONObject preParse(String response) {
		JSONObject json = null;
		try {
			json = new JSONObject(response);
			// resultCode is read as text and parsed as an integer, so a missing key gives code 1
			// and a non-numeric value gives code 7 below.
			resCode = Integer.valueOf(json.getString("resultCode")).intValue();
			resDesc = json.optString("resultMessage");

			LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);

		} catch (JSONException e) {
			resCode = -1;
			e.printStackTrace();
			resCode = 1;
			resDesc = "json解析错误";

			LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
			return null;
		} catch (Exception e) {
			// Non-JSON failures, such as a non-numeric resultCode, become code 7 and are reported
			// to Bugly.
			resCode = -1;
			e.printStackTrace();
			resCode = 7;
			resDesc = "未知错误";
			LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
			CrashReport.postCatchedException(e);
			return null;
		}

		return json;
	}
}
