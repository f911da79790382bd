/*
 * Base class for downloading a file over HTTP GET: subclasses supply the URL, target directory and
 * file name, and override the no-op callbacks they need. execPostJson creates the directory, tags
 * the request with a random tag, queues it through OkHttpUtils with a FileCallBack, and then calls
 * onStart. Progress, success and errors come back through that callback. Network errors and a
 * missing file also cancel the tagged request before onError is called.
 */
package com.valbelor.cloud.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.GuoLinApplication;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.utils.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

public abstract class OkHttpDownloadFileTask<T> {
    /**
     * Tag shared by execPostJson and cancel. It is null until the first run, and later runs of the
     * same instance reuse it.
     */
    private String requestTag = null;

    protected abstract String initAction();

    protected abstract T parseResponse(JSONObject json);

    protected abstract String saveFilePath();

    protected abstract String fileName();


    public void progress(float progress, long total) {
    }

    public void onError(String msg) {
    }

    public void onEmpty(String msg) {
    }

    public void onStart() {
    }

    public void onSuccess(File file) {
    }


    public void execPostJson() {
        //设置请求Tag
        requestTag = genTag();
        final String url = initAction();
        final String fileName = fileName();
        final String filePath = saveFilePath();
        // The target directory is created before the request so FileCallBack has somewhere to
        // write.
        FileUtils.mkdirs(filePath);
        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---下载地址:[" + requestTag + "] : " + url);
        LogUtils.v(" ---下载路径:[" + requestTag + "] : " + filePath);
        LogUtils.v(" ---文件名:[" + requestTag + "] : " + fileName);
        OkHttpUtils
                .get()
                .url(url)
                .tag(requestTag)
                .build()
                .execute(new FileCallBack(filePath, fileName) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Cancels the tagged request first, then reports e's message, or a generic
                        // network error when e is null.
                        OkHttpDownloadFileTask.this.cancel();
                        String errStr = "网络错误";
                        if (e != null) {
                            errStr = e.getMessage();
                        }
                        OkHttpDownloadFileTask.this.onError(errStr);
                        LogUtils.e("响应出错/下载文件失败: " + errStr + e);
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onResponse(File file, int i) {
                        LogUtils.v(" ---响应成功/下载内容:[" + requestTag + "] : " + file.getAbsolutePath());
                        // A response whose file does not exist is reported as an error using the
                        // app's timeout string resource.
                        if (file.exists()) {
                            OkHttpDownloadFileTask.this.onSuccess(file);
                        } else {
                            OkHttpDownloadFileTask.this.cancel();
                            OkHttpDownloadFileTask.this.onError(GuoLinApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                        }
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The base implementation runs first, then the progress fraction and total
                        // size are forwarded to the subclass hook.
                        super.inProgress(progress, total, id);
                        OkHttpDownloadFileTask.this.progress(progress, total);
                    }
                });
        // Called once execute returns, while the download itself runs asynchronously.
        onStart();
    }

    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        // With no tag, no request has been started by this instance, so there is nothing to
        // cancel.
        if (TextUtils.isEmpty(requestTag)) {
            return;
        }
        OkHttpUtils.getInstance().cancelTag(requestTag);
    }

    /**
     * 生成Tag
     */
    private String genTag() {
        if (TextUtils.isEmpty(requestTag)) {
            // Example: Math.random() returning 0.4567891 gives the tag "456789"; tags fall in 0 to
            // 999999.
            requestTag = "" + (int) (Math.random() * 1000000);
        }
        return requestTag;
    }
}
