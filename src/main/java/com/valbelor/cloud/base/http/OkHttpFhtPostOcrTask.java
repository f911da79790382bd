/*
 * Sends one asynchronous POST whose body is the raw string from initParams, labelled as a
 * URL-encoded form, and turns the JSON reply into a T for subclasses. execPostJson asks the
 * subclass for the URL and body, hands the request to OkHttpUtils under a random tag, then calls
 * onStart. The library callback later runs preParse, which stores the reply's status in resCode
 * and resDesc, and then routes to onEmpty, onSuccess or onError. The same tag lets cancel abort
 * the call, and the getters expose the last reply's status.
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

/**
 * Des:表单编码的字符串请求
 */
public abstract class OkHttpFhtPostOcrTask<T> {

    /**
     * Set once by genTag and kept for the life of the instance; cancel does nothing while it is
     * still null.
     */
    private String requestTag = null; //网络请求标签

    /**
     * Status of the last reply as set by preParse: the server's ret value, 1 when the body is not
     * valid JSON or lacks ret, or 7 for any other parse failure.
     */
    private int resCode;
    private String resDesc;

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    //2. 生成请求参数
    private String generateParams() {
        // Any exception from initParams is logged, reported to Bugly and turned into null, and
        // execPostJson still goes on with that null body.
        String content = null;
        try {
            content = initParams();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            LogUtils.v(" ---http result param 请求参数错误:[" + requestTag + "] : " + e.toString());
        }
        return content;
    }

    //4. 执行网络请求
    public void execPostJson() {

        // An existing tag is reused, so two execPostJson calls on one instance share a tag and one
        // cancel stops both.
        requestTag = genTag();

        //请求地址
        String reqUrl = initAction();
        String jsonParams = generateParams();

        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + reqUrl);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + jsonParams);

        OkHttpUtils
                .postString()
                .url(reqUrl)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(jsonParams)
                .tag(requestTag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancels every request under this tag before reporting; a null exception
                        // falls back to a generic network-error message.
                        cancel();
                        String errorMsg = e == null ? "网络错误" : e.getMessage();
                        OkHttpFhtPostOcrTask.this.onError(errorMsg);
                        LogUtils.e("响应出错: " + errorMsg);
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                            // preParse returns null when parsing fails; parseResponse is still
                            // called with that null, and anything it throws is caught below and
                            // reported through onError.
                            JSONObject objRoot = preParse(response);
                            // A ret of 8 goes to onEmpty with the server message and skips
                            // parseResponse and onSuccess.
                            if (resCode == 8) {
                                onEmpty(resDesc);
                                return;
                            }
                            T t = parseResponse(objRoot);
                            onSuccess(t);
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        } catch (Throwable throwable) {
                            LogUtils.e("响应出错: " + throwable.getMessage());
                            throwable.printStackTrace();
                            OkHttpFhtPostOcrTask.this.onError(throwable.getMessage());
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        }
                    }
                });
        // Runs after the request has been handed to execute, not before it.
        onStart();
    }


    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        // Before execPostJson has set a tag there is no request to cancel.
        if (TextUtils.isEmpty(requestTag)) {
            return;
        }
        OkHttpUtils.getInstance().cancelTag(requestTag);
    }


    private String genTag() {
        if (TextUtils.isEmpty(requestTag)) {
            // Truncating random times one million gives a tag from 0 to 999999; for example 0.4237
            // gives "423700". Separate instances can draw the same tag.
            double random = Math.random();
            requestTag = "" + (int) (random * 1000000);
        }
        return requestTag;
    }

    private JSONObject preParse(String content) {
        try {
            JSONObject objRoot = new JSONObject(content);
            // ret is read with getString and then converted, so both 8 and "8" work; a missing key
            // throws JSONException (code 1), while a non-numeric value throws
            // NumberFormatException and lands in the second catch (code 7).
            resCode = Integer.valueOf(objRoot.getString("ret"));
            resDesc = objRoot.optString("msg");
            LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);

            return objRoot;
        } catch (JSONException e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 1;
            resDesc = "json解析错误";
            LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
        } catch (Exception e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
        }
        // Reached only after one of the catches, so callers receive null.
        return null;
    }

    //约定接口提供
    protected abstract String initAction();

    //1. 构造请求参数
    protected abstract String initParams();

    //2. 解析响应参数
    protected abstract T parseResponse(JSONObject objRoot);

    //3. 处理业务说明
    public void onStart() {
    }

    /**
     * Receives the library's exception message or the message of whatever was thrown while
     * handling the reply.
     */
    public void onError(String error) {
    }

    public void onEmpty(String desc) {
    }

    public void onSuccess(T data) {
    }

}
