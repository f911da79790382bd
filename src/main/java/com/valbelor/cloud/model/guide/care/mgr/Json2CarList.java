/*
 * Converts a paged JSON reply of care records into CareInfoVo objects. It reads result.rows as the
 * current page and result.total as the full count, and writes the total into the caller's
 * pagination before building one object per row. It returns null, not an empty list, when the
 * reply, result or rows are missing, when rows is empty, or when parsing fails.
 */
package com.valbelor.cloud.model.guide.care.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.guide.care.vo.CareInfoVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2CarList {

    public static List<CareInfoVo> json2CarList(IPagination pagination, JSONObject resp) {
        // isNull is true both for an absent key and for an explicit JSON null.
        if (resp != null && !resp.isNull("result")) {
            try {
                JSONObject dateJson = resp.getJSONObject("result");
                if (dateJson == null) {
                    return null;
                }

                if (dateJson.isNull("rows")) {
                    return null;
                }
                JSONArray entries = dateJson.getJSONArray("rows");
                int size = entries.length();
                // An empty page returns before total is read, so the pagination keeps whatever
                // count it had before.
                if (size == 0) {
                    return null;
                }

                int total = dateJson.getInt("total");
                // total is the count across all pages, not the size of this page; the pagination
                // relies on it to know how far paging can go.
                pagination.setCount(total);
                LogUtils.e(total);
                List<CareInfoVo> customers = new ArrayList<>();
                JSONObject entry;
                for (int i = 0; i < size; i++) {
                    // Each row must be a JSON object. Any other element makes the cast throw, and
                    // the handler below then returns null for the whole page.
                    entry = (JSONObject) entries.get(i);
                    int choiceCustomerSum = JsonUtils.getIntFromJson(entry, "choiceCustomerSum");
                    int marketingId=JsonUtils.getIntFromJson(entry,"marketingId");
                    int marketingRecordId = JsonUtils.getIntFromJson(entry, "marketingRecordId");
                    String sendTime = JsonUtils.getStringFromJson(entry, "sendTime");
                    String sendUserName = JsonUtils.getStringFromJson(entry, "sendUserName");
                    String marketingChargeUser = JsonUtils.getStringFromJson(entry, "marketingChargeUser");
                    String marketingDetail = JsonUtils.getStringFromJson(entry, "marketingDetail");
                    String marketingName = JsonUtils.getStringFromJson(entry, "marketingName");
                    String marketingEndTime = JsonUtils.getStringFromJson(entry, "marketingEndTime");

                    // Fields are copied one for one with no filtering, so every row yields exactly
                    // one object, in server order.
                    CareInfoVo careInfoVo = new CareInfoVo();
                    careInfoVo.setChoiceCustomerSum(choiceCustomerSum);
                    careInfoVo.setMarketingId(marketingId);
                    careInfoVo.setMarketingRecordId(marketingRecordId);
                    careInfoVo.setSendTime(sendTime);
                    careInfoVo.setSendUserName(sendUserName);
                    careInfoVo.setMarketingChargeUser(marketingChargeUser);
                    careInfoVo.setMarketingDetail(marketingDetail);
                    careInfoVo.setMarketingName(marketingName);
                    careInfoVo.setMarketingEndTime(marketingEndTime);
                    customers.add(careInfoVo);
                }
                return customers;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.v("Json2CarList Json解析出错" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }
        return null;
    }
}
