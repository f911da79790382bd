/*
 * HTTP GET task that fetches a single order's details, choosing both the endpoint and the query
 * key from flowId. A positive flowId queries /order/info with flowId. Zero or negative, including
 * the default 0 when setFlowId is never called, falls back to /order/infoByOrderId with orderId.
 * The JSON reply is converted by Json2OrderInfo.json2OrderInfo.
 */
package com.valbelor.cloud.model.order.mgr;

import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 工单信息查询请求任务
 */

public class OrderInfoTask extends OkHttpGetTask<OrderInfoVo> {

    private int orderId;
    /**
     * Left at 0 unless setFlowId is called, which selects the orderId lookup.
     */
    private int flowId;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    /**
     * 初始化查询工单信息Action，无流程id时按工单id查询
     *
     * @return 工单信息查询接口Action
     */
    @Override
    protected String initAction() {

        // initParams applies the same flowId <= 0 test; both must stay in step or the wrong key is
        // sent to an endpoint.
        if (flowId <= 0) {
            return "http://203.0.113.10:8770/order/infoByOrderId";
        } else {
            return "http://203.0.113.10:8770/order/info";
        }

    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> params = new HashMap<>();

            if (flowId <= 0) {
                // Only one of orderId or flowId is sent, never both.
                params.put("orderId", String.valueOf(orderId));
            } else {
                params.put("flowId", String.valueOf(flowId));

            }

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // Any exception building parameters is reported to Bugly and null is returned in place
            // of a map.
            return null;
        }

    }

    @Override
    protected OrderInfoVo parseResponse(JSONObject response) {

        return Json2OrderInfo.json2OrderInfo(response);
    }
}
