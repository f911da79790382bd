/*
 * Requests the logged-in user's profile. initParams builds the POST body with the "userGet"
 * command and the session token, and parseResponse hands the reply to Json2MyInfo. When no user is
 * logged in, initParams returns an empty JSON object with neither command nor token.
 */
package com.valbelor.cloud.model.my.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpFhtPostJsonTask;
import com.valbelor.cloud.model.my.vo.MyInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class MyInfoTask extends OkHttpFhtPostJsonTask<MyInfo> {

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();

            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("ProjectPackageListTask token null");
                return jsonObject;
            }

            jsonObject.put("cmd", "userGet");
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // A failure while building the body yields null instead of a partly filled object.
            return null;
        }
        return jsonObject;
    }

    @Override
    protected MyInfo parseResponse(JSONObject result) {
        return Json2MyInfo.json2MyInfo(result);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/";
    }
}
