/*
 * Shows read-only details of an after-sale complaint on an order, including the photos attached to
 * its completion record. The order passed in the intent fills the header fields, then an
 * OrderInfoTask request fetches the full order. Its success callback fills the product lines and
 * complaint texts and, when a completion record exists, showInfo fills the result fields and
 * downloads the photos on an IO thread into the nine-photo grid. The grid is not editable, tapping
 * a photo opens a full-screen preview, and the download subscription is disposed in onDestroy.
 */
package com.valbelor.cloud.model.aftersale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.aftersale.vo.ComplaintVo;
import com.valbelor.cloud.model.file.mgr.ImageUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.mgr.OrderInfoTask;
import com.valbelor.cloud.model.order.vo.OrderFlowVo;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AfterSaleSubmitInfoActivity extends BaseActivityElevationNo implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {


  LinearLayout layoutLoading;
  LinearLayout layoutMoney;
  LinearLayout layoutSf;
  BGASortableNinePhotoLayout photoSelect;
  TextView tvOrderDate;
  TextView tvOrderNumber;
  TextView tvOrderCustomer;
  TextView tvOrderPhone;
  TextView tvOrderProductName;
  TextView tvOrderPerformanceDepartment;
  TextView tvOrderPerformanceName;
  TextView tvOrderPayCustomer;
  TextView tvOrderCompanyRemark;
  TextView tvOrderState;
  TextView tvComplaintSummary;
  TextView tvComplaintInfo;
  TextView tvClerkDesc;
  TextView tvCauseDesc;
  TextView tvCauseDescDesc;
  TextView tvCharge;
  TextView tvChargeMoney;
  TextView tvComplete;
  TextView tvChooseAMaster;
  TextView tvRemark;
  View viewSf;
  TextView tvOrderMaterialName;

  /**
   * Created in setupToolbar and used only when a grid item is deleted, where it is passed to
   * ImageUtils.deleteImage; nothing in this class adds to it.
   */
  private List<ImageHelper> selectImageList;

  /**
   * Order taken from the launching intent; its flow id and order id key the detail request.
   */
  private OrderListInfo orderInfoVo;
  /**
   * Completion record from the fetched order flow, set on each successful response and read by
   * showInfo.
   */
  ComplaintVo complaintVo;
  /**
   * Subscription for the photo downloads, released in onDestroy.
   */
  private Disposable imageDisposable;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout has to be set before setupToolbar and getBundleData, because both of them touch
    // the toolbar and the view fields.
    setContentView(R.layout.after_sale_activity_submit_info);
    setupToolbar();
    getBundleData();
  }

  void setupToolbar() {
    selectImageList = new ArrayList<>();
    getBtnExitApp().setVisibility(View.GONE);
    getToolbarCenterTitle().setText(getString(R.string.order_submit_info));
    getToolbar().setNavigationIcon(R.drawable.ic_back_black);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Requires an extra under the key bundle_data_order_info; a missing key or a null parcelable
   * shows a data error toast and closes the activity without sending any request.
   */
  void getBundleData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey("bundle_data_order_info")) {
      orderInfoVo = bundle.getParcelable("bundle_data_order_info");
      if (null == orderInfoVo) {
        Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
        finish();
        // finish only schedules closing, so this return is what keeps the code below from
        // dereferencing the null order.
        return;
      }
      tvOrderDate.setText(orderInfoVo.getPeszTime());
      tvOrderNumber.setText(orderInfoVo.getOrderNo());
      tvOrderCustomer.setText(orderInfoVo.getCustomerInfo());
      tvOrderPhone.setText(orderInfoVo.getCustomerPhone());
      tvOrderPerformanceDepartment.setText(orderInfoVo.getAchievementDept());
      tvOrderPerformanceName.setText(orderInfoVo.getAchievementUser());
      tvOrderPayCustomer.setText(orderInfoVo.getPayCustomer());
      tvOrderCompanyRemark.setText(orderInfoVo.getRemark());
      int flowStatus = orderInfoVo.getFlowStatus();
      int saleStatus = orderInfoVo.getSaleStatus();
      // The displayed state is derived from both the flow status and the sale status together.
      tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus));

      // 图片选择
      photoSelect.setDelegate(this);
      // With adding and editing disabled the grid only shows photos; taps still reach
      // onClickNinePhotoItem through the delegate set above.
      photoSelect.setPlusEnable(false);
      photoSelect.setEditable(false);

      // The request is sent after the header fields are filled; its callbacks, defined in
      // orderInfoTask, fill the rest of the screen.
      orderInfoTask.setFlowId(orderInfoVo.getFlowId());
      orderInfoTask.setOrderId(orderInfoVo.getId());
      orderInfoTask.execPostJson();
    } else {
      Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
      finish();
    }
  }

  /**
   * 显示订单信息
   */
  void showProductInfo(List<OrderMaterialInfoVo> orderMaterialInfoList) {
    // Any exception while building the text is swallowed, leaving the material name view
    // unchanged.
    try {
      // A null or empty list returns early and keeps the view's previous text.
      if (orderMaterialInfoList == null || orderMaterialInfoList.size() == 0) {
        return;
      }
      StringBuilder productDesc = new StringBuilder();
      int size = orderMaterialInfoList.size();
      // Joins the materials as name, two spaces and spec, with a newline between entries but none
      // after the last; for materials A/a and B/b the text is "A  a", newline, "B  b".
      for (int i = 0; i < orderMaterialInfoList.size(); i++) {
        OrderMaterialInfoVo materialInfoVo = orderMaterialInfoList.get(i);
        productDesc.append(materialInfoVo.getMaterialName()).append("  ").append(materialInfoVo.getMaterialSpec());
        LogUtils.e(i + ":" + size);
        if (i + 1 != size) {
          productDesc.append("\n");
        }
      }
      tvOrderMaterialName.setText(productDesc.toString());
    } catch (Exception e) {

    }
  }

  /**
   * Field initializers run before onCreate, so the task already exists when getBundleData
   * configures and executes it.
   */
  private OrderInfoTask orderInfoTask = new OrderInfoTask() {
    @Override
    public void onStart() {
      // The loading overlay is shown on start and hidden again on both success and error.
      layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(OrderInfoVo orderInfoVo) {
      layoutLoading.setVisibility(View.GONE);
      // A null response leaves only the header fields that were filled from the intent.
      if (null == orderInfoVo) {
        return;
      }
      showProductInfo(orderInfoVo.getOrderMaterialInfoList());
      tvOrderProductName.setText(orderInfoVo.getProductName());
      // 流程信息
      OrderFlowVo flowVo = orderInfoVo.getOrderFlow();
      // Without a flow record the complaint section cannot be filled, so a red alert is shown
      // instead.
      if (null == flowVo) {
        showMsg(getString(R.string.data_error), R.color.red);
        return;
      }
      tvComplaintSummary.setText(flowVo.getComplaintOutline());
      tvComplaintInfo.setText(flowVo.getComplaintDetail());
      tvClerkDesc.setText(flowVo.getComplaintHandleContent());

      complaintVo = flowVo.getCompleteComplaint();
      // A missing completion record skips showInfo, so the result fields and the photo grid are
      // left unfilled.
      if (null == complaintVo) {
        return;
      }
      // showInfo touches views, so it is posted to the UI thread whichever thread delivered
      // onSuccess.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          showInfo();
        }
      });
    }

    @Override
    public void onError(String error) {
      layoutLoading.setVisibility(View.GONE);
    }
  };

  /**
   * Requires complaintVo to be non-null; it is only called from onSuccess after that check.
   */
  void showInfo() {
    String reasonType = complaintVo.getReasonType();
    // An empty reason type keeps the view's existing text, while the reason description is always
    // overwritten.
    if (!TextUtils.isEmpty(reasonType)) {
      tvCauseDesc.setText(reasonType);
    }
    tvCauseDescDesc.setText(complaintVo.getReasonDesc());

    // An isPay of -1 clears the charge text and leaves the amount row's visibility as it was; 1
    // shows yes and the amount row; any other value shows no and hides the row.
    int i = complaintVo.getIsPay();
    if (i != -1) {
      tvCharge.setText(i == 1 ? getText(R.string.yes) : getString(R.string.no));
      if (i == 1) {
        layoutMoney.setVisibility(View.VISIBLE);
        tvChargeMoney.setText(complaintVo.getPayPrice());
      } else {
        layoutMoney.setVisibility(View.GONE);
      }
    } else {
      tvCharge.setText("");
    }

    int isFinish = complaintVo.getIsFinish();
    // isFinish uses the same scheme as isPay for its text: -1 clears it, 1 means yes, and any
    // other value means no.
    if (isFinish != -1)
      tvComplete.setText(isFinish == 1 ? getText(R.string.yes) : getString(R.string.no));
    else
      tvComplete.setText("");

    // Any isFinish other than 1, including -1, shows the row for the assigned person.
    if (isFinish == 1) {//已完成
      layoutSf.setVisibility(View.GONE);
      viewSf.setVisibility(View.GONE);
    } else {
      layoutSf.setVisibility(View.VISIBLE);
      viewSf.setVisibility(View.VISIBLE);
      String phone = "";
      if (!TextUtils.isEmpty(complaintVo.getUserPhone())) {
        phone = complaintVo.getUserPhone();
      }
      // Name and phone are joined only when the name is non-empty; name X with phone 123 gives "X
      // 123", while an empty name gives empty text even when a phone is present.
      String name = "";
      if (!TextUtils.isEmpty(complaintVo.getUserName())) {
        name = complaintVo.getUserName() + " " + phone;
      }
      tvChooseAMaster.setText(name);
    }
    tvRemark.setText(complaintVo.getRemark());
    // Builds one ImageHelper per file from the record's file urls; the concatenation of each
    // entry's resource url and key is the address that Glide loads.
    final List<ImageHelper> imageList = ImageUtils.getImageList(complaintVo.getFileUrls(), 298, "http://203.0.113.10/file/");
    List<Observable<File>> imageObservable = new ArrayList<>();
    for (ImageHelper image : imageList) {
      // Only entries for which hasDownloadImage returns true get a download observable; all others
      // are skipped.
      boolean hasDownloadImage = ImageUtils.hasDownloadImage(image);
      //判断是否下载过图片到本地
      if (!hasDownloadImage) {
        continue;
      }
      try {
        imageObservable.add(Observable.create(new ObservableOnSubscribe<File>() {
          @Override
          public void subscribe(ObservableEmitter<File> emitter) throws Exception {
            // Glide's downloadOnly(500, 500).get() blocks until the file is ready, which is why
            // the merge below subscribes on the IO scheduler; any exception thrown here is routed
            // to the observer's onError.
            File file = Glide.with(AfterSaleSubmitInfoActivity.this).load(image.getResourceUrl() + image.getResourceKey()).downloadOnly(500, 500).get();
            emitter.onNext(file);
            emitter.onComplete();
          }
        }));
      } catch (Exception e) {

      }
    }
    // mergeDelayError keeps delivering files from the other downloads when one fails and reports
    // the error only after all have ended; with an empty list it completes at once and nothing is
    // added.
    Observable.mergeDelayError(imageObservable).subscribeOn(Schedulers.io())
        .concatMap(new Function<File, Observable<File>>() {
          @Override
          public Observable<File> apply(File file) throws Throwable {
            return Observable.just(file);
          }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
          @Override
          public void onSubscribe(Disposable d) {
            imageDisposable = d;
          }

          @Override
          public void onNext(File s) {
            // Each file is appended as a one-element list holding its absolute path, so the photos
            // appear in the order their downloads finish.
            if (s != null && !TextUtils.isEmpty(s.getAbsolutePath())) {
              //将数据添加到数据源中
              photoSelect.addMoreData(new ArrayList<String>(Collections.singleton(s.getAbsolutePath())));
            }
          }

          @Override
          public void onError(Throwable e) {
            // Shown once, after all downloads have ended, if any of them failed; files that
            // succeeded stay in the grid.
            showMsg(getString(R.string.data_error), R.color.red);
          }

          @Override
          public void onComplete() {

          }
        });
  }


  @Override
  protected void onDestroy() {
    // Disposing stops delivery of the remaining downloads to a destroyed activity's views; the
    // field is null when showInfo never subscribed.
    if (imageDisposable != null) {
      imageDisposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the result to EasyPermissions, which calls onPermissionsGranted or
    // onPermissionsDenied and runs methods annotated with a matching request code.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // Request code 1 is the same code as the AfterPermissionGranted annotation on
    // choicePhotoWrapper.
    switch (requestCode) {
      case 1:
        Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        break;
    }
  }

  @Override
  public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
    choicePhotoWrapper();
  }

  @Override
  public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    sortableNinePhotoLayout.removeItem(position);
    // The grid's tag must hold an Integer; a missing tag makes the unboxing cast throw.
    ImageUtils.deleteImage(new ImageHelper((int) sortableNinePhotoLayout.getTag(), model), selectImageList);
  }

  @Override
  public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    // Null models means there is nothing to preview; otherwise the preview opens on the full list
    // at the tapped position.
    if (models == null) {
      return;
    }
    BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
    photoPreviewIntentBuilder.previewPhotos(models).currentPosition(position);
    startActivity(photoPreviewIntentBuilder.build());
  }

  @Override
  public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
  }

  @AfterPermissionGranted(1)
  private void choicePhotoWrapper() {
  }

  /**
   * Shows an in-app alert with a fixed notification title; the callers in this class pass
   * R.color.red as color.
   */
  void showMsg(String msg, int color) {
    Alerter.create(this)
        .setTitle(getString(R.string.message_notification))
        .setText(msg)
        .setBackgroundColor(color)
        .show();
  }
}
