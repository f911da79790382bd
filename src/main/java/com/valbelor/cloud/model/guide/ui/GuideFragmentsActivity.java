/*
 * Hosts the guide screen's two tabs as fragments in one container and switches between them with
 * hide and show, so each tab keeps its state. On create it sets the layout, restores or adds the
 * fragments, then requests storage and camera permissions. A back press sends the user to the
 * launcher instead of closing the activity. It also listens on EventBus for a switch-account
 * event. When the logged-in user lacks guide permission, it finishes and opens GuoLinHomeActivity.
 */
package com.valbelor.cloud.model.guide.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.ui.BaseAppFragment;
import com.valbelor.cloud.base.ui.BaseFragmentActivity;
import com.valbelor.cloud.model.home.GuoLinHomeActivity;
import com.valbelor.cloud.model.login.mgr.SwitchAccountEvent;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideFragmentsActivity extends BaseFragmentActivity {

    /**
     * Requested on every onCreate. The system prompts only for permissions not yet granted.
     */
    private static String[] PERMISSIONS_STORAGE = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA" };

    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_my)
    Button btnMy;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;

    /**
     * Found by tag after recreation or created in init. onHomeTabSelect hides and shows both of
     * them.
     */
    GuideFragment homeFragment;
    GuideMyFragment myFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_fragments_home);
        // Comes after setContentView because init adds fragments into fragment_container and sets
        // the tab buttons' state.
        init();
        // Request code 12 is returned with the outcome in the permission result callback.
        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 12);

    }


    /**
     * Installs the given toolbar as the action bar with no title and an up arrow. Failures are
     * logged and reported as crash reports, not thrown.
     */
    public void setToolbar(Toolbar mToolbar) {
        try {
            setSupportActionBar(mToolbar);
            mToolbar.setTitle(null);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            LogUtils.v(e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    private void init() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager already holds both tagged fragments. Reusing
            // them avoids stacking duplicates in the container.
            homeFragment = (GuideFragment) fragmentManager.findFragmentByTag("home");
            myFragment   = (GuideMyFragment) fragmentManager.findFragmentByTag("my");
            if (homeFragment != null && myFragment != null) {
                // Tab selection is rebuilt from visibility: with my hidden, home is selected and
                // my is not.
                btnHome.setSelected(myFragment.isHidden());
                btnMy.setSelected(!myFragment.isHidden());
                return;
            }
            // On first start both fragments are added together with my hidden, so later tab
            // switches only hide and show.
            homeFragment = new GuideFragment();
            myFragment   = new GuideMyFragment();

            btnHome.setSelected(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, homeFragment, "home");
            transaction.add(R.id.fragment_container, myFragment, "my");
            transaction.hide(myFragment);
            transaction.show(homeFragment);
            // commit only schedules the transaction; the fragments attach after this method
            // returns.
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    @OnClick({R.id.btn_home, R.id.btn_my})
    public void onHomeTabSelect(View v) {
        try {
            Button selectedBtn = null;
            BaseAppFragment showFragment = null;

            switch (v.getId()) {
                case R.id.btn_home:
                    showFragment = homeFragment;
                    selectedBtn = btnHome;
                    break;
                case R.id.btn_my:
                    showFragment = myFragment;
                    selectedBtn = btnMy;
                    break;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(homeFragment);
            transaction.hide(myFragment);
            transaction.show(showFragment);
            transaction.commit();

            btnHome.setSelected(false);
            btnMy.setSelected(false);

            if (selectedBtn != null) {
                selectedBtn.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//如果是返回键
            if (event.getAction() == KeyEvent.ACTION_UP) {//如果是抬起动作，下面的代码仅仅是在抬起时执行一次，免得执行两次

                // Starting the home launcher puts this task in the background instead of finishing
                // it, so the guide screen is still there when the app is reopened.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);

                // Returning true keeps the UP from reaching the default back handling.
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(SwitchAccountEvent event) {
        if (event == null) return;
        if (event.getAction() != SwitchAccountEvent.Action.SWITCH_ACTIVITY) return;

        try {
            FhtUserInfo mFhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            // A missing user, or a user whose getPermissionsGuide is true, keeps this screen open.
            if (mFhtUserInfo == null) return;
            if (mFhtUserInfo.getPermissionsGuide()) return;
            // Finishes before starting GuoLinHomeActivity so this screen does not stay below it in
            // the back stack.
            finish();
            Intent intent = new Intent(this, GuoLinHomeActivity.class);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
