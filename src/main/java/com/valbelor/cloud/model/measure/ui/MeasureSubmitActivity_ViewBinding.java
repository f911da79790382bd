/*
 * Looks up each widget of the measure-submit screen by resource id and stores it in the matching
 * field of a MeasureSubmitActivity, then attaches click listeners that forward taps to the
 * activity. Either constructor does all lookups in one pass, and a missing or wrongly typed view
 * makes Utils throw at once, so the layout and the activity's fields must stay in step. The
 * binding keeps the activity and every view it gave a listener, because unbind needs them later.
 * unbind may run once: it clears every bound field on the activity, then detaches each listener so
 * no view keeps the activity reachable.
 */
package com.valbelor.cloud.model.measure.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements Butter Knife's Unbinder so the activity can hold this object and call unbind when its
 * views go away; after that the instance is spent, since a second unbind throws.
 */
public class MeasureSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here is the marker that unbind already ran.
   */
  private MeasureSubmitActivity target;

  /**
   * Each of these holds a view that got a listener in the constructor, kept so unbind can remove
   * that listener; the activity's own fields are nulled earlier in unbind, and the
   * layout_expandable view has no activity field at all, so these holders are the only handles
   * left.
   */
  private View tvOrderPhoneClickView;
  private View ivFloorAreaAddClickView;
  private View ivFloorAreaDelete1ClickView;
  private View ivFloorAreaDelete2ClickView;
  private View ivFloorAreaDelete3ClickView;
  private View ivFloorAreaDelete4ClickView;
  private View ivFloorLineAddClickView;
  private View ivFloorLineDelete1ClickView;
  private View ivFloorLineDelete2ClickView;
  private View ivFloorLineDelete3ClickView;
  private View ivFloorLineDelete4ClickView;
  private View btnChangeClickView;
  private View ivGroundCageAddClickView;
  private View ivGroundCageDelete1ClickView;
  private View ivGroundCageDelete2ClickView;
  private View ivGroundCageDelete3ClickView;
  private View ivGroundCageDelete4ClickView;
  private View ivMatTreasureAddClickView;
  private View ivMatTreasureDelete1ClickView;
  private View ivMatTreasureDelete2ClickView;
  private View ivMatTreasureDelete3ClickView;
  private View ivMatTreasureDelete4ClickView;
  private View btnSubmitClickView;
  /**
   * Unlike the others, this view is only clickable and is never assigned to a field on the
   * activity; its taps go to onViewClicked rather than onClick.
   */
  private View layoutExpandableClickView;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view;
   * if it runs before that, the lookups find nothing and the constructor throws.
   */
  public MeasureSubmitActivity_ViewBinding(MeasureSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup and listener attachment in the order the fields appear; source is the root
   * the ids are searched under, and target is captured final by each listener so clicks reach this
   * same activity instance.
   */
  public MeasureSubmitActivity_ViewBinding(final MeasureSubmitActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw View long enough to cast it into the
    // activity's field and to store it in the matching ClickView holder.
    View view;
    // Utils.findRequiredViewAsType finds the id under source and casts it to the class given; if
    // the view is absent it throws with the quoted description in the message, and a wrong type
    // fails on the cast, so a layout change that drops or retypes a view fails here rather than
    // later with a null.
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the untyped view (the description
    // names both the field and the onClick handler for the error text), then castView narrows it
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
    target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    // Stored before the listener is set so unbind can still reach this exact view after the
    // activity's tvOrderPhone has been set to null.
    tvOrderPhoneClickView = view;
    // DebouncingOnClickListener passes a click to doClick and then ignores further clicks until
    // the main thread has run its re-enable step, so a fast double tap yields one onClick; Butter
    // Knife shares that gate across its listeners, so a tap on one view right after a tap on
    // another may also be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so the single onClick on the activity has to tell sources
        // apart, for instance by p0.getId(); every listener in this constructor except the last
        // one calls this same method.
        target.onClick(p0);
      }
    });
    target.tvOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_name, "field 'tvOrderProductName'", TextView.class);
    target.tvOrderPerformanceDepartment = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_department, "field 'tvOrderPerformanceDepartment'", TextView.class);
    target.tvOrderPerformanceName = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_name, "field 'tvOrderPerformanceName'", TextView.class);
    target.tvOrderPayCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_customer, "field 'tvOrderPayCustomer'", TextView.class);
    target.tvOrderCompanyRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_company_remark, "field 'tvOrderCompanyRemark'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    // layoutLoading and expandableOrderInfo are plain bindings with no listener; only views whose
    // description mentions a method get a click route.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
    // etFloorArea and ivFloorAreaAdd start the first of four groups with the same shape: a primary
    // input and an add icon, followed by rows numbered 1 to 4, each with its own input, delete
    // icon and row container.
    target.etFloorArea = Utils.findRequiredViewAsType(source, R.id.et_floor_area, "field 'etFloorArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_area_add, "field 'ivFloorAreaAdd' and method 'onClick'");
    target.ivFloorAreaAdd = Utils.castView(view, R.id.iv_floor_area_add, "field 'ivFloorAreaAdd'", ImageView.class);
    ivFloorAreaAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row 1 of the floor-area group; the row's EditText, its delete icon and its LinearLayout
    // container are bound in that order, and only the delete icon reports clicks, through the
    // shared onClick.
    target.etFloorArea1 = Utils.findRequiredViewAsType(source, R.id.et_floor_area_1, "field 'etFloorArea1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_area_delete_1, "field 'ivFloorAreaDelete1' and method 'onClick'");
    target.ivFloorAreaDelete1 = Utils.castView(view, R.id.iv_floor_area_delete_1, "field 'ivFloorAreaDelete1'", ImageView.class);
    ivFloorAreaDelete1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is bound apart from its children, giving the activity a handle on the whole
    // row; nothing here sets visibility, so the layout decides the starting state.
    target.layoutFloorArea1 = Utils.findRequiredViewAsType(source, R.id.layout_floor_area_1, "field 'layoutFloorArea1'", LinearLayout.class);
    target.etFloorArea2 = Utils.findRequiredViewAsType(source, R.id.et_floor_area_2, "field 'etFloorArea2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_area_delete_2, "field 'ivFloorAreaDelete2' and method 'onClick'");
    target.ivFloorAreaDelete2 = Utils.castView(view, R.id.iv_floor_area_delete_2, "field 'ivFloorAreaDelete2'", ImageView.class);
    ivFloorAreaDelete2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFloorArea2 = Utils.findRequiredViewAsType(source, R.id.layout_floor_area_2, "field 'layoutFloorArea2'", LinearLayout.class);
    // Rows 3 and 4 repeat the pattern; adding a fifth row would need a new field on the activity,
    // a new holder here, a bind step in this constructor and matching clear steps in unbind, or
    // lookup and cleanup fall out of step.
    target.etFloorArea3 = Utils.findRequiredViewAsType(source, R.id.et_floor_area_3, "field 'etFloorArea3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_area_delete_3, "field 'ivFloorAreaDelete3' and method 'onClick'");
    target.ivFloorAreaDelete3 = Utils.castView(view, R.id.iv_floor_area_delete_3, "field 'ivFloorAreaDelete3'", ImageView.class);
    ivFloorAreaDelete3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFloorArea3 = Utils.findRequiredViewAsType(source, R.id.layout_floor_area_3, "field 'layoutFloorArea3'", LinearLayout.class);
    target.etFloorArea4 = Utils.findRequiredViewAsType(source, R.id.et_floor_area_4, "field 'etFloorArea4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_area_delete_4, "field 'ivFloorAreaDelete4' and method 'onClick'");
    target.ivFloorAreaDelete4 = Utils.castView(view, R.id.iv_floor_area_delete_4, "field 'ivFloorAreaDelete4'", ImageView.class);
    ivFloorAreaDelete4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFloorArea4 = Utils.findRequiredViewAsType(source, R.id.layout_floor_area_4, "field 'layoutFloorArea4'", LinearLayout.class);
    // The floor-line group repeats the floor-area shape exactly: primary input, add icon, then
    // four rows of input, delete icon and container.
    target.etFloorLine = Utils.findRequiredViewAsType(source, R.id.et_floor_line, "field 'etFloorLine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_line_add, "field 'ivFloorLineAdd' and method 'onClick'");
    target.ivFloorLineAdd = Utils.castView(view, R.id.iv_floor_line_add, "field 'ivFloorLineAdd'", ImageView.class);
    ivFloorLineAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFloorLine1 = Utils.findRequiredViewAsType(source, R.id.et_floor_line_1, "field 'etFloorLine1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_line_delete_1, "field 'ivFloorLineDelete1' and method 'onClick'");
    target.ivFloorLineDelete1 = Utils.castView(view, R.id.iv_floor_line_delete_1, "field 'ivFloorLineDelete1'", ImageView.class);
    ivFloorLineDelete1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFloorLine1 = Utils.findRequiredViewAsType(source, R.id.layout_floor_line_1, "field 'layoutFloorLine1'", LinearLayout.class);
    target.etFloorLine2 = Utils.findRequiredViewAsType(source, R.id.et_floor_line_2, "field 'etFloorLine2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_line_delete_2, "field 'ivFloorLineDelete2' and method 'onClick'");
    target.ivFloorLineDelete2 = Utils.castView(view, R.id.iv_floor_line_delete_2, "field 'ivFloorLineDelete2'", ImageView.class);
    ivFloorLineDelete2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFloorLine2 = Utils.findRequiredViewAsType(source, R.id.layout_floor_line_2, "field 'layoutFloorLine2'", LinearLayout.class);
    target.etFloorLine3 = Utils.findRequiredViewAsType(source, R.id.et_floor_line_3, "field 'etFloorLine3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_line_delete_3, "field 'ivFloorLineDelete3' and method 'onClick'");
    target.ivFloorLineDelete3 = Utils.castView(view, R.id.iv_floor_line_delete_3, "field 'ivFloorLineDelete3'", ImageView.class);
    ivFloorLineDelete3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFloorLine3 = Utils.findRequiredViewAsType(source, R.id.layout_floor_line_3, "field 'layoutFloorLine3'", LinearLayout.class);
    target.etFloorLine4 = Utils.findRequiredViewAsType(source, R.id.et_floor_line_4, "field 'etFloorLine4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_line_delete_4, "field 'ivFloorLineDelete4' and method 'onClick'");
    target.ivFloorLineDelete4 = Utils.castView(view, R.id.iv_floor_line_delete_4, "field 'ivFloorLineDelete4'", ImageView.class);
    ivFloorLineDelete4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFloorLine4 = Utils.findRequiredViewAsType(source, R.id.layout_floor_line_4, "field 'layoutFloorLine4'", LinearLayout.class);
    // tvChange is bound as a plain TextView, while btnChange beside it reports clicks; the two are
    // separate ids.
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ground-cage group puts a MaterialSpinner before each input, so each of its rows binds
    // spinner, input, delete icon and container, four views per row instead of three.
    target.spGroundCage = Utils.findRequiredViewAsType(source, R.id.sp_ground_cage, "field 'spGroundCage'", MaterialSpinner.class);
    target.etGroundCage = Utils.findRequiredViewAsType(source, R.id.et_ground_cage, "field 'etGroundCage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ground_cage_add, "field 'ivGroundCageAdd' and method 'onClick'");
    target.ivGroundCageAdd = Utils.castView(view, R.id.iv_ground_cage_add, "field 'ivGroundCageAdd'", ImageView.class);
    ivGroundCageAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spGroundCage1 = Utils.findRequiredViewAsType(source, R.id.sp_ground_cage_1, "field 'spGroundCage1'", MaterialSpinner.class);
    target.etGroundCage1 = Utils.findRequiredViewAsType(source, R.id.et_ground_cage_1, "field 'etGroundCage1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ground_cage_delete_1, "field 'ivGroundCageDelete1' and method 'onClick'");
    target.ivGroundCageDelete1 = Utils.castView(view, R.id.iv_ground_cage_delete_1, "field 'ivGroundCageDelete1'", ImageView.class);
    ivGroundCageDelete1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutGroundCage1 = Utils.findRequiredViewAsType(source, R.id.layout_ground_cage_1, "field 'layoutGroundCage1'", LinearLayout.class);
    target.spGroundCage2 = Utils.findRequiredViewAsType(source, R.id.sp_ground_cage_2, "field 'spGroundCage2'", MaterialSpinner.class);
    target.etGroundCage2 = Utils.findRequiredViewAsType(source, R.id.et_ground_cage_2, "field 'etGroundCage2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ground_cage_delete_2, "field 'ivGroundCageDelete2' and method 'onClick'");
    target.ivGroundCageDelete2 = Utils.castView(view, R.id.iv_ground_cage_delete_2, "field 'ivGroundCageDelete2'", ImageView.class);
    ivGroundCageDelete2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutGroundCage2 = Utils.findRequiredViewAsType(source, R.id.layout_ground_cage_2, "field 'layoutGroundCage2'", LinearLayout.class);
    target.spGroundCage3 = Utils.findRequiredViewAsType(source, R.id.sp_ground_cage_3, "field 'spGroundCage3'", MaterialSpinner.class);
    target.etGroundCage3 = Utils.findRequiredViewAsType(source, R.id.et_ground_cage_3, "field 'etGroundCage3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ground_cage_delete_3, "field 'ivGroundCageDelete3' and method 'onClick'");
    target.ivGroundCageDelete3 = Utils.castView(view, R.id.iv_ground_cage_delete_3, "field 'ivGroundCageDelete3'", ImageView.class);
    ivGroundCageDelete3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutGroundCage3 = Utils.findRequiredViewAsType(source, R.id.layout_ground_cage_3, "field 'layoutGroundCage3'", LinearLayout.class);
    target.spGroundCage4 = Utils.findRequiredViewAsType(source, R.id.sp_ground_cage_4, "field 'spGroundCage4'", MaterialSpinner.class);
    target.etGroundCage4 = Utils.findRequiredViewAsType(source, R.id.et_ground_cage_4, "field 'etGroundCage4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ground_cage_delete_4, "field 'ivGroundCageDelete4' and method 'onClick'");
    target.ivGroundCageDelete4 = Utils.castView(view, R.id.iv_ground_cage_delete_4, "field 'ivGroundCageDelete4'", ImageView.class);
    ivGroundCageDelete4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutGroundCage4 = Utils.findRequiredViewAsType(source, R.id.layout_ground_cage_4, "field 'layoutGroundCage4'", LinearLayout.class);
    // layoutGroundCageAll has no listener and is bound after all of the ground-cage rows.
    target.layoutGroundCageAll = Utils.findRequiredViewAsType(source, R.id.layout_ground_cage_all, "field 'layoutGroundCageAll'", LinearLayout.class);
    // The mat-treasure group uses the same spinner-plus-input rows as the ground-cage group and
    // ends with its own wrapper, layoutMatTreasureAll.
    target.spMatTreasure = Utils.findRequiredViewAsType(source, R.id.sp_mat_treasure, "field 'spMatTreasure'", MaterialSpinner.class);
    target.etMatTreasure = Utils.findRequiredViewAsType(source, R.id.et_mat_treasure, "field 'etMatTreasure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mat_treasure_add, "field 'ivMatTreasureAdd' and method 'onClick'");
    target.ivMatTreasureAdd = Utils.castView(view, R.id.iv_mat_treasure_add, "field 'ivMatTreasureAdd'", ImageView.class);
    ivMatTreasureAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spMatTreasure1 = Utils.findRequiredViewAsType(source, R.id.sp_mat_treasure_1, "field 'spMatTreasure1'", MaterialSpinner.class);
    target.etMatTreasure1 = Utils.findRequiredViewAsType(source, R.id.et_mat_treasure_1, "field 'etMatTreasure1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mat_treasure_delete_1, "field 'ivMatTreasureDelete1' and method 'onClick'");
    target.ivMatTreasureDelete1 = Utils.castView(view, R.id.iv_mat_treasure_delete_1, "field 'ivMatTreasureDelete1'", ImageView.class);
    ivMatTreasureDelete1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMatTreasure1 = Utils.findRequiredViewAsType(source, R.id.layout_mat_treasure_1, "field 'layoutMatTreasure1'", LinearLayout.class);
    target.spMatTreasure2 = Utils.findRequiredViewAsType(source, R.id.sp_mat_treasure_2, "field 'spMatTreasure2'", MaterialSpinner.class);
    target.etMatTreasure2 = Utils.findRequiredViewAsType(source, R.id.et_mat_treasure_2, "field 'etMatTreasure2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mat_treasure_delete_2, "field 'ivMatTreasureDelete2' and method 'onClick'");
    target.ivMatTreasureDelete2 = Utils.castView(view, R.id.iv_mat_treasure_delete_2, "field 'ivMatTreasureDelete2'", ImageView.class);
    ivMatTreasureDelete2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMatTreasure2 = Utils.findRequiredViewAsType(source, R.id.layout_mat_treasure_2, "field 'layoutMatTreasure2'", LinearLayout.class);
    target.spMatTreasure3 = Utils.findRequiredViewAsType(source, R.id.sp_mat_treasure_3, "field 'spMatTreasure3'", MaterialSpinner.class);
    target.etMatTreasure3 = Utils.findRequiredViewAsType(source, R.id.et_mat_treasure_3, "field 'etMatTreasure3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mat_treasure_delete_3, "field 'ivMatTreasureDelete3' and method 'onClick'");
    target.ivMatTreasureDelete3 = Utils.castView(view, R.id.iv_mat_treasure_delete_3, "field 'ivMatTreasureDelete3'", ImageView.class);
    ivMatTreasureDelete3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMatTreasure3 = Utils.findRequiredViewAsType(source, R.id.layout_mat_treasure_3, "field 'layoutMatTreasure3'", LinearLayout.class);
    target.spMatTreasure4 = Utils.findRequiredViewAsType(source, R.id.sp_mat_treasure_4, "field 'spMatTreasure4'", MaterialSpinner.class);
    target.etMatTreasure4 = Utils.findRequiredViewAsType(source, R.id.et_mat_treasure_4, "field 'etMatTreasure4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mat_treasure_delete_4, "field 'ivMatTreasureDelete4' and method 'onClick'");
    target.ivMatTreasureDelete4 = Utils.castView(view, R.id.iv_mat_treasure_delete_4, "field 'ivMatTreasureDelete4'", ImageView.class);
    ivMatTreasureDelete4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMatTreasure4 = Utils.findRequiredViewAsType(source, R.id.layout_mat_treasure_4, "field 'layoutMatTreasure4'", LinearLayout.class);
    target.layoutMatTreasureAll = Utils.findRequiredViewAsType(source, R.id.layout_mat_treasure_all, "field 'layoutMatTreasureAll'", LinearLayout.class);
    // From here on the bindings are single inputs and pickers with no listeners, except btnSubmit
    // and layout_expandable below.
    target.etLayeringFlat = Utils.findRequiredViewAsType(source, R.id.et_layering_flat, "field 'etLayeringFlat'", EditText.class);
    target.etLayeringStraightAngleBig = Utils.findRequiredViewAsType(source, R.id.et_layering_straight_angle_big, "field 'etLayeringStraightAngleBig'", EditText.class);
    target.etLayeringStraightAngleSmall = Utils.findRequiredViewAsType(source, R.id.et_layering_straight_angle_small, "field 'etLayeringStraightAngleSmall'", EditText.class);
    // spMeasureAgain is a MaterialSpinner like the group spinners but stands alone, with no add or
    // delete icons around it.
    target.spMeasureAgain = Utils.findRequiredViewAsType(source, R.id.sp_measure_again, "field 'spMeasureAgain'", MaterialSpinner.class);
    target.etMeasureRemark = Utils.findRequiredViewAsType(source, R.id.et_measure_remark, "field 'etMeasureRemark'", EditText.class);
    // Both photo fields use BGASortableNinePhotoLayout from the photopicker library; only the
    // views are bound here, and any picking or ordering of images goes through that widget and the
    // activity.
    target.photoTestStatisticsSheet = Utils.findRequiredViewAsType(source, R.id.photo_test_statistics_sheet, "field 'photoTestStatisticsSheet'", BGASortableNinePhotoLayout.class);
    target.photoUploadImage = Utils.findRequiredViewAsType(source, R.id.photo_upload_image, "field 'photoUploadImage'", BGASortableNinePhotoLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // btnSubmit goes through the shared debounce too, so a quick second tap before the main thread
    // re-enables clicks does not produce a second onClick call.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvOrderMaterialName and tvArrow are plain bindings placed after the submit button; like
    // every lookup here they finish before the constructor returns.
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    // The description mentions only a method, so the view is fetched but not stored on the
    // activity; the holder field is its only reference, which unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.layout_expandable, "method 'onViewClicked'");
    layoutExpandableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes to onViewClicked, a method separate from onClick, so this tap never passes
        // through the onClick dispatch the other views share.
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once, after which neither this binding nor the activity's bound fields may be
   * used; calling it again throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copying to a local lets the code clear this.target early and still reach the activity's
    // fields afterward.
    MeasureSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a later call reaches the throw above instead of
    // clearing a second time.
    this.target = null;

    // Sets every bound field on the activity back to null; activity code that touches these fields
    // after unbind will hit NullPointerException, so such code must run before unbind or check for
    // null.
    target.tvOrderDate = null;
    target.tvOrderNumber = null;
    target.tvOrderCustomer = null;
    target.tvOrderPhone = null;
    target.tvOrderProductName = null;
    target.tvOrderPerformanceDepartment = null;
    target.tvOrderPerformanceName = null;
    target.tvOrderPayCustomer = null;
    target.tvOrderCompanyRemark = null;
    target.tvOrderState = null;
    target.layoutLoading = null;
    target.expandableOrderInfo = null;
    target.etFloorArea = null;
    target.ivFloorAreaAdd = null;
    target.etFloorArea1 = null;
    target.ivFloorAreaDelete1 = null;
    target.layoutFloorArea1 = null;
    target.etFloorArea2 = null;
    target.ivFloorAreaDelete2 = null;
    target.layoutFloorArea2 = null;
    target.etFloorArea3 = null;
    target.ivFloorAreaDelete3 = null;
    target.layoutFloorArea3 = null;
    target.etFloorArea4 = null;
    target.ivFloorAreaDelete4 = null;
    target.layoutFloorArea4 = null;
    target.etFloorLine = null;
    target.ivFloorLineAdd = null;
    target.etFloorLine1 = null;
    target.ivFloorLineDelete1 = null;
    target.layoutFloorLine1 = null;
    target.etFloorLine2 = null;
    target.ivFloorLineDelete2 = null;
    target.layoutFloorLine2 = null;
    target.etFloorLine3 = null;
    target.ivFloorLineDelete3 = null;
    target.layoutFloorLine3 = null;
    target.etFloorLine4 = null;
    target.ivFloorLineDelete4 = null;
    target.layoutFloorLine4 = null;
    target.tvChange = null;
    target.btnChange = null;
    target.spGroundCage = null;
    target.etGroundCage = null;
    target.ivGroundCageAdd = null;
    target.spGroundCage1 = null;
    target.etGroundCage1 = null;
    target.ivGroundCageDelete1 = null;
    target.layoutGroundCage1 = null;
    target.spGroundCage2 = null;
    target.etGroundCage2 = null;
    target.ivGroundCageDelete2 = null;
    target.layoutGroundCage2 = null;
    target.spGroundCage3 = null;
    target.etGroundCage3 = null;
    target.ivGroundCageDelete3 = null;
    target.layoutGroundCage3 = null;
    target.spGroundCage4 = null;
    target.etGroundCage4 = null;
    target.ivGroundCageDelete4 = null;
    target.layoutGroundCage4 = null;
    target.layoutGroundCageAll = null;
    target.spMatTreasure = null;
    target.etMatTreasure = null;
    target.ivMatTreasureAdd = null;
    target.spMatTreasure1 = null;
    target.etMatTreasure1 = null;
    target.ivMatTreasureDelete1 = null;
    target.layoutMatTreasure1 = null;
    target.spMatTreasure2 = null;
    target.etMatTreasure2 = null;
    target.ivMatTreasureDelete2 = null;
    target.layoutMatTreasure2 = null;
    target.spMatTreasure3 = null;
    target.etMatTreasure3 = null;
    target.ivMatTreasureDelete3 = null;
    target.layoutMatTreasure3 = null;
    target.spMatTreasure4 = null;
    target.etMatTreasure4 = null;
    target.ivMatTreasureDelete4 = null;
    target.layoutMatTreasure4 = null;
    target.layoutMatTreasureAll = null;
    target.etLayeringFlat = null;
    target.etLayeringStraightAngleBig = null;
    target.etLayeringStraightAngleSmall = null;
    target.spMeasureAgain = null;
    target.etMeasureRemark = null;
    target.photoTestStatisticsSheet = null;
    target.photoUploadImage = null;
    target.progress = null;
    target.btnSubmit = null;
    target.tvOrderMaterialName = null;
    // tvArrow is the last activity field; the clearing list mirrors the constructor's order, so a
    // field added there needs a matching line here.
    target.tvArrow = null;

    // Each listener is removed before its holder is dropped; the anonymous listeners keep the
    // captured target, so leaving them on views that outlive this binding would keep the activity
    // reachable.
    tvOrderPhoneClickView.setOnClickListener(null);
    tvOrderPhoneClickView = null;
    ivFloorAreaAddClickView.setOnClickListener(null);
    ivFloorAreaAddClickView = null;
    ivFloorAreaDelete1ClickView.setOnClickListener(null);
    ivFloorAreaDelete1ClickView = null;
    ivFloorAreaDelete2ClickView.setOnClickListener(null);
    ivFloorAreaDelete2ClickView = null;
    ivFloorAreaDelete3ClickView.setOnClickListener(null);
    ivFloorAreaDelete3ClickView = null;
    ivFloorAreaDelete4ClickView.setOnClickListener(null);
    ivFloorAreaDelete4ClickView = null;
    ivFloorLineAddClickView.setOnClickListener(null);
    ivFloorLineAddClickView = null;
    ivFloorLineDelete1ClickView.setOnClickListener(null);
    ivFloorLineDelete1ClickView = null;
    ivFloorLineDelete2ClickView.setOnClickListener(null);
    ivFloorLineDelete2ClickView = null;
    ivFloorLineDelete3ClickView.setOnClickListener(null);
    ivFloorLineDelete3ClickView = null;
    ivFloorLineDelete4ClickView.setOnClickListener(null);
    ivFloorLineDelete4ClickView = null;
    btnChangeClickView.setOnClickListener(null);
    btnChangeClickView = null;
    ivGroundCageAddClickView.setOnClickListener(null);
    ivGroundCageAddClickView = null;
    ivGroundCageDelete1ClickView.setOnClickListener(null);
    ivGroundCageDelete1ClickView = null;
    ivGroundCageDelete2ClickView.setOnClickListener(null);
    ivGroundCageDelete2ClickView = null;
    ivGroundCageDelete3ClickView.setOnClickListener(null);
    ivGroundCageDelete3ClickView = null;
    ivGroundCageDelete4ClickView.setOnClickListener(null);
    ivGroundCageDelete4ClickView = null;
    ivMatTreasureAddClickView.setOnClickListener(null);
    ivMatTreasureAddClickView = null;
    ivMatTreasureDelete1ClickView.setOnClickListener(null);
    ivMatTreasureDelete1ClickView = null;
    ivMatTreasureDelete2ClickView.setOnClickListener(null);
    ivMatTreasureDelete2ClickView = null;
    ivMatTreasureDelete3ClickView.setOnClickListener(null);
    ivMatTreasureDelete3ClickView = null;
    ivMatTreasureDelete4ClickView.setOnClickListener(null);
    ivMatTreasureDelete4ClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    // The last holder; layout_expandable's listener is removed here like the others even though
    // the activity never had a field for that view.
    layoutExpandableClickView.setOnClickListener(null);
    layoutExpandableClickView = null;
  }
}
