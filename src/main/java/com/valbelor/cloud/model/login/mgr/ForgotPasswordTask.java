/*
 * Sends a password reset as form parameters (phone, password, code) through the generic post task.
 * Success is reported as a Boolean taken from the response code, not from the body.
 */
package com.valbelor.cloud.model.login.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpFhtPostTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPasswordTask extends OkHttpFhtPostTask<Boolean> {


    private String mobile;
    private String password;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public void setCode(String code) {
        this.code = code;
    }


    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> map = new HashMap<>();
            // A null or empty field is sent as an empty string, so the map never holds a null
            // value.
            map.put("phone", TextUtils.isEmpty(mobile) ? "" : mobile);
            map.put("password", TextUtils.isEmpty(password) ? "" : password);
            map.put("code", TextUtils.isEmpty(code) ? "" : code);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject js) {
        // True only when the result code the base task exposes is exactly 200; the parsed body js
        // is not read.
        return 200 == getResCode();
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.2:8770//user/resetPwd";
    }
}
