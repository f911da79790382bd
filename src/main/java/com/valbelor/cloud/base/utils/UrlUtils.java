package com.valbelor.cloud.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 处理url
 */
public class UrlUtils {
    private UrlUtils() {
    }

    /**
     * openWithIntent
     *
     * @param uri     Uri
     * @param context Context
     */
    public static void openWithIntent(Uri uri, Context context) {
        Intent intent = IntentUtils.makeView(uri);
        context.startActivity(intent);
    }

    /**
     * openWithIntent
     *
     * @param url     String
     * @param context Context
     */
    public static void openWithIntent(String url, Context context) {
        Uri uri = Uri.parse(url);
        openWithIntent(uri, context);
    }
}
