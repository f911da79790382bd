/*
 * Converts one page of an order list response into OrderListInfo objects and records the server's
 * total row count on the given pagination. Rows come from result.rows; each row whose status is
 * not 0 is skipped, and the rest are copied field by field, with a few optional fields read under
 * their own try blocks so a failing read falls back to a default instead of dropping the row or
 * the page. Any other failure is logged, reported to Bugly and returns null.
 */
package com.valbelor.cloud.model.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2OrderListInfo {

    /**
     * Returns null when obj is null, when "result" or "rows" is absent or JSON null, when rows is
     * empty, or on any exception; a non-empty page whose rows are all filtered out returns an
     * empty list instead.
     */
    public static List<OrderListInfo> json2OrderListInfo(IPagination pagination, JSONObject obj) {
        if (null == obj || obj.isNull("result")) {
            return null;
        }
        try {

            JSONObject result = obj.getJSONObject("result");
            if (null == result) {
                return null;
            }
            if (result.isNull("rows")) {
                return null;
            }
            JSONArray rows = result.getJSONArray("rows");
            int size = rows.length();

            if (size == 0) {
                return null;
            }
            // getInt throws when "total" is missing, which returns null for the whole page before
            // pagination is touched. The count is set before filtering, so it includes rows
            // skipped below: total 10 with 2 rows of status 1 on this page still sets 10.
            int total = result.getInt("total");
            pagination.setCount(total);
            List<OrderListInfo> orderListInfoList = new ArrayList<OrderListInfo>();

            OrderListInfo orderListInfo;
            for (int i = 0; i < size; i++) {
                // A row that is not a JSON object throws here and fails the whole page, not only
                // that row.
                JSONObject orderInfo = (JSONObject) rows.get(i);
                int status = JsonUtils.getIntFromJson(orderInfo, "status");
                if (status != 0) {
                    continue;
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
                String planTime = JsonUtils.getStringFromJson(orderInfo, "planTime");
                int planStatus = JsonUtils.getIntFromJson(orderInfo, "planStatus");
                // Defaults used when the matching read below throws: "" for the two times and -1
                // for the two statuses.
                String submitTime = "";
                int auditStatus = -1;
                int currentFlowStatus = -1;
                String lastSubmitTime = "";
                // optional fields: keep the defaults when missing
                try {
                    // submitTime and auditStatus share one try, so if submitTime throws,
                    // auditStatus and currentFlowStatus both keep -1 without being read; if only
                    // auditStatus throws, submitTime keeps its value and currentFlowStatus stays
                    // -1.
                    submitTime = JsonUtils.getStringFromJson(orderInfo, "submitTime");
                    auditStatus = JsonUtils.getIntFromJson(orderInfo, "auditStatus");
                    try {
                        // Nested try, so a failure here keeps -1 for currentFlowStatus without
                        // undoing submitTime and auditStatus.
                        currentFlowStatus = JsonUtils.getIntFromJson(orderInfo, "currentFlowStatus");
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                }
                try {
                    // Read in a separate try, so it does not depend on the reads above.
                    lastSubmitTime = JsonUtils.getStringFromJson(orderInfo, "lastSubmitTime");
                } catch (Exception e) {
                }
                // These reads are not guarded; if one throws, the whole page returns null.
                int id = JsonUtils.getIntFromJson(orderInfo, "id");
                int saleStatus = JsonUtils.getIntFromJson(orderInfo, "saleStatus");
                int flowId = JsonUtils.getIntFromJson(orderInfo, "flowId");
                int flowStartStatus = JsonUtils.getIntFromJson(orderInfo, "flowStartStatus");
                int flowStatus = JsonUtils.getIntFromJson(orderInfo, "flowStatus");


                orderListInfo = new OrderListInfo();
                orderListInfo.setSubmitTime(submitTime);
                orderListInfo.setLastSubmitTime(lastSubmitTime);
                orderListInfo.setSaleStatus(saleStatus);
                orderListInfo.setStatus(status);
                orderListInfo.setFlowId(flowId);
                orderListInfo.setAuditStatus(auditStatus);
                orderListInfo.setFlowStartStatus(flowStartStatus);
                orderListInfo.setFlowStatus(flowStatus);
                orderListInfo.setId(id);
                orderListInfo.setAchievementDept(achievementDept);
                orderListInfo.setAchievementUser(achievementUser);
                orderListInfo.setComplaintTime(complaintTime);
                orderListInfo.setCreateTime(createTime);
                orderListInfo.setCustomerInfo(customerInfo);
                orderListInfo.setCustomerPhone(customerPhone);
                orderListInfo.setFinishTime(finishTime);
                orderListInfo.setCurrentFlowStatus(currentFlowStatus);
                orderListInfo.setOrderNo(orderNo);
                orderListInfo.setPayCustomer(payCustomer);
                orderListInfo.setPeszTime(peszTime);
                orderListInfo.setProductName(productName);
                orderListInfo.setRemark(remark);
                orderListInfo.setUpdateTime(updateTime);
                orderListInfo.setPlanTime(planTime);
                orderListInfo.setPlanStatus(planStatus);
                orderListInfoList.add(orderListInfo);
            }
            return orderListInfoList;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2OrderToDoList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
