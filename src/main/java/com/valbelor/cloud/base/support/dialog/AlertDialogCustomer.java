/*
 * Builds and shows a one-off tips dialog from the dialog_ios_style_tips layout, filling in its
 * content text and, when one is given, its title. All four controls (cancel, ok, back and close)
 * do the same thing, which is to dismiss the dialog, so the caller gets no result back. Touching
 * outside the dialog does not close it.
 */
package com.valbelor.cloud.base.support.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.cloud.R;

public class AlertDialogCustomer {

    public static void showMsg(Context context, String title, String content) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // With outside touches ignored, the four controls wired below are the only way shown here
        // to close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        View view = View.inflate(context, R.layout.dialog_ios_style_tips, null);
        // A ColorDrawable with value 0 is fully transparent, so only the inflated layout's own
        // background is drawn around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setView(view);

        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        Button btnOk = view.findViewById(R.id.btn_dialog_ok);
        ImageView btnBack = view.findViewById(R.id.btn_back);
        ImageView btnClose = view.findViewById(R.id.btn_close);
        TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);

        tvContent.setText(content);
        // A null or empty title leaves whatever title text the layout already holds, while the
        // content is always set, even when it is null.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Each anonymous listener captures the same final dialog, which is why it is declared
        // final.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
