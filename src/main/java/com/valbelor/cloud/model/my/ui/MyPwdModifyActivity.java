/*
 * Changes the login password. onViewClicked sends the complete button to submitInfo, which checks
 * the entered current password against the locally stored one. It then requires a non-empty new
 * password that passes ValidationUtils.isLetterDigit and posts both passwords through
 * updatePasswordTask. The task's callbacks toggle the progress bar and report errors in an alert.
 * On success they wait on a background thread, then finish the screen and call reLoginFht.
 */
package com.valbelor.cloud.model.my.ui;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.support.Toasty;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.SomeMonitorEditText;
import com.valbelor.cloud.base.utils.SharedUtils;
import com.valbelor.cloud.base.utils.ValidationUtils;
import com.valbelor.cloud.model.my.mgr.UpdatePasswordTask;

public class MyPwdModifyActivity extends BaseActivityElevationNo {

    /**
     * MyPwdModifyActivity_ViewBinding fills these fields during ButterKnife.bind, which must run
     * before setupToolbar uses them.
     */
    TextInputEditText etPasswordCurrent;
    TextInputEditText etPasswordNew;
    ProgressBar progressBar;
    Button btnComplete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_pwd_modify);
        ButterKnife.bind(this);
        setupToolbar();
    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.my_pwd_modify));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f7));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SomeMonitorEditText monUtils = new SomeMonitorEditText();
        // Passes both password fields and the complete button to SomeMonitorEditText; that class
        // defines how the int array is used.
        monUtils.SetMonitorEditText(new int[]{3, 3}, btnComplete, etPasswordCurrent, etPasswordNew);

    }

    void positionViewAndShowErrorMsg(EditText view, String msg) {
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(msg);
    }

    void submitInfo() {
        etPasswordCurrent.setError(null);
        etPasswordNew.setError(null);
        // The stored password can be empty. In that case the check below is skipped, and whatever
        // was typed is sent as the old password.
        String password = SharedUtils.getLoginPassword(this);
        String currentStr = etPasswordCurrent.getText().toString().trim();
        // Compares the trimmed input exactly. For example, with "abc123" stored, typing "abc12"
        // marks the current field and stops the submit.
        if (!TextUtils.isEmpty(password)&&!password.equals(currentStr)) {
                positionViewAndShowErrorMsg(etPasswordCurrent, getString(R.string.password_reset_current));
            return;
        }

        String passwordNew = etPasswordNew.getText().toString().trim();
        if (TextUtils.isEmpty(passwordNew)) {
            positionViewAndShowErrorMsg(etPasswordNew, getString(R.string.password_reset_notice));
            return;
        }

        // An empty new password and one that fails the format check get the same message.
        if (!ValidationUtils.isLetterDigit(passwordNew)) {
            positionViewAndShowErrorMsg(etPasswordNew, getString(R.string.password_reset_notice));
            return;
        }

        //提交修改
        updatePasswordTask.setOldPassword(currentStr);
        updatePasswordTask.setNewPassword(passwordNew);
        updatePasswordTask.execPostJson();
    }

    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    void showMsg(String msg, int backgroundTintId) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(backgroundTintId)
                .show();
    }

    private void showLoginProgressBar(boolean show) {
        if (show) {
            btnComplete.setEnabled(false);
            btnComplete.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            btnComplete.setEnabled(true);
            btnComplete.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 修改密码
     */
    private UpdatePasswordTask updatePasswordTask = new UpdatePasswordTask() {
        @Override
        public void onStart() {
            super.onStart();
            // Replaces the button with the spinner until a callback arrives.
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean isOk) {
            showLoginProgressBar(false);
            if (isOk) {
                Toasty.success(MyPwdModifyActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT, true).show();
                // Disabled again after showLoginProgressBar(false) re-enabled it, so the password
                // cannot be submitted twice during the wait.
                btnComplete.setEnabled(false);
                // Sleeps 2500 ms off the main thread, then closes the page and starts a new login.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2500);
                        } catch (InterruptedException e) {
                            // If interrupted, the screen finishes at once and the code below still
                            // runs.
                            finish();
                        }
                        //关闭页面并重新登录
                        finish();
                        // Called right after finish, from this background thread.
                        AppManagerHelper.INSTANCE.reLoginFht();
                    }
                }.start();
            } else {
                showMsg(getResDesc(), R.color.red);
            }
        }

        @Override
        public void onError(String errorMessage) {
            showLoginProgressBar(false);
            showMsg(errorMessage, R.color.red);
        }
    };

    public void onViewClicked(View view) {
        // Only the complete button is acted on.
        if (view.getId() == R.id.btn_complete) {
            submitInfo();
        }
    }
}
