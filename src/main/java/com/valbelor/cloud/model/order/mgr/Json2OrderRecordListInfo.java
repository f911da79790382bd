/*
 * Converts a server JSON response into a list of OrderFlowRecordVo objects, each holding only
 * createTime and remark. There are two entry points. One walks
 * result.orderInfo.orderFlowRecordList, and the other reads orderFlowRecordList directly from the
 * object it is given. Both return null instead of an empty list when a level is absent, JSON null
 * or empty. On any parse exception they print and log the error, report it to Bugly and return
 * null, so every caller has to null-check.
 */
package com.valbelor.cloud.model.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.order.vo.OrderFlowRecordVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析工单流转记录
 */
public class Json2OrderRecordListInfo {
    /**
     * Used for a full API response whose records sit two objects deep, under result and then
     * orderInfo; each missing level returns null before any list is built.
     */
    public static List<OrderFlowRecordVo> json2OrderRecordListInfo(JSONObject response) {
        List<OrderFlowRecordVo> orderRecordListInfo = null;

        // isNull is true both when the key is absent and when its value is JSON null, so either
        // case ends here.
        if (response == null || response.isNull("result")) {
            return null;
        }

        JSONObject result;

        try {
            result = response.getJSONObject("result");

            if (result == null) {
                return null;
            }

            if (result.isNull("orderInfo")) {
                return null;
            }

            JSONObject orderInfo = result.getJSONObject("orderInfo");

            if (orderInfo.isNull("orderFlowRecordList")) {
                return null;
            }

            JSONArray jsonArray = orderInfo.getJSONArray("orderFlowRecordList");
            int size = jsonArray.length();

            // An empty array gives null, not an empty list, so callers cannot tell "no records"
            // apart from "no data".
            if (size == 0) {
                return null;
            }

            orderRecordListInfo = new ArrayList<>();
            JSONObject obj;
            OrderFlowRecordVo orderFlowRecordVo;
            for (int i = 0; i < size; i++) {
                // An array element that is not an object throws ClassCastException, which is
                // caught below; the whole result is then dropped, not just that element.
                obj = (JSONObject) jsonArray.get(i);
                String createTime = JsonUtils.getStringFromJson(obj, "createTime");
                String remark = JsonUtils.getStringFromJson(obj, "remark");
                orderFlowRecordVo = new OrderFlowRecordVo();
                orderFlowRecordVo.setCreateTime(createTime);
                orderFlowRecordVo.setRemark(remark);

                orderRecordListInfo.add(orderFlowRecordVo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2OrderToDoList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            // Records added before the failure are discarded, so one bad element yields null
            // rather than a partial list.
            orderRecordListInfo = null;
        }

        return orderRecordListInfo;
    }


    /**
     * Same per-record mapping as json2OrderRecordListInfo, but expects orderFlowRecordList at the
     * top level of the object it receives, for callers that already hold the inner orderInfo
     * object.
     */
    public static List<OrderFlowRecordVo> json2OrderRecordListInfos(JSONObject response) {
        List<OrderFlowRecordVo> orderRecordListInfo = null;

        if (response == null || response.isNull("orderFlowRecordList")) return null;


        try {


            JSONArray jsonArray = response.getJSONArray("orderFlowRecordList");
            int size = jsonArray.length();

            if (size == 0) {
                return null;
            }

            orderRecordListInfo = new ArrayList<>();
            JSONObject obj;
            OrderFlowRecordVo orderFlowRecordVo;
            for (int i = 0; i < size; i++) {
                obj = (JSONObject) jsonArray.get(i);
                String createTime = JsonUtils.getStringFromJson(obj, "createTime");
                String remark = JsonUtils.getStringFromJson(obj, "remark");
                orderFlowRecordVo = new OrderFlowRecordVo();
                orderFlowRecordVo.setCreateTime(createTime);
                orderFlowRecordVo.setRemark(remark);

                orderRecordListInfo.add(orderFlowRecordVo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2OrderToDoList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            orderRecordListInfo = null;
        }

        return orderRecordListInfo;
    }
}
