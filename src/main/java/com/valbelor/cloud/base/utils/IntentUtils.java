/*
 * Builds an ACTION_VIEW intent that carries the given URI as its data, with no type or flags set.
 */
package com.valbelor.cloud.base.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Intent工具类
 */
public class IntentUtils {

    private IntentUtils() {
    }

    public static Intent makeView(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
