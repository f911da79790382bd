/*
 * HTTP GET task that fetches one page of orders submitted by the logged-in user. initParams sends
 * the user's id when one is logged in, an optional submit month derived from appointmentTime, the
 * flowStatus filter and the current page. parseResponse passes the same pagination object to
 * Json2OrderListInfo, so the parser and the request share one page state. Callers adjust
 * flowStatus, appointmentTime or pagination through setters before running the task again.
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
 * 提交工单
 */

public class OrderSubmitListTask extends OkHttpGetTask<List<OrderListInfo>> {

    /**
     * The default pagination is built with 1 and 20; replacing it through setPagination also
     * changes what the parser receives.
     */
    private IPagination pagination = new PaginationDefault(1, 20);

    private String appointmentTime;

    /**
     * Defaults to 0 when not set, and 0 is still sent as a filter value.
     */
    private int flowStatus;

    public IPagination getPagination() {
        return pagination;
    }

    public void setPagination(IPagination pagination) {
        this.pagination = pagination;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> params = new HashMap<>();

            FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();

            // With no logged-in user, userId is omitted and the query is not narrowed to a user.
            if (fhtUserInfo != null) {
                params.put("userId", String.valueOf(fhtUserInfo.getId()));
            }

            if (!TextUtils.isEmpty(appointmentTime)) {
                // The value is sent under the key submitTime and is treated as a year/month:
                // yyyy/MM becomes yyyy/MM/01 00:00:00. It is omitted when empty.
                params.put("submitTime", appointmentTime + "/01 00:00:00");
            }

            // flowStatus is always sent, as "0" if setFlowStatus was never called.
            params.put("flowStatus", String.valueOf(flowStatus));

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
            // Any exception is reported to Bugly and null is returned in place of a parameter map.
            return null;
        }
    }

    @Override
    protected List<OrderListInfo> parseResponse(JSONObject response) {

        return Json2OrderListInfo.json2OrderListInfo(pagination, response);
    }

    /**
     * 初始化待提交工单
     *
     * @return 待提交接口Action
     */
    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/work/handleList";
    }
}
