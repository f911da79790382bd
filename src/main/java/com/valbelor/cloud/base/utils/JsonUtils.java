/*
 * Reads typed values from an org.json JSONObject without throwing. A null object, blank name,
 * missing key, JSON null or conversion error gives a fallback value. The fallback is -1 for int, 0
 * for double, float and long, and null for String and Boolean.
 */
package com.valbelor.cloud.base.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public class JsonUtils {
  /**
   * @描述：提供便捷的json取数方法，取不到时返回-1
   */
  public static int getIntFromJson(final JSONObject objcet, final
      String
      name) {
    int result = 0;
    try {
      if (objcet != null && !TextUtils.isEmpty(name) && !objcet.isNull
          (name)) {
        result = objcet.getInt(name);
      } else {
        // A stored -1 and a failed read both return -1, so callers cannot tell them apart.
        return -1;
      }
    } catch (final Exception e) {
      return -1;
    }
    return result;
  }


  /**
   * @描述：提供便捷的json取数方法
   */
  public static double getDoubleFromJson(final JSONObject object, final
  String name) {
    double result = 0.0;
    try {
      if (object != null && !TextUtils.isEmpty(name) && !object.isNull
          (name)) {
        result = object.getDouble(name);
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static float getFloatFromJson(JSONObject object, String name) {
    float result = 0f;
    try {
      if (object != null && !TextUtils.isEmpty(name) && !object.isNull(name)) {
        Object o = object.get(name);
        if (o instanceof Number) {
          result = ((Number) o).floatValue();
        } else {
          result = Float.parseFloat((String) o);
        }
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static long getLongFromJson(final JSONObject object, final String name) {
    long result = 0L;
    try {
      if (object != null && !TextUtils.isEmpty(name) && !object.isNull(name)) {
        result = object.getLong(name);
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static String getStringFromJson(final JSONObject object, final
  String name) {
    String result = null;
    try {
      if (object != null && !TextUtils.isEmpty(name) && !object.isNull(name)) {
        result = object.getString(name);
        // A present but empty value and the text "null" both become "", while an absent key stays
        // null.
        if ("null".equals(result) || TextUtils.isEmpty(result)) {
          result = "";
        }
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  public static Boolean getBooleanFromJson(final JSONObject object, final
  String name) {
    // Boxed so that a missing value is null rather than false.
    Boolean result = null;
    try {
      if (object != null && !TextUtils.isEmpty(name) && !object.isNull(name)) {
        result = object.getBoolean(name);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
