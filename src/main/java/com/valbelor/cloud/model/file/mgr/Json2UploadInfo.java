/*
 * Fills an ImageHelper from an upload response whose result.filePath array lists stored paths,
 * creating the helper when null is passed.
 */
package com.valbelor.cloud.model.file.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2UploadInfo {

    public static ImageHelper json2FileUploadInfo(ImageHelper helper, JSONObject jsonRes) {
        // Null comes back for a missing result, a missing or empty filePath, or any parse error.
        if (jsonRes==null||jsonRes.isNull("result")) {
            return null;
        }
        try {
            JSONObject objData = jsonRes.getJSONObject("result");
            if(objData.isNull("filePath")) return null;
            JSONArray objArray=objData.getJSONArray("filePath");
            if (objArray.length()==0) return null;

            // Only the first path is kept; any further entries in filePath are ignored.
            String resourceKey = objArray.getString(0);
            // Unlike Json2FileUploadInfo, the base URL here is a fixed constant, not a value from
            // the response.
            String resourceUrl = "http://203.0.113.1/file/";

            if (helper==null) helper = new ImageHelper();
            helper.setResourceKey(resourceKey);
            helper.setResourceUrl(resourceUrl);

            return helper;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2FileSearchList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }
}
