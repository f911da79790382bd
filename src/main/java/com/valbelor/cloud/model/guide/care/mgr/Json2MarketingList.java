/*
 * Converts a paged JSON reply of marketing activities into MarketingVo objects. It reads
 * result.rows and result.total, writes the total into the caller's pagination, and builds an
 * object for each row that has a name. It returns null when the reply, result or rows are missing,
 * when rows is empty, or when parsing fails.
 */
package com.valbelor.cloud.model.guide.care.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.guide.care.vo.MarketingVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2MarketingList {

    public static List<MarketingVo> json2MarketingList(IPagination pagination, JSONObject resp) {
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
                // An empty page returns before total is read, so the pagination count is not
                // updated.
                if (size == 0) {
                    return null;
                }

                int total = dateJson.getInt("total");
                pagination.setCount(total);
                LogUtils.e(total);
                List<MarketingVo> customers = new ArrayList<>();
                JSONObject entry;
                for (int i = 0; i < size; i++) {
                    // A row that is not a JSON object makes the cast throw, and the whole page
                    // then comes back as null.
                    entry = (JSONObject) entries.get(i);
                    int id = JsonUtils.getIntFromJson(entry, "id");
                    int status = JsonUtils.getIntFromJson(entry, "status");
                    String chargeUser = JsonUtils.getStringFromJson(entry, "chargeUser");
                    String createBy = JsonUtils.getStringFromJson(entry, "createBy");
                    String createTime = JsonUtils.getStringFromJson(entry, "createTime");
                    String detail = JsonUtils.getStringFromJson(entry, "detail");
                    String endTime = JsonUtils.getStringFromJson(entry, "endTime");
                    String name = JsonUtils.getStringFromJson(entry, "name");
                    // Rows with a null or empty name are skipped, so the list can be shorter than
                    // the page while the pagination still gets the server's total. For example, 20
                    // rows with 2 unnamed give 18 objects. If every row is unnamed, the method
                    // returns an empty list rather than null.
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    MarketingVo marketingVo = new MarketingVo();
                    marketingVo.setId(id);
                    marketingVo.setStatus(status);
                    marketingVo.setChargeUser(chargeUser);
                    marketingVo.setCreateBy(createBy);
                    marketingVo.setCreateTime(createTime);
                    marketingVo.setDetail(detail);
                    marketingVo.setEndTime(endTime);
                    marketingVo.setName(name);
                    customers.add(marketingVo);
                }
                return customers;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.v("Json2MarketingList Json解析出错" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }
        return null;
    }
}
