/*
 * A POST task, built on the token-posting base, that submits an appointment for an order. It sends
 * a date, a fixed source label, the order id and an optional remark, and names the logged-in user
 * as the appointment maker. Success is decided from the response code alone.
 */
package com.valbelor.cloud.model.guide.appointment.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppointmentSubmitTask extends OkHttpTokenPostTask<Boolean> {

    private String appointmentName;
    private String appointmentSource;
    private String appointmentTime;
    private int orderId;
    private String remark;

    public void setAppointmentName(String appointmentName) {
        this.appointmentName = appointmentName;
    }

    public void setAppointmentSource(String appointmentSource) {
        this.appointmentSource = appointmentSource;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/appointment/submit";
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> map = new HashMap<>();
            FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            if (fhtUserInfo != null) {
                // The name comes from the logged-in user at request time; with no user, the
                // parameter is left out.
                map.put("appointmentName", fhtUserInfo.getName());
            }
            map.put("appointmentSource", "导购端APP");
            // appointmentTime is expected to hold only a date: a value in the form YYYY-MM-DD
            // becomes YYYY-MM-DD 00:00:00, midnight of that day.
            map.put("appointmentTime", appointmentTime + " 00:00:00");
            map.put("orderId", String.valueOf(orderId));
            // A null or empty remark is sent as an empty string instead of being left out.
            map.put("remark", TextUtils.isEmpty(remark) ? "" : remark);

            return map;
        } catch (Exception e) {
            // Any exception is printed and reported to CrashReport, and null is returned instead
            // of a map.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject result) {
        // The JSON body is not examined; the result is true only when getResCode() reports 200.
        return 200 == getResCode();
    }

}
