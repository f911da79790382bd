/*
 * Shows the logged-in user's profile. Each onResume runs MyInfoTask, whose callbacks show a
 * loading indicator while the request runs and then fill the name and phone labels from the
 * returned MyInfo. Row clicks open the avatar, phone and password screens through the login-check
 * helper. Because the fetch repeats on every resume, edits made on those screens appear when the
 * user returns.
 */
package com.valbelor.cloud.model.my.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.my.mgr.MyInfoTask;
import com.valbelor.cloud.model.my.vo.MyInfo;
import com.wang.avi.AVLoadingIndicatorView;

public class MyInfoActivity extends BaseActivityElevationNo {

    AVLoadingIndicatorView progress;
    RelativeLayout layoutInfoAvatar;
    RelativeLayout layoutInfoName;
    RelativeLayout layoutInfoPhone;
    RelativeLayout layoutInfoPwd;
    TextView tvInfoName;
    TextView tvInfoPhone;
    TextView tvInfoPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_info);
        setupToolbar();
    }

    void setupToolbar() {

        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.my_info));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f7));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called from the task callbacks: true on start and false on both success and error, so the
     * indicator is hidden again whether the request succeeds or fails.
     */
    private void showLoginProgressBar(boolean isDoingTask) {
        if (isDoingTask) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        myInfoTask.execPostJson();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_info_avatar:
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, MyAvatarSettingActivity.class);
                break;
            case R.id.layout_info_phone:
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, MyPhoneModifyActivity.class);
                break;
            case R.id.layout_info_pwd:
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, MyPwdModifyActivity.class);
                break;
        }
    }

    /**
     * Created with the activity instance, before onCreate runs, so it already exists when onResume
     * first calls execPostJson. The anonymous subclass reaches the activity's views and
     * showLoginProgressBar directly.
     */
    private MyInfoTask myInfoTask = new MyInfoTask() {

        @Override
        public void onStart() {
            super.onStart();
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(MyInfo myInfo) {
            showLoginProgressBar(false);
            // A reply can arrive with a nonzero result code or with no parsable data; in either
            // case the labels keep their previous text.
            if ((getResCode() == 0) && (myInfo != null)) {
                tvInfoName.setText(myInfo.getName());
                tvInfoPhone.setText(myInfo.getMobile());
            }
        }

        @Override
        public void onError(String errMsg) {
            showLoginProgressBar(false);
        }
    };
}
