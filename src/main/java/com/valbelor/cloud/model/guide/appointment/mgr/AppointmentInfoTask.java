/*
 * A GET task that fetches one order's detail. A positive flowId selects the flow-based endpoint
 * with flowId as its only parameter; otherwise the order-id endpoint is used with orderId. The
 * response is parsed by Json2AppointmentOrderInfo.
 */
package com.valbelor.cloud.model.guide.appointment.mgr;

import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 根据工单Id或者订单Id查询工单详情接口
 */
public class AppointmentInfoTask extends OkHttpGetTask<OrderInfoVo> {

    private int orderId;

    private int flowId;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    @Override
    protected String initAction() {
        // A flowId of 0 (the default) or less falls back to lookup by order id. For example,
        // flowId 12 calls the flow endpoint with flowId=12, and orderId is ignored.
        if (flowId <= 0) {
            return "http://203.0.113.10:8770/order/infoByOrderId";
        } else {
            return "http://203.0.113.10:8770/order/info";
        }
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> map = new HashMap<>();
            // This branch must stay in step with initAction, so each endpoint receives the id it
            // expects.
            if (flowId <= 0) {
                map.put("orderId", String.valueOf(orderId));
            } else {
                map.put("flowId", String.valueOf(flowId));
            }

            return map;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected OrderInfoVo parseResponse(JSONObject result) {
        return Json2AppointmentOrderInfo.json2OrderInfo(result);
    }

}
