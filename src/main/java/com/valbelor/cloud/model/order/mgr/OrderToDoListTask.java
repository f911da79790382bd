/*
 * HTTP GET task that fetches one page of pending work orders. initParams takes userId, department
 * and name from the logged-in user, not from this task's matching fields. It adds an optional
 * creation day, an appointment day, the flowStatus, the keyword and the current page. Whether
 * appointmentTime is sent depends on the user's getPermissionsGuide flag: when it is false, the
 * date defaults to today if none was set. parseResponse hands the reply and the same pagination
 * object to Json2OrderListInfo, so the page state set through setPagination drives both the
 * request and the parsing.
 */
package com.valbelor.cloud.model.order.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.pagination.PaginationDefault;
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 待处理
 */

public class OrderToDoListTask extends OkHttpGetTask<List<OrderListInfo>> {

    private int userId;

    private String deptName;

    private String userName;

    private String createTime;

    private String appointmentTime;

    private int flowStatus;

    private String keyword;

    /**
     * The default pagination is built with 1 and 20 and is shared with the list parser in
     * parseResponse.
     */
    private IPagination pagination = new PaginationDefault(1, 20);

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPagination(IPagination pagination) {
        this.pagination = pagination;
    }

    public IPagination getPagination() {
        return pagination;
    }

    @Override
    protected Map<String, String> initParams() {
        try {

            Map<String, String> params = new HashMap<>();

            FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();

            // User id, department and name are added only when a user is logged in; with no user,
            // none of these keys is sent.
            if (fhtUserInfo != null) {
                params.put("userId", String.valueOf(fhtUserInfo.getId()));

                String deptNameValue;
                String deptName = fhtUserInfo.getDeptName();
                // A null or empty department is sent as "", so the key exists whenever a user is
                // present.
                if (TextUtils.isEmpty(deptName)) {
                    deptNameValue = "";
                } else {
                    deptNameValue = fhtUserInfo.getDeptName();
                }

                params.put("deptName", deptNameValue);

                String userNameValue;
                String userName = fhtUserInfo.getName();
                if (TextUtils.isEmpty(userName)) {
                    userNameValue = "";
                } else {
                    userNameValue = fhtUserInfo.getName();
                }

                params.put("userName", userNameValue);

            }

            if (!TextUtils.isEmpty(createTime)) {
                // createTime is treated as a full day: only " 00:00:00" is appended, unlike the
                // "/01" month form used by the other list tasks, so yyyy/MM/dd becomes yyyy/MM/dd
                // 00:00:00.
                params.put("createTime", createTime + " 00:00:00");
            }

            // The appointment filter applies only when a user is logged in and
            // getPermissionsGuide() is false. Otherwise appointmentTime is not sent, even if it
            // was set.
            if (fhtUserInfo != null && !fhtUserInfo.getPermissionsGuide()) {

                if (!TextUtils.isEmpty(appointmentTime)) {
                    // A set appointmentTime is sent as that day at midnight.
                    params.put("appointmentTime", appointmentTime + " 00:00:00");
                } else {
                    // 获取当前日期
                    String currDate = DateUtils.formatDateTime(DateUtils.gainCurrentDate(), "yyyy/MM/dd");
                    // With no appointmentTime set, today's date formatted yyyy/MM/dd is used, so
                    // by default the list is limited to today's appointments.
                    params.put("appointmentTime", currDate + " 00:00:00");
                }
            }

            // flowStatus is always sent, as "0" when setFlowStatus was never called.
            params.put("flowStatus", String.valueOf(flowStatus));

            String keywordValue;

            if (TextUtils.isEmpty(keyword)) {
                keywordValue = "";
            } else {
                keywordValue = keyword;
            }

            // keyword is always present, as "" when unset.
            params.put("keyword", keywordValue);

            // Page values are read when the request is built, so pagination changes must happen
            // before the task runs.
            int pageNum = pagination.getCurrentPage();
            int pageSize = pagination.getPageSize();

            //添加分页 begin
            params.put("pageNum", String.valueOf(pageNum));
            params.put("pageSize", String.valueOf(pageSize));
            //添加分页 end

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // Any exception building parameters is reported to Bugly and null is returned in place
            // of a map.
            return null;
        }

    }

    @Override
    protected List<OrderListInfo> parseResponse(JSONObject response) {

        // The same pagination object used for pageNum and pageSize is passed to the parser.
        return Json2OrderListInfo.json2OrderListInfo(pagination, response);
    }

    /**
     * 初始化待处理工单列表Action
     *
     * @return 待处理工单接口Action
     */
    @Override
    protected String initAction() {
        // The endpoint for pending orders is fixed and does not depend on any field.
        return "http://203.0.113.10:8770/work/pendingList";
    }


}
