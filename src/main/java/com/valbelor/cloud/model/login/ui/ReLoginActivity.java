/*
 * Shows a sign-in screen that pre-fills the saved account and checks the username, the password
 * and the privacy-policy checkbox before it runs a shared FhtLoginTask. The task's callbacks swap
 * the login button for a spinner and back. They then post a SwitchAccountEvent and finish, or show
 * an alert or a dialog. On creation the screen also asks the system, on Android M and later, to
 * exempt the app from battery optimizations when it is not already exempt.
 * ReLoginActivity_ViewBinding assigns the view fields and routes clicks and the password editor
 * action into onViewClicked and loginEditorAction. The back key sends the user to the home screen
 * instead of closing this activity.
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
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.BaseCollapsingToolbarLayoutState;
import com.valbelor.cloud.base.ui.SomeMonitorEditText;
import com.valbelor.cloud.base.utils.SharedUtils;
import com.valbelor.cloud.base.utils.UrlUtils;
import com.valbelor.cloud.model.login.mgr.FhtLoginTask;
import com.valbelor.cloud.model.login.mgr.SwitchAccountEvent;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;

import org.greenrobot.eventbus.EventBus;

public class ReLoginActivity extends BaseActivityElevationNo {

    /**
     * These package-private view fields are never assigned here; ReLoginActivity_ViewBinding sets
     * them and nulls them again in unbind.
     */
    EditText etUsername;
    TextInputEditText etPassword;
    ProgressBar progressBar;

    Button btnForgetPassword;

    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    Button btnLogin;

    CheckBox cbCelect;

    /**
     * Trimmed input from the most recent attempt; attemptStartLogin overwrites both on every
     * attempt, even one that fails validation.
     */
    String mUsername;
    String mPassword;

    /**
     * A single task instance is reused for every attempt; attemptStartLogin resets its context and
     * credentials before each request.
     */
    private FhtLoginTask fhtLoginTask = new FhtLoginTask() {

        @Override
        public void onStart() {
            // Show a progress spinner while the login request runs.
            showLoginProgressBar(true);

        }

        @Override
        public void onSuccess(FhtUserInfo user) {
            showLoginProgressBar(false);
            // Only a 200 result code with a non-null user goes on to the account checks; any other
            // result shows the task's own description in a red alert.
            if (getResCode() == 200 && user != null) {
                // The user is rejected when delFlag is "2" or status is "1". Calling equals on the
                // literal lets a null field count as acceptable.
                if (!"2".equals(user.getDelFlag()) && !"1".equals(user.getStatus())) {
                    // The event is posted before finish so that any subscriber can handle
                    // SWITCH_ACTIVITY while this screen closes.
                    EventBus.getDefault().post(new SwitchAccountEvent(SwitchAccountEvent.Action.SWITCH_ACTIVITY));
                    finish();
                } else {
                    ReLoginActivity.this.showLoginErrorDialog();
                }
            } else {
                showMsg(getResDesc());
            }
        }

        @Override
        public void onError(String errorMsg) {
            // The button is restored before the message, so the user can retry at once.
            showLoginProgressBar(false);
            showMsg(errorMsg);
        }

    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before setupToolbar, which reads the app bar and the edit texts.
        setContentView(R.layout.login_activity_login);

        setupToolbar();

        // Runs on every creation, so the system request comes back each time the screen opens
        // until the app is exempt.
        isIgnoringBatteryOptimizations();

    }


    /**
     * 判断应用是否被加入系统电源优化的白名单中,不在，则添加
     */
    private void isIgnoringBatteryOptimizations() {
        // The exemption query and its request action exist only from API 23, so earlier versions
        // skip the whole check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Starting from false means a missing PowerManager still leads to a request.
        boolean isIgnoring = false;
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            }
            if (isIgnoring) {
                return;
            }
            requestIgnoreBatteryOptimizations();
        } catch (Exception e) {
        }

    }

    /***
     * 申请应用加入电源优化的白名单中
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            // The package: URI names this app as the one to exempt. If no activity handles the
            // intent, the catch swallows the exception and nothing is shown.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {

        }
    }


    void setupToolbar() {
        // The app bar is hidden, but showInputErrorMsg and attemptStartLogin still expand it when
        // they report a field error.
        getLayoutAppbar().setVisibility(View.GONE);

        // An empty or missing saved account leaves the username field blank.
        String username = SharedUtils.getLoginAccount(this);
        if (!TextUtils.isEmpty(username)) {
            etUsername.setText(username);
        }

        SomeMonitorEditText smEditext = new SomeMonitorEditText();
        // The helper receives btnLogin, both fields and the values {4, 3}; what it does with them
        // is defined in SomeMonitorEditText.
        smEditext.SetMonitorEditText(new int[]{4, 3}, btnLogin, etUsername, etPassword);
    }

    boolean loginEditorAction(int id) {
        // IME_ACTION_DONE or IME_NULL (a hardware Enter) starts a login and consumes the event;
        // any other action returns false so default handling runs.
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
            attemptStartLogin();
            return true;
        }
        return false;
    }


    private void showLoginProgressBar(final boolean show) {
        if (show) {
            // Disabling and hiding the button while the request runs blocks a second submit
            // through the shared task; onSuccess and onError both restore it.
            btnLogin.setEnabled(false);
            btnLogin.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setEnabled(true);
            btnLogin.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }

    void showInputErrorMsg(EditText editText, String msg) {
        // The app bar is expanded first so the field is on screen when it takes focus and shows
        // the error.
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(msg);
    }


    public void onViewClicked(View view) {
        // Handles clicks from the three views wired in the binding; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_forget_password:
                updatePassword();
                break;
            case R.id.btn_login:
                attemptStartLogin();
                break;
            case R.id.tv_privacy_policy:
                // Opens the agreement page through UrlUtils; this needs no login.
                UrlUtils.openWithIntent("https://app.example/web/html/agreement.html", this);
                break;
        }
    }

    private void attemptStartLogin() {
        // Reset errors.
        etPassword.setError(null);
        etUsername.setError(null);
        // Store values at the time of the login attempt.
        mUsername = etUsername.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        // The checks run in order (username, password, consent), and the first one that fails
        // returns, so only one error shows at a time. Because of the trim, input of only spaces
        // counts as empty.
        if (TextUtils.isEmpty(mUsername)) {
            showInputErrorMsg(etUsername, getString(R.string.login_msg_user_name_empty));
            return;
        }
        if (TextUtils.isEmpty(mPassword)) {
            getLayoutAppbar().setExpanded(true);
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.login_msg_password_empty));
            etPassword.setError(getString(R.string.login_msg_password_empty), ContextCompat.getDrawable(this, R.drawable.one_px));
            return;
        }

        // An unticked consent box blocks login with an alert instead of a field error.
        if (!cbCelect.isChecked()) {
            showMsg(getString(R.string.login_privacy_policy));
            return;
        }


        // The context and the latest credentials are set on the shared task just before
        // execPostJson, so each request sends the current input.
        fhtLoginTask.setContext(this);
        fhtLoginTask.setUserName(mUsername);
        fhtLoginTask.setPassWord(mPassword);
        fhtLoginTask.execPostJson();

    }


    void showMsg(String text) {
        // Every message shown on this screen appears as a red Alerter banner with the same title.
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(text)
                .setBackgroundColor(R.color.red)
                .show();
    }


    void updatePassword() {
        Intent intent = new Intent(this, ForgotPasswordOneActivity.class);
        startActivity(intent);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up, but only the up event opens the home screen, so
        // one press opens it once and this activity stays unfinished.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Toast.makeText(this, getString(R.string.app_exit_to_launcher), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shown when the request succeeded but the user failed the delFlag/status check; the user can
     * cancel it or tap the single button.
     */
    void showLoginErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReLoginActivity.this);
        builder.setMessage(getString(R.string.login_msg_user_not_entered));
        builder.setCancelable(true);
        builder.setNegativeButton(
                getString(R.string.i_know),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();

    }


}
