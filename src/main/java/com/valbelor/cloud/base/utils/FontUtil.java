/*
 * Caches Typefaces loaded from assets at fonts/<name>.ttf so each name is read once, and maps a
 * cached Typeface back to its name by identity.
 */
package com.valbelor.cloud.base.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontUtil {

  private static final Map<String, Typeface> sTypefaceCache = new HashMap<>();

  private FontUtil() {
  }

  public static Typeface get(Context context, String name) {
    // Lookup and insert run under the map's lock, so concurrent first calls for one name load it
    // only once.
    synchronized (sTypefaceCache) {
      if (!sTypefaceCache.containsKey(name)) {
        Typeface typeface = Typeface.createFromAsset(context
                .getApplicationContext().getAssets(), "fonts/" + name
                + ".ttf");
        sTypefaceCache.put(name, typeface);
      }
      return sTypefaceCache.get(name);
    }
  }

  public static String getName(Typeface typeface) {
    for (Map.Entry<String, Typeface> entry : sTypefaceCache.entrySet()) {
      if (entry.getValue() == typeface) {
        return entry.getKey();
      }
    }
    return null;
  }
}
