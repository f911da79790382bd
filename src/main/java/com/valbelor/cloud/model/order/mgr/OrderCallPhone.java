/*
 * Starts a direct phone call to a given number. If the number is empty, the CALL_PHONE permission
 * is missing, or the call intent cannot be started, it shows a red Alerter banner instead. The
 * context must be an Activity, because both the banner and the permission request cast it.
 */
package com.valbelor.cloud.model.order.mgr;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拨打电话
 */

public class OrderCallPhone {

    static void showMsg(Context context, String msg, int color) {
        Alerter.create((Activity) context)
                .setTitle(context.getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(color)
                .show();
    }


    public static void callPhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            // TextUtils.isEmpty covers both null and "" numbers.
            showMsg(context, context.getString(R.string.phone_hint_call_phone_error), R.color.red_f);
            return;
        }
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.CALL_PHONE)) {
            // The permission request is asynchronous and this method returns without retrying, so
            // after granting, the user has to start the call again; request code 0 is what a
            // result handler would receive.
            ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.CALL_PHONE}, 0);
            showMsg(context, context.getString(R.string.permission_error_call_phone_error_msg), R.color.red_f);
            return;
        }

        try {
            // ACTION_CALL dials immediately without a confirmation screen, which is why the
            // permission check above has to come first.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
            showMsg(context, context.getString(R.string.permission_error_call_phone_error_msg), R.color.red_f);
        }
    }
}
