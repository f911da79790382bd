/*
 * Asks the server to change the logged-in user's password. The caller sets the old and new
 * password, then initParams builds the "updatePassword" body with the session token, and
 * parseResponse turns the reply into a Boolean. Both setters must be called before the body is
 * built, because initParams reads the fields at that moment; an unset field stays null.
 */
package com.valbelor.cloud.model.my.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class UpdatePasswordTask extends OkHttpFhtPostJsonTask<Boolean> {

    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();

            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("TowerAddSubmitTask token null");
                return jsonObject;
            }

            jsonObject.put("cmd", "updatePassword");
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("oldPassword", oldPassword);
            jsonObject.put("newPassword", newPassword);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
        return jsonObject;
    }

    @Override
    protected Boolean parseResponse(JSONObject result) {
        // The reply body is ignored. The result is decided only by the result code held by the
        // base task: 0 maps to true and any other code maps to false.
        return getResCode() == 0;
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/";
    }
}
