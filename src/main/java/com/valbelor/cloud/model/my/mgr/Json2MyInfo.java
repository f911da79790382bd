/*
 * Turns a server response into a MyInfo by reading the fields under its "data" object. Returns
 * null whenever the response or that object is absent or cannot be read. Parse errors are caught,
 * logged and sent to the crash reporter instead of propagating, so callers only ever get a MyInfo
 * or null.
 */
package com.valbelor.cloud.model.my.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.my.vo.MyInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2MyInfo {

    public static MyInfo json2MyInfo(JSONObject jsonObject) {

        // isNull is true both when "data" is missing and when it holds JSON null, so either case
        // returns null before any parsing starts.
        if ((jsonObject == null) || (jsonObject.isNull("data")) ) {
            return null;
        }

        JSONObject data;
        try {
            // getJSONObject throws if "data" is not an object (for example a string or an array).
            // That exception lands in the catch below, and the method returns null.
            data = jsonObject.getJSONObject("data");
            if (data == null) {
                return null;
            }
            int id = JsonUtils.getIntFromJson(data,"id");
            String username = JsonUtils.getStringFromJson(data,"username");
            String name = JsonUtils.getStringFromJson(data,"name");
            int userType = JsonUtils.getIntFromJson(data,"userType");
            String mobile = JsonUtils.getStringFromJson(data,"mobile");
            int profession = JsonUtils.getIntFromJson(data,"profession");
            int status = JsonUtils.getIntFromJson(data,"status");
            String createTime = JsonUtils.getStringFromJson(data,"createTime");

            MyInfo myInfo =new MyInfo();
            myInfo.setId(id);
            myInfo.setUsername(username);
            myInfo.setName(name);
            myInfo.setUserType(userType);
            myInfo.setMobile(mobile);
            myInfo.setProfession(profession);
            myInfo.setStatus(status);
            myInfo.setCreateTime(createTime);

            return myInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2MyInfo Json解析出错"+e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
