/*
 * Static pass-throughs that expose the FhtLoginHelper singleton's login state and token.
 */
package com.valbelor.cloud.base.helper;

public class WebLoginHelper {
    //fht-Android
    public static boolean isFhtUserLogin() {
        return FhtLoginHelper.INSTANCE.isFhtUserLogin();
    }

    public static String getFhtAndroidToken() {
        return FhtLoginHelper.INSTANCE.getToken();
    }
}
