/*
 * Reads the "completeInstall" object from a server response, either into a full InstallVo or into
 * just the list of its image URLs. Both static methods return null when the response or that
 * object is missing, and also when parsing throws, after reporting the exception to Bugly. Both
 * clean fileUrls the same way, removing square brackets and all whitespace, so their results agree
 * on the URL text.
 */
package com.valbelor.cloud.model.install.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.install.vo.InstallVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class Json2InstallInfo {

    /**
     * 安装和服务的json解析成javabean
     */
    public static InstallVo json2InstallInfo(JSONObject jsonObject) {
        // isNull is true both for an absent key and for an explicit JSON null, so either case
        // yields null before getJSONObject is reached.
        if (jsonObject == null || jsonObject.isNull("completeInstall")){
            return null;
        }
        try {
            // This call throws if the value is not an object, and the catch below turns that into
            // a null result.
            JSONObject object = jsonObject.getJSONObject("completeInstall");
            String fileUrls = JsonUtils.getStringFromJson(object, "fileUrls");
            int installStatus = JsonUtils.getIntFromJson(object, "installStatus");
            int iscomplete = JsonUtils.getIntFromJson(object, "iscomplete");
            int flowId = JsonUtils.getIntFromJson(object, "flowId");
            int isReplenishment = JsonUtils.getIntFromJson(object, "isReplenishment");
            int isRetreat = JsonUtils.getIntFromJson(object, "isRetreat");
            int orderId = JsonUtils.getIntFromJson(object, "orderId");
            String noinstallReason = JsonUtils.getStringFromJson(object, "noinstallReason");
            String noinstallRemark = JsonUtils.getStringFromJson(object, "noinstallRemark");
            String reDeliveryTime = JsonUtils.getStringFromJson(object, "reDeliveryTime");
            String remark = JsonUtils.getStringFromJson(object, "remark");
            String replenishmentName = JsonUtils.getStringFromJson(object, "replenishmentName");
            String replenishmentRemark = JsonUtils.getStringFromJson(object, "replenishmentRemark");
            String retreatName = JsonUtils.getStringFromJson(object, "retreatName");
            String retreatRemark = JsonUtils.getStringFromJson(object, "retreatRemark");
            int retreatReturn = JsonUtils.getIntFromJson(object, "retreatReturn");
            int useDdbCount = JsonUtils.getIntFromJson(object, "useDdbCount");
            int useDlCount = JsonUtils.getIntFromJson(object, "useDlCount");
            String useRemark = JsonUtils.getStringFromJson(object,"useRemark");
            if(!TextUtils.isEmpty(fileUrls)){
                // A bracketed list becomes a plain comma-separated string, so "[a.jpg, b.jpg]"
                // becomes "a.jpg,b.jpg". Whitespace inside a URL is removed as well.
                fileUrls = fileUrls.replaceAll("[\\[\\]]", "").replaceAll("\\s", "");
            }
            // fileUrls is stored here as the cleaned comma-separated string, and json2InstallImage
            // gives the split form of the same text.
            InstallVo installVo = new InstallVo();
            installVo.setUseRemark(useRemark);
            installVo.setFileUrls(fileUrls);
            installVo.setFlowId(flowId);
            installVo.setInstallStatus(installStatus);
            installVo.setIsReplenishment(isReplenishment);
            installVo.setIsRetreat(isRetreat);
            installVo.setNoinstallReason(noinstallReason);
            installVo.setNoinstallRemark(noinstallRemark);
            installVo.setOrderId(orderId);
            installVo.setReDeliveryTime(reDeliveryTime);
            installVo.setRemark(remark);
            installVo.setReplenishmentName(replenishmentName);
            installVo.setReplenishmentRemark(replenishmentRemark);
            installVo.setRetreatName(retreatName);
            installVo.setRetreatRemark(retreatRemark);
            installVo.setRetreatReturn(retreatReturn);
            installVo.setUseDdbCount(useDdbCount);
            installVo.setUseDlCount(useDlCount);
            return installVo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2DeliveryInfo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }


    /**
     * 解析安装和服务的图片地址
     */
    public static List<String> json2InstallImage(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.isNull("completeInstall")){
            return null;
        }
        try {
            JSONObject object = jsonObject.getJSONObject("completeInstall");
            String fileUrls = JsonUtils.getStringFromJson(object, "fileUrls");
            List<String> imageList;
            if(!TextUtils.isEmpty(fileUrls)){
                fileUrls = fileUrls.replaceAll("[\\[\\]]", "").replaceAll("\\s", "");
                // split drops trailing empty strings, so "[,]" cleans to "," and splits into zero
                // elements, which the size check below turns into null.
                String[] split = fileUrls.split(",");
                // Arrays.asList returns a fixed-size list backed by the array, so callers can
                // replace items but cannot add or remove them.
                imageList = Arrays.asList(split);
            }else {
                // A missing or empty fileUrls gives null rather than an empty list, so callers
                // must check for null.
                return null;
            }
            if (imageList.size() == 0) {
                return null;
            }
            return imageList;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2DeliveryImage Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }

}
