/*
 * Turns a file-search JSON response into a list of ProjectDownFile objects and stores the server's
 * total hit count on the caller's pagination object. Each entry of data.elements becomes one item,
 * whose download URL joins the top-level resourceUrl, the item's resourceKey and its file name.
 * Missing parts of the response and parse errors both yield null rather than an empty list, so
 * callers must null-check.
 */
package com.valbelor.cloud.model.file.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.file.vo.ProjectDownFile;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2FileSearchList {

    /**
     * Returns null, not an empty list, when data is absent, elements is absent or elements has no
     * entries; in those cases pagination is left unchanged.
     */
    public static List<ProjectDownFile> json2FileSearchList(IPagination pagination, JSONObject jsonRes) {
        if (jsonRes==null || jsonRes.isNull("data")) {
            return null;
        }
        try {

            JSONObject jsonObject = jsonRes.getJSONObject("data");
            // resourceUrl is read from the root object, beside data rather than inside it; if it
            // is missing, getString throws and the whole result becomes null.
            String resourceUrl = jsonRes.getString("resourceUrl");

            if (jsonObject==null) return null;
            if (jsonObject.isNull("elements")) return null;

            JSONArray objArray = jsonObject.getJSONArray("elements");
            int objArrayLength = objArray.length();
            if (objArrayLength==0) return null;

            //获取文件搜索总体分页信息
            int totalCount = jsonObject.getInt("totalCount");
            // The count is stored before any element is parsed, so if a later element fails,
            // pagination already holds the new total while the method returns null.
            pagination.setCount(totalCount);

            JSONObject jsonItem;
            List<ProjectDownFile> listItems = new ArrayList<>();
            for (int i=0;i<objArrayLength;i++) {
                // Each element must be a JSON object; anything else throws ClassCastException,
                // which the catch below turns into a null result.
                jsonItem = (JSONObject) objArray.get(i);

                int        id = JsonUtils.getIntFromJson(jsonItem,"id");                        //Id
                int       pId = JsonUtils.getIntFromJson(jsonItem,"projectId");                 //项目Id
                int profession = JsonUtils.getIntFromJson(jsonItem,"profession");               //创建者专业(管理员专业)
                int     userId = JsonUtils.getIntFromJson(jsonItem,"userId");                   //创建者Id

                String   projectName = JsonUtils.getStringFromJson(jsonItem,"projectName");     //项目名称
                String   resourceKey = JsonUtils.getStringFromJson(jsonItem,"resourceKey");     //资源存储KEY
                String     fileName = JsonUtils.getStringFromJson(jsonItem,"fileName");         //文件名称
                String    fileExtent = JsonUtils.getStringFromJson(jsonItem,"fileExt");         //文件类型
                String   createUser = JsonUtils.getStringFromJson(jsonItem,"userName");         //文件创建者
                String createTime = JsonUtils.getStringFromJson(jsonItem,"createTime");         //创建时间

                ProjectDownFile projectDownFile = new ProjectDownFile();
                projectDownFile.setId(id);
                projectDownFile.setProjectId(pId);
                projectDownFile.setProfession(profession);
                projectDownFile.setUserId(userId);
                projectDownFile.setProjectName(projectName);
                projectDownFile.setResourceKey(resourceKey);
                projectDownFile.setFileName(fileName);
                projectDownFile.setFileExt(fileExtent);
                projectDownFile.setUserName(createUser);
                projectDownFile.setCreateTime(createTime);
                // For example, resourceUrl "base/", key "k1" and name "a.pdf" give
                // "base/k1/a.pdf"; no slash is inserted between resourceUrl and the key.
                projectDownFile.setUrl(resourceUrl+resourceKey+"/"+fileName);

                listItems.add(projectDownFile);


            }
            return listItems;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2FileSearchList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }
}
