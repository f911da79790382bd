/*
 * HTTP GET task that fetches a work order's flow records by orderId. orderId is the only parameter
 * sent. The reply is parsed by Json2OrderRecordListInfo.json2OrderRecordListInfo, which expects
 * the records under result.orderInfo.orderFlowRecordList and yields null when there are none or
 * parsing fails.
 */
package com.valbelor.cloud.model.order.mgr;

import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.model.order.vo.OrderFlowRecordVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 工单流转记录查询请求任务
 */

public class OrderFlowRecordTask extends OkHttpGetTask<List<OrderFlowRecordVo>> {
    /**
     * orderId defaults to 0 if setOrderId is not called, and 0 is then sent as "0".
     */
    private int orderId;
    private int flowId;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", String.valueOf(orderId));

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }

    }

    @Override
    protected List<OrderFlowRecordVo> parseResponse(JSONObject response) {
        return Json2OrderRecordListInfo.json2OrderRecordListInfo(response);
    }

    /**
     * 初始化查询工单流转记录Action
     *
     * @return 工单流转记录查询接口Action
     */
    @Override
    protected String initAction() {
        // This endpoint is the same one OrderInfoTask uses when it has no flow id.
        return "http://203.0.113.10:8770/order/infoByOrderId";
    }
}
