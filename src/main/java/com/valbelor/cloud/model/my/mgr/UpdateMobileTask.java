/*
 * Posts a new phone number with its code and reports success as a Boolean. setMobile and setCode
 * should be called before the task builds its parameters.
 */
package com.valbelor.cloud.model.my.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改手机号
 */
public class UpdateMobileTask extends OkHttpTokenPostTask<Boolean> {

    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> map = new HashMap<>();
            // A null or empty input is sent as "" rather than left out.
            map.put("phone", TextUtils.isEmpty(mobile) ? "" : mobile);
            map.put("code", TextUtils.isEmpty(code) ? "" : code);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the error is printed and reported, and null is returned in place of the
            // parameter map.
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject js) {
        // The JSON body is ignored. Success means only that getResCode() returned 200.
        return 200 == getResCode();
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/user/updateMobile";
    }
}
