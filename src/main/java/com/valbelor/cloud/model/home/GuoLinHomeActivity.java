package com.valbelor.cloud.model.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.CollectMoneyActivity;
import com.valbelor.cloud.model.RefreshkingOrderTask;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.login.mgr.SwitchAccountEvent;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.valbelor.cloud.model.my.ui.MyPhoneModifyActivity;
import com.valbelor.cloud.model.my.ui.MyPwdModifyActivity;
import com.valbelor.cloud.model.my.ui.MySettingActivity;
import com.valbelor.cloud.model.order.ui.OrderSubmitListActivity;
import com.valbelor.cloud.model.order.ui.OrderToDoListFragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class GuoLinHomeActivity extends BaseActivityElevationNo {

  /**
   * This initializer refers to refreshkingOrderTask, which is declared further down; that works
   * because the field is read only when onRefresh fires, long after construction.
   */
  private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      refreshkingOrderTask.execPostJson();
    }
  };

  private ToDoCountTask toDoCountTask = new ToDoCountTask() {
    @Override
    public void onSuccess(Integer result) {
      // The spinner is stopped before the code check, so a non-200 response also ends the refresh
      // animation.
      swipeView.setRefreshing(false);
      if (this.getResCode() != 200)
        return;
      // A null result shows "0"; for example, a result of 5 shows "5".
      tvSubscript.setText(String.valueOf(result != null ? result : 0));

    }

    @Override
    public void onError(String Msg) {
      swipeView.setRefreshing(false);
    }
  };

  private RefreshkingOrderTask refreshkingOrderTask = new RefreshkingOrderTask() {
    @Override
    public void onSuccess(Boolean result) {
      // The count request runs whether the first request succeeded or failed, so the badge is
      // refreshed either way.
      toDoCountTask.execPostJson();
    }

    @Override
    public void onStart() {
      // Only this pair shows the spinner, since refreshTask, used on resume, has no onStart
      // override.
      swipeView.setRefreshing(true);
    }

    @Override
    public void onError(String error) {
      toDoCountTask.execPostJson();
    }
  };
  Button btnPhone;
  Button btnLoginPassword;
  Button btnSetting;
  TextView tvSubscript;
  SwipeRefreshLayout swipeView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.guolin_activity_home);
    ButterKnife.bind(this);
    setupToolbar();
  }


  /**
   * 初始化公共标题栏
   */
  void setupToolbar() {
    getBtnExitApp().setVisibility(View.GONE);
    getToolbarCenterTitle().setText(getString(R.string.app_name));
    this.getToolbar().setBackgroundColor(ContextCompat.getColor(this,R.color.white));
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GuoLinHomeActivity.this.finish();
      }
    });
    swipeView.setColorSchemeResources(R.color.grey_6);
    swipeView.setOnRefreshListener(refreshListener);
    // The spinner moves from offset 0 to 24dp converted to pixels by screen density, for example
    // 72px at density 3.0.
    swipeView.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the first one after onCreate.
    refreshTask.execPostJson();
  }

  private RefreshkingOrderTask refreshTask = new RefreshkingOrderTask() {
    @Override
    public void onSuccess(Boolean result) {
      toDoTask.execPostJson();
    }

    @Override
    public void onError(String error) {
      toDoTask.execPostJson();
    }
  };

  private ToDoCountTask toDoTask = new ToDoCountTask() {
    @Override
    public void onSuccess(Integer result) {
      // A non-200 code leaves the badge showing its previous value.
      if (this.getResCode() != 200)
        return;
      tvSubscript.setText(String.valueOf(result == null ? 0 : result));

    }

    // Errors are ignored, so the badge keeps its last text.
    @Override
    public void onError(String Msg) {

    }
  };

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the ACTION_DOWN of the back key is consumed. moveTaskToBack(true) keeps this activity
    // alive in the background instead of finishing it.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      moveTaskToBack(true);
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Dispatches on the clicked view's id. Most buttons open their screen through
   * fhtLoginVerification with the target activity class, while the to-do list button starts
   * OrderToDoListFragments directly with tag 188 under "subscribe_activity_tag".
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_phone:
        AppManagerHelper.INSTANCE.fhtLoginVerification(this, MyPhoneModifyActivity.class);
        break;
      case R.id.btn_login_password:
        AppManagerHelper.INSTANCE.fhtLoginVerification(this, MyPwdModifyActivity.class);
        break;
      case R.id.btn_setting:
        AppManagerHelper.INSTANCE.fhtLoginVerification(this, MySettingActivity.class);
        break;
      case R.id.btn_pay:
        AppManagerHelper.INSTANCE.fhtLoginVerification(this, CollectMoneyActivity.class);
        break;
      case R.id.btn_to_do_list: {
        Bundle bundle = new Bundle();
        bundle.putInt("subscribe_activity_tag", 188);
        Intent intent = new Intent(this, OrderToDoListFragments.class);
        intent.putExtras(bundle);
        startActivity(intent);
      }
      break;
      case R.id.btn_done_list:
        AppManagerHelper.INSTANCE.fhtLoginVerification(this, OrderSubmitListActivity.class);
        break;
    }
  }

  /**
   * Runs on the main thread because it calls finish and startActivity.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventClose(SwitchAccountEvent event) {
    if (event == null) {
      return;
    }
    // Only SWITCH_ACTIVITY is handled. It returns early unless user info exists and grants guide
    // permission, and only then replaces this screen with GuideFragmentsActivity. Any exception
    // inside is caught and ignored, leaving the screen as it is.
    if (event.getAction() == SwitchAccountEvent.Action.SWITCH_ACTIVITY) {
      try {
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (fhtUserInfo == null) {
          return;
        }
        if (!fhtUserInfo.getPermissionsGuide()) {
          return;
        }
        this.finish();
        startActivity(new Intent(this, GuideFragmentsActivity.class));
      } catch (Exception e) {
      }
    }
  }
}
