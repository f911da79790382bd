/*
 * Posts a request to send a marketing message for one marketing id, using the token-carrying POST
 * base class. The task reports success only when the response code is 200. The setters must be
 * called before the task runs, because initParams reads the fields at that point.
 */
package com.valbelor.cloud.model.guide.care.mgr;

import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MarketingSendTask extends OkHttpTokenPostTask<Boolean> {
    private String customerList;
    private int isAll;
    private int marketingId;

    @Override
    protected String initAction() {
        return "http://203.0.113.1:8770/marketing/sendMarketingSms";
    }

    public void setCustomerList(String customerList) {
        this.customerList = customerList;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> paramMap = new HashMap<>();
            // customerList is sent only when isAll equals 1. Any other value, including the
            // default 0, leaves it out, while isAll and marketingId are always sent. For example,
            // isAll 0 with marketingId 7 sends only isAll=0 and marketingId=7.
            if (isAll == 1){
                paramMap.put("customerList", customerList);
            }
            paramMap.put("isAll", String.valueOf(isAll));
            paramMap.put("marketingId", String.valueOf(marketingId));
            return paramMap;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject jsonObject) {
        // The result depends only on the response code from getResCode; the JSON body is ignored.
        return 200 == getResCode();
    }
}
