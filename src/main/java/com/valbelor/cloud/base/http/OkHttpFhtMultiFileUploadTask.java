/*
 * Base for asynchronous multipart uploads: a subclass supplies the URL, form fields and files, and
 * execPostJson posts them with the stored login token as the Authorization header. The reply
 * arrives in an anonymous callback that runs preParse, which writes the server's code and message
 * into the shared resCode and resDesc fields. The callback then routes the result to onError,
 * onEmpty or onSuccess, and code 6 also starts a new login. The request tag is made once per
 * instance and reused by cancel, which drops every call still carrying it.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.GuoLinApplication;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpFhtMultiFileUploadTask<T> {
	private static final String TAG = "fileUploadTask";

	/**
	 * Status code of the most recent reply, overwritten by preParse on each response and exposed
	 * through getResCode.
	 */
	private int resCode;
	private String resDesc;

	/**
	 * Random tag shared by the request and cancel; it stays null until execPostJson first runs.
	 */
	private String requestTag = null;

	public int getResCode() {
		return resCode;
	}

	/**
	 * 初始化请求地址
	 */
	protected abstract String initAction();

	/**
	 * 初始化请求参数
	 */
	protected abstract Map<String, String> initParams();

	protected abstract Map<String, File> initFiles();

	/**
	 * 键与值以 ' 分隔，各项之间以 ^ 分隔
	 */
	public static String transMapToString(Map map) {
		StringBuffer sb = new StringBuffer();
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = iter.next();
			// The ^ is appended only while another entry follows, so there is no trailing
			// separator, and a null value becomes empty text; entries a=1 and b=null give a'1^b'
			// in the map's iteration order, and an empty map gives an empty string.
			sb.append(entry.getKey().toString()).append('\'').append(entry.getValue() == null ? "" : entry.getValue().toString()).append(iter.hasNext() ? "^" : "");
		}
		return sb.toString();
	}

	public void execPostJson() {
		requestTag = genTag();
		String url = initAction();

		// Without a logged-in user the method returns quietly, and no callback, not even onStart,
		// is invoked.
		if (FhtLoginHelper.INSTANCE.isFhtUserLogin() == false) {
			LogUtils.e("ProjectListTask token null");
			return;
		}
		Map<String, String> params = initParams();
		Map<String, File> fileMap = initFiles();

		LogUtils.v(" --------------------------开始异步网络请求---------------------------");
		LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
		// Both maps from the subclass must be non-null, because their toString is logged before
		// the request is built.
		LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params.toString());
		LogUtils.v(" ---文件列表:[" + requestTag + "] : " + fileMap.toString());

		// All files go under the single multipart field name file.
		PostFormBuilder form = OkHttpUtils.post()
				.files("file", fileMap)
				.url(url);
		form.tag(requestTag);
		form.params(params).addHeader("Authorization", FhtLoginHelper.INSTANCE.getToken())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onBefore(Request request, int id) {
						LogUtils.v(" --------------------------文件上传onBefore---------------------------");
					}

					@Override
					public void onAfter(int id) {
						LogUtils.v(" --------------------------文件上传onAfter---------------------------");
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						LogUtils.v(" --------------------------文件上传progress---------------------------" + (int) (100 * progress));
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// A failed call cancels its own tag first, then reports the exception
						// message, or a fixed network-error text when no exception is given.
						cancel();
						String errMsg = (e == null) ? "网络错误" : e.getMessage();

						OkHttpFhtMultiFileUploadTask.this.onError(errMsg);
						LogUtils.e("响应出错: " + errMsg);
						LogUtils.v(" --------------------------异步网络请求结束---------------------------");
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
							JSONObject json = preParse(response);
							// Code 6 is handled as an expired session: the caller receives the
							// localized timeout message and a new login is started. Code 8 goes to
							// onEmpty with the server's message.
							if (resCode == 6) {
								OkHttpFhtMultiFileUploadTask.this.onError(GuoLinApplication.getAppContext().getString(R.string.app_login_msg_time_out));
								AppManagerHelper.INSTANCE.reLoginFht();

							} else if (resCode == 8) {
								onEmpty(resDesc);
							} else if (json == null) {
								OkHttpFhtMultiFileUploadTask.this.onError(resDesc);
								LogUtils.v(" --------------------------异步网络请求结束---------------------------");
							} else {
								T result = parseResponse(json);
								onSuccess(result);
								LogUtils.v(" --------------------------异步网络请求结束---------------------------");
							}

						} catch (Throwable e) {
							// Exceptions thrown by parseResponse or onSuccess end here and become
							// an onError call with the exception message.
							LogUtils.e("响应出错: " + e.getMessage());
							e.printStackTrace();
							OkHttpFhtMultiFileUploadTask.this.onError(e.getMessage());
							LogUtils.v(" --------------------------异步网络请求结束---------------------------");
						}
					}
				});

		// onStart runs only after the request has been handed to execute.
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
		// The tag is created only while empty, so repeated calls on one instance reuse it;
		// Math.random() returning 0.25 gives the tag 250000, within 0 to 999999.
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
			// getInt throws JSONException when code is missing or not numeric, which leads to the
			// parse-error branch; optString gives an empty string for a missing msg.
			resCode = json.getInt("code");
			resDesc = json.optString("msg");

			LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);

		} catch (JSONException e) {
			// Malformed JSON or a missing code ends with code 1, a fixed description and a null
			// return.
			resCode = -1;
			e.printStackTrace();
			resCode = 1;
			resDesc = "json解析错误";

			LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
			return null;
		} catch (Exception e) {
			// Any other failure ends with code 7 and is also reported to Bugly before null is
			// returned.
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
