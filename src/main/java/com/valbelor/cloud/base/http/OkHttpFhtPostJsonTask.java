/*
 * Base for asynchronous JSON POSTs to endpoints that answer with respCode and respDesc.
 * execPostJson serializes the subclass's JSONObject, stops quietly when that yields nothing, and
 * otherwise posts it under a random tag before calling onStart. In the callback, preParse stores
 * the code and description in resCode and resDesc. Code 6 reports the localized session timeout
 * and starts a new login, code 8 goes to onEmpty, and other codes go through parseResponse to
 * onSuccess. Transport errors cancel the tag and go to onError.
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

public abstract class OkHttpFhtPostJsonTask<T> {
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
	 * Returns null when initParams gives null or throws; a thrown exception is reported to Bugly
	 * and not rethrown.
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
		// With no body text the method returns before logging, sending or calling onStart, so no
		// callback is invoked; an empty JSONObject serializes to {} and still passes this check.
		if (TextUtils.isEmpty(params))
			return;

		LogUtils.v(" --------------------------开始异步网络请求---------------------------");
		LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
		LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params);

		OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(params)
				.tag(requestTag).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// The call's own tag is cancelled before the failure is reported, and a null
				// exception becomes a fixed network-error text.
				cancel();
				String errMsg = (e == null) ? "网络错误" : e.getMessage();

				OkHttpFhtPostJsonTask.this.onError(errMsg);
				LogUtils.e("响应出错: " + errMsg);
				LogUtils.v(" --------------------------异步网络请求结束---------------------------");
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
					JSONObject json = preParse(response);
					// Code 6 is handled as an expired session: the caller receives the localized
					// timeout message and a new login is started.
					if (resCode == 6) {
						OkHttpFhtPostJsonTask.this.onError(GuoLinApplication.getAppContext().getString(R.string.app_login_msg_time_out));
						AppManagerHelper.INSTANCE.reLoginFht();

					} else if (resCode == 8) {
						onEmpty(resDesc);
					} else {
						// Any other code reaches parseResponse, including when preParse failed and
						// json is null.
						T result = parseResponse(json);
						onSuccess(result);
						LogUtils.v(" --------------------------异步网络请求结束---------------------------");
					}

				} catch (Throwable e) {
					// Exceptions from parseResponse or onSuccess are turned into onError with
					// their message.
					LogUtils.e("响应出错: " + e.getMessage());
					e.printStackTrace();
					OkHttpFhtPostJsonTask.this.onError(e.getMessage());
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
		// Generated only while empty, so repeated execPostJson calls on one instance share the
		// same tag.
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
			// respCode is read as text and converted with Integer.valueOf; a missing key or
			// malformed body leads to code 1, and non-numeric text leads to code 7.
			resCode = Integer.valueOf(json.getString("respCode")).intValue();
			resDesc = json.optString("respDesc");

			LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);

		} catch (JSONException e) {
			resCode = -1;
			e.printStackTrace();
			resCode = 1;
			resDesc = "json解析错误";

			LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
			return null;
		} catch (Exception e) {
			// Failures other than JSONException become code 7, are reported to Bugly and return
			// null.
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
