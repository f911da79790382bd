/*
 * Shows a read-only view of a submitted order retreat. An OrderListInfo parcel from the intent
 * fills the header fields, then orderInfoTask requests the full order by flow id and order id. On
 * success, four photo grids are filled from server file paths downloaded through Glide, the
 * material list is joined into one text, and the completion fields are shown from the flow's
 * retreat record. Photo download subscriptions are collected in photoDisposables and disposed in
 * onDestroy. Clicks on the collapsible header and the phone number go through onClick.
 */
package com.valbelor.cloud.model.retreat.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.mgr.OrderInfoTask;
import com.valbelor.cloud.model.order.vo.OrderFlowListVo;
import com.valbelor.cloud.model.order.vo.OrderFlowVo;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;
import com.valbelor.cloud.model.retreat.vo.RetreatVo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RetreatSubmitInfoActivity extends BaseActivityElevationNo implements
    EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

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

  TextView tvSelect;

  TextView tvRetreatName;

  TextView tvRetreatRemark;

  TextView tvRemark;

  TextView tvRetreatNo;

  TextView tvRetreatNoRemark;

  TextView tvReDeliveryTime;

  LinearLayout layoutLoading;

  /**
   * The four grids are display targets for showFlowInfo, one image list each, and all report taps
   * to this activity as their delegate.
   */
  BGASortableNinePhotoLayout bgRetreatPhotoImage;
  BGASortableNinePhotoLayout bgInstallImage;
  BGASortableNinePhotoLayout bgDeliveryPhotoImage;
  BGASortableNinePhotoLayout bgMeasurePhotoImage;

  ExpandableLayout expandableOrderInfo;

  TextView tvArrow;

  TextView tvOrderMaterialName;

  LinearLayout layoutBhyy;

  LinearLayout layoutRetreatNo;

  LinearLayout layoutTime;

  /**
   * Parcel from the intent. getBundleData finishes the activity when it is absent.
   */
  private OrderListInfo orderInfoVo;
  /**
   * Retreat record taken from the order flow in onSuccess. showInfo reads it without a null check,
   * so it must be set before showInfo runs.
   */
  RetreatVo deliveryVo;

  /**
   * Holds every download subscription made in showMeasureImage so pending downloads stop
   * delivering into views once the activity is destroyed.
   */
  private final CompositeDisposable photoDisposables = new CompositeDisposable();

  @Override
  protected void onDestroy() {
    photoDisposables.dispose();
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.retreat_activity_submit_info);
    // Binding must happen before getBundleData, which writes into the bound views at once.
    ButterKnife.bind(this);

    setupToolbar();
    getBundleData();
  }

  void setupToolbar() {
    getBtnExitApp().setVisibility(View.GONE);
    getToolbarCenterTitle().setText(getString(R.string.order_submit_info));
    getToolbar().setNavigationIcon(R.drawable.ic_back_black);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  void getBundleData() {
    // Missing extras, a missing key and a null parcel all end the same way, with an error toast
    // and finish. The returns are needed because finish does not stop the rest of the method from
    // running.
    Bundle bundle = getIntent().getExtras();
    if (bundle == null || !bundle.containsKey("bundle_data_order_info")) {
      Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    orderInfoVo = bundle.getParcelable("bundle_data_order_info");
    if (orderInfoVo == null) {
      Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
      finish();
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
    // The displayed state depends on both the flow status and the sale status together.
    String orderStateTxt = OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus);
    tvOrderState.setText(orderStateTxt);

    bgRetreatPhotoImage.setDelegate(this);
    bgInstallImage.setDelegate(this);
    bgDeliveryPhotoImage.setDelegate(this);
    bgMeasurePhotoImage.setDelegate(this);

    // The request is keyed by flow id and order id. execPostJson starts it, and the callbacks in
    // the orderInfoTask field handle the result.
    orderInfoTask.setFlowId(orderInfoVo.getFlowId());
    orderInfoTask.setOrderId(orderInfoVo.getId());
    orderInfoTask.execPostJson();
  }

  /**
   * Joins the materials as "name  spec", one per line with no trailing newline. For example, items
   * A/x and B/y give "A  x\nB  y". A null name or spec is appended as the text "null". Any
   * exception is swallowed and leaves the previous text in place.
   */
  void showProductInfo(List<OrderMaterialInfoVo> list) {
    try {
      if (list == null || list.size() == 0) {
        return;
      }

      StringBuilder name = new StringBuilder();
      int size = list.size();
      for (int i = 0; i < list.size(); i++) {
        OrderMaterialInfoVo info = list.get(i);
        String name1 = info.getMaterialName();
        String spec = info.getMaterialSpec();
        name.append(name1);
        name.append("  ");
        name.append(spec);
        LogUtils.e(i + ":" + size);
        // The last item skips the newline.
        if (i + 1 == size) {
          continue;
        }
        name.append("\n");
      }

      tvOrderMaterialName.setText(name.toString());
    } catch (Exception ignored) {

    }
  }

  /**
   * Each of the four image lists fills its own grid. A null container leaves all grids unchanged.
   */
  public void showFlowInfo(OrderFlowListVo deliveryVoList) {
    if (deliveryVoList != null) {
      showMeasureImage(deliveryVoList.getRetreatVoList(), bgRetreatPhotoImage);
      showMeasureImage(deliveryVoList.getInstallVoList(), bgInstallImage);
      showMeasureImage(deliveryVoList.getMeasureVoList(), bgMeasurePhotoImage);
      showMeasureImage(deliveryVoList.getDeliveryVoList(), bgDeliveryPhotoImage);
    }
  }

  /**
   * Skips blank paths and builds one source per path that blocks in Glide's downloadOnly(500,
   * 500).get() until the file is cached. Because each source blocks inside subscribe, the
   * downloads run one after another on the io thread. mergeDelayError lets the remaining downloads
   * finish after one fails and reports the error at the end. concatMap re-emits each file after 1
   * ms without reordering. observeOn moves delivery to the main thread so the grid is only touched
   * there.
   */
  void showMeasureImage(List<String> measureVoList, BGASortableNinePhotoLayout bgPhoto) {
    if (measureVoList == null || measureVoList.size() == 0) {
      return;
    }

    List<Observable<File>> observableBatchList = new ArrayList<>();
    for (String path : measureVoList) {
      if (TextUtils.isEmpty(path)) {
        continue;
      }
      try {
        observableBatchList.add(Observable.create(
            new ObservableOnSubscribe<File>() {
              @Override
              public void subscribe(ObservableEmitter<File> emitter)
                  throws Exception {
                // Each stored path is relative and is prefixed with a fixed file-server base URL.
                File file = Glide.with(RetreatSubmitInfoActivity.this)
                    .load("http://203.0.113.10/file/" + path)
                    .downloadOnly(500, 500).get();
                emitter.onNext(file);
                emitter.onComplete();
              }
            }
        ));
      } catch (Exception e) {
        LogUtils.e(e.toString());
      }
    }

    Observable.mergeDelayError(observableBatchList)
        .subscribeOn(Schedulers.io())
        .concatMap(new Function<File, Observable<File>>() {
          @Override
          public Observable<File> apply(File file) throws Throwable {
            return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
          }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<File>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Registered here so onDestroy can dispose the whole batch.
            photoDisposables.add(d);
          }

          @Override
          public void onNext(File s) {
            if (s == null || TextUtils.isEmpty(s.getAbsolutePath())) {
              return;
            }
            // Files are appended one at a time, so the grid grows as each download completes.
            bgPhoto.addMoreData(new ArrayList<>(Collections.singleton(s.getAbsolutePath())));
          }

          @Override
          public void onError(Throwable e) {
            LogUtils.e(e.toString());
          }

          @Override
          public void onComplete() {
          }
        });
  }

  private OrderInfoTask orderInfoTask = new OrderInfoTask() {
    @Override
    public void onStart() {
      // Both onSuccess and onError hide this loading overlay again.
      layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(OrderInfoVo result) {
      layoutLoading.setVisibility(View.GONE);
      if (result == null) {
        return;
      }

      // Photos, materials and product name are shown before the flow check, so they appear even
      // when the flow part is missing.
      showFlowInfo(result.getOrderFlowListVo());
      showProductInfo(result.getOrderMaterialInfoList());
      tvOrderProductName.setText(result.getProductName());

      OrderFlowVo flow = result.getOrderFlow();
      // A missing flow is reported with a red alert banner. A missing retreat record leaves the
      // completion fields untouched without a message.
      if (flow == null) {
        showMsg(getString(R.string.data_error), R.color.red);
        return;
      }

      deliveryVo = flow.getCompleteRetreat();
      if (deliveryVo == null) {
        return;
      }

      // runOnUiThread runs the block immediately when already on the main thread and posts it
      // otherwise.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          showInfo();
        }
      });
    }

    @Override
    public void onError(String errorMsg) {
      layoutLoading.setVisibility(View.GONE);
    }
  };

  /**
   * Picks the layout from isComplete. -1 blanks the selection text. 1 shows the complete_no text
   * together with the not-retreated reason, its remark and the time row. Any other value, for
   * example 0, shows complete_yes and layoutBhyy and hides the reason and time rows.
   */
  void showInfo() {
    int complete = deliveryVo.getIsComplete();
    if (complete == -1) {
      tvSelect.setText("");
    } else {
      tvSelect.setText(complete == 1 ? getText(R.string.complete_no) :
          getString(R.string.complete_yes));
      if (complete == 1) {
        layoutBhyy.setVisibility(View.GONE);
        layoutRetreatNo.setVisibility(View.VISIBLE);
        tvRetreatNo.setText(deliveryVo.getNoretreatReason());
        tvRetreatNoRemark.setText(deliveryVo.getNoretreatRemark());
        layoutTime.setVisibility(View.VISIBLE);
      } else {
        layoutBhyy.setVisibility(View.VISIBLE);
        layoutRetreatNo.setVisibility(View.GONE);
        layoutTime.setVisibility(View.GONE);
      }
    }

    // These fields are filled whatever the completion value.
    tvRetreatName.setText(deliveryVo.getRetreatName());
    tvRetreatRemark.setText(deliveryVo.getRetreatRemark());
    tvRemark.setText(deliveryVo.getRemark());

    tvReDeliveryTime.setText(deliveryVo.getReDeliveryTime());
  }


  @Override
  public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
      int position, ArrayList<String> models) {
    choicePhotoWrapper();
  }

  @Override
  public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
      View view, int position, String model, ArrayList<String> models) {
    // Removes the tapped photo from that grid's own list.
    sortableNinePhotoLayout.removeItem(position);
  }

  @Override
  public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
      int position, String model, ArrayList<String> models) {
    // Opens the preview with the grid's full path list, starting at the tapped index. A null list
    // does nothing.
    if (models == null) {
      return;
    }
    Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(this)
        .previewPhotos(models) // 当前预览的图片路径集合
        .currentPosition(position) // 当前预览图片的索引
        .build();
    startActivity(photoPickerPreviewIntent);
  }

  @AfterPermissionGranted(1)
  private void choicePhotoWrapper() {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and to
    // any method annotated with a matching @AfterPermissionGranted code.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {

  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // Only request code 1, the photo-selection permission, produces the refusal toast.
    if (requestCode != 1) {
      return;
    }
    Toast.makeText(this,
        "您拒绝了「图片选择」所需要的相关权限!",
        Toast.LENGTH_SHORT).show();
  }

  /**
   * Shows a banner with the notification title, the given text and the given color.
   */
  void showMsg(String msg, int color) {
    Alerter.create(this)
        .setTitle(getString(R.string.message_notification))
        .setText(msg)
        .setBackgroundColor(color)
        .show();
  }

  @Override
  public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout,
      int fromPosition, int toPosition, ArrayList<String> models) {

  }


  public void onClick(View view) {
    // Dispatches by view id. A click from any other view does nothing.
    int id = view.getId();
    if (id == R.id.layout_expandable) {
      expandableOrderInfo.toggle();
      // toggle is called first, so isExpanded already reports the new state when the arrow icon
      // and label are chosen.
      if (expandableOrderInfo.isExpanded()) {
        Drawable myImage = getResources().getDrawable(R.drawable.ic_top);
        // setCompoundDrawables uses the drawable's own bounds, so they are set explicitly; without
        // them the icon would not be drawn.
        myImage.setBounds(0, 0, myImage.getMinimumWidth(), myImage.getMinimumHeight());
        tvArrow.setCompoundDrawables(null, null, myImage, null);
      } else {
        Drawable myImage = getResources().getDrawable(R.drawable.ms__arrow);
        myImage.setBounds(0, 0, myImage.getMinimumWidth(), myImage.getMinimumHeight());
        tvArrow.setCompoundDrawables(null, null, myImage, null);
      }

      tvArrow.setText(
          getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));

    } else if (id == R.id.tv_order_phone) {
      // Dials the number currently shown, trimmed of surrounding spaces.
      OrderCallPhone.callPhone(tvOrderPhone.getText().toString().trim(), this);
    }
  }
}
