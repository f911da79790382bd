/*
 * Sends an install or return record to the server as string form parameters and reports whether
 * the server answered with code 200. The caller stores an InstallVo with setInstallVo before the
 * parameters are built. initParams reads that one shared field, initAction supplies the fixed
 * endpoint, and parseResponse turns the result code into a Boolean.
 */
package com.valbelor.cloud.model.install.mgr;

import android.text.TextUtils;

import com.valbelor.cloud.base.http.OkHttpTokenPostTask;
import com.valbelor.cloud.model.install.vo.InstallVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 先请求服务器完成安装或者退货
 */

public class InstallSubmitTask extends OkHttpTokenPostTask<Boolean> {

    /**
     * Every request parameter is read from this record, which stays null until setInstallVo is
     * called.
     */
    private InstallVo installVo;

    public void setInstallVo(InstallVo vo) {
        installVo = vo;
    }


    @Override
    protected Map<String, String> initParams() {
        // 请求参数
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // With no record set, an empty map is returned, while the catch path below returns
            // null instead.
            if (installVo == null) {
                return new HashMap<>();
            }
            Map<String, String> parameter = new HashMap<>();
            //订单信息
            parameter.put("flowId", String.valueOf(installVo.getFlowId()));
            if (!TextUtils.isEmpty(installVo.getFileUrls())) {
                parameter.put("fileUrls", installVo.getFileUrls());
            }
            parameter.put("installStatus", String.valueOf(installVo.getInstallStatus()));
            // Status 1 marks a failed install, so only the reason and remark are sent and the
            // replenishment and return fields are left out. Any other status sends both flags
            // instead.
            if (1 == installVo.getInstallStatus()) {
                //未安装成功
                parameter.put("noinstallReason", TextUtils.isEmpty(installVo.getNoinstallReason()) ? "" : installVo.getNoinstallReason());
                parameter.put("noinstallRemark", TextUtils.isEmpty(installVo.getNoinstallRemark()) ? "" : installVo.getNoinstallRemark());

            } else {
                //安装补件
                parameter.put("isReplenishment", String.valueOf(installVo.getIsReplenishment()));
                // Details follow only when a flag is 1, so a flag of 0 is sent on its own.
                if (1 == installVo.getIsReplenishment()) {
                    //补件名称
                    parameter.put("replenishmentName", TextUtils.isEmpty(installVo.getReplenishmentName()) ? "" : installVo.getReplenishmentName());
                    //补件备注
                    parameter.put("replenishmentRemark", TextUtils.isEmpty(installVo.getReplenishmentRemark()) ? "" : installVo.getReplenishmentRemark());
                }
                //安装退货
                parameter.put("isRetreat", String.valueOf(installVo.getIsRetreat()));
                if (1 == installVo.getIsRetreat()) {
                    //退货名称
                    parameter.put("retreatName", TextUtils.isEmpty(installVo.getRetreatName()) ? "" : installVo.getRetreatName());
                    //退货备注
                    parameter.put("retreatRemark", TextUtils.isEmpty(installVo.getRetreatRemark()) ? "" : installVo.getRetreatRemark());
                    //退货回退
                    parameter.put("retreatReturn", String.valueOf(installVo.getRetreatReturn()));
                }
            }

            //备注
            parameter.put("remark", TextUtils.isEmpty(installVo.getRemark()) ? "" : installVo.getRemark());
            parameter.put("useRemark", TextUtils.isEmpty(installVo.getUseRemark()) ? "" : installVo.getUseRemark());
            //重新配送时间
            final String configTime = " 00:00:00";
            // Null or empty stays an empty string. Otherwise a midnight time part is appended, so
            // a date-only value D is sent as "D 00:00:00". The + binds before the ternary, so the
            // empty case never gets the suffix.
            parameter.put("reDeliveryTime", TextUtils.isEmpty(installVo.getReDeliveryTime()) ? "" : installVo.getReDeliveryTime() + configTime);
            return parameter;
        } catch (Exception e) {
            // Any failure is printed, reported to Bugly as a caught exception, and yields a null
            // map.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "http://203.0.113.10:8770/work/completeInstall";
    }

    @Override
    protected Boolean parseResponse(JSONObject jsonObject) {
        // Success depends on the result code alone, and the JSON body is not read.
        if (200 == getResCode()) {
            return true;
        }
        return false;
    }
}
