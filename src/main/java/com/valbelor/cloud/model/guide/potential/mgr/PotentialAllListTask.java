/*
 * Fetches the full, unpaged potential customer list with a parameterless GET and parses it through
 * json2PotentialAllList.
 */
package com.valbelor.cloud.model.guide.potential.mgr;

import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 潜在客户信息--不分页的列表接口
 */
public class PotentialAllListTask extends OkHttpGetTask<List<PotentialVo>> {

    @Override
    protected Map<String, String> initParams() {
        try {
            // This endpoint takes no query parameters, so the map stays empty.
            Map<String, String> params = new HashMap<>();
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<PotentialVo> parseResponse(JSONObject json) {
        // Returns null when the response has no rows or fails to parse, never an empty list.
        return Json2PotentialList.json2PotentialAllList( json);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/pcustomer/allist";
    }
}
