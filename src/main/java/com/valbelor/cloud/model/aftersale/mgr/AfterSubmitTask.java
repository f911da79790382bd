/*
 * Submits the after-sale completion form. setComplaintVo is called before the task runs;
 * initParams then flattens the ComplaintVo into string form parameters for a token-authenticated
 * POST. parseResponse reports success only when getResCode is 200. Without a ComplaintVo, the task
 * posts an empty parameter map.
 */
package com.valbelor.cloud.model.aftersale.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.valbelor.cloud.model.aftersale.vo.ComplaintVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交售后
 */
public class AfterSubmitTask extends OkHttpTokenPostTask<Boolean> {

    /**
     * COMPLETE and PAY both equal 1. COMPLETE is compared with isFinish and PAY with isPay.
     */
    private static final int COMPLETE = 1;
    private static final int PAY = 1; //收费

    private ComplaintVo complaintVo;


    public void setComplaintVo(ComplaintVo complaintVo) {
        this.complaintVo = complaintVo;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (complaintVo == null) {
                return new HashMap<>();
            }
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(complaintVo.getFileUrls())) {
                params.put("fileUrls", complaintVo.getFileUrls());
            }
            params.put("flowId", String.valueOf(complaintVo.getFlowId()));
            params.put("isFinish", String.valueOf(complaintVo.getIsFinish()));
            // The user fields are added only for unfinished work. For example, isFinish 0 sends
            // userName and userPhone, while isFinish 1 leaves them out. userId is put again
            // unconditionally further down, so it is sent in both cases.
            if (COMPLETE != complaintVo.getIsFinish()) {
                params.put("userId", String.valueOf(complaintVo.getUserId()));
                params.put("userName", TextUtils.isEmpty(complaintVo.getUserName()) ? "" : complaintVo.getUserName());
                params.put("userPhone", TextUtils.isEmpty(complaintVo.getUserPhone()) ? "" : complaintVo.getUserPhone());
            }

            params.put("isPay", String.valueOf(complaintVo.getIsPay()));
            // payPrice is sent only when isPay is 1. With isPay 0, the server receives isPay but
            // no payPrice key.
            if (PAY == complaintVo.getIsPay()) {
                params.put("payPrice", TextUtils.isEmpty(complaintVo.getPayPrice()) ? "" : complaintVo.getPayPrice());
            }
            // Null or empty text fields are sent as "" rather than left out, so these keys are
            // always present.
            params.put("reasonDesc", TextUtils.isEmpty(complaintVo.getReasonDesc()) ? "" : complaintVo.getReasonDesc());
            params.put("reasonType", TextUtils.isEmpty(complaintVo.getReasonType()) ? "" : complaintVo.getReasonType());
            params.put("remark", !TextUtils.isEmpty(complaintVo.getRemark()) ? complaintVo.getRemark() : "");
            params.put("userId", String.valueOf(complaintVo.getUserId()));
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected Boolean parseResponse(JSONObject response) {
        return 200 == getResCode();
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/work/completeComplaint";
    }
}
