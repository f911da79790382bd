/*
 * Turns the "completeRetreat" object inside a JSON response into a RetreatVo, or into a list of
 * image addresses, by reading fields through JsonUtils and cleaning the fileUrls string. Both
 * methods return null when the input or that key is absent, and they catch every exception,
 * logging it and reporting it to Bugly rather than throwing.
 */
package com.valbelor.cloud.model.retreat.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.retreat.vo.RetreatVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * ========================================
 *  此类作用 把 json 对象解析成RetreatVO实体类
 *解析失败：返回null
 * ========================================
 */
public class Json2RetreatInfo {
    /**
     * 把json格式转接为RetreatVo
     * @param object json
     * @return 返回RetreatVo
     */
    public static RetreatVo json2RetreatInfo(JSONObject object){
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // returns null before any parsing.
        if (object==null ||object.isNull("completeRetreat"))
            return null;

        RetreatVo vo=null;
        try {
            // getJSONObject throws if the value is not an object; that lands in the catch and the
            // method returns null.
            JSONObject jObj=object.getJSONObject("completeRetreat");
            String fileUrls=JsonUtils.getStringFromJson(jObj,"fileUrls");
            int flowId=JsonUtils.getIntFromJson(jObj,"flowId");
            int isComplete=JsonUtils.getIntFromJson(jObj,"isComplete");
            String noretreatReason=JsonUtils.getStringFromJson(jObj,"noretreatReason");
            String noretreatRemark=JsonUtils.getStringFromJson(jObj,"noretreatRemark");
            String reDeliveryTime=JsonUtils.getStringFromJson(jObj,"reDeliveryTime");
            String remark=JsonUtils.getStringFromJson(jObj,"remark");
            String retreatName=JsonUtils.getStringFromJson(jObj,"retreatName");
            String retreatRemark=JsonUtils.getStringFromJson(jObj,"retreatRemark");
            //下面做去除空格，以及[]
            if (!TextUtils.isEmpty(fileUrls)){
                // Strips all square brackets and whitespace, e.g. "[a.jpg, b.jpg]" becomes
                // "a.jpg,b.jpg"; the result is still a single comma-separated String stored on the
                // VO.
                fileUrls=fileUrls.replaceAll("[\\[\\]]","").replaceAll("\\s","");
            }

            // The VO is built only after every read succeeded, so a failure partway yields null
            // rather than a half-filled object.
            vo=new RetreatVo();
            vo.setFileUrls(fileUrls);
            vo.setFlowId(flowId);
            vo.setIsComplete(isComplete);
            vo.setNoretreatReason(noretreatReason);
            vo.setNoretreatRemark(noretreatRemark);
            vo.setReDeliveryTime(reDeliveryTime);
            vo.setRemark(remark);
            vo.setRetreatName(retreatName);
            vo.setRetreatRemark(retreatRemark);
            return vo;
        }catch (Exception e){//捕获所有Exception
            e.printStackTrace();
            LogUtils.v("Json2RetreatInfo Json解析出错"+e.toString());
            CrashReport.postCatchedException(e);
        }

        return null;
    }

    /**
     * Follows the same input rules as json2RetreatInfo and also returns null when fileUrls is
     * empty.
     */
    public static List<String> json2RetreatImage(JSONObject object){
        if (object==null ||object.isNull("completeRetreat"))
            return null;
        try {
            JSONObject jObj=object.getJSONObject("completeRetreat");
            //取图片地址
            String fileUrls=JsonUtils.getStringFromJson(jObj,"fileUrls");
            List<String> imageList;
            String[] images;
            if (!TextUtils.isEmpty(fileUrls)){
                fileUrls=fileUrls.replaceAll("[\\[\\]]","").replaceAll("\\s","");
                // After cleaning, "[a.jpg, b.jpg]" splits into "a.jpg" and "b.jpg"; "[]" cleans to
                // "" and splits into one empty String, while "[,]" cleans to "," and splits into
                // no elements because split drops trailing empty strings.
                images=fileUrls.split(",");
                // Arrays.asList returns a fixed-size view of the array, so callers cannot add or
                // remove entries.
                imageList= Arrays.asList(images);
                // Size 0 occurs only when the cleaned text consists of nothing but commas, as in
                // the "[,]" case.
                if (imageList.size()==0)
                    return null;
                return imageList;
            }
        }catch (Exception e){//捕获所有Exception
            e.printStackTrace();
            LogUtils.v("json2RetreatImage Json解析出错"+e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
