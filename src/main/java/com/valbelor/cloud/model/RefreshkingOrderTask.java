/*
 * Sends a token-authenticated POST with an empty parameter map to the order refresh endpoint. It
 * reports true only when getResCode is 200, and the response body itself is ignored.
 */
package com.valbelor.cloud.model;

import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 刷新池
 */
public class RefreshkingOrderTask extends OkHttpTokenPostTask<Boolean> {

    @Override
    protected Map<String, String> initParams() {
        try {
            return new HashMap<>();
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
        return "http://203.0.113.10:8770/order/refreshkingOrder";
    }
}
