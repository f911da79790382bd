/*
 * Converts a parsed server JSON object into delivery value objects: a completed-delivery record,
 * its list of image URLs, and a list of measurement specs. Each static method reads one nested key
 * ("completeDelivery" or "completeMeasureSpecList") and pulls its fields through JsonUtils. On
 * failure it logs the exception, reports it to Bugly's crash report and returns null. The methods
 * share no state and can be called in any order.
 */
package com.valbelor.cloud.model.delivery.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.delivery.vo.DeliveryVo;
import com.valbelor.cloud.model.measure.vo.MeasureSpecVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2DeliveryInfo {

	public static DeliveryVo json2DeliveryInfo(JSONObject jsonObject) {

		// isNull is true for both a missing key and an explicit JSON null, so either case returns
		// null before any parsing starts.
		if (jsonObject == null || jsonObject.isNull("completeDelivery")) {
			return null;
		}
		DeliveryVo deliveryVo = null;

		try {

			JSONObject jObject = jsonObject.getJSONObject("completeDelivery");

			String fileUrls = JsonUtils.getStringFromJson(jObject, "fileUrls");
			int flowId = JsonUtils.getIntFromJson(jObject, "flowId");
			String hamal = JsonUtils.getStringFromJson(jObject, "hamal");
			int iscomplete = JsonUtils.getIntFromJson(jObject, "iscomplete");
			int isreplenishment = JsonUtils.getIntFromJson(jObject, "isreplenishment");
			int orderId = JsonUtils.getIntFromJson(jObject, "orderId");
			String reDeliveryTime = JsonUtils.getStringFromJson(jObject, "reDeliveryTime");
			String remark = JsonUtils.getStringFromJson(jObject, "remark");
			String replenishmentName = JsonUtils.getStringFromJson(jObject, "replenishmentName");
			String replenishmentRemark = JsonUtils.getStringFromJson(jObject, "replenishmentRemark");

			// Removing brackets and whitespace turns "[a.jpg, b.jpg]" into "a.jpg,b.jpg", the same
			// comma-separated form that json2DeliveryImage splits into a list.
			if (!TextUtils.isEmpty(fileUrls)) {
				fileUrls = fileUrls.replaceAll("[\\[\\]]", "");

				fileUrls = fileUrls.replaceAll("\\s", "");
			}

			deliveryVo = new DeliveryVo();
			deliveryVo.setFileUrls(fileUrls);
			deliveryVo.setFlowId(flowId);
			deliveryVo.setHamal(hamal);
			deliveryVo.setIscomplete(iscomplete);
			deliveryVo.setIsreplenishment(isreplenishment);
			deliveryVo.setOrderId(orderId);
			deliveryVo.setReDeliveryTime(reDeliveryTime);
			deliveryVo.setRemark(remark);
			deliveryVo.setReplenishmentName(replenishmentName);
			deliveryVo.setReplenishmentRemark(replenishmentRemark);

			return deliveryVo;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.v("Json2DeliveryInfo Json解析出错" + e.toString());
			CrashReport.postCatchedException(e);
			return null;
		}
	}

	public static List<String> json2DeliveryImage(JSONObject jsonObject) {

		if (jsonObject == null || jsonObject.isNull("completeDelivery")) {
			return null;
		}

		List<String> fileUrls = null;

		try {

			jsonObject = jsonObject.getJSONObject("completeDelivery");
			String fileUrlsString = JsonUtils.getStringFromJson(jsonObject, "fileUrls");

			if (!TextUtils.isEmpty(fileUrlsString)) {

				fileUrlsString = fileUrlsString.replaceAll("[\\[\\]]", "");

				fileUrlsString = fileUrlsString.replaceAll("\\s", "");

				// Arrays.asList gives a fixed-size list backed by the split array, so callers
				// cannot add or remove entries.
				fileUrls = Arrays.asList(fileUrlsString.split(","));

				// For example, "[,]" is stripped to ",", which split turns into an empty array, so
				// null is returned.
				if (fileUrls.size() == 0) {
					return null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.v("json2DeliveryImage Json解析出错" + e.toString());
			CrashReport.postCatchedException(e);
			return null;
		}

		// This is still null when "fileUrls" is empty or missing.
		return fileUrls;
	}

	public static List<MeasureSpecVo> json2MeasureSpecVo(JSONObject jsonObject) {

		if (jsonObject == null) {
			return null;
		}

		try {
			if (jsonObject.isNull("completeMeasureSpecList")) {
				return null;
			}

			JSONArray jsonArray = jsonObject.getJSONArray("completeMeasureSpecList");

			int arraylength = jsonArray.length();
			// An empty array returns null rather than an empty list, so callers need only check
			// for null.
			if (arraylength == 0) {
				return null;
			}

			List<MeasureSpecVo> beans = new ArrayList<MeasureSpecVo>();
			for (int i = 0; i < arraylength; i++) {

				// If any element is not a JSON object, the cast throws and the whole list is
				// discarded through the catch below.
				JSONObject temp = (JSONObject) jsonArray.get(i);
				String name = JsonUtils.getStringFromJson(temp, "name");
				String specName = JsonUtils.getStringFromJson(temp, "specName");
				String specValue = JsonUtils.getStringFromJson(temp, "specValue");


				MeasureSpecVo measureSpecVo = new MeasureSpecVo();
				measureSpecVo.setSpecValue(specValue);
				measureSpecVo.setSpecName(specName);
				measureSpecVo.setName(name);
				beans.add(measureSpecVo);
			}
			return beans;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.v("json2MeasureSpecVo Json解析出错" + e.toString());
			CrashReport.postCatchedException(e);
			return null;
		}
	}
}
