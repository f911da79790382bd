/*
 * Reads the "result" object of a dictionary reply into a SysDictDataVo, but only when its status
 * string equals "0". Any other status gives null, as do a null reply, an absent or null "result",
 * and any parsing exception. Exceptions are also logged and sent to the crash reporter.
 */
package com.valbelor.cloud.model.sysdict.mgr;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.JsonUtils;
import com.valbelor.cloud.model.sysdict.vo.SysDictDataVo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2SysDictData {
    public static SysDictDataVo json2SysDictData(JSONObject response) {

        if (response == null) {
            return null;
        }
        if (response.isNull("result")) {
            return null;
        }
        try {
            JSONObject result = response.getJSONObject("result");
            String status = JsonUtils.getStringFromJson(result, "status");
            // Putting the constant first means a null status compares as unequal instead of
            // throwing.
            if (!"0".equals(status)) {
                return null;
            }
            String dictType = JsonUtils.getStringFromJson(result, "dictType");
            String dictValue = JsonUtils.getStringFromJson(result, "dictValue");
            SysDictDataVo dictDataVo = new SysDictDataVo();
            dictDataVo.setDictType(dictType);
            dictDataVo.setDictValue(dictValue);
            // At this point status is always "0", because of the check above.
            dictDataVo.setStatus(status);
            return dictDataVo;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2SysDictData Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
