/*
 * Posts the retreat completion record as form parameters and reports success when the result code
 * is 200. The record must be set through setRetreatVo before the task builds its parameters.
 */
package com.valbelor.cloud.model.retreat.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.valbelor.cloud.model.retreat.vo.RetreatVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RetreatSubmitTask extends OkHttpTokenPostTask<Boolean> {
    private RetreatVo retreatVo;
    public void setRetreatVo(RetreatVo retreatVo) {
        this.retreatVo = retreatVo;
    }
    @Override
    protected Map<String, String> initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without a record, an empty parameter map is sent.
            if (retreatVo == null) return new HashMap<>();
            Map<String, String> map = new HashMap<>();
            map.put("flowId", String.valueOf(retreatVo.getFlowId()));
            if (!TextUtils.isEmpty(retreatVo.getFileUrls())) {
                map.put("fileUrls", retreatVo.getFileUrls());
            }
            map.put("isComplete", String.valueOf(retreatVo.getIsComplete()));
            // Only the fields of one branch are sent: isComplete 1 sends the not-installed reason
            // and remark, any other value sends the retreated items and remark; missing values
            // become empty strings.
            if (1 == retreatVo.getIsComplete()) {
                //未安装
                map.put("noretreatReason", TextUtils.isEmpty(retreatVo.getNoretreatReason()) ? "" : retreatVo.getNoretreatReason());
                map.put("noretreatRemark", TextUtils.isEmpty(retreatVo.getNoretreatRemark()) ? "" : retreatVo.getNoretreatRemark());
            } else {
                map.put("retreatName", TextUtils.isEmpty(retreatVo.getRetreatName()) ? "" : retreatVo.getRetreatName());
                map.put("retreatRemark", TextUtils.isEmpty(retreatVo.getRetreatRemark()) ? "" : retreatVo.getRetreatRemark());
            }
            // The stored yyyy/MM/dd date gets a midnight time appended, giving yyyy/MM/dd
            // 00:00:00; no date sends an empty string.
            map.put("reDeliveryTime", TextUtils.isEmpty(retreatVo.getReDeliveryTime()) ? "" : retreatVo.getReDeliveryTime() + " 00:00:00");
            map.put("remark", TextUtils.isEmpty(retreatVo.getRemark()) ? "" : retreatVo.getRemark());
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }
    @Override
    protected Boolean parseResponse(JSONObject jsonObject) {
        Boolean isSuccess = false;
        // Success depends only on the result code; the response body is not read.
        if (200 == getResCode()) {
            isSuccess = true;
        }
        return isSuccess;
    }
    @Override
    protected String initAction() {
        return "http://203.0.113.1:8770/work/completeRetreat";
    }
}
