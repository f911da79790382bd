/*
 * Turns the "orderFlow" object nested in a response into an OrderFlowVo. Plain string and int
 * fields are read first, then the same inner object is handed to the measure, delivery, install,
 * retreat and complaint parsers to fill the matching complete parts. The complaint file list is
 * tidied before it is stored. Any exception during the reads or sub-parses is printed, logged,
 * reported to Bugly through CrashReport and turns the result into null, so callers get either a
 * fully built value or nothing.
 */
package com.valbelor.cloud.model.order.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.aftersale.mgr.Json2ComplaintInfo;
import com.valbelor.cloud.model.delivery.mgr.Json2DeliveryInfo;
import com.valbelor.cloud.model.install.mgr.Json2InstallInfo;
import com.valbelor.cloud.model.measure.mgr.Json2MeasureInfo;
import com.valbelor.cloud.model.order.vo.OrderFlowVo;
import com.valbelor.cloud.model.retreat.mgr.Json2RetreatInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2OrderFlowVo {

    /**
     * Expects the object that contains "orderFlow", not the flow object itself; Json2OrderInfo
     * passes its orderInfo object here. Returns null when obj is null or when "orderFlow" is
     * absent or JSON null.
     */
    public static OrderFlowVo json2OrderFlowVo(JSONObject obj) {

        if (null == obj || obj.isNull("orderFlow")) {
            return null;
        }

        try {
            OrderFlowVo orderFlowVo;

            // Throws if "orderFlow" is present but not an object, which lands in the catch below
            // and yields null.
            JSONObject json = obj.getJSONObject("orderFlow");

            String appointmentName = JsonUtils.getStringFromJson(json, "appointmentName");
            String appointmentSource = JsonUtils.getStringFromJson(json, "appointmentSource");
            String appointmentTime = JsonUtils.getStringFromJson(json, "appointmentTime");
            String complaintDetail = JsonUtils.getStringFromJson(json, "complaintDetail");
            String complaintFiles = JsonUtils.getStringFromJson(json, "complaintFiles");
            String complaintHandleContent = JsonUtils.getStringFromJson(json, "complaintHandleContent");
            String complaintHandleIsPay = JsonUtils.getStringFromJson(json, "complaintHandleIsPay");
            String complaintHandlePrice = JsonUtils.getStringFromJson(json, "complaintHandlePrice");
            String complaintHandleReason = JsonUtils.getStringFromJson(json, "complaintHandleReason");
            String complaintHandleReasonDesc = JsonUtils.getStringFromJson(json, "complaintHandleReasonDesc");
            String complaintHandleType = JsonUtils.getStringFromJson(json, "complaintHandleType");
            String complaintOutline = JsonUtils.getStringFromJson(json, "complaintOutline");
            String createTime = JsonUtils.getStringFromJson(json, "createTime");
            String remark = JsonUtils.getStringFromJson(json, "remark");
            String updateTime = JsonUtils.getStringFromJson(json, "updateTime");
            String userName = JsonUtils.getStringFromJson(json, "userName");
            String userPhone = JsonUtils.getStringFromJson(json, "userPhone");


            int auditStatus = JsonUtils.getIntFromJson(json, "auditStatus");
            int createBy = JsonUtils.getIntFromJson(json, "createBy");
            int flowStatus = JsonUtils.getIntFromJson(json, "flowStatus");
            int id = JsonUtils.getIntFromJson(json, "id");
            int orderId = JsonUtils.getIntFromJson(json, "orderId");
            int planStatus = JsonUtils.getIntFromJson(json, "planStatus");
            int userId = JsonUtils.getIntFromJson(json, "userId");
            String planTime = JsonUtils.getStringFromJson(json, "planTime");
            // All top-level reads happen before construction; if any read, or any sub-parser
            // below, throws, the catch returns null rather than this object.
            orderFlowVo = new OrderFlowVo();

            orderFlowVo.setAuditStatus(auditStatus);
            orderFlowVo.setCreateBy(createBy);
            orderFlowVo.setCreateTime(createTime);
            orderFlowVo.setFlowStatus(flowStatus);
            orderFlowVo.setId(id);
            orderFlowVo.setOrderId(orderId);
            orderFlowVo.setPlanStatus(planStatus);
            orderFlowVo.setUserId(userId);
            orderFlowVo.setPlanTime(planTime);
            orderFlowVo.setRemark(remark);
            orderFlowVo.setUpdateTime(updateTime);
            orderFlowVo.setUserName(userName);
            orderFlowVo.setUserPhone(userPhone);

            // Each sub-parser receives the orderFlow object itself, so their fields are looked up
            // at the same level as the fields read above.
            orderFlowVo.setCompleteMeasure(Json2MeasureInfo.json2MeasureInfo(json));

            orderFlowVo.setCompleteDelivery(Json2DeliveryInfo.json2DeliveryInfo(json));

            orderFlowVo.setCompleteInstall(Json2InstallInfo.json2InstallInfo(json));

            orderFlowVo.setCompleteRetreat(Json2RetreatInfo.json2RetreatInfo(json));

            orderFlowVo.setCompleteComplaint(Json2ComplaintInfo.json2ComplaintInfo(json));


            orderFlowVo.setAppointmentName(appointmentName);
            orderFlowVo.setAppointmentSource(appointmentSource);
            orderFlowVo.setAppointmentTime(appointmentTime);
            orderFlowVo.setComplaintDetail(complaintDetail);
            // strip brackets and whitespace from the serialized file list
            if (!TextUtils.isEmpty(complaintFiles)) {
                // Runs only for non-empty text; null and "" are stored as read. Example: "[a.jpg,
                // b.jpg]" becomes "a.jpg,b.jpg", leaving a plain comma-separated string.
                complaintFiles = complaintFiles.replaceAll("[\\[\\]]", "").replaceAll("\\s", "");
            }
            orderFlowVo.setComplaintFiles(complaintFiles);
            orderFlowVo.setComplaintHandleContent(complaintHandleContent);
            orderFlowVo.setComplaintHandleIsPay(complaintHandleIsPay);
            orderFlowVo.setComplaintHandlePrice(complaintHandlePrice);
            orderFlowVo.setComplaintHandleReason(complaintHandleReason);
            orderFlowVo.setComplaintHandleReasonDesc(complaintHandleReasonDesc);
            orderFlowVo.setComplaintHandleType(complaintHandleType);
            orderFlowVo.setComplaintOutline(complaintOutline);


            return orderFlowVo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2OrderFlowVo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
