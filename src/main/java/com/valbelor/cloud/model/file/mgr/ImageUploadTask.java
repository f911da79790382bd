/*
 * Uploads one ImageHelper's file as a multipart request with no extra form fields and maps the
 * reply back onto that same ImageHelper through Json2UploadInfo. The file map key is the image
 * name, and the File is rebuilt from its path and name, so setImageFile must be called before
 * initFiles runs; otherwise initFiles yields null.
 */
package com.valbelor.cloud.model.file.mgr;

import com.valbelor.cloud.base.http.OkHttpFhtMultiFileUploadTask;
import com.valbelor.cloud.model.file.vo.ImageHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ImageUploadTask extends OkHttpFhtMultiFileUploadTask<ImageHelper> {
    private ImageHelper imageFile;


    public void setImageFile(ImageHelper imageFile) {
        this.imageFile = imageFile;
    }

    public ImageHelper getImageFile() {
        return imageFile;
    }

    protected Map<String, File> initFiles() {
        if (imageFile == null) {
            return null;
        }
        Map<String, File> fileInfoMap = new HashMap<>();
        fileInfoMap.put(imageFile.getImgName(),
                new File(imageFile.getImgPath(), imageFile.getImgName()));
        return fileInfoMap;
    }

    @Override
    protected Map<String, String> initParams() {

        // An empty but non-null map is returned, so the upload carries the file only.
        Map<String, String> paramsMap = new HashMap<>();
        return paramsMap;
    }

    @Override
    protected ImageHelper parseResponse(JSONObject respJson) {
        return Json2UploadInfo.json2FileUploadInfo(imageFile, respJson);
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.1:8770/common/uploadFile";
    }
}
