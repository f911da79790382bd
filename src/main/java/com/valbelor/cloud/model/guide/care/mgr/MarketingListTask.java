/*
 * Builds a GET request for marketing activities, optionally filtered by createTime. The reply is
 * parsed into MarketingVo objects by Json2MarketingList, which writes the server's total into this
 * task's pagination.
 */
package com.valbelor.cloud.model.guide.care.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.pagination.PaginationDefault;
import com.valbelor.cloud.model.guide.care.vo.MarketingVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MarketingListTask extends OkHttpGetTask<List<MarketingVo>> {

    private IPagination pagination;
    private String createTime;
    private Integer userId;

    public MarketingListTask() {
        // The pagination's page number and size are not sent as parameters by this task; the
        // pagination only receives the total count during parsing.
        pagination = new PaginationDefault(1, 20);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.1:8770/marketing/list";
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> paramMap = new HashMap<>();
            if (!TextUtils.isEmpty(createTime)) {
                // createTime is passed through unchanged, unlike the care list, which appends a
                // day and a time to it.
                paramMap.put("createTime", createTime);
            }
            return paramMap;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<MarketingVo> parseResponse(JSONObject jsonObject) {
        return Json2MarketingList.json2MarketingList(pagination, jsonObject);
    }

    public IPagination getPagination() {
        return pagination;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
