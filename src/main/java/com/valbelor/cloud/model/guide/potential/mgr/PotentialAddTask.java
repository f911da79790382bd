/*
 * Sends a new potential customer to the add endpoint through the token-carrying POST base task.
 * initParams builds form parameters from the PotentialVo, and parseResponse reports success only
 * when the response code is 200. setPotentialVo must be called before the request parameters are
 * built.
 */
package com.valbelor.cloud.model.guide.potential.mgr;

import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 潜在客户信息--添加接口
 */
public class PotentialAddTask extends OkHttpTokenPostTask<Boolean> {

    private PotentialVo potentialVo;
    public void setPotentialVo(PotentialVo potentialVo) {
        this.potentialVo = potentialVo;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> params = new HashMap<>();

            // Throws NullPointerException if setPotentialVo was never called; the catch then
            // reports it and initParams returns null.
            params.put("address",potentialVo.getAddress());
            params.put("budget",potentialVo.getBudget());
            params.put("name", potentialVo.getName());
            params.put("phone",potentialVo.getPhone());
            params.put("renovationArea",potentialVo.getRenovationArea());
            params.put("renovationPlan",potentialVo.getRenovationPlan());
            params.put("renovationStyle",potentialVo.getRenovationStyle());

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject json) {
        // Success depends only on the response code; the JSON body is ignored.
        return 200 == getResCode();
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/pcustomer/add";
    }

}
