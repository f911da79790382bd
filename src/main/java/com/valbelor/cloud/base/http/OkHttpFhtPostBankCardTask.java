/*
 * Base for an asynchronous JSON POST whose reply carries error_code and reason fields.
 * execPostJson serializes the subclass's JSONObject and posts it without a login check or an
 * Authorization header, then calls onStart. The callback runs preParse, which stores the code and
 * reason in resCode and resDesc, then sends code 8 to onEmpty and everything else through
 * parseResponse to onSuccess. Transport failures cancel the tag and go to onError.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpFhtPostBankCardTask<T> {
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

	/**
	 * Returns null when the subclass supplies no JSONObject or when building it throws; in the
	 * second case the exception is reported to Bugly and is not rethrown.
	 */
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

	public void execPostJson() {
		requestTag = genTag();

		String url = initAction();
		String params = generateParams();

		LogUtils.v(" --------------------------开始异步网络请求---------------------------");
		LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
		LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params);

		OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(params)
				.tag(requestTag).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// The tag is cancelled before the failure is reported, and a null exception is
				// replaced by a fixed network-error text.
				cancel();
				String errMsg = (e == null) ? "网络错误" : e.getMessage();

				OkHttpFhtPostBankCardTask.this.onError(errMsg);
				LogUtils.e("响应出错: " + errMsg);
				LogUtils.v(" --------------------------异步网络请求结束---------------------------");
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
					JSONObject json = preParse(response);
					// Only code 8 is singled out. Any other code, and a failed preParse that
					// returned null, goes to parseResponse, so implementations must accept a null
					// json.
					if (resCode == 8) {
						onEmpty(resDesc);
					} else {
						T result = parseResponse(json);
						onSuccess(result);
						LogUtils.v(" --------------------------异步网络请求结束---------------------------");
					}

				} catch (Throwable e) {
					// Exceptions from parseResponse or onSuccess are turned into onError with
					// their message.
					LogUtils.e("响应出错: " + e.getMessage());
					e.printStackTrace();
					OkHttpFhtPostBankCardTask.this.onError(e.getMessage());
					LogUtils.v(" --------------------------异步网络请求结束---------------------------");
				}
			}
		});

		onStart();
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
	 * 请求成功,提供实体类
	 */
	public void onSuccess(T response) {

	}

	/**
	 * 请求成功,但是请求返回的数据集为空
	 *
	 * @param response 错误描述
	 */
	public void onEmpty(String response) {

	}


	/**
	 * 请求失败
	 */
	public void onError(String res) {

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
			// Generated only while empty, so the same instance keeps one tag, a number from 0 to
			// 999999 as text.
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
			// error_code is read as text and converted with Integer.valueOf, so both "0" and 0
			// give 0. A non-numeric value throws NumberFormatException and ends in the code 7
			// branch.
			resCode = Integer.valueOf(json.getString("error_code")).intValue();
			resDesc = json.optString("reason");

			LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);

		} catch (JSONException e) {
			// A malformed body or a missing error_code gives code 1 and a null return.
			resCode = -1;
			e.printStackTrace();
			resCode = 1;
			resDesc = "json解析错误";

			LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
			return null;
		} catch (Exception e) {
			// Other failures give code 7, are reported to Bugly and return null.
			resCode = -1;
			e.printStackTrace();
			resCode = 7;
			resDesc = "未知错误";
			CrashReport.postCatchedException(e);
			LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
			return null;
		}

		return json;
	}
}
