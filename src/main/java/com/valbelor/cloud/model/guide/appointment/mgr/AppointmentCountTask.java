/*
 * A GET task that asks the server for appointment counts for the logged-in user and one flow
 * status. It turns the JSON result array into AppointementCount objects, each holding a count and
 * a time string. Callers set flowStatus before running. initParams reads the current user from
 * FhtLoginHelper when the parameters are built, and parseResponse maps every array element in
 * order.
 */
package com.valbelor.cloud.model.guide.appointment.mgr;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.pagination.PaginationDefault;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.guide.appointment.vo.AppointementCount;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentCountTask extends OkHttpGetTask<List<AppointementCount>> {

    private IPagination pagination = new PaginationDefault(1, 20);

    public IPagination getPagination() {
        return pagination;
    }

    public void setPagination(IPagination pagination) {
        this.pagination = pagination;
    }

    /**
     * Defaults to 0, so if setFlowStatus is never called the request still carries flowStatus=0.
     */
    private int flowStatus;

    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/work/appointmentCount";
    }

    @Override
    protected Map<String, String> initParams() {
        // With no logged-in user, userId is left out instead of being sent empty; any exception is
        // printed and reported to CrashReport, and null is returned instead of a map.
        try {
            Map<String, String> map = new HashMap<>();
            FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            if (fhtUserInfo != null) {
                map.put("userId", String.valueOf(fhtUserInfo.getId()));
            }
            map.put("flowStatus", String.valueOf(flowStatus));

            return map;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<AppointementCount> parseResponse(JSONObject result) {
        // A null response, or a missing or JSON-null "result", yields null rather than an empty
        // list.
        if (result == null || result.isNull("result")) {
            return null;
        }
        try {
            JSONArray jobj = result.getJSONArray("result");
            int length = jobj.length();
            // An empty array also yields null, so for {"result":[]} callers get null, just as for
            // a failure, and must treat null as no counts.
            if (length == 0) {
                return null;
            }
            List<AppointementCount> res = new ArrayList<AppointementCount>();
            for (int i = 0; i < length; i++) {
                // The cast throws if an element is not a JSON object; the catch below then
                // discards the whole list and returns null, not a partial result.
                JSONObject jsonObject = (JSONObject) jobj.get(i);
                int appointmentCount = JsonUtils.getIntFromJson(jsonObject, "appointmentCount");
                String appointmentTime = JsonUtils.getStringFromJson(jsonObject, "appointmentTime");

                AppointementCount appointementCount = new AppointementCount();
                appointementCount.setAppointmentCount(appointmentCount);
                appointementCount.setAppointmentTime(appointmentTime);

                res.add(appointementCount);
            }
            return res;
        } catch (Exception e) {
            return null;
        }
    }

}
