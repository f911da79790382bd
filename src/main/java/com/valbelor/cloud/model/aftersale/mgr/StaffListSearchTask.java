/*
 * Fetches the staff list with a GET request filtered by appPermissions and keyword. Json2StaffInfo
 * turns the response into a List<StaffVo>, so a null result can mean either no staff or a parse
 * failure. The filters are set through the setters before the task runs.
 */
package com.valbelor.cloud.model.aftersale.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.pagination.PaginationDefault;
import com.valbelor.cloud.model.aftersale.vo.StaffVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StaffListSearchTask extends OkHttpGetTask<List<StaffVo>> {

    /**
     * Created with page 1 and 20 items per page; callers reach it through getPagination.
     */
    private IPagination pagination = new PaginationDefault(1, 20);
    private String appPermissions;
    private String keyword;


    public void setAppPermissions(String appPermissions) {
        this.appPermissions = appPermissions;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public IPagination getPagination() {
        return pagination;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("appPermissions", appPermissions);
            // A null or empty keyword is sent as "", while appPermissions is put exactly as given,
            // even when it is null.
            params.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected List<StaffVo> parseResponse(JSONObject response) {
        return Json2StaffInfo.json2StaffInfo(response);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/user/list";
    }

}
