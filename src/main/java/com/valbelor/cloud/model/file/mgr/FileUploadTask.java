/*
 * Uploads one ProjectUploadFile as a multipart request and turns the reply into an upload result
 * through Json2FileUploadInfo. initFiles maps the file's name to a File built from its stored path
 * and name. initParams adds the login token and a fixed space code, and parseResponse receives the
 * same stored file object. setImageFile must be called first; without it initFiles yields null.
 */
package com.valbelor.cloud.model.file.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpFhtMultiFileUploadTask;
import com.valbelor.cloud.model.file.vo.ProjectUploadFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FileUploadTask extends OkHttpFhtMultiFileUploadTask<ProjectUploadFile> {
    private ProjectUploadFile imageFile;

    public void setRandom(String random) {
        this.random = random;
    }

    public void setImageFile(ProjectUploadFile imageFile) {
        this.imageFile = imageFile;
    }

    public String getRandom() {
        return random;
    }

    /**
     * Only stored and returned through setRandom and getRandom; no other method in this class
     * reads it.
     */
    private String random;


    protected Map<String, File> initFiles() {
        if (imageFile == null) {
            return null;
        }
        Map<String, File> fileInfoMap = new HashMap<>();
        // The map key is the bare file name, and the File joins the directory part and the name,
        // matching the split made by ImageUtils.getUploadImageInfo.
        fileInfoMap.put(imageFile.getImgName(),
                new File(imageFile.getImgPath(), imageFile.getImgName()));
        return fileInfoMap;
    }

    @Override
    protected Map<String, String> initParams() {

        // Without a login, null is returned instead of a parameter map, so no token is sent.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            LogUtils.e("FileUploadTask token null");
            return null;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", FhtLoginHelper.INSTANCE.getToken());
        paramsMap.put("spaceCode", "2001");
        return paramsMap;
    }

    @Override
    protected ProjectUploadFile parseResponse(JSONObject respJson) {
        return Json2FileUploadInfo.json2FileUploadInfo(imageFile, respJson);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.2:8080/nm-portal-api/resource/upload";
    }
}
