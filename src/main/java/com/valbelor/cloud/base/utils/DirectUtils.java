/*
 * Maps a compass bearing in degrees to one of eight Chinese direction names, using 45-degree
 * sectors centred on north, north-east and so on.
 */
package com.valbelor.cloud.base.utils;

import com.apkfuns.logutils.LogUtils;

public class DirectUtils {
    private static float dec;
    private static final String[] StringDirect = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北", "正北"};

    /**
     * 根据角度返回对应的方向
     */
    public static String getStringDirect(int direction) {
        // -1 and 361 pass this guard but match no sector below, so they reach the final else, are
        // logged and give "未知"; by contrast 100 falls in 68..112 and gives StringDirect[2].
        if (direction > 361 || direction < -1) {
            return "未知";
        }
        if (direction >= 0 && direction <= 22) {
            return StringDirect[0];
        } else if (direction >= 23 && direction <= 67) {
            return StringDirect[1];
        } else if (direction >= 68 && direction <= 112) {
            return StringDirect[2];
        } else if (direction >= 113 && direction <= 157) {
            return StringDirect[3];
        } else if (direction >= 158 && direction <= 202) {
            return StringDirect[4];
        } else if (direction >= 203 && direction <= 247) {
            return StringDirect[5];
        } else if (direction >= 248 && direction <= 292) {
            return StringDirect[6];
        } else if (direction >= 293 && direction <= 337) {
            return StringDirect[7];
        } else if (direction >= 338 && direction <= 360) {
            // Bearings 338..360 wrap back to north, reusing index 0.
            return StringDirect[0];
        } else {
            LogUtils.e("未知");
            return "未知";
        }
    }
}
