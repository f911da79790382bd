/*
 * Sends a new complaint for an order as a token-authenticated POST and reports success as a
 * Boolean. Callers fill the complaint fields through the setters before the request runs.
 * initParams turns them, plus the logged-in user's id and name, into form fields. parseResponse
 * ignores the JSON body and only checks whether the result code was HTTP 200.
 */
package com.valbelor.cloud.model.guide.complaint.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新建投诉
 */

public class ComplaintNewSubmitTask extends OkHttpTokenPostTask<Boolean> {
    private String complaintTime;
    private String complaintDetail;
    private String complaintFiles;
    private String complaintOutline;
    /**
     * An orderId that was never set is sent as "0", because initParams always puts this key.
     */
    private int orderId;
    private int userId;
    private String source;
    private String complaintName;

    public void setComplaintTime(String complaintTime) {
        this.complaintTime = complaintTime;
    }

    public void setComplaintDetail(String complaintDetail) {
        this.complaintDetail = complaintDetail;
    }

    public void setComplaintFiles(String complaintFiles) {
        this.complaintFiles = complaintFiles;
    }

    public void setComplaintOutline(String complaintOutline) {
        this.complaintOutline = complaintOutline;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> params = new HashMap<>();

            FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            // Without user info, userId and complaintName are left out of the request entirely
            // rather than sent empty.
            if (fhtUserInfo != null) {
                params.put("userId", String.valueOf(fhtUserInfo.getId()));
                params.put("complaintName", fhtUserInfo.getName());
            }
            if (!TextUtils.isEmpty(complaintTime)) {
                // Only a time of day is appended, so the stored value keeps its own date part and
                // gains midnight: a value in yyyy/MM/dd form becomes yyyy/MM/dd 00:00:00.
                params.put("complaintTime", complaintTime + " 00:00:00");
            }
            params.put("source","导购端APP");
            params.put("orderId", String.valueOf(orderId));
            // Unlike the time, these three text fields are always sent, with an empty string
            // standing in for null or empty input.
            params.put("complaintOutline", TextUtils.isEmpty(complaintOutline) ? "" : complaintOutline);
            params.put("complaintFiles", TextUtils.isEmpty(complaintFiles) ? "" : complaintFiles);
            params.put("complaintDetail", TextUtils.isEmpty(complaintDetail) ? "" : complaintDetail);

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject response) {
        return HttpURLConnection.HTTP_OK == getResCode();
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.1:8770/work/addComplaint";
    }
}
