/*
 * Login screen. On create it hides the app bar and prefills the saved account name; on Android M
 * and up it also asks for a battery-optimization exemption if the app does not have one.
 * attemptStartLogin checks the username, the password and the privacy checkbox, then runs the
 * shared fhtLoginTask; the login button or the keyboard's done action can trigger it. The task's
 * callbacks swap the button for a progress bar while it runs. They then show an error alert, show
 * a dialog for a deleted or disabled account, or close this screen and open the guide or the home
 * screen.
 */
package com.valbelor.cloud.model.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.BaseCollapsingToolbarLayoutState;
import com.valbelor.cloud.base.ui.SomeMonitorEditText;
import com.valbelor.cloud.base.utils.SharedUtils;
import com.valbelor.cloud.base.utils.UrlUtils;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.home.GuoLinHomeActivity;
import com.valbelor.cloud.model.login.mgr.FhtLoginTask;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;

/**
 * 功能描述：用户登录页面
 * <p>
 */

public class LoginActivity extends BaseActivityElevationNo {

    /**
     * 工具栏随着滑动变化
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Views filled in by the view binding before setupToolbar uses them.
     */
    EditText etUsername;
    TextInputEditText etPassword;
    ProgressBar progressBar;
    Button btnForgetPassword;
    Button btnLogin;
    CheckBox cbCelect;
    /**
     * 用户名和密码
     */
    String mUsername, mPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login);
        setupToolbar();

        // Runs on every creation, so the system prompt can appear each time this screen opens
        // while the app is not exempt.
        isIgnoringBatteryOptimizations();
    }

    /**
     * 判断是否在电池白名单，不在则请求加入。
     */
    private void isIgnoringBatteryOptimizations() {
        // isIgnoringBatteryOptimizations and the request action exist only from API 23, hence the
        // version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Starts false so that a null PowerManager counts as not exempt and still leads to
                // a request.
                boolean isIgnoring = false;
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
                }
                if (!isIgnoring) {
                    requestIgnoreBatteryOptimizations();
                }
            } catch (Exception e) {

            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {
        // Exceptions from starting the settings screen, such as when no activity handles the
        // intent, are caught so onCreate carries on.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package URI points the request at this app.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    void setupToolbar() {
        getTvLine().setVisibility(View.GONE);
        getLayoutAppbar().setVisibility(View.GONE);
        // A saved account name is restored into the field; a null or empty value leaves the field
        // as it is.
        String username = SharedUtils.getLoginAccount(this);
        if (!TextUtils.isEmpty(username)) {
            etUsername.setText(username);
        }
        new SomeMonitorEditText().SetMonitorEditText(new int[]{4, 3}, btnLogin, etUsername, etPassword);
    }

    /**
     * 键盘完成事件
     *
     * @param actionId
     * @return
     */
    boolean loginEditorAction(int actionId) {
        // IME_NULL also covers the Enter key of a hardware keyboard, so both paths start login;
        // returning true marks the action as handled.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            attemptStartLogin();
            return true;
        }
        return false;
    }

    /**
     * 显示或隐藏登录进度条
     * @param isShow
     */
    private void showLoginProgressBar(boolean isShow) {
        // While a request runs, the button is disabled and hidden so it cannot be pressed again;
        // onSuccess and onError both call this with false to restore it.
        if (isShow) {
            btnLogin.setEnabled(false);
            btnLogin.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        } else {
            btnLogin.setEnabled(true);
            btnLogin.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    void showInputErrorMsg(EditText editText, String strMsg) {
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(strMsg);
    }

    /***
     * 开始登录
     */
    private void attemptStartLogin() {
        etPassword.setError(null);
        etUsername.setError(null);
        // Values are trimmed, so input made only of spaces counts as empty below.
        mUsername = etUsername.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(mUsername)) {
            showInputErrorMsg(etUsername, getString(R.string.login_msg_user_name_empty));
            return;
        }
        if (TextUtils.isEmpty(mPassword)) {
            getLayoutAppbar().setExpanded(true);
            // 聚集输入焦点
            etPassword.requestFocus();

            etPassword.setError(getString(R.string.login_msg_password_empty));

            // This call sets the same error text with a custom drawable as its icon in place of
            // the default.
            etPassword.setError(getString(R.string.login_msg_password_empty),
                    ContextCompat.getDrawable(this, R.drawable.one_px));
            return;
        }

        // Login is blocked until the privacy checkbox is ticked; this check runs only after both
        // fields pass.
        if (!cbCelect.isChecked()) {
            showMsg(getString(R.string.login_privacy_policy));
            return;
        }

        // 登录
        fhtLoginTask.setContext(this);
        // The shared task is reused, so context, user name and password are set again on each
        // attempt.
        fhtLoginTask.setUserName(mUsername);
        fhtLoginTask.setPassWord(mPassword);
        fhtLoginTask.execPostJson();
    }

    void showMsg(String strMsg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(strMsg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Callbacks of the shared login task; they drive the progress bar and the navigation after
     * login.
     */
    private FhtLoginTask fhtLoginTask = new FhtLoginTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(FhtUserInfo loginInfo) {
            //清除登录动画
            showLoginProgressBar(false);

            // Only code 200 with a non-null user goes on; any other code or a null user shows
            // getResDesc() as a red alert and keeps the screen open.
            if (getResCode() == 200 && loginInfo != null) {

                /**
                 * 查看此用户是否已经被删除或停用
                 */
                if ("2".equals(loginInfo.getDelFlag()) || "1".equals(loginInfo.getStatus())) {
                    // Example: delFlag "2" or status "1" shows the dialog and returns, so no next
                    // screen opens; delFlag "0" with status "0" falls through.
                    showLoginErrorDialog();
                    return;
                }

            } else {
                showMsg(getResDesc());
                return;
            }
            // This screen finishes before the next one starts, so going back from there does not
            // return to login.
            finish();

            // true opens the guide, false the home screen.
            if (loginInfo.getPermissionsGuide()) {
                startActivity(new Intent(LoginActivity.this, GuideFragmentsActivity.class));
            } else {
                startActivity(new Intent(LoginActivity.this, GuoLinHomeActivity.class));
            }
        }

        @Override
        public void onError(String errorMsg) {
            // The button is restored before the message so the user can try again.
            showLoginProgressBar(false);
            showMsg(errorMsg);
        }
    };

    /***
     * 更新登录密码
     */
    void updatePassword() {
        // Starts the first step of the password reset while the login screen stays underneath.
        startActivity(new Intent(this, ForgotPasswordOneActivity.class));
    }

    /***
     * 登录失败提示
     */
    void showLoginErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.login_msg_user_not_entered));
        // Cancelable, and the single button only dismisses, so the user stays on the login screen.
        builder.setCancelable(true);
        builder.setNegativeButton(getString(R.string.i_know),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_password:
                updatePassword();
                break;
            case R.id.btn_login:
                attemptStartLogin();
                break;
            // The privacy text has no field; its click opens a fixed agreement page through
            // UrlUtils.
            case R.id.tv_privacy_policy:
                UrlUtils.openWithIntent("https://service.example/web/html/agreement.html", this);
                break;
        }
    }
}
