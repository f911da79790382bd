/*
 * Builds the GET query for one page of complaint orders and turns the JSON reply into
 * OrderListInfo rows. Callers set the optional filters and the pagination before the request runs.
 * initParams reads them to build the query. parseResponse then hands the reply to
 * Json2OrderListInfo with the same pagination object the query took its page number and size from,
 * so that instance should not be swapped between the two calls.
 */
package com.valbelor.cloud.model.guide.complaint.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.pagination.PaginationDefault;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.valbelor.cloud.model.order.mgr.Json2OrderListInfo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 投诉列表
 */

public class ComplaintListTask extends OkHttpGetTask<List<OrderListInfo>> {
    /**
     * Starts at page 1 with 20 rows per page; a replacement pagination object decides pageNum and
     * pageSize for later requests.
     */
    private IPagination pagination = new PaginationDefault(1, 20);

    private String complaintTime;
    /**
     * Zero means no status filter, since initParams only sends complaintStatus when it is
     * non-zero.
     */
    private int complaintStatus;
    private String deptName;
    private String userName;

    public IPagination getPagination() {
        return pagination;
    }

    public void setPagination(IPagination pagination) {
        this.pagination = pagination;
    }

    public void setComplaintTime(String complaintTime) {
        this.complaintTime = complaintTime;
    }

    public void setComplaintStatus(int complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> params = new HashMap<>();
                // The logged-in user's department and name are written first as defaults. The
                // explicit deptName and userName filters below overwrite the same keys when
                // non-empty, so a set filter always wins. With no user info and no filters,
                // neither key is sent.
                FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();

                if (fhtUserInfo != null) {
                    params.put("deptName", TextUtils.isEmpty(fhtUserInfo.getDeptName()) ? "" : fhtUserInfo.getDeptName());
                    params.put("userName", TextUtils.isEmpty(fhtUserInfo.getName()) ? "" : fhtUserInfo.getName());
                }
                if (!TextUtils.isEmpty(deptName)) {
                    params.put("deptName", deptName);
                }
                if (!TextUtils.isEmpty(userName)) {
                    params.put("userName", userName);
                }
                if (!TextUtils.isEmpty(complaintTime)) {
                    // The stored value gets "/01 00:00:00" appended as is, so a year-and-month
                    // value in yyyy/MM form becomes the first day of that month at midnight.
                    params.put("complaintTime", complaintTime + "/01 00:00:00");
                }
                if (complaintStatus != 0) {
                    params.put("complaintStatus", complaintStatus + "");
                }

            int pageNum = pagination.getCurrentPage();
            int pageSize = pagination.getPageSize();
            params.put("pageNum", String.valueOf(pageNum));
            params.put("pageSize", String.valueOf(pageSize));

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is reported to Bugly, and the method then falls through to return null
            // instead of a parameter map.
            CrashReport.postCatchedException(e);
        }

        return null;
    }

    @Override
    protected List<OrderListInfo> parseResponse(JSONObject response) {
        return Json2OrderListInfo.json2OrderListInfo(pagination, response);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.1:8770/work/complaintOrderList";
    }
}
