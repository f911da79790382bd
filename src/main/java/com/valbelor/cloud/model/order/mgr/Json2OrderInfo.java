/*
 * Builds an OrderInfoVo for one order from a response whose "result" holds an "orderInfo" object
 * and an optional "orderFlowList" array. The order's own fields are copied first; its material
 * list and current flow are then parsed from orderInfo by Json2OrderMaterialInfo and
 * Json2OrderFlowVo, while the flow history in result is grouped into image lists per flow stage by
 * json2OrderFlowListVo. Each helper catches its own errors and returns null, so a failed sub-part
 * leaves that field null while the rest of the order is still returned.
 */
package com.valbelor.cloud.model.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.aftersale.mgr.Json2ComplaintInfo;
import com.valbelor.cloud.model.delivery.mgr.Json2DeliveryInfo;
import com.valbelor.cloud.model.install.mgr.Json2InstallInfo;
import com.valbelor.cloud.model.measure.mgr.Json2MeasureInfo;
import com.valbelor.cloud.model.order.vo.OrderFlowListVo;
import com.valbelor.cloud.model.order.vo.OrderFlowVo;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;
import com.valbelor.cloud.model.retreat.mgr.Json2RetreatInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2OrderInfo {

    /**
     * Returns null when obj is null, when "result" or "orderInfo" is absent or JSON null, when
     * orderInfo's status is anything but 0, or when any read in this method throws.
     */
    public static OrderInfoVo json2OrderInfo(JSONObject obj) {


        if (null == obj || obj.isNull("result")) {
            return null;
        }


        try {
            OrderInfoVo orderInfoVo;
            JSONObject result = obj.getJSONObject("result");

            // A missing or JSON-null orderInfo yields null even though result may still carry a
            // flow list.
            if (result.isNull("orderInfo")) {
                return null;
            }

            JSONObject orderInfo = result.getJSONObject("orderInfo");

            // Only status 0 is accepted; for example status 1 returns null before any other field
            // is read, so callers cannot tell it apart from a missing order.
            int status = JsonUtils.getIntFromJson(orderInfo, "status");
            if (status != 0) {
                return null;
            }
            String achievementDept = JsonUtils.getStringFromJson(orderInfo, "achievementDept");
            String achievementUser = JsonUtils.getStringFromJson(orderInfo, "achievementUser");
            String complaintTime = JsonUtils.getStringFromJson(orderInfo, "complaintTime");
            String createTime = JsonUtils.getStringFromJson(orderInfo, "createTime");
            String customerInfo = JsonUtils.getStringFromJson(orderInfo, "customerInfo");
            String customerPhone = JsonUtils.getStringFromJson(orderInfo, "customerPhone");
            String finishTime = JsonUtils.getStringFromJson(orderInfo, "finishTime");
            JsonUtils.getStringFromJson(orderInfo, "metadata");
            String orderNo = JsonUtils.getStringFromJson(orderInfo, "orderNo");
            String payCustomer = JsonUtils.getStringFromJson(orderInfo, "payCustomer");
            String peszTime = JsonUtils.getStringFromJson(orderInfo, "peszTime");
            String productName = JsonUtils.getStringFromJson(orderInfo, "productName");
            String remark = JsonUtils.getStringFromJson(orderInfo, "remark");
            String updateTime = JsonUtils.getStringFromJson(orderInfo, "updateTime");


            int id = JsonUtils.getIntFromJson(orderInfo, "id");
            int saleStatus = JsonUtils.getIntFromJson(orderInfo, "saleStatus");
            int flowId = JsonUtils.getIntFromJson(orderInfo, "flowId");
            int flowStartStatus = JsonUtils.getIntFromJson(orderInfo, "flowStartStatus");
            int flowStatus = JsonUtils.getIntFromJson(orderInfo, "flowStatus");

            orderInfoVo = new OrderInfoVo();
            orderInfoVo.setSaleStatus(saleStatus);
            orderInfoVo.setStatus(status);
            orderInfoVo.setFlowId(flowId);
            orderInfoVo.setFlowStartStatus(flowStartStatus);
            orderInfoVo.setFlowStatus(flowStatus);
            orderInfoVo.setId(id);
            orderInfoVo.setAchievementDept(achievementDept);
            orderInfoVo.setAchievementUser(achievementUser);
            orderInfoVo.setComplaintTime(complaintTime);
            orderInfoVo.setCreateTime(createTime);
            orderInfoVo.setCustomerInfo(customerInfo);
            orderInfoVo.setCustomerPhone(customerPhone);
            orderInfoVo.setFinishTime(finishTime);
            orderInfoVo.setOrderNo(orderNo);
            orderInfoVo.setPayCustomer(payCustomer);
            orderInfoVo.setPeszTime(peszTime);
            orderInfoVo.setProductName(productName);
            orderInfoVo.setRemark(remark);
            orderInfoVo.setUpdateTime(updateTime);


            // Material and flow are read from orderInfo, whereas the flow list below is read from
            // result, one level up.
            List<OrderMaterialInfoVo> materialInfoVoList = Json2OrderMaterialInfo.json2OrderMaterialInfo(orderInfo);

            orderInfoVo.setOrderMaterialInfoList(materialInfoVoList);

            OrderFlowVo orderFlowVo = Json2OrderFlowVo.json2OrderFlowVo(orderInfo);

            orderInfoVo.setOrderFlow(orderFlowVo);

            // json2OrderFlowListVo catches its own exceptions, so a bad flow list leaves this
            // field null instead of discarding the whole order.
            OrderFlowListVo orderFlowListVo = json2OrderFlowListVo(result);

            orderInfoVo.setOrderFlowListVo(orderFlowListVo);

            return orderInfoVo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2OrderToDoList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * Groups the image lists of every entry in json's "orderFlowList" by the entry's flowStatus.
     * Returns null if the array is absent, JSON null or empty, or if anything throws; otherwise
     * all five lists are set, each possibly empty.
     */
    public static OrderFlowListVo json2OrderFlowListVo(JSONObject json) {
        try {
            if (json.isNull("orderFlowList")) {
                return null;
            }
            JSONArray jsonArray = json.getJSONArray("orderFlowList");
            int size = jsonArray.length();
            if (size == 0) {
                return null;
            }
            OrderFlowListVo flowListVo = null;

            flowListVo = new OrderFlowListVo();
            List<String> measureVoList = new ArrayList<>();
            List<String> deliveryVoList = new ArrayList<>();
            List<String> installVoList = new ArrayList<>();
            List<String> retreatVoList = new ArrayList<>();
            List<String> complaintVoList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // An element that is not a JSON object makes this cast throw, and the catch then
                // discards the lists built so far and returns null.
                JSONObject flowItem = (JSONObject) jsonArray.get(i);
                int flowStatus = JsonUtils.getIntFromJson(flowItem, "flowStatus");
                // Statuses outside 1 to 5 match no case and are skipped. Example: entries with
                // flowStatus 1, 1 and 3 put both first entries' measure images, in array order,
                // into measureVoList and the third's install images into installVoList, leaving
                // the other three lists empty.
                switch (flowStatus) {
                    case 1:// 测量信息
                        // A helper may return null for an entry; the null check keeps that from
                        // adding anything or throwing.
                        List<String> list = Json2MeasureInfo.json2MeasureImage(flowItem);
                        if (list != null) {
                            measureVoList.addAll(list);
                        }
                        break;
                    case 2:// 可视化交付信息
                        list = Json2DeliveryInfo.json2DeliveryImage(flowItem);
                        if (list != null) {
                            deliveryVoList.addAll(list);
                        }
                        break;
                    case 3:// 安装
                        list = Json2InstallInfo.json2InstallImage(flowItem);
                        if (list != null) {
                            installVoList.addAll(list);
                        }
                        break;
                    case 4:// 售后服务 退单退款
                        list = Json2RetreatInfo.json2RetreatImage(flowItem);
                        if (list != null) {
                            retreatVoList.addAll(list);
                        }
                        break;
                    case 5:// 售后服务 维修投诉
                        list = Json2ComplaintInfo.json2ComplaintImage(flowItem);
                        if (list != null) {
                            complaintVoList.addAll(list);
                        }
                        break;
                }
            }
            // Every list passed here is non-null, even if no entry matched its stage.
            flowListVo.setComplaintVoList(complaintVoList);
            flowListVo.setDeliveryVoList(deliveryVoList);
            flowListVo.setInstallVoList(installVoList);
            flowListVo.setRetreatVoList(retreatVoList);
            flowListVo.setMeasureVoList(measureVoList);
            return flowListVo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2OrderFlowListVo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }

        return null;
    }
}
