/*
 * Posts the username and password to the login endpoint and turns the JSON reply into an
 * FhtUserInfo. The context, username and password must be set before the task runs. initParams
 * reads the credentials, and parseResponse passes all three to Json2FhtUserInfo.
 */
package com.valbelor.cloud.model.login.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpFhtPostTask;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户登录
 */
public class FhtLoginTask extends OkHttpFhtPostTask<FhtUserInfo> {

    private Context context;
    private String userName;
    private String passWord;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> map = new HashMap<>();
            // A null or empty value becomes "", so the map never holds null.
            map.put("username", TextUtils.isEmpty(userName) ? "" : userName);
            map.put("password", TextUtils.isEmpty(passWord) ? "" : passWord);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the error is printed and sent to CrashReport, and null is returned
            // instead of a map.
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected FhtUserInfo parseResponse(JSONObject js) {
        return Json2FhtUserInfo.json2FhtUserInfo(context, js, userName, passWord);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/user/login";
    }
}
