/*
 * Drives a chain of modal dialogs that records whether a retreat job was completed, filling the
 * static RetreatVo that getDeliverVoInfo returns. showMsg starts the flow. Yes leads to
 * retreatDetailDialog, which records retreated items and a remark. No leads to installFail, which
 * records a reason and a remark and then opens hasDeliveryDateDialog, where the user either skips
 * the date or picks one in selectDeliveryDate. Each step clears hasComplete and resets the
 * caller's button, and only a finishing step sets it true, relabels the button and calls
 * closeDialog.
 */
package com.valbelor.cloud.model.retreat.mgr;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.pickerview.builder.TimePickerBuilder;
import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.model.retreat.vo.RetreatVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class RetreatHasCompleteDialog {

    /**
     * Each field holds the most recent dialog of its kind; opening a step again replaces the
     * reference, so closeDialog only reaches the latest instance of each.
     */
    private static AlertDialog dialogMsg;
    private static AlertDialog dialogMsgDelivery;
    private static AlertDialog dialogMsgDeliveryRe;
    private static AlertDialog dialogTime;
    private static AlertDialog dialogInstallFail;
    /**
     * True only after a flow reaches a finishing step; every step method clears it on entry, so a
     * flow abandoned midway reads false.
     */
    private static boolean hasComplete;
    public static boolean getHasComplete() {
        return hasComplete;
    }
    /**
     * Record filled by the dialogs; it stays after the dialogs close so the caller can read it for
     * submission.
     */
    private static RetreatVo retreatVo = null;
    public static RetreatVo getDeliverVoInfo() {
        return retreatVo;
    }
    /**
     * Starts a fresh record and clears the flag; both are static, so this affects every later
     * call, not just this instance.
     */
    public RetreatHasCompleteDialog() {
        retreatVo = new RetreatVo();
        hasComplete = false;
    }
    /**
     * Dismisses whichever of the five dialogs are still showing; finishing steps call it so that
     * the dialogs stacked up during a flow close together.
     */
    public static void closeDialog() {
        if (dialogMsg != null && dialogMsg.isShowing()) {
            dialogMsg.dismiss();
        }
        if (dialogMsgDelivery != null && dialogMsgDelivery.isShowing()) {
            dialogMsgDelivery.dismiss();
        }
        if (dialogMsgDeliveryRe != null && dialogMsgDeliveryRe.isShowing()) {
            dialogMsgDeliveryRe.dismiss();
        }

        if (dialogTime != null && dialogTime.isShowing()) {
            dialogTime.dismiss();
        }
        if (dialogInstallFail != null && dialogInstallFail.isShowing()) {
            dialogInstallFail.dismiss();
        }
    }
    /**
     * Focus comes first so the error popup from setError appears at the field the user must fix.
     */
    public static void positionViewAndShowErrorMsg(EditText editText, String msg) {
        editText.requestFocus();
        editText.setError(msg);
    }
    /**
     * Entry point of the flow; btnSelect is the caller's button whose label shows whether the flow
     * has been finished.
     */
    public static void showMsg(final Context context, final android.widget.Button btnSelect) {
        // Created on demand in case the constructor never ran, since the later steps write to
        // retreatVo without null checks.
        if (retreatVo == null) retreatVo = new RetreatVo();
        dialogMsg = new AlertDialog.Builder(context).create();
        dialogMsg.setCanceledOnTouchOutside(false);
        final View view = View.inflate(context, R.layout.dialog_ios_style_tips, null);
        // Color 0 is transparent, so the inflated layout's own background shows instead of the
        // default dialog frame.
        dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogMsg.setView(view);
        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnOk = view.findViewById(R.id.btn_dialog_ok);
        final ImageView btnBack = view.findViewById(R.id.btn_back);
        final ImageView btnClose = view.findViewById(R.id.btn_close);
        final TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        final TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        tvContent.setText(context.getString(R.string.has_complete_retreat_dialog));
        btnCancel.setText(context.getString(R.string.no));
        btnOk.setText(context.getString(R.string.yes));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMsg.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMsg.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMsg.dismiss();
                // No means not complete: 1 is the value RetreatSubmitTask treats as the
                // not-installed branch.
                retreatVo.setIsComplete(1);
                installFail(context, btnSelect);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes sets 0, the completed branch; this dialog stays open beneath the detail
                // dialog until closeDialog runs.
                retreatVo.setIsComplete(0);
                retreatDetailDialog(context, btnSelect);
            }
        });
        dialogMsg.show();
    }
    public static void retreatDetailDialog(final Context context, final Button btnSelect) {
        // Reset on entry so that backing out of this step leaves the caller's button showing the
        // prompt again.
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        // Stays 1 unless OK below succeeds and sets 0.
        retreatVo.setIsComplete(1);
        dialogMsgDeliveryRe = new AlertDialog.Builder(context).create();
        dialogMsgDeliveryRe.setCanceledOnTouchOutside(false);
        final View view = View.inflate(context, R.layout.retreat_dialog_detail, null);
        dialogMsgDeliveryRe.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogMsgDeliveryRe.setView(view);

        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnOk = view.findViewById(R.id.btn_dialog_ok);
        final ImageView btnBack = view.findViewById(R.id.btn_back);
        final ImageView btnClose = view.findViewById(R.id.btn_close);

        btnCancel.setText(context.getString(R.string.cancel));
        btnOk.setText(context.getString(R.string.ok));

        final CheckBox cbFloor = view.findViewById(R.id.cb_floor);
        final CheckBox cbAuxiliaryMaterial = view.findViewById(R.id.cb_auxiliary_material);
        final EditText etAuxiliaryReplenishmentRemark = view.findViewById(R.id.et_replenishment_remark);
        final EditText etError = view.findViewById(R.id.et_error);

        // Prefill from an earlier pass: a box is checked when its label occurs in the stored
        // retreatName, which OK writes as the bracketed list of checked labels.
        if (retreatVo != null) {
            etAuxiliaryReplenishmentRemark.setText(retreatVo.getRetreatRemark());
            String retreatName = retreatVo.getRetreatName();
            if (!TextUtils.isEmpty(retreatName)) {
                boolean contains = retreatName.contains(cbFloor.getText().toString());
                cbFloor.setChecked(contains);
                boolean contains2 = retreatName.contains(cbAuxiliaryMaterial.getText().toString());
                cbAuxiliaryMaterial.setChecked(contains2);
            }
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMsgDeliveryRe.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMsgDeliveryRe.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMsgDeliveryRe.dismiss();

            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one item and a non-empty trimmed remark are required; each failed check
                // returns and keeps the dialog open.
                if (!cbFloor.isChecked() && !cbAuxiliaryMaterial.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.please_select_install_tl), Toast.LENGTH_SHORT).show();
                    return;
                }
                String auxiliaryReplenishmentRemarks = etAuxiliaryReplenishmentRemark.getText().toString().trim();
                if (TextUtils.isEmpty(auxiliaryReplenishmentRemarks)) {
                    positionViewAndShowErrorMsg(etAuxiliaryReplenishmentRemark, context.getString(R.string.retreat_detail_detail_dialog_hint));
                    return;
                }
                ArrayList<String> auxiliaryMaterial = new ArrayList<>();
                if (cbFloor.isChecked()) {
                    String floor = cbFloor.getText().toString().trim();
                    auxiliaryMaterial.add(floor);
                }
                if (cbAuxiliaryMaterial.isChecked()) {
                    String amt = cbAuxiliaryMaterial.getText().toString().trim();
                    auxiliaryMaterial.add(amt);
                }
                String[] amts = new String[auxiliaryMaterial.size()];
                for (int i = 0; i < auxiliaryMaterial.size(); i++) {
                    amts[i] = auxiliaryMaterial.get(i);
                }
                // Arrays.toString joins the labels, e.g. both boxes checked with labels A and B
                // gives "[A, B]" and only A gives "[A]"; the prefill above matches labels inside
                // this string.
                String s = Arrays.toString(amts);
                retreatVo.setRetreatName(s);
                retreatVo.setRetreatRemark(auxiliaryReplenishmentRemarks);
                hasComplete = true;
                btnSelect.setText(context.getString(R.string.select_yes));
                retreatVo.setIsComplete(0);
                // Closes this dialog and the yes/no dialog still open beneath it.
                closeDialog();


            }
        });
        dialogMsgDeliveryRe.show();
    }
    /**
     * Not-complete branch: collects a reason from two radio buttons and a remark, then moves on to
     * the redelivery-date question.
     */
    public static void installFail(final Context context, final Button btnSelect) {
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        dialogInstallFail = new AlertDialog.Builder(context).create();
        dialogInstallFail.setCanceledOnTouchOutside(false);
        final View view = View.inflate(context, R.layout.retreat_dialog_retreat_fail, null);
        dialogInstallFail.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogInstallFail.setView(view);
        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnOk = view.findViewById(R.id.btn_dialog_ok);
        final ImageView btnBack = view.findViewById(R.id.btn_back);
        final ImageView btnClose = view.findViewById(R.id.btn_close);
        btnCancel.setText(context.getString(R.string.cancel));
        btnOk.setText(context.getString(R.string.ok));
        final RadioGroup rgFail = view.findViewById(R.id.rg_fail);
        final RadioButton rbUnqualified = view.findViewById(R.id.rb_unqualified);
        final RadioButton rbCustomerChange = view.findViewById(R.id.rb_customer_change);
        final EditText etInstallFailRemark = view.findViewById(R.id.et_install_fail_remark);
        final EditText etError = view.findViewById(R.id.et_error);

        // Prefill by matching the radio labels against the stored reason; the change listener is
        // attached after this, so the prefill does not rewrite noretreatReason.
        if (retreatVo != null) {
            etInstallFailRemark.setText(retreatVo.getNoretreatRemark());
            String noretreatReason = retreatVo.getNoretreatReason();
            if (!TextUtils.isEmpty(noretreatReason)) {
                boolean contains = noretreatReason.contains(rbCustomerChange.getText().toString());
                rbCustomerChange.setChecked(contains);
                boolean contains2 = noretreatReason.contains(rbUnqualified.getText().toString());
                rbUnqualified.setChecked(contains2);
            }
        }

        // The reason is written to the record as soon as a radio button is picked, not on OK, so
        // cancelling after a pick still leaves it stored.
        rgFail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_unqualified:
                        retreatVo.setNoretreatReason(rbUnqualified.getText().toString().trim());
                        break;
                    case R.id.rb_customer_change:
                        retreatVo.setNoretreatReason(rbCustomerChange.getText().toString().trim());
                        break;
                    default:
                        break;
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInstallFail.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInstallFail.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInstallFail.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A picked reason and a non-empty trimmed remark are both required before
                // continuing.
                if (!rbCustomerChange.isChecked() && !rbUnqualified.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.please_select_install), Toast.LENGTH_SHORT).show();
                    return;
                }
                String s = etInstallFailRemark.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    positionViewAndShowErrorMsg(etInstallFailRemark, context.getString(R.string.iretreat_fail_msg));
                    return;
                }

                retreatVo.setIsComplete(1);
                retreatVo.setNoretreatRemark(s);
                // This dialog stays open underneath; the date step carries isComplete 1 through,
                // and its finishing step closes both.
                hasDeliveryDateDialog(context, context.getString(R.string.install_date_time_content), btnSelect, 1);
            }
        });
        dialogInstallFail.show();
    }
    /**
     * Asks whether a redelivery date is known: the cancel button finishes the flow without a date,
     * and OK opens the picker; isComplete is passed through to whichever finishing step runs.
     */
    public static void hasDeliveryDateDialog(final Context context, String title, final Button btnSelect,
                                             final int isComplete) {
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        dialogTime = new AlertDialog.Builder(context).create();
        dialogTime.setCanceledOnTouchOutside(false);
        final View view = View.inflate(context, R.layout.dialog_ios_style_tips, null);
        dialogTime.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogTime.setView(view);
        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnOk = view.findViewById(R.id.btn_dialog_ok);
        final ImageView btnBack = view.findViewById(R.id.btn_back);
        final ImageView btnClose = view.findViewById(R.id.btn_close);
        final TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        final TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        tvContent.setText(context.getString(R.string.retreat_date_dialog_title));
        btnCancel.setText(context.getString(R.string.has_delivery_date_watting));
        btnOk.setText(context.getString(R.string.ok));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTime.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTime.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTime.dismiss();
                hasComplete = true;
                retreatVo.setIsComplete(isComplete);
                // Clears any date chosen in an earlier pass, so the submit task sends an empty
                // reDeliveryTime.
                retreatVo.setReDeliveryTime(null);
                btnSelect.setText(context.getString(R.string.select_yes));
                closeDialog();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDeliveryDate(context, btnSelect, isComplete);
            }
        });
        dialogTime.show();
    }
    /**
     * Shows a date picker that starts at the current date; choosing a date finishes the flow.
     */
    static void selectDeliveryDate(final Context context, final Button btnSelect, final int isComplete) {
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        TimePickerView build = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                hasComplete = true;
                btnSelect.setText(context.getString(R.string.select_yes));
                retreatVo.setIsComplete(isComplete);
                // Only the date is stored, as yyyy/MM/dd; RetreatSubmitTask appends a midnight
                // time before sending.
                retreatVo.setReDeliveryTime(DateUtils.formatDateTime(date, "yyyy/MM/dd"));
                closeDialog();


            }
        })
                .setContent(context.getString(R.string.retreat_date_dialog_select))
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();

        Dialog mDialog = build.getDialog();

        // When the picker provides a dialog, its content is stretched to full width and centered,
        // with a light dim behind it.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            params.leftMargin = 0;
            params.rightMargin = 0;
            build.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Start the picker at the current date and time.
        build.setDate(Calendar.getInstance());
        build.show();
    }

}
