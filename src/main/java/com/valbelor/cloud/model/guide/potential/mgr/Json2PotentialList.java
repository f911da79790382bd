/*
 * Turns a server response into a list of PotentialVo records by reading the result.rows array and
 * copying each row's fields into a new PotentialVo. Both methods return null, not an empty list,
 * when the response or result is missing, when rows is missing or empty, or when any parsing step
 * throws. json2PotentialList also writes result.total into the given pagination before building
 * the list, while json2PotentialAllList never touches pagination. The potential list tasks call
 * these methods from parseResponse.
 */
package com.valbelor.cloud.model.guide.potential.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 潜在客户列表返回json解析工具
 */
public class Json2PotentialList {

    /**
     * 分页接口Json解析
     */
    public static List<PotentialVo> json2PotentialList(IPagination pagination, JSONObject jsonAll) {
        // Returns null both for a null response and for an absent or JSON-null "result"; callers
        // must treat null as no data.
        if (null == jsonAll || jsonAll.isNull("result")) {
            return null;
        }
        try {
            // getJSONObject throws when result is not an object; the catch below then turns that
            // into a null return.
            JSONObject jsonVo = jsonAll.getJSONObject("result");
            if (null == jsonVo) {
                return null;
            }
            if (jsonVo.isNull("rows")) {
                return null;
            }
            JSONArray jsonArray = jsonVo.getJSONArray("rows");
            int len = jsonArray.length();
            // An empty page returns null before total is read, so the pagination count keeps
            // whatever value it had before.
            if (len == 0) {
                return null;
            }

            //设置当前的总数
            int count = jsonVo.getInt("total");
            // getInt throws if total is missing or not numeric, and the whole page is then lost to
            // the catch; a null pagination fails here the same way.
            pagination.setCount(count);

            LogUtils.e(count);

            List<PotentialVo> potentialVoList = new ArrayList<>();
            for (int num = 0; num < len; num++) {
                // The cast assumes every row is an object; one non-object row throws
                // ClassCastException and discards all rows parsed so far.
                JSONObject json = (JSONObject) jsonArray.get(num);
                int createBy = JsonUtils.getIntFromJson(json, "createBy");
                int id = JsonUtils.getIntFromJson(json, "id");
                String address = JsonUtils.getStringFromJson(json, "address");
                String budget = JsonUtils.getStringFromJson(json, "budget");
                String createTime = JsonUtils.getStringFromJson(json, "createTime");
                String name = JsonUtils.getStringFromJson(json, "name");
                String phone = JsonUtils.getStringFromJson(json, "phone");
                String renovationArea = JsonUtils.getStringFromJson(json, "renovationArea");
                String renovationPlan = JsonUtils.getStringFromJson(json, "renovationPlan");
                String renovationStyle = JsonUtils.getStringFromJson(json, "renovationStyle");
                String updateTime = JsonUtils.getStringFromJson(json, "updateTime");

                // Each row becomes a fresh PotentialVo, with createBy and id read as ints and the
                // other fields as strings.
                PotentialVo potentialVo = new PotentialVo();
                potentialVo.setAddress(address);
                potentialVo.setBudget(budget);
                potentialVo.setCreateBy(createBy);
                potentialVo.setId(id);
                potentialVo.setCreateTime(createTime);
                potentialVo.setName(name);
                potentialVo.setPhone(phone);
                potentialVo.setRenovationArea(renovationArea);
                potentialVo.setRenovationPlan(renovationPlan);
                potentialVo.setRenovationStyle(renovationStyle);
                potentialVo.setUpdateTime(updateTime);
                potentialVoList.add(potentialVo);
            }
            return potentialVoList;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2PotentialList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * 不分页列表接口解析
     */
    public static List<PotentialVo> json2PotentialAllList(JSONObject jsonAll) {
        if (null == jsonAll || jsonAll.isNull("result")) {
            return null;
        }
        try {
            JSONObject jsonVo = jsonAll.getJSONObject("result");
            if (null == jsonVo) {
                return null;
            }
            if (jsonVo.isNull("rows")) {
                return null;
            }
            // A missing rows array, an empty one or a non-object row gives null, exactly as in the
            // paged version.
            JSONArray jsonArray = jsonVo.getJSONArray("rows");
            int len = jsonArray.length();
            if (len == 0) {
                return null;
            }
            List<PotentialVo> potentialVoList = new ArrayList<>();
            for (int num = 0; num < len; num++) {
                JSONObject json = (JSONObject) jsonArray.get(num);
                int createBy = JsonUtils.getIntFromJson(json, "createBy");
                int id = JsonUtils.getIntFromJson(json, "id");
                String address = JsonUtils.getStringFromJson(json, "address");
                String budget = JsonUtils.getStringFromJson(json, "budget");
                String createTime = JsonUtils.getStringFromJson(json, "createTime");
                String name = JsonUtils.getStringFromJson(json, "name");
                String phone = JsonUtils.getStringFromJson(json, "phone");
                String renovationArea = JsonUtils.getStringFromJson(json, "renovationArea");
                String renovationPlan = JsonUtils.getStringFromJson(json, "renovationPlan");
                String renovationStyle = JsonUtils.getStringFromJson(json, "renovationStyle");
                String updateTime = JsonUtils.getStringFromJson(json, "updateTime");

                PotentialVo potentialVo = new PotentialVo();
                potentialVo.setAddress(address);
                potentialVo.setBudget(budget);
                potentialVo.setCreateBy(createBy);
                potentialVo.setId(id);
                potentialVo.setCreateTime(createTime);
                potentialVo.setName(name);
                potentialVo.setPhone(phone);
                potentialVo.setRenovationArea(renovationArea);
                potentialVo.setRenovationPlan(renovationPlan);
                potentialVo.setRenovationStyle(renovationStyle);
                potentialVo.setUpdateTime(updateTime);
                potentialVoList.add(potentialVo);
            }
            return potentialVoList;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2PotentialList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }


}
