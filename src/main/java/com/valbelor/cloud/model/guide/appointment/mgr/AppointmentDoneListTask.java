/*
 * A GET task that fetches the logged-in user's orders for one flow status, page by page,
 * optionally limited by an appointment month. initParams turns the pagination's current page and
 * size, the flow status and the time into query parameters. parseResponse passes the response and
 * the same pagination object to Json2OrderListInfo. Because one pagination instance serves both
 * request and parsing, replacing it through setPagination affects both.
 */
package com.valbelor.cloud.model.guide.appointment.mgr;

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
 * 查询预约单列表接口
 *
 * /work/alreadyPendingList
 */
public class AppointmentDoneListTask extends OkHttpGetTask<List<OrderListInfo>> {

    /**
     * The default is built as PaginationDefault(1, 20); the values sent come from getCurrentPage
     * and getPageSize on whatever instance is current.
     */
    private IPagination pagination = new PaginationDefault(1, 20);

    private String appointmentTime;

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
    protected String initAction() {
        return "http://203.0.113.10:8770/work/alreadyPendingList";
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> map = new HashMap<>();
            FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            if (fhtUserInfo != null) {
                // userId is added only when a user is logged in; otherwise the request goes out
                // without it.
                map.put("userId", String.valueOf(fhtUserInfo.getId()));
            }
            int pageNum = pagination.getCurrentPage();
            int pageSize = pagination.getPageSize();
            map.put("pageNum", String.valueOf(pageNum));
            map.put("pageSize", String.valueOf(pageSize));
            map.put("flowStatus", String.valueOf(flowStatus));
            // A year/month value in the form YYYY/MM becomes YYYY/MM/01 00:00:00, the first day of
            // that month at midnight; a null or empty time leaves the parameter out entirely.
            if (!TextUtils.isEmpty(appointmentTime)) {
                map.put("appointmentTime", appointmentTime + "/01 00:00:00");
            }

            return map;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<OrderListInfo> parseResponse(JSONObject result) {
        return Json2OrderListInfo.json2OrderListInfo(pagination, result);
    }

}
