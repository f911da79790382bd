/*
 * Turns an order-detail response into an OrderInfoVo. json2OrderInfo reads result.orderInfo and
 * copies its scalar fields onto a new vo. It fills the flow-record and material lists from
 * orderInfo, and the flow list from the enclosing result object, through the shared order parsers.
 * A missing level, a nonzero status or a parse failure yields null; parse failures are also logged
 * and reported to CrashReport.
 */
package com.valbelor.cloud.model.guide.appointment.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.order.mgr.Json2OrderInfo;
import com.valbelor.cloud.model.order.mgr.Json2OrderMaterialInfo;
import com.valbelor.cloud.model.order.mgr.Json2OrderRecordListInfo;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2AppointmentOrderInfo {

    /**
     * Expects a shape like {"result":{"orderInfo":{...}, ...}}. It returns null as soon as result
     * or orderInfo is absent or JSON-null, before any vo is built.
     */
    public static OrderInfoVo json2OrderInfo(JSONObject result) {
        if (result == null || result.isNull("result")) {
            return null;
        }
        try {
            JSONObject data = result.getJSONObject("result");
            if (data.isNull("orderInfo")) {
                return null;
            }
            JSONObject obj = data.getJSONObject("orderInfo");
            int status = JsonUtils.getIntFromJson(obj, "status");
            // Only orders with status 0 produce a vo. For example, status 1 returns null here, so
            // callers cannot tell it apart from missing data.
            if (status != 0) {
                return null;
            }
            int saleStatus = JsonUtils.getIntFromJson(obj, "saleStatus");
            int flowId = JsonUtils.getIntFromJson(obj, "flowId");
            int flowStartStatus = JsonUtils.getIntFromJson(obj, "flowStartStatus");
            int flowStatus = JsonUtils.getIntFromJson(obj, "flowStatus");
            int orderId = JsonUtils.getIntFromJson(obj, "id");
            String achievementDept = JsonUtils.getStringFromJson(obj, "achievementDept");
            String achievementUser = JsonUtils.getStringFromJson(obj, "achievementUser");
            String complaintTime = JsonUtils.getStringFromJson(obj, "complaintTime");
            String createTime = JsonUtils.getStringFromJson(obj, "createTime");
            String customerInfo = JsonUtils.getStringFromJson(obj, "customerInfo");
            String customerPhone = JsonUtils.getStringFromJson(obj, "customerPhone");
            String finishTime = JsonUtils.getStringFromJson(obj, "finishTime");
            JsonUtils.getStringFromJson(obj, "metadata");
            String orderNo = JsonUtils.getStringFromJson(obj, "orderNo");
            String payCustomer = JsonUtils.getStringFromJson(obj, "payCustomer");
            String peszTime = JsonUtils.getStringFromJson(obj, "peszTime");
            String productName = JsonUtils.getStringFromJson(obj, "productName");
            String remark = JsonUtils.getStringFromJson(obj, "remark");
            String updateTime = JsonUtils.getStringFromJson(obj, "updateTime");

            OrderInfoVo info = new OrderInfoVo();

            info.setSaleStatus(saleStatus);
            // Because of the check above, the status stored here is always 0.
            info.setStatus(status);

            info.setFlowId(flowId);
            info.setFlowStartStatus(flowStartStatus);
            info.setFlowStatus(flowStatus);

            // The order's "id" field becomes the vo id, matching the orderId lookup used by
            // AppointmentInfoTask.
            info.setId(orderId);
            info.setAchievementDept(achievementDept);
            info.setAchievementUser(achievementUser);
            info.setComplaintTime(complaintTime);
            info.setCreateTime(createTime);
            info.setCustomerInfo(customerInfo);
            info.setCustomerPhone(customerPhone);
            info.setFinishTime(finishTime);
            info.setOrderNo(orderNo);
            info.setPayCustomer(payCustomer);
            info.setPeszTime(peszTime);
            info.setProductName(productName);
            info.setRemark(remark);
            info.setUpdateTime(updateTime);

            // The record and material lists are parsed from orderInfo, while the flow list is
            // parsed from data, the object one level up; each parser receives the object it is
            // given here.
            info.setOrderFlowRecordList(Json2OrderRecordListInfo.json2OrderRecordListInfos(obj));
            info.setOrderMaterialInfoList(Json2OrderMaterialInfo.json2OrderMaterialInfo(obj));
            info.setOrderFlowListVo(Json2OrderInfo.json2OrderFlowListVo(data));

            return info;
        } catch (Exception e) {
            // Any exception in the steps above, including a thrown JSON access or a failure in the
            // nested parsers, drops the whole vo; the error is printed, logged and reported before
            // null is returned.
            e.printStackTrace();
            LogUtils.v("Json2OrderToDoList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }

}
