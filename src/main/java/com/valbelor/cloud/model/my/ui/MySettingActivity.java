/*
 * Settings screen that shows the app version, checks for upgrade info on each resume, and offers a
 * logout button that is visible only while user info exists. The version comes from the package
 * manager through getVerName. A tap on btn_exit calls AppManagerHelper.appExit.
 */
package com.valbelor.cloud.model.my.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.beta.Beta;

public class MySettingActivity extends BaseActivityElevationNo {

    TextView tvVersion;
    Button btnExit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_setting);
        ButterKnife.bind(this);
        setupToolbar();
    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.home_my_setting));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If getVerName fails it returns "", and the label then ends at "V".
        tvVersion.setText("版本号：V"+getVerName(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the value from Beta.getUpgradeInfo is not kept.
        checkUpgradeInfo();

        FhtUserInfo userInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        // The exit button is shown only when a user info object is cached, and it is checked again
        // on each resume.
        if (userInfo==null){
            btnExit.setVisibility(View.GONE);
        }else {
            btnExit.setVisibility(View.VISIBLE);
        }
    }


    void checkUpgradeInfo() {
        Beta.getUpgradeInfo();
    }

    /**
     * 获取版本name
     */
    public static String getVerName(Context context) {
        // Stays empty if the package lookup throws NameNotFoundException.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                // runOnUiThread runs the action at once when called on the main thread; otherwise
                // it posts the action there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppManagerHelper.INSTANCE.appExit(MySettingActivity.this);
                    }
                });

                break;
        }
    }
}
