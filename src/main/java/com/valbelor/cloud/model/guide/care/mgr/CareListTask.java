/*
 * Builds a GET request for one page of care records and turns the JSON reply into CareInfoVo
 * objects. initParams adds an optional month filter, the logged-in user's id when one is known,
 * and the page number and size from the pagination. parseResponse passes the reply to
 * Json2CarList, which also stores the server's total count in that same pagination. getPagination
 * exposes this pagination object, so changing its page alters the parameters of the next run.
 */
package com.valbelor.cloud.model.guide.care.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.pagination.PaginationDefault;
import com.valbelor.cloud.model.guide.care.vo.CareInfoVo;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CareListTask extends OkHttpGetTask<List<CareInfoVo>> {

    private IPagination pagination;
    private String createTime;
    private Integer userId;

    public CareListTask() {
        // Starts at page 1 with 20 rows per page.
        pagination = new PaginationDefault(1, 20);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.1:8770/marketing/careList";
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> paramMap = new HashMap<>();
            if (!TextUtils.isEmpty(createTime)){
                // createTime is expected as a year and month: a value like yyyy/MM becomes
                // yyyy/MM/01 00:00:00, the start of that month.
                paramMap.put("createTime", createTime + "/01 00:00:00");
            }
            FhtUserInfo userInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            // With no logged-in user, the userId parameter is left out rather than sent empty.
            if (userInfo != null){
                paramMap.put("userId", String.valueOf(userInfo.getId()));
            }
            paramMap.put("pageNum", String.valueOf(pagination.getCurrentPage()));
            paramMap.put("pageSize", String.valueOf(pagination.getPageSize()));
            return paramMap;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<CareInfoVo> parseResponse(JSONObject jsonObject) {
        return Json2CarList.json2CarList(pagination, jsonObject);
    }

    public IPagination getPagination() {
        return pagination;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
