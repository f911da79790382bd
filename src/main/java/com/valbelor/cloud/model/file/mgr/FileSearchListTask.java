/*
 * Fetches one page of a project's material list through a JSON POST and turns the reply into
 * ProjectDownFile items. initParams builds the body from the project id and the pagination's
 * current page and size. parseResponse passes that same pagination instance to Json2FileSearchList
 * together with the reply. Callers set the project id and adjust the pagination from getPagination
 * before initParams runs, because both are read only there.
 */
package com.valbelor.cloud.model.file.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpFhtPostJsonTask;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.pagination.PaginationDefault;
import com.valbelor.cloud.model.file.vo.ProjectDownFile;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class FileSearchListTask extends OkHttpFhtPostJsonTask<List<ProjectDownFile>> {

    /**
     * Starts at page 1 with 20 items per page; the one instance is shared by request building and
     * parsing for the task's lifetime.
     */
    private IPagination mPagination = new PaginationDefault(1, 20);
    private int mProjectId;

    public IPagination getPagination() {
        return mPagination;
    }

    public void setProjectId(int projectId) {
        mProjectId = projectId;
    }

    protected JSONObject initParams() {
        try {
            JSONObject reqBodyJson = new JSONObject();
            // Without a login the empty object is returned, so the request carries neither the
            // command nor a token.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("ProjectPackageListTask token null");
                return reqBodyJson;
            }
            int pageNo = mPagination.getCurrentPage();
            int pageSize = mPagination.getPageSize();

            reqBodyJson.put("cmd", "materialList");
            reqBodyJson.put("token", FhtLoginHelper.INSTANCE.getToken());
            reqBodyJson.put("pageNo", pageNo);
            reqBodyJson.put("projectId", mProjectId);
            reqBodyJson.put("pageSize", pageSize);

            return reqBodyJson;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<ProjectDownFile> parseResponse(JSONObject respJson) {
        return Json2FileSearchList.json2FileSearchList(mPagination, respJson);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.1:8770/";
    }


}
