/*
 * Parses the "orderMaterialInfoList" array of an order object into OrderMaterialInfoVo items, one
 * per element and in array order; Json2OrderInfo calls it with the orderInfo object.
 */
package com.valbelor.cloud.model.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2OrderMaterialInfo {


    /**
     * Returns null when obj is null, when the array is absent, JSON null or empty, or when any
     * element fails to parse; a partial list is never returned because the catch drops the list
     * under construction.
     */
    public static List<OrderMaterialInfoVo> json2OrderMaterialInfo(JSONObject obj) {

        if (null == obj || obj.isNull("orderMaterialInfoList")) {
            return null;
        }
        try {

            JSONArray jsonArray = obj.getJSONArray("orderMaterialInfoList");
            int size = jsonArray.length();

            if (size == 0) {
                return null;
            }

            List<OrderMaterialInfoVo> materialInfoVoList = new ArrayList<OrderMaterialInfoVo>();

            OrderMaterialInfoVo materialInfoVo;
            for (int i = 0; i < size; i++) {
                // A non-object element throws ClassCastException here, which the catch turns into
                // a null result for the whole list.
                JSONObject json = (JSONObject) jsonArray.get(i);

                String materialName = JsonUtils.getStringFromJson(json, "materialName");
                String materialNo = JsonUtils.getStringFromJson(json, "materialNo");
                // Only materialPrice is read as a number; materialSum is stored as the string
                // read, with no conversion.
                double materialPrice = JsonUtils.getDoubleFromJson(json, "materialPrice");
                String materialSpec = JsonUtils.getStringFromJson(json, "materialSpec");
                String materialSum = JsonUtils.getStringFromJson(json, "materialSum");
                String materialUnit = JsonUtils.getStringFromJson(json, "materialUnit");
                String remark = JsonUtils.getStringFromJson(json, "remark");

                materialInfoVo = new OrderMaterialInfoVo();
                materialInfoVo.setMaterialName(materialName);
                materialInfoVo.setMaterialNo(materialNo);
                materialInfoVo.setMaterialPrice(materialPrice);
                materialInfoVo.setMaterialSpec(materialSpec);
                materialInfoVo.setMaterialSum(materialSum);
                materialInfoVo.setMaterialUnit(materialUnit);
                materialInfoVo.setRemark(remark);


                materialInfoVoList.add(materialInfoVo);
            }

            return materialInfoVoList;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2OrderToDoList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
