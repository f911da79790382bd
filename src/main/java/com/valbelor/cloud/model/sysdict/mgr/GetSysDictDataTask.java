/*
 * Fetches one system dictionary entry with a GET request that carries the dictionary code in the
 * URL path, then hands the reply to Json2SysDictData. Call setDictCode first; otherwise the int
 * default 0 ends the path. The parsed result is null unless the entry reports status "0".
 */
package com.valbelor.cloud.model.sysdict.mgr;

import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.model.sysdict.vo.SysDictDataVo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetSysDictDataTask extends OkHttpGetTask<SysDictDataVo> {

    private int dictCode;

    public void setDictCode(int dictCode) {
        this.dictCode = dictCode;
    }

    @Override
    protected String initAction() {
        // For example, dictCode 12 gives a path ending in "/dict/data/get/12".
        return "http://203.0.113.10:8770/dict/data/get/" + dictCode;
    }

    @Override
    protected Map<String, String> initParams() {
        // The map is always empty because the only parameter travels in the path.
        try {
            Map<String, String> mapParams = new HashMap<>();
            return mapParams;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected SysDictDataVo parseResponse(JSONObject response) {
        return Json2SysDictData.json2SysDictData(response);
    }
}
