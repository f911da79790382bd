/*
 * Runs a chain of modal dialogs that record how an installation ended into one shared static
 * InstallVo and report completion through a caller-supplied button. From showMsg, "yes" leads to
 * the replenish-or-zero choice and "no" leads to the failure form; getInstallMateriel enters the
 * same choice after collecting material counts. Zero, replenishment and failure each go through
 * the install-date prompt and may open the date picker. Each step opens on top of the previous one
 * without dismissing it, and every finishing branch calls closeDialog to dismiss the whole stack.
 * Opening a step resets hasComplete and the button text, and finishing sets them again, so callers
 * read getHasComplete and getInstallVo afterwards.
 */
package com.valbelor.cloud.model.install.mgr;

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

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.pickerview.builder.TimePickerBuilder;
import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.model.install.vo.InstallVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class InstallHasCompleteDialog {

    /**
     * Each field holds only the latest dialog built by its step, so closeDialog can dismiss the
     * stack; calling a step twice leaves the earlier instance unreferenced here.
     */
    private static AlertDialog dialogMsg;
    private static AlertDialog dialogReplenishmentOrZero;
    private static AlertDialog dialogReplenishment;
    private static AlertDialog dialogInstallDate;
    private static AlertDialog dialogZero;
    private static AlertDialog dialogInstallMateriel;
    private static AlertDialog dialogInstallFail;

    /**
     * The record shared by every step; each step reads answers from it to prefill its view and
     * writes answers back into it on confirm.
     */
    private static InstallVo installVo = null;
    /**
     * Becomes true only on a finishing branch and is reset to false whenever any step opens, so a
     * half-finished chain reads as not complete.
     */
    private static boolean hasComplete = false;

    public static InstallVo getInstallVo() {
        return installVo;
    }

    public static boolean getHasComplete() {
        return hasComplete;
    }

    /**
     * Creating an instance replaces the shared static record, which discards any answers collected
     * so far, and marks the flow as not yet completed.
     */
    public InstallHasCompleteDialog() {
        installVo = new InstallVo();
        hasComplete = false;
    }

    /**
     * showMsg replaces a null record with a new one, but the other steps call setters on installVo
     * directly and need it to be non-null.
     */
    public static void setInstallVo(InstallVo installVo) {
        InstallHasCompleteDialog.installVo = installVo;
    }

    /**
     * 关闭所有弹窗
     */
    public static void closeDialog() {
        // Each dialog is checked for null because a path may never have built it, for example the
        // failure path never creates dialogReplenishment.
        if (dialogMsg != null && dialogMsg.isShowing()) {
            dialogMsg.dismiss();
        }

        if (dialogReplenishmentOrZero != null && dialogReplenishmentOrZero.isShowing()) {
            dialogReplenishmentOrZero.dismiss();
        }

        if (dialogReplenishment != null && dialogReplenishment.isShowing()) {
            dialogReplenishment.dismiss();
        }

        if (dialogInstallDate != null && dialogInstallDate.isShowing()) {
            dialogInstallDate.dismiss();
        }

        if (dialogZero != null && dialogZero.isShowing()) {
            dialogZero.dismiss();
        }

        if (dialogInstallMateriel != null && dialogInstallMateriel.isShowing()) {
            dialogInstallMateriel.dismiss();
        }

        if (dialogInstallFail != null && dialogInstallFail.isShowing()) {
            dialogInstallFail.dismiss();
        }

    }

    /**
     * 设置焦点在 edittext 展示提示信息
     */
    public static void positionViewAndShowErrorMsg(EditText etName, String msg) {
        // Focus moves to the field first so the error shown by setError appears next to the field
        // the user must fix.
        etName.requestFocus();
        etName.setError(msg);
    }

    /**
     * 是否完成安装弹窗
     */
    public static void showMsg(Context context, Button btnSelect) {
        // This is the only step that creates a record when none exists; every later step depends
        // on it.
        if (installVo == null) {
            installVo = new InstallVo();
        }
        // Touching outside is disabled on this and every other step, so the only ways to leave are
        // the buttons and the back/close icons.
        dialogMsg = new AlertDialog.Builder(context).create();
        dialogMsg.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_ios_style_tips, null);
        // A fully transparent window background lets the inflated layout draw its own shape
        // instead of the default dialog frame.
        dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogMsg.setView(view);
        // 根据id在布局中找到控件对象
        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnConfirm = view.findViewById(R.id.btn_dialog_ok);
        ImageView ivBack = view.findViewById(R.id.btn_back);
        ImageView ivClose = view.findViewById(R.id.btn_close);
        TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);

        // The shared tips layout is reused here with the completion question and yes/no labels;
        // hasInstallDateDialog fills the same layout with other text.
        tvContent.setText(context.getString(R.string.has_complete_install_title));
        btnCancel.setText(context.getString(R.string.no));
        btnConfirm.setText(context.getString(R.string.yes));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });
        // 为对话框中的按钮设置点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" marks the install as not done (status 1) and stacks the failure form on top
                // without dismissing this dialog.
                installVo.setInstallStatus(1);
                installFail(context, btnSelect);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Yes" records status 0 and moves on to the replenish-or-zero choice, leaving
                // this dialog open under it.
                installVo.setInstallStatus(0);
                showReplenishmentOrZeroMsg(context, btnSelect);
            }
        });

        dialogMsg.show();
    }

    /**
     * 安装使用物料
     */
    public static void getInstallMateriel(Context context, Button btnSelect) {
        // Opening this step clears any earlier finish, so the button reads as unselected until a
        // later branch completes.
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        // Status 1 is set at entry; a branch that finishes through the date prompt later
        // overwrites it with that branch's value.
        installVo.setInstallStatus(1);
        dialogInstallMateriel = new AlertDialog.Builder(context).create();
        dialogInstallMateriel.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.install_dialog_material, null);
        dialogInstallMateriel.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogInstallMateriel.setView(view);
        // 根据id在布局中找到控件对象
        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnConfirm = view.findViewById(R.id.btn_dialog_ok);
        ImageView ivBack = view.findViewById(R.id.btn_back);
        ImageView ivClose = view.findViewById(R.id.btn_close);
        final EditText etGroundCage = view.findViewById(R.id.et_ground_cage);
        final EditText etMatTreasure = view.findViewById(R.id.et_mat_treasure);
        final EditText etMaterialRemark = view.findViewById(R.id.et_material_remark);

        if (installVo != null) {
            // A stored count of 0 is shown as an empty field, so the confirm check below treats it
            // as not yet entered.
            etGroundCage.setText(installVo.getUseDlCount() == 0 ? "" : String
                    .valueOf(installVo.getUseDlCount()));
            etMatTreasure.setText(installVo.getUseDdbCount() == 0 ? "" : String
                    .valueOf(installVo.getUseDdbCount()));
            etMaterialRemark.setText(installVo.getUseRemark());
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstallMateriel.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstallMateriel.dismiss();
            }
        });

        // 为对话框中的按钮设置点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses this dialog and keeps the reset state, so the record still
                // holds whatever counts were saved earlier.
                hasComplete = false;
                btnSelect.setText(context.getString(R.string.please_select));
                dialogInstallMateriel.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both counts are required; the first empty field gets focus and an error, and
                // nothing is saved until both are filled.
                String groundCage = etGroundCage.getText().toString().trim();
                String matTreasure = etMatTreasure.getText().toString().trim();
                // 判断是否填写地笼
                if (TextUtils.isEmpty(groundCage)) {
                    positionViewAndShowErrorMsg(etGroundCage, context.getString(R.string
                            .please_input));
                    return;
                }
                // 判断是否填写垫宝
                if (TextUtils.isEmpty(matTreasure)) {
                    positionViewAndShowErrorMsg(etMatTreasure, context.getString(R.string
                            .please_input));
                    return;
                }
                // The trimmed text goes straight to Integer.parseInt, so the field must hold only
                // an integer value.
                installVo.setUseDlCount(Integer.parseInt(groundCage));
                installVo.setUseDdbCount(Integer.parseInt(matTreasure));
                installVo.setUseRemark(etMaterialRemark.getText().toString().trim());
                // This dialog stays open under the choice dialog; a finishing branch there removes
                // it through closeDialog.
                showReplenishmentOrZeroMsg(context, btnSelect);
            }
        });

        dialogInstallMateriel.show();
    }

    /**
     * 补货或归零弹窗
     */
    public static void showReplenishmentOrZeroMsg(Context context, Button btnSelect) {
        // Reset on every open, so backing out of a later step and returning here reads as
        // incomplete until the user chooses again.
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        dialogReplenishmentOrZero = new AlertDialog.Builder(context).create();
        dialogReplenishmentOrZero.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.install_dialog_return_or_get_tips, null);
        dialogReplenishmentOrZero.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogReplenishmentOrZero.setView(view);
        // 根据id在布局中找到控件对象
        final Button btnCancel = view.findViewById(R.id.btn_no_need);
        final Button btnConfirm = view.findViewById(R.id.btn_need_return_zero);
        final Button btnConfirmOk = view.findViewById(R.id.btn_need_replenishment);
        ImageView ivBack = view.findViewById(R.id.btn_back);
        ImageView ivClose = view.findViewById(R.id.btn_close);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReplenishmentOrZero.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReplenishmentOrZero.dismiss();
            }
        });
        // 为对话框中的按钮设置点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No need" is a finishing branch: install status 0, with both the replenishment
                // and the retreat flags cleared, and it then dismisses every stacked dialog.
                dialogReplenishmentOrZero.dismiss();
                installVo.setInstallStatus(0);
                installVo.setIsReplenishment(0);
                installVo.setIsRetreat(0);
                hasComplete = true;
                btnSelect.setText(context.getString(R.string.select_yes));
                closeDialog();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both remaining buttons set status 1 before opening their form; the later date
                // prompt passes 0 to overwrite it only when that path finishes.
                installVo.setInstallStatus(1);
                zeroDialog(context, btnSelect);
            }
        });

        btnConfirmOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installVo.setInstallStatus(1);
                replenishmentDialog(context, btnSelect);
            }
        });

        dialogReplenishmentOrZero.show();
    }

    /**
     * 归零
     */
    public static void zeroDialog(Context context, Button btnSelect) {
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        // The retreat flag is cleared when the form opens and set to 1 only on a valid confirm, so
        // backing out leaves the record with no retreat.
        installVo.setIsRetreat(0);
        dialogZero = new AlertDialog.Builder(context).create();
        dialogZero.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.install_dialog_return, null);
        dialogZero.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogZero.setView(view);
        // 根据id在布局中找到控件对象

        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnConfirm = view.findViewById(R.id.btn_dialog_ok);
        ImageView ivBack = view.findViewById(R.id.btn_back);
        ImageView ivClose = view.findViewById(R.id.btn_close);

        btnCancel.setText(context.getString(R.string.cancel));
        btnConfirm.setText(context.getString(R.string.ok));
        final CheckBox cbFloor = view.findViewById(R.id.cb_floor);
        final CheckBox cbAuxiliaryMaterial = view.findViewById(R.id.cb_auxiliary_material);
        final CheckBox cbBringBack = view.findViewById(R.id.cb_bring_back);
        final EditText etAuxiliaryReplenishmentRemark = view.findViewById(R.id.et_replenishment_remark);
        final EditText etError = view.findViewById(R.id.et_error);
        if (installVo != null) {
            etAuxiliaryReplenishmentRemark.setText(installVo.getRetreatRemark());
            String name = installVo.getRetreatName();
            if (!TextUtils.isEmpty(name)) {
                // Checkboxes are restored by substring match against the stored name; a stored
                // "[A, B]" re-checks both boxes whose labels are A and B.
                cbFloor.setChecked(name.contains(cbFloor.getText().toString()));
                cbAuxiliaryMaterial.setChecked(name.contains(cbAuxiliaryMaterial.getText()
                        .toString()));
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogZero.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogZero.dismiss();
            }
        });

        // 为对话框中的按钮设置点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogZero.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one item must be checked; otherwise a toast is shown and nothing is
                // written.
                if (!cbFloor.isChecked() && !cbAuxiliaryMaterial.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.please_select_install_dd),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String remark = etAuxiliaryReplenishmentRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    positionViewAndShowErrorMsg(etAuxiliaryReplenishmentRemark, context.getString
                            (R.string.replenishment_remark));
                    return;
                }
                // The checked labels are joined with Arrays.toString, so one box gives "[A]" and
                // two give "[A, B]"; this is the form the prefill above searches with contains.
                ArrayList<String> strings = new ArrayList<>();
                if (cbFloor.isChecked()) {
                    strings.add(cbFloor.getText().toString().trim());
                }
                if (cbAuxiliaryMaterial.isChecked()) {
                    strings.add(cbAuxiliaryMaterial.getText().toString().trim());
                }
                String[] array = new String[strings.size()];
                installVo.setRetreatName(Arrays.toString(strings.toArray(array)));
                installVo.setRetreatRemark(remark);
                installVo.setIsRetreat(1);
                // retreatReturn stores the bring-back box as 1 or 0, and the same box picks the
                // branch below.
                installVo.setRetreatReturn(cbBringBack.isChecked() ? 1 : 0);
                // With bring-back checked the chain finishes here with status 0 and skips the date
                // prompt.
                if (cbBringBack.isChecked()) {
                    dialogZero.dismiss();
                    hasComplete = true;
                    installVo.setInstallStatus(0);
                    btnSelect.setText(context.getString(R.string.select_yes));
                    closeDialog();
                } else {
                    // Without bring-back the date prompt follows with isComplete 0, so whichever
                    // way it finishes, it stores status 0.
                    hasInstallDateDialog(context, context.getString(R.string
                            .install_date_time_content), btnSelect, 0);
                }
            }
        });

        dialogZero.show();
    }

    /**
     * 补货
     */
    public static void replenishmentDialog(Context context, Button btnSelect) {
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        // As in zeroDialog, the flag stays 0 unless this form is confirmed with valid input.
        installVo.setIsReplenishment(0);
        dialogReplenishment = new AlertDialog.Builder(context).create();
        dialogReplenishment.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.install_dialog_replenishment, null);
        dialogReplenishment.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogReplenishment.setView(view);
        // 根据id在布局中找到控件对象
        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnConfirm = view.findViewById(R.id.btn_dialog_ok);
        ImageView ivBack = view.findViewById(R.id.btn_back);
        ImageView ivClose = view.findViewById(R.id.btn_close);

        btnCancel.setText(context.getString(R.string.cancel));
        btnConfirm.setText(context.getString(R.string.ok));
        final CheckBox cbFloor = view.findViewById(R.id.cb_floor);
        final CheckBox cbAuxiliaryMaterial = view.findViewById(R.id.cb_auxiliary_material);
        final EditText etAuxiliaryReplenishmentRemark = view.findViewById(R.id.et_replenishment_remark);
        final EditText etError = view.findViewById(R.id.et_error);
        if (installVo != null) {
            etAuxiliaryReplenishmentRemark.setText(installVo.getReplenishmentRemark());
            String name = installVo.getReplenishmentName();
            if (!TextUtils.isEmpty(name)) {
                // The stored name is logged before it is used to restore the checkboxes by
                // substring match.
                LogUtils.e(name);
                cbFloor.setChecked(name.contains(cbFloor.getText().toString()));
                cbAuxiliaryMaterial.setChecked(name.contains(cbAuxiliaryMaterial.getText()
                        .toString()));
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReplenishment.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReplenishment.dismiss();
            }
        });

        // 为对话框中的按钮设置点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReplenishment.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule is the same as in the zero form: at least one box and a non-empty
                // remark, and the name is stored as Arrays.toString output such as "[A]".
                if (!cbFloor.isChecked() && !cbAuxiliaryMaterial.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.please_select_install_bh),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String remark = etAuxiliaryReplenishmentRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    positionViewAndShowErrorMsg(etAuxiliaryReplenishmentRemark, context.getString
                            (R.string.replenishment_remark));
                    return;
                }
                ArrayList<String> strings = new ArrayList<>();
                if (cbFloor.isChecked()) {
                    strings.add(cbFloor.getText().toString().trim());
                }
                if (cbAuxiliaryMaterial.isChecked()) {
                    strings.add(cbAuxiliaryMaterial.getText().toString().trim());
                }
                String[] array = new String[strings.size()];
                installVo.setReplenishmentName(Arrays.toString(strings.toArray(array)));
                installVo.setReplenishmentRemark(remark);
                installVo.setIsReplenishment(1);
                // Replenishment always goes through the date prompt with isComplete 0; unlike the
                // zero form, it has no branch that finishes directly.
                hasInstallDateDialog(context, context.getString(R.string
                        .install_date_time_content), btnSelect, 0);
            }
        });

        dialogReplenishment.show();
    }

    /**
     * 是否完成安装日期弹窗
     */
    public static void hasInstallDateDialog(Context context, String content, Button btnSelect,
                                            int isComplete) {
        // isComplete is the status that either finishing branch below will write: 0 from the zero
        // and replenishment forms, 1 from the failure form.
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        dialogInstallDate = new AlertDialog.Builder(context).create();
        dialogInstallDate.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_ios_style_tips, null);
        dialogInstallDate.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogInstallDate.setView(view);
        // 根据id在布局中找到控件对象
        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnConfirm = view.findViewById(R.id.btn_dialog_ok);
        ImageView ivBack = view.findViewById(R.id.btn_back);
        ImageView ivClose = view.findViewById(R.id.btn_close);
        TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);

        tvContent.setText(content);
        // The cancel button is relabelled as the "waiting" choice and acts as a finishing branch
        // rather than a plain cancel.
        btnCancel.setText(context.getString(R.string.has_delivery_date_watting));
        btnConfirm.setText(context.getString(R.string.ok));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstallDate.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstallDate.dismiss();
            }
        });
        // 为对话框中的按钮设置点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The waiting choice finishes without a date: it writes the given status, stores
                // an empty re-delivery time and closes every stacked dialog.
                dialogInstallDate.dismiss();
                hasComplete = true;
                installVo.setInstallStatus(isComplete);
                installVo.setReDeliveryTime("");
                btnSelect.setText(context.getString(R.string.select_yes));
                closeDialog();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This prompt is dismissed before the picker opens; the picker's selection then
                // finishes the chain.
                dialogInstallDate.dismiss();
                selectInstallDateDialog(context, btnSelect, isComplete);
            }
        });

        dialogInstallDate.show();
    }

    /**
     * 安装失败
     */
    public static void installFail(Context context, Button btnSelect) {
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        dialogInstallFail = new AlertDialog.Builder(context).create();
        dialogInstallFail.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.install_dialog_install_fail, null);
        dialogInstallFail.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogInstallFail.setView(view);
        // 根据id在布局中找到控件对象
        final Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        final Button btnConfirm = view.findViewById(R.id.btn_dialog_ok);
        ImageView ivBack = view.findViewById(R.id.btn_back);
        ImageView ivClose = view.findViewById(R.id.btn_close);
        btnCancel.setText(context.getString(R.string.cancel));
        btnConfirm.setText(context.getString(R.string.ok));
        // The failure reason is written as soon as a radio button changes, before confirm, so it
        // can be stored even if the form is later cancelled.
        final RadioGroup rgFail = view.findViewById(R.id.rg_fail);
        final RadioButton rbUnqualified = view.findViewById(R.id.rb_unqualified);
        final RadioButton rbCustomerChange = view.findViewById(R.id.rb_customer_change);
        final RadioButton rbInstallTow = view.findViewById(R.id.rb_install_tow);
        final EditText etInstallFailRemark = view.findViewById(R.id.et_install_fail_remark);
        final EditText etError = view.findViewById(R.id.et_error);
        if (installVo != null) {
            etInstallFailRemark.setText(installVo.getNoinstallRemark());
            String reason = installVo.getNoinstallReason();
            if (!TextUtils.isEmpty(reason)) {
                // Radio buttons are restored by substring match on the stored reason; a later
                // setChecked in the same group can uncheck an earlier match.
                rbCustomerChange.setChecked(reason.contains(rbCustomerChange.getText().toString()));
                rbInstallTow.setChecked(reason.contains(rbInstallTow.getText().toString()));
                rbUnqualified.setChecked(reason.contains(rbUnqualified.getText().toString()));
            }
        }

        rgFail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The stored reason is the trimmed label of the checked button, which is the text
                // the prefill above searches for.
                switch (checkedId) {
                    case R.id.rb_unqualified:
                        installVo.setNoinstallReason(rbUnqualified.getText().toString().trim());
                        break;
                    case R.id.rb_customer_change:
                        installVo.setNoinstallReason(rbCustomerChange.getText().toString().trim());
                        break;
                    case R.id.rb_install_tow:
                        installVo.setNoinstallReason(rbInstallTow.getText().toString().trim());
                        break;
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstallFail.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstallFail.dismiss();
            }
        });

        // 为对话框中的按钮设置点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstallFail.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason must be selected and a remark entered; only the remark is saved here,
                // because the listener has already stored the reason.
                if (!rbCustomerChange.isChecked() && !rbInstallTow.isChecked() && !rbUnqualified
                        .isChecked()) {
                    Toast.makeText(context, context.getString(R.string.please_select_install),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String remark = etInstallFailRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    positionViewAndShowErrorMsg(etInstallFailRemark, context.getString(R.string
                            .install_fail_msg));
                    return;
                }
                installVo.setNoinstallRemark(remark);
                // The failure path passes isComplete 1, so the date prompt finishes with status 1
                // on either of its branches.
                hasInstallDateDialog(context, context.getString(R.string
                        .install_date_time_content), btnSelect, 1);
            }
        });

        dialogInstallFail.show();
    }

    /**
     * 选择安装日期弹窗
     */
    static void selectInstallDateDialog(Context context, Button btnSelect, int isComplete) {
        // The button shows "please select" while the picker is open, until a date is chosen.
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        TimePickerView timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A chosen date is stored as text in year/month/day form, for example 2-digit
                // month and day with slashes, and then finishes the chain with the given status.
                installVo.setReDeliveryTime(DateUtils.formatDateTime(date, "yyyy/MM/dd"));
                hasComplete = true;
                installVo.setInstallStatus(isComplete);
                btnSelect.setText(context.getString(R.string.select_yes));
                // closeDialog dismisses only the seven tracked dialogs; the picker's own dialog is
                // not one of them.
                closeDialog();
            }
        }).setContent(context.getString(R.string.select_delivery_date))
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();

        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            // The picker content is stretched to the full width with no side margins and centred,
            // replacing its default placement.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.CENTER);
                // The picker window is centred with a 0.3 dim behind it, and the slide animation
                // style is applied.
                dialogWindow.setDimAmount(0.3f);
            }
        }

        // The picker opens on the current date and time.
        timePicker.setDate(Calendar.getInstance());
        timePicker.show();

    }

}
