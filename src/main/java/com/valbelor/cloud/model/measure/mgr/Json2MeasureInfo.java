/*
 * Turns a server reply into measurement data. json2MeasureInfo reads the "completeMeasure" object
 * into a MeasureVo, strips brackets and whitespace from its fileUrls and testFile strings, and
 * fills its spec list through json2MeasureSpecVo. json2MeasureImage reads testFile the same way
 * and splits it on commas into a list. Each method returns null when its key is absent or JSON
 * null. On a parse exception it logs it, reports it to CrashReport and returns null instead of
 * throwing.
 */
package com.valbelor.cloud.model.measure.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.measure.vo.MeasureSpecVo;
import com.valbelor.cloud.model.measure.vo.MeasureVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2MeasureInfo {
    /**
     * 解析测量信息
     *
     * @param json 测量信息json
     * @return 测量信息
     */
    public static MeasureVo json2MeasureInfo(JSONObject json) {
        // isNull is true both for a missing key and for a JSON null, so either case returns before
        // parsing.
        if (json == null || json.isNull("completeMeasure")) return null;
        try {

            JSONObject measureObj = json.getJSONObject("completeMeasure");
            String fileUrls = JsonUtils.getStringFromJson(measureObj, "fileUrls");
            String floorArea = JsonUtils.getStringFromJson(measureObj, "floorArea");
            String footLine = JsonUtils.getStringFromJson(measureObj, "footLine");
            int isRetest = JsonUtils.getIntFromJson(measureObj, "isRetest");
            String layeringDzj = JsonUtils.getStringFromJson(measureObj, "layeringDzj");
            String layeringPk = JsonUtils.getStringFromJson(measureObj, "layeringPk");
            String layeringXzj = JsonUtils.getStringFromJson(measureObj, "layeringXzj");
            String remark = JsonUtils.getStringFromJson(measureObj, "remark");
            String testFile = JsonUtils.getStringFromJson(measureObj, "testFile");


            if (!TextUtils.isEmpty(fileUrls)) {
                // "[a.jpg, b.jpg]" becomes "a.jpg,b.jpg": the first pattern removes every [ and ],
                // the second every whitespace character, including any inside a name.
                fileUrls = fileUrls.replaceAll("[\\[\\]]", "").replaceAll("\\s", "");
            }


            if (!TextUtils.isEmpty(testFile)) {
                testFile = testFile.replaceAll("[\\[\\]]", "").replaceAll("\\s", "");

            }

            MeasureVo measureVo = new MeasureVo();
            measureVo.setFileUrls(fileUrls);
            measureVo.setFloorArea(floorArea);
            measureVo.setFootLine(footLine);
            measureVo.setIsRetest(isRetest);
            measureVo.setLayeringDzj(layeringDzj);
            measureVo.setLayeringPk(layeringPk);
            measureVo.setLayeringXzj(layeringXzj);
            measureVo.setRemark(remark);
            measureVo.setTestFile(testFile);
            //测量信息尺寸
            measureVo.setCompleteMeasureSpecList(json2MeasureSpecVo(measureObj));

            return measureVo;
        } catch (Exception e) {
            // The error is logged and reported but not rethrown, so callers get null, as they do
            // for missing data.
            e.printStackTrace();
            LogUtils.v("json2MeasureInfo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * 解析返回的测量图片
     *
     * @param json 测量图片信息
     * @return 测量图片
     */
    public static List<String> json2MeasureImage(JSONObject json) {
        if (json == null || json.isNull("completeMeasure")) return null;
        try {
            JSONObject measureObj = json.getJSONObject("completeMeasure");
            String testFile = JsonUtils.getStringFromJson(measureObj, "testFile");


            if (!TextUtils.isEmpty(testFile)) {
                testFile = testFile.replaceAll("[\\[\\]]", "").replaceAll("\\s", "");
                // Arrays.asList gives a fixed-size list. split drops trailing empty strings, so
                // "a,b," yields [a, b], while "[ ]" strips to "" and yields [""].
                List<String> testFileList = Arrays.asList(testFile.split(","));
                // The size is 0 only when the stripped string is made entirely of commas, because
                // split removes trailing empty parts.
                if (testFileList.size() == 0) {
                    return null;
                }
                return testFileList;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2MeasureInfo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * 解析测量信息尺寸
     *
     * @param json 测量信息尺寸json
     * @return MeasureSpecVoList
     */
    public static List<MeasureSpecVo> json2MeasureSpecVo(JSONObject json) {
        if (json == null) return null;


        try {
            // A missing or null list returns null, and an empty array also returns null below, so
            // callers never receive an empty list.
            if (json.isNull("completeMeasureSpecList"))
                return null;


            JSONArray jsonArray = json.getJSONArray("completeMeasureSpecList");
            int size = jsonArray.length();
            if (size == 0) return null;

            List<MeasureSpecVo> measureSpecVoList = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                // A non-object element throws a ClassCastException. The catch below handles it, so
                // the whole list is lost and null is returned.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                String name = JsonUtils.getStringFromJson(jsonObject, "name");
                String specName = JsonUtils.getStringFromJson(jsonObject, "specName");
                String specValue = JsonUtils.getStringFromJson(jsonObject, "specValue");

                MeasureSpecVo measureSpecVo = new MeasureSpecVo();

                measureSpecVo.setSpecValue(specValue);
                measureSpecVo.setSpecName(specName);
                measureSpecVo.setName(name);

                measureSpecVoList.add(measureSpecVo);

            }


            // The list keeps the server's order, with one MeasureSpecVo per array element.
            return measureSpecVoList;


        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2MeasureSpecVo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }

        return null;
    }


}
