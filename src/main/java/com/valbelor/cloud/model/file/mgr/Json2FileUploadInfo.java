/*
 * Copies the resourceKey and resourceUrl found under data in an upload response onto the given
 * ProjectUploadFile, or onto a new one when null is passed, and returns it; a missing data object
 * or key yields null.
 */
package com.valbelor.cloud.model.file.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.model.file.vo.ProjectUploadFile;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2FileUploadInfo {

    public static ProjectUploadFile json2FileUploadInfo(ProjectUploadFile projectFile, JSONObject jsonRes) {
        if (jsonRes==null||jsonRes.isNull("data")) {
            return null;
        }
        try {
            JSONObject objData = jsonRes.getJSONObject("data");
            String resourceUrl = objData.getString("resourceUrl");
            String resourceKey = objData.getString("resourceKey");

            // Both strings are read before this point, so on a parse error the caller's object is
            // left untouched.
            if (projectFile==null) projectFile = new ProjectUploadFile();
            projectFile.setResourceKey(resourceKey);
            projectFile.setResourceUrl(resourceUrl);

            return projectFile;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2FileSearchList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }
}
