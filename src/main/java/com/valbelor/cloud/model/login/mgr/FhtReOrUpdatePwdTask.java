/*
 * Posts a JSON body carrying an SMS code, mobile phone, new password and SMS type to a fixed
 * endpoint, using the generic JSON post task it extends. Callers fill the fields through the
 * setters, and initParams reads them when the body is built, so every value must be set before the
 * request starts.
 */
package com.valbelor.cloud.model.login.mgr;

import android.content.Context;

import com.valbelor.cloud.base.http.OkHttpFhtPostJsonTask;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class FhtReOrUpdatePwdTask extends OkHttpFhtPostJsonTask<FhtUserInfo> {
    private Context context;
    private String name;
    private String code;
    private String mobilePhone;
    private String password;
    private String smsType;


    public void setContext(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("mobilePhone", mobilePhone);
            jsonObject.put("password", password);
            jsonObject.put("smsType", smsType);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;

    }

    @Override
    protected FhtUserInfo parseResponse(JSONObject js) {
        return null;
    }

    @Override
    protected String initAction() {
        return  "http://203.0.113.1:8088/sys/manager/phone/tokenCheck/register";
    }
}
