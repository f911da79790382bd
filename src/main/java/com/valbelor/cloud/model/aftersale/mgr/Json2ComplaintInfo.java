/*
 * Reads the "completeComplaint" object of a response, either into a ComplaintVo or into a list of
 * image URLs. Both methods read the same fileUrls string and strip square brackets and whitespace
 * from it. json2ComplaintInfo keeps the cleaned URLs as one comma-separated string, and
 * json2ComplaintImage splits them into a list. Both return null when the input or the object is
 * missing, or when parsing throws; in that case the exception is also logged and reported through
 * CrashReport.
 */
package com.valbelor.cloud.model.aftersale.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.aftersale.vo.ComplaintVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 返回数据解析
 */
public class Json2ComplaintInfo {

    /**
     * json2ComplaintInfo
     *
     * @param jsonObject JSONObject
     * @return ComplaintVo
     */
    public static ComplaintVo json2ComplaintInfo(JSONObject jsonObject) {
        // isNull is true both when the key is absent and when it holds JSON null, so either case
        // returns null without throwing.
        if (jsonObject == null || jsonObject.isNull("completeComplaint")) {
            return null;
        }
        try {
            JSONObject responseData = jsonObject.getJSONObject("completeComplaint");
            String fileUrls = JsonUtils.getStringFromJson(responseData, "fileUrls");
            int flowId = JsonUtils.getIntFromJson(responseData, "flowId");
            int isFinish = JsonUtils.getIntFromJson(responseData, "isFinish");
            int isPay = JsonUtils.getIntFromJson(responseData, "isPay");
            int orderId = JsonUtils.getIntFromJson(responseData, "orderId");
            String payPrice = JsonUtils.getStringFromJson(responseData, "payPrice");
            String reasonDesc = JsonUtils.getStringFromJson(responseData, "reasonDesc");
            String reasonType = JsonUtils.getStringFromJson(responseData, "reasonType");
            String remark = JsonUtils.getStringFromJson(responseData, "remark");
            String userName = JsonUtils.getStringFromJson(responseData, "userName");
            String userPhone = JsonUtils.getStringFromJson(responseData, "userPhone");
            String path = fileUrls;
            if (!TextUtils.isEmpty(path)) {
                // Turns a stringified array into a plain comma list: "[a.jpg, b.jpg]" becomes
                // "a.jpg,b.jpg". Spaces inside a URL are removed too, and a value without brackets
                // only loses its whitespace.
                path = path.replaceAll("[\\[\\]]", "");
                path = path.replaceAll("\\s", "");
            }
            // userId is not read from the response and not set here, so AfterSubmitTask sends
            // whatever the caller puts into the object later.
            ComplaintVo complaintVo = new ComplaintVo();
            complaintVo.setFileUrls(path);
            complaintVo.setFlowId(flowId);
            complaintVo.setIsFinish(isFinish);
            complaintVo.setIsPay(isPay);
            complaintVo.setOrderId(orderId);
            complaintVo.setPayPrice(payPrice);
            complaintVo.setReasonDesc(reasonDesc);
            complaintVo.setReasonType(reasonType);
            complaintVo.setRemark(remark);
            complaintVo.setUserName(userName);
            complaintVo.setUserPhone(userPhone);
            return complaintVo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2ComplaintInfo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }


    /**
     * json2ComplaintImage
     *
     * @param jsonObject JSONObject
     * @return List<String>
     */
    public static List<String> json2ComplaintImage(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.isNull("completeComplaint")) {
            return null;
        }
        try {
            JSONObject responseData = jsonObject.getJSONObject("completeComplaint");
            String fileUrls = JsonUtils.getStringFromJson(responseData, "fileUrls");
            List<String> imageUrl;
            if (!TextUtils.isEmpty(fileUrls)) {
                fileUrls = fileUrls.replaceAll("[\\[\\]]", "");
                fileUrls = fileUrls.replaceAll("\\s", "");
                // Arrays.asList returns a fixed-size list, so callers cannot add or remove items.
                // split drops trailing empty strings, so "a,b," gives two items, while "a,,b"
                // keeps an empty middle entry.
                imageUrl = Arrays.asList(fileUrls.split(","));
            } else {
                return null;
            }
            // The list is empty only when the cleaned string held nothing but commas. For example,
            // "[,]" becomes ",", which splits into zero items and returns null.
            if (imageUrl.size() == 0) {
                return null;
            }
            return imageUrl;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2ComplaintImage Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }
}
