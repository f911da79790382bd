/*
 * Runs a static, multi-step dialog flow that records into one shared DeliveryVo whether a delivery
 * was completed, whether replenishment is needed and what it was, and an optional re-delivery
 * date. showMsg opens step one. Its answers lead on through hasReplenishmentDialog,
 * replenishmentDialog, hasDeliveryDateDialog and selectDeliveryDate, and each step opens a new
 * dialog without closing the earlier ones. While the flow is open, a caller-supplied button shows
 * "please select"; when a path ends it shows the "yes" text, hasComplete becomes true, and
 * closeDialog dismisses every open dialog. Because all state is static, only one flow can run at a
 * time, and constructing an instance resets it.
 */
package com.valbelor.cloud.model.delivery.mgr;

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
import android.widget.TextView;
import android.widget.Toast;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.pickerview.builder.TimePickerBuilder;
import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.model.delivery.vo.DeliveryVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeliveryHasCompleteDialog {

  /**
   * Each field holds the most recently created dialog for one step, so closeDialog can find and
   * dismiss any that are still showing; calling a step again replaces its reference.
   */
  private static AlertDialog dialogMsg;
  private static AlertDialog dialogMsgDelivery;
  private static AlertDialog dialogMsgDeliveryRe;
  private static AlertDialog dialogTime;
  /**
   * The shared result of the flow: every step writes into it, and callers read it back through
   * getDeliverVoInfo.
   */
  private static DeliveryVo deliveryVo = null;
  /**
   * True only after a path through the flow ends with a final choice; each step sets it to false
   * on entry, so an abandoned flow reads as not finished.
   */
  private static boolean hasComplete = false;

  public static DeliveryVo getDeliverVoInfo() {
    return deliveryVo;
  }

  public static boolean getHasComplete() {
    return hasComplete;
  }

  /**
   * Resets the shared static state, so creating an instance starts a fresh flow with an empty
   * DeliveryVo.
   */
  public DeliveryHasCompleteDialog() {
    deliveryVo = null;
    deliveryVo = new DeliveryVo();
    hasComplete = false;
  }

  /**
   * 关闭各种提示框
   */
  public static void closeDialog() {
    // Each dialog is checked for null because its step may never have been opened, and for
    // isShowing so that dialogs already dismissed are skipped.
    if (null != dialogMsg && dialogMsg.isShowing()) {
      dialogMsg.dismiss();
    }

    if (null != dialogMsgDelivery && dialogMsgDelivery.isShowing()) {
      dialogMsgDelivery.dismiss();
    }

    if (null != dialogMsgDeliveryRe && dialogMsgDeliveryRe.isShowing()) {
      dialogMsgDeliveryRe.dismiss();
    }

    if (null != dialogTime && dialogTime.isShowing()) {
      dialogTime.dismiss();
    }
  }

  /**
   * The field is focused first so that the error popup appears at the field the user must fix.
   */
  public static void positionViewAndShowErrorMsg(EditText editText, String msg) {
    editText.requestFocus();
    editText.setError(msg);
  }

  /**
   * 步骤1：是否完成送货
   */
  public static void showMsg(Context context, Button btnSelect) {
    // Created here when null, so showMsg works even if no instance was ever constructed.
    if (deliveryVo == null) {
      deliveryVo = new DeliveryVo();
    }
    dialogMsg = new AlertDialog.Builder(context).create();
    //点击外面不可取消
    dialogMsg.setCanceledOnTouchOutside(false);
    View view = View.inflate(context, R.layout.dialog_ios_style_tips, null);
    // Gives the window a transparent background, so only the inflated layout's own shape is
    // visible.
    dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialogMsg.setView(view);

    Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
    Button btnOk = view.findViewById(R.id.btn_dialog_ok);
    ImageView btnBack = view.findViewById(R.id.btn_back);
    ImageView btnClose = view.findViewById(R.id.btn_close);
    TextView tvContent = view.findViewById(R.id.tv_dialog_content);
    TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
    tvContent.setText(context.getString(R.string.has_complete_delivery_one));
    btnCancel.setText(context.getString(R.string.no));
    btnOk.setText(context.getString(R.string.yes));
    // Back and close only dismiss this dialog; they leave deliveryVo and hasComplete unchanged.
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogMsg.dismiss();
      }
    });
    btnClose.setOnClickListener(new View.OnClickListener() {
      // Dismiss dialog  click close
      @Override
      public void onClick(View view) {
        dialogMsg.dismiss();
      }
    });
    // On "no", iscomplete and isreplenishment are set to 1 and the replenishment text is cleared.
    // The flow then jumps straight to the date step with complete = 1, skipping the replenishment
    // steps.
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        deliveryVo.setIscomplete(1);
        deliveryVo.setIsreplenishment(1);
        deliveryVo.setReplenishmentRemark("");
        deliveryVo.setReplenishmentName("");
        hasDeliveryDateDialog(context, context.getString(R.string.select_delivery_date), btnSelect, 1);
      }
    });
    // On "yes", iscomplete is set to 0 and the flow continues to the replenishment question.
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        deliveryVo.setIscomplete(0);
        hasReplenishmentDialog(context, btnSelect);
      }
    });
    dialogMsg.show();
  }

  /**
   * 步骤2：是否需要补货
   */
  public static void hasReplenishmentDialog(Context context, Button btnSelect) {
    // Reset on entry, so returning to this step after a finished path counts as unfinished until a
    // new final choice is made.
    hasComplete = false;
    btnSelect.setText(context.getString(R.string.please_select));
    // Starts at 1; only a confirmed replenishment form in replenishmentDialog sets it to 0.
    deliveryVo.setIsreplenishment(1);
    dialogMsgDelivery = new AlertDialog.Builder(context).create();
    //点击外面不可取消
    dialogMsgDelivery.setCanceledOnTouchOutside(false);
    View view = View.inflate(context, R.layout.dialog_ios_style_tips, null);
    dialogMsgDelivery.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialogMsgDelivery.setView(view);

    Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
    Button btnOk = view.findViewById(R.id.btn_dialog_ok);
    ImageView btnBack = view.findViewById(R.id.btn_back);
    ImageView btnClose = view.findViewById(R.id.btn_close);
    TextView tvContent = view.findViewById(R.id.tv_dialog_content);
    TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
    tvContent.setText(context.getString(R.string.has_replenishment));
    btnCancel.setText(context.getString(R.string.has_replenishment_not_needed));
    btnOk.setText(context.getString(R.string.has_replenishment_needed));
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogMsgDelivery.dismiss();
      }
    });
    btnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogMsgDelivery.dismiss();
      }
    });
    // "Not needed" ends the flow at this step with iscomplete 0 and no date step; reDeliveryTime
    // is not touched here.
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hasComplete = true;
        btnSelect.setText(context.getString(R.string.select_yes));
        deliveryVo.setIscomplete(0);
        deliveryVo.setReplenishmentRemark("");
        deliveryVo.setReplenishmentName("");
        dialogMsgDelivery.dismiss();
        // closeDialog also dismisses the step-one dialog that is still showing beneath this one.
        closeDialog();
      }
    });
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        replenishmentDialog(context, btnSelect);
      }
    });
    dialogMsgDelivery.show();
  }

  /**
   * 步骤3：填写补货信息
   */
  public static void replenishmentDialog(Context context, Button btnSelect) {
    hasComplete = false;
    btnSelect.setText(context.getString(R.string.please_select));
    deliveryVo.setIsreplenishment(1);
    dialogMsgDeliveryRe = new AlertDialog.Builder(context).create();
    //点击外面不可取消
    dialogMsgDeliveryRe.setCanceledOnTouchOutside(false);
    View view = View.inflate(context, R.layout.delivery_dialog_replenishment, null);
    dialogMsgDeliveryRe.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialogMsgDeliveryRe.setView(view);

    Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
    Button btnOk = view.findViewById(R.id.btn_dialog_ok);
    ImageView btnBack = view.findViewById(R.id.btn_back);
    ImageView btnClose = view.findViewById(R.id.btn_close);
    btnCancel.setText(context.getString(R.string.cancel));
    btnOk.setText(context.getString(R.string.ok));

    final CheckBox cbFloor = view.findViewById(R.id.cb_floor);
    final CheckBox cbAuxiliaryMaterial = view.findViewById(R.id.cb_auxiliary_material);
    final EditText etAuxiliaryReplenishmentRemark = view.findViewById(R.id.et_replenishment_remark);
    EditText etEditText = view.findViewById(R.id.et_error);

    // Pre-fills the form from the shared DeliveryVo, so reopening this step shows what was entered
    // before.
    if (null != deliveryVo) {
      //显示之前的填写记录
      etAuxiliaryReplenishmentRemark.setText(deliveryVo.getReplenishmentRemark());
      String replenishmentName = deliveryVo.getReplenishmentName();
      if (!TextUtils.isEmpty(replenishmentName)) {
        // A box is ticked when its label text occurs anywhere in the saved name string. For
        // example, a saved "[A, B]" ticks both boxes whose labels are A and B.
        cbFloor.setChecked(replenishmentName.indexOf(cbFloor.getText().toString()) >= 0);
        cbAuxiliaryMaterial.setChecked(replenishmentName.indexOf(
                cbAuxiliaryMaterial.getText().toString()) >= 0);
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
    // Cancel abandons the whole flow: all dialogs close and hasComplete stays false, but values
    // already written to deliveryVo remain.
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hasComplete = false;
        btnSelect.setText(context.getString(R.string.please_select));
        closeDialog();
      }
    });
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String material = "";
        // At least one box must be ticked; otherwise a toast is shown and nothing is saved.
        if (cbFloor.isChecked() || cbAuxiliaryMaterial.isChecked()) {
        } else {
          // 未选择安装辅材，进行提示
          Toast.makeText(context, context.getString(R.string.please_select_install_bh),
                  Toast.LENGTH_SHORT).show();
          return;
        }
        String remark = etAuxiliaryReplenishmentRemark.getText().toString().trim();
        // The remark is trimmed first, so a remark of only spaces counts as empty and shows an
        // error on the field.
        if (TextUtils.isEmpty(remark)) {
          // 未填写补货说明，进行提示
          positionViewAndShowErrorMsg(etAuxiliaryReplenishmentRemark, context.getString(R.string.replenishment_remark));
          return;
        }
        List<String> aList = new ArrayList<>();
        if (cbFloor.isChecked()) {
          aList.add(cbFloor.getText().toString().trim());
        }
        if (cbAuxiliaryMaterial.isChecked()) {
          aList.add(cbAuxiliaryMaterial.getText().toString().trim());
        }
        // Arrays.toString joins the ticked labels as "[A, B]", or "[A]" when only one is ticked.
        // This bracketed string is what gets saved, and it is what indexOf matches against when
        // the dialog reopens.
        String[] bb = new String[aList.size()];
        material = Arrays.toString(aList.toArray(bb));
        deliveryVo.setReplenishmentName(material);
        deliveryVo.setReplenishmentRemark(remark);
        // Replenishment confirmed: isreplenishment becomes 0, and the date step follows with
        // complete = 0.
        deliveryVo.setIsreplenishment(0);
        hasDeliveryDateDialog(context, context.getString(R.string.select_delivery_date), btnSelect, 0);
      }
    });
    dialogMsgDeliveryRe.show();
  }

  /**
   * 步骤4：是否确定送货日期
   */
  public static void hasDeliveryDateDialog(Context context, String title,
                                           Button btnSelect, int complete) {
    // complete carries the iscomplete value chosen earlier (1 from step one's "no", 0 from the
    // replenishment path) and is written to deliveryVo only when this step ends.
    hasComplete = false;
    btnSelect.setText(context.getString(R.string.please_select));
    dialogTime = new AlertDialog.Builder(context).create();
    //点击外面不可取消
    dialogTime.setCanceledOnTouchOutside(false);
    View view = View.inflate(context, R.layout.dialog_ios_style_tips, null);
    dialogTime.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialogTime.setView(view);

    Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
    Button btnOk = view.findViewById(R.id.btn_dialog_ok);
    ImageView btnBack = view.findViewById(R.id.btn_back);
    ImageView btnClose = view.findViewById(R.id.btn_close);
    TextView tvContent = view.findViewById(R.id.tv_dialog_content);
    TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
    tvContent.setText(context.getString(R.string.has_delivery_date));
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
    // Choosing to wait ends the flow without a date: iscomplete is stored and reDeliveryTime is
    // cleared to null.
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogTime.dismiss();
        hasComplete = true;
        deliveryVo.setIscomplete(complete);
        deliveryVo.setReDeliveryTime(null);
        btnSelect.setText(context.getString(R.string.select_yes));
        closeDialog();
      }
    });
    // OK opens the date picker; the flow ends only when a date is picked there.
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectDeliveryDate(context, btnSelect, complete);
      }
    });
    dialogTime.show();
  }

  /**
   * Reached from the OK button in hasDeliveryDateDialog. It builds a time picker shown as a
   * centred dialog that starts at today's date and is set not to cancel on outside touches.
   */
  static void selectDeliveryDate(final Context context, final Button btnSelect, final int complete) {
    hasComplete = false;
    btnSelect.setText(context.getString(R.string.please_select));
    //时间选择器
    TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        // Picking a date ends the flow, and the date is stored as text in yyyy/MM/dd form with a
        // four-digit year and two-digit month and day.
        hasComplete = true;
        btnSelect.setText(context.getString(R.string.select_yes));
        deliveryVo.setIscomplete(complete);
        deliveryVo.setReDeliveryTime(DateUtils.formatDateTime(date, "yyyy/MM/dd"));
        closeDialog();
      }
    }).setContent(context.getString(R.string.select_delivery_date))
            .setOutSideCancelable(false).isDialog(true).build();

    // getDialog can return null, so the layout and window changes are applied only when a dialog
    // exists.
    Dialog mDialog = pvTime.getDialog();
    if (mDialog != null) {

      // Full width, content height and centred, with zero side margins so that the picker spans
      // the dialog's width.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT,
              Gravity.CENTER);

      params.leftMargin = 0;
      params.rightMargin = 0;
      pvTime.getDialogContainerLayout().setLayoutParams(params);

      Window dialogWindow = mDialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
        dialogWindow.setGravity(Gravity.CENTER);//居中显示
        // Dims the screen behind the picker by 30 percent.
        dialogWindow.setDimAmount(0.3f);
      }
    }
    // Opens the picker at the current date and time.
    pvTime.setDate(Calendar.getInstance());
    pvTime.show();
  }
}
