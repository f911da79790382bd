/*
 * Fetches one page of potential customers for the logged-in user, optionally filtered by a
 * creation month. initParams builds the query from createTime, the current user's id and the
 * pagination state. parseResponse passes the same pagination object to json2PotentialList, which
 * writes the server's total into it. Callers read and advance paging through getPagination.
 */
package com.valbelor.cloud.model.guide.potential.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.pagination.PaginationDefault;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 潜在客户信息 列表接口
 */
public class PotentialListTask extends OkHttpGetTask<List<PotentialVo>> {

    private Integer userId;
    /**
     * Shared with the parser, which sets its count, so getPagination reflects the last parsed
     * total.
     */
    private IPagination pagination = new PaginationDefault(1, 20);

    public IPagination getPagination() {
        return pagination;
    }

    private String createTime;
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> params = new HashMap<>();

            // createTime carries only year and month; appending "/01 00:00:00" makes a value such
            // as year/month into the first day of that month at midnight. Null or empty means no
            // filter.
            if (!TextUtils.isEmpty(createTime)){
              params.put("createTime",createTime + "/01 00:00:00");
            }

            FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            // userId is left out when nobody is logged in.
            if (fhtUserInfo != null){
                params.put("userId",String.valueOf(fhtUserInfo.getId()));
            }
            int currentPage = pagination.getCurrentPage();
            int pageSize = pagination.getPageSize();
            // Page number and size come from the pagination at request time, so it must be
            // advanced before the task runs.
            params.put("pageNum", String.valueOf(currentPage));
            params.put("pageSize", String.valueOf(pageSize));
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<PotentialVo> parseResponse(JSONObject json) {
        // Passing this task's pagination lets the parsed total update the object returned by
        // getPagination.
        return Json2PotentialList.json2PotentialList(pagination, json);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/pcustomer/list";
    }
}
