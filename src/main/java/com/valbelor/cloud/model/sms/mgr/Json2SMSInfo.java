/*
 * Turns a server reply into an SMSInfo by copying eight string fields from its "data" object into
 * the matching setters. A null reply, an absent "data" key or a JSON null "data" each give null,
 * and so does any parsing exception, which is also logged and sent to the crash reporter. What an
 * absent individual field becomes is decided by JsonUtils.
 */
package com.valbelor.cloud.model.sms.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.sms.vo.SMSInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 解析短信验证码.
 */
public class Json2SMSInfo {

    public static SMSInfo json2SMSInfo(JSONObject response) {

        if (response == null) {
            return null;
        }
        // isNull is true both for an absent key and for a JSON null value, so getJSONObject below
        // throws only when "data" holds something other than an object.
        if (response.isNull("data")) {
            return null;
        }
        try {
            JSONObject dataJson = response.getJSONObject("data");
            String appCode = JsonUtils.getStringFromJson(dataJson, "appCode");
            String code = JsonUtils.getStringFromJson(dataJson, "code");
            String content = JsonUtils.getStringFromJson(dataJson, "content");
            String mobilePhone = JsonUtils.getStringFromJson(dataJson, "mobilePhone");
            String name = JsonUtils.getStringFromJson(dataJson, "name");
            String product = JsonUtils.getStringFromJson(dataJson, "product");
            String smsType_ = JsonUtils.getStringFromJson(dataJson, "smsType");
            String sms_templateCode = JsonUtils.getStringFromJson(dataJson, "sms_templateCode");
            SMSInfo smsInfo = new SMSInfo();
            smsInfo.setAppCode(appCode);
            smsInfo.setCode(code);
            smsInfo.setContent(content);
            smsInfo.setMobilePhone(mobilePhone);
            smsInfo.setName(name);
            smsInfo.setProduct(product);
            smsInfo.setSms_templateCode(sms_templateCode);
            smsInfo.setSmsType(smsType_);

            return smsInfo;

        } catch (Exception e) {
            // A non-object "data" value or a JsonUtils failure ends here, and the method falls
            // through to return null.
            e.printStackTrace();
            LogUtils.v("json2SMSInfo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
