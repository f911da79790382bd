/*
 * Builds a list of StaffVo from the "result" array of a staff-list response, copying eleven fields
 * of each element one to one. It returns null rather than an empty list when the response or the
 * array is missing or the array is empty. It also returns null when any element fails to parse; in
 * that case the exception is logged and reported through CrashReport, and staff already read are
 * dropped.
 */
package com.valbelor.cloud.model.aftersale.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.aftersale.vo.StaffVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返回数据解析
 */
public class Json2StaffInfo {

    /**
     * json2StaffInfo
     *
     * @param jsonObject JSONObject
     * @return List<StaffVo>
     */
    public static List<StaffVo> json2StaffInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            if (jsonObject.isNull("result")) {
                return null;
            }
            JSONArray array = jsonObject.getJSONArray("result");
            int length = array.length();
            // An empty array also gives null, so for callers null means "no staff" as well as
            // "error".
            if (length == 0) {
                return null;
            }
            List<StaffVo> list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // The cast expects each element to be an object. A string or number element throws
                // ClassCastException, which the catch turns into null for the whole list.
                JSONObject responseData = (JSONObject) array.get(i);
                String appPermissions = JsonUtils.getStringFromJson(responseData, "appPermissions");
                String deptName = JsonUtils.getStringFromJson(responseData, "deptName");
                String name = JsonUtils.getStringFromJson(responseData, "name");
                String delFlag = JsonUtils.getStringFromJson(responseData, "delFlag");
                String phone = JsonUtils.getStringFromJson(responseData, "phone");
                String remark = JsonUtils.getStringFromJson(responseData, "remark");
                String token = JsonUtils.getStringFromJson(responseData, "token");
                String userType = JsonUtils.getStringFromJson(responseData, "userType");
                int deptId = JsonUtils.getIntFromJson(responseData, "deptId");
                int id = JsonUtils.getIntFromJson(responseData, "id");
                int status = JsonUtils.getIntFromJson(responseData, "status");

                StaffVo staffVo = new StaffVo();
                staffVo.setAppPermissions(appPermissions);
                staffVo.setDeptName(deptName);
                staffVo.setName(name);
                staffVo.setDelFlag(delFlag);
                staffVo.setPhone(phone);
                staffVo.setRemark(remark);
                staffVo.setToken(token);
                staffVo.setUserType(userType);
                staffVo.setDeptId(deptId);
                staffVo.setId(id);
                staffVo.setStatus(status);
                list.add(staffVo);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2StaffInfo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }
}
