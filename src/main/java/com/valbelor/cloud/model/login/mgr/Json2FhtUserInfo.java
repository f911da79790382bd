/*
 * Turns a login response into an FhtUserInfo. It reads the "result" object, copies its fields and
 * derives six permission flags from the comma-separated appPermissions string. It then hands the
 * user to FhtLoginHelper and stores the caller's credentials. A missing "result", empty
 * permissions or any parse error gives null.
 */
package com.valbelor.cloud.model.login.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.base.utils.SharedUtils;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class Json2FhtUserInfo {


    /**
     * fht的json转换  新用户信息
     */
    public static FhtUserInfo json2FhtUserInfo(Context context, JSONObject jo, String user, String password) {
        // A null response, or a "result" that is absent or JSON null, returns null before anything
        // is parsed or stored.
        if (jo == null || jo.isNull("result")) {
            return null;
        }
        try {

            // jo is rebound to the inner object, so every later read is against "result" and not
            // the outer response.
            jo = jo.getJSONObject("result");

            String appPermissions = JsonUtils.getStringFromJson(jo, "appPermissions");
            //分配部门名称
            String deptName = JsonUtils.getStringFromJson(jo, "deptName");
            //用户名
            String name = JsonUtils.getStringFromJson(jo, "name");
            //删除标志
            String delFlag = JsonUtils.getStringFromJson(jo, "delFlag");
            //手机号码
            String phone = JsonUtils.getStringFromJson(jo, "phone");
            //备注
            String remark = JsonUtils.getStringFromJson(jo, "remark");
            //token令牌
            String token = JsonUtils.getStringFromJson(jo, "token");

            //用户类型
            String userType = JsonUtils.getStringFromJson(jo, "userType");

            int deptId = JsonUtils.getIntFromJson(jo, "deptId");
            int id = JsonUtils.getIntFromJson(jo, "id");
            int status = JsonUtils.getIntFromJson(jo, "status");

            // A user without any app permissions is rejected here. This happens before the helper
            // is initialised or credentials are saved, so a null return from this branch leaves no
            // stored state.
            if (TextUtils.isEmpty(appPermissions)){
                return null;
            }else {
                FhtUserInfo userInfo = new FhtUserInfo();
                // Each flag below is an exact token match. For "1,3,5" the list is ["1","3","5"],
                // so measure, installation and after-sale are true and the rest are false. A token
                // such as "12" or " 2" (with a space) matches neither "1" nor "2".
                List<String> pers = Arrays.asList(appPermissions.split(","));
                userInfo.setAppPermissions(appPermissions);
                userInfo.setDeptName(deptName);
                userInfo.setName(name);
                userInfo.setDelFlag(delFlag);
                userInfo.setPhone(phone);
                userInfo.setRemark(remark);
                userInfo.setToken(token);
                userInfo.setUserType(userType);
                userInfo.setDeptId(deptId);
                userInfo.setId(id);
                userInfo.setStatus(status);

                boolean isMeasure = pers.contains("1");
                userInfo.setPermissionsMeasure(isMeasure);
                boolean isDelivery = pers.contains("2");
                userInfo.setPermissionsDelivery(isDelivery);
                boolean isInstallation = pers.contains("3");
                userInfo.setPermissionsInstallation(isInstallation);
                boolean isZeroBoard = pers.contains("4");
                userInfo.setPermissionsZeroBoard(isZeroBoard);
                boolean isAfterSale = pers.contains("5");
                userInfo.setPermissionsAfterSale(isAfterSale);
                boolean isGuide = pers.contains("6");
                userInfo.setPermissionsGuide(isGuide);


                // The helper gets the fully populated user, permission flags included. That is why
                // this call comes after every setter.
                FhtLoginHelper.INSTANCE.initCommonData(userInfo);
                //保存登录信息
                SharedUtils.putLoginInfo(context, user, password);
                return userInfo;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2CompanyUser Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
