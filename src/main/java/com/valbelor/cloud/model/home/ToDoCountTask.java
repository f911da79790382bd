/*
 * Request that fetches the home screen's pending count. It sends an empty parameter map and reads
 * result.pendingCount from the JSON response. It falls back to 0 whenever the response, its result
 * object or the count is missing or malformed.
 */
package com.valbelor.cloud.model.home;

import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToDoCountTask extends OkHttpGetTask<Integer> {

  @Override
  protected Map<String, String> initParams() {
    try {
      // An empty map, so the request carries no parameters.
      Map<String, String> map = new HashMap<>();
      return map;
    } catch (Exception e) {
      e.printStackTrace();
      CrashReport.postCatchedException(e);
    }
    return null;
  }

  @Override
  protected Integer parseResponse(JSONObject response) {
    // A missing or JSON-null result gives 0 rather than null, so callers display "0".
    if (response == null || response.isNull("result"))
      return 0;
    try {
      JSONObject json = response.getJSONObject("result");
      if (json == null)
        return 0;
      // getInt throws if pendingCount is absent or not numeric, and the catch below turns that
      // into 0.
      return json.getInt("pendingCount");
    } catch (Exception e) {
      return 0;
    }

  }

  @Override
  protected String initAction() {
    return "http://203.0.113.10:8770/home/index";
  }
}
