/*
 * Posts a delivery completion for one flow to a fixed endpoint, using form parameters built from a
 * DeliveryVo, and reports success when the response code is 200. setDeliveryVo has to be called
 * before the parameters are built; otherwise initParams returns an empty map.
 */
package com.valbelor.cloud.model.delivery.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.valbelor.cloud.model.delivery.vo.DeliveryVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeliverySubmitTask extends OkHttpTokenPostTask<Boolean> {

    private DeliveryVo deliveryVo;

    public void setDeliveryVo(DeliveryVo deliveryVo) {
        this.deliveryVo = deliveryVo;
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/work/completeDelivery";
    }

    @Override
    protected Map<String, String> initParams() {
        try {
            JSONObject body = new JSONObject();
             if (null == deliveryVo) {
                return new HashMap<>();
             }
            Map<String, String> map = new HashMap<>();

            // flowId and iscomplete are always added, while the optional text fields are added
            // only when non-empty.
            map.put("flowId", String.valueOf(deliveryVo.getFlowId()));
            if (!TextUtils.isEmpty(deliveryVo.getFileUrls())) {
                map.put("fileUrls", deliveryVo.getFileUrls());
            }
            if (!TextUtils.isEmpty(deliveryVo.getHamal())) {
                map.put("hamal", deliveryVo.getHamal());
            }
            map.put("iscomplete", String.valueOf(deliveryVo.getIscomplete()));
             // Replenishment fields go only with an iscomplete other than 1; a missing name or
             // remark is sent as an empty string.
             if (1 != deliveryVo.getIscomplete()) {
                map.put("isreplenishment", String.valueOf(deliveryVo.getIsreplenishment()));
                map.put("replenishmentName", TextUtils.isEmpty(deliveryVo.getReplenishmentName()) ? "" : deliveryVo.getReplenishmentName());
                map.put("replenishmentRemark", !TextUtils.isEmpty(deliveryVo.getReplenishmentRemark()) ? deliveryVo.getReplenishmentRemark() : "");
             }
            if (!TextUtils.isEmpty(deliveryVo.getReDeliveryTime())) {
                // A stored yyyy/MM/dd value becomes that date followed by " 00:00:00".
                map.put("reDeliveryTime", deliveryVo.getReDeliveryTime() + " 00:00:00");
            }
            if (!TextUtils.isEmpty(deliveryVo.getRemark())) {
                map.put("remark", deliveryVo.getRemark());
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected Boolean parseResponse(JSONObject jo) {
        // The parsed JSON body is not read; only the code from getResCode decides the result.
        return 200 == getResCode();
    }
}
