/*
 * Parses an HTML string into a Spanned, calling the flagged fromHtml in legacy mode on Android N
 * and later and the single-argument one below it.
 */
package com.valbelor.cloud.base.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
	private HtmlUtils() {

	}

	@SuppressWarnings("deprecation")
	public static Spanned fromHtml(final String html) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.fromHtml(html);
		}
	}

}
