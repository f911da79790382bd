/*
 * HTTP GET task that fetches one page of completed work orders. initParams builds the query from
 * the logged-in user's department and name, the keyword, an optional finish month and the current
 * pagination. parseResponse hands the JSON to Json2OrderListInfo together with the same pagination
 * object, so the parser and the request use one shared page state. Callers can replace or inspect
 * that state through setPagination and getPagination before running the task again for later
 * pages.
 */
package com.valbelor.cloud.model.order.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.pagination.PaginationDefault;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已完成工单
 */

public class OrderCompleteListTask extends OkHttpGetTask<List<OrderListInfo>> {

    private String deptName;

    private String userName;

    private String keyword;

    private String finishTime;

    /**
     * The default pagination is built with 1 and 20; it is read for pageNum and pageSize in
     * initParams and is also passed to the response parser.
     */
    private IPagination pagination = new PaginationDefault(1, 20);

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

            if (!TextUtils.isEmpty(finishTime)) {
                // finishTime is expected in a year/month form, since "/01 00:00:00" is appended.
                // For example, yyyy/MM becomes yyyy/MM/01 00:00:00, the first day of that month at
                // midnight; when it is empty, no finishTime parameter is sent.
                params.put("finishTime", finishTime + "/01 00:00:00");
            }

            // Department and user name in the query come from the logged-in user record, not from
            // this task's fields.
            FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();

            // With no logged-in user, deptName and userName are left out of the query altogether
            // rather than sent as empty strings.
            if (fhtUserInfo != null) {

                String deptName = fhtUserInfo.getDeptName();
                String userName = fhtUserInfo.getName();

                String deptNameValue;
                // A null or empty department name is sent as "" so the key is always present while
                // a user exists.
                if (TextUtils.isEmpty(deptName)) {
                    deptNameValue = "";
                } else {
                    deptNameValue = fhtUserInfo.getDeptName();
                }

                params.put("deptName", deptNameValue);

                String userNameValue;
                if (TextUtils.isEmpty(userName)) {
                    userNameValue = "";
                } else {
                    userNameValue = fhtUserInfo.getName();
                }

                params.put("userName", userNameValue);
            }

            String keywordValue;
            // keyword is always sent, as "" when unset, so the server always receives the key.
            if (TextUtils.isEmpty(keyword)) {
                keywordValue = "";
            } else {
                keywordValue = keyword;
            }
            params.put("keyword", keywordValue);

            // pageNum and pageSize are read from whatever pagination object is current when the
            // request is built, so it must be set before the task runs.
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
            // Any exception while building parameters is reported to Bugly and null is returned in
            // place of a map.
            return null;
        }
    }

    @Override
    protected List<OrderListInfo> parseResponse(JSONObject response) {

        // The shared pagination object lets the list parser work with the same page being
        // requested.
        return Json2OrderListInfo.json2OrderListInfo(pagination, response);
    }

    /**
     * 初始化完成工单列表Action
     *
     * @return 完成工单列表接口Action
     */
    @Override
    protected String initAction() {
        // The endpoint for completed orders is fixed and does not depend on any field.
        return "http://203.0.113.10:8770/work/finishOrderList";
    }


}
