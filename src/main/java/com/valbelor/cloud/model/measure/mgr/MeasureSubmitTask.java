/*
 * Submits a completed measurement to the server as a token-authenticated POST and reports success
 * as a Boolean. Callers fill the fields through the setters before the task runs, since initParams
 * reads them. initAction supplies the endpoint, initParams turns the fields into form parameters,
 * and parseResponse decides the result from the response code.
 */
package com.valbelor.cloud.model.measure.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MeasureSubmitTask extends OkHttpTokenPostTask<Boolean> {
    private String fileUrls;
    private String floorArea;
    /**
     * Sent on every request; if never set it goes out as "0".
     */
    private int flowId;
    private String footLine;
    private String isRetest;
    private String layeringDzj;
    private String layeringPk;
    private String layeringXzj;
    private String measureSpecJson;
    private String remark;
    private String testFile;

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }

    public void setFloorArea(String floorArea) {
        this.floorArea = floorArea;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    public void setFootLine(String footLine) {
        this.footLine = footLine;
    }

    public void setIsRetest(String isRetest) {
        this.isRetest = isRetest;
    }

    public void setLayeringDzj(String layeringDzj) {
        this.layeringDzj = layeringDzj;
    }

    public void setLayeringPk(String layeringPk) {
        this.layeringPk = layeringPk;
    }

    public void setLayeringXzj(String layeringXzj) {
        this.layeringXzj = layeringXzj;
    }

    public void setMeasureSpecJson(String measureSpecJson) {
        this.measureSpecJson = measureSpecJson;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTestFile(String testFile) {
        this.testFile = testFile;
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/work/completeMeasure";
    }

    /**
     * 设置请求参数类型
     *
     * @return 请求参数
     */
    @Override
    protected Map<String, String> initParams() {
        try {
            new JSONObject();
            // Only non-empty strings are added, so an unset or cleared field is left out rather
            // than sent as an empty value. flowId is the only parameter that is always present.
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("flowId", String.valueOf(flowId));
            if (!TextUtils.isEmpty(fileUrls)){
                stringMap.put("fileUrls", fileUrls);
            }

            if (!TextUtils.isEmpty(floorArea)){
                stringMap.put("floorArea", floorArea);
            }

            if (!TextUtils.isEmpty(footLine)){
                stringMap.put("footLine", footLine);
            }

            if (!TextUtils.isEmpty(isRetest)){
                stringMap.put("isRetest", isRetest);
            }

            if (!TextUtils.isEmpty(layeringDzj)){
                stringMap.put("layeringDzj", layeringDzj);
            }


            if (!TextUtils.isEmpty(layeringPk)){
                stringMap.put("layeringPk", layeringPk);
            }

            if (!TextUtils.isEmpty(layeringXzj)){
                stringMap.put("layeringXzj", layeringXzj);
            }
            if (!TextUtils.isEmpty(measureSpecJson)){
                stringMap.put("measureSpecJson", measureSpecJson);
            }
            if (!TextUtils.isEmpty(remark)){
                stringMap.put("remark", remark);
            }
            if (!TextUtils.isEmpty(testFile)){
                stringMap.put("testFile", testFile);
            }

            return stringMap;
        } catch (Exception e) {
            // Any failure while building the map is printed and reported to Bugly's crash report
            // as a caught exception, and the method then returns null instead of a map.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }
    /**
     * 获得返回结果
     */
    @Override
    protected Boolean parseResponse(JSONObject rootJSON) {
        // Success depends only on the base class's response code being 200; the JSON body is not
        // inspected, and any other code gives false.
        boolean result = false;
//        提交成功
        if (200 == getResCode()) {
            return true;
        }
        return result;
    }
}
