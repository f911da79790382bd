/*
 * Requests a verification SMS for a phone number by posting a two-entry form through the base POST
 * task, which takes the endpoint from initAction, the body from initParams and the result from
 * parseResponse. Both setters must be called before the request runs, or the form carries null
 * values. Success is judged by the result code, not the reply body.
 */
package com.valbelor.cloud.model.sms.mgr;

import com.valbelor.cloud.base.http.OkHttpFhtPostTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * smsTask for fht.
 */
public class GetSmsCodeTask extends OkHttpFhtPostTask<Boolean> {

    private String mobilePhone;
    private String smsType;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    protected Map<String, String> initParams() {
        // Any exception is printed and sent to the crash reporter, and null is returned in place
        // of the map.
        try {
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("phone", mobilePhone);
            mapParams.put("type", smsType);
            return mapParams;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * The JSON body is ignored: the result is true only when the base task's result code is
     * exactly 200.
     */
    @Override
    protected Boolean parseResponse(JSONObject response) {
        return 200 == getResCode();
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/common/sendVerificationCode";
    }
}
