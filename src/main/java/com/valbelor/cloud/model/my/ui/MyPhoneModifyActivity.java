/*
 * Changes the signed-in user's mobile number in two steps: request an SMS code for the new number,
 * then submit the number and the code together. Taps reach onViewClicked, which calls getSmsCode
 * or submitInfo. Each of these validates the input, marks a bad field through
 * positionViewAndShowErrorMsg, and otherwise fires one of two task objects held in fields. The
 * tasks report back through onStart, onSuccess and onError overrides, which drive the countdown
 * button, the progress bar and the alerts. phoneStr is shared by both paths, and a successful
 * update copies it into the cached user info and the stored login phone before the screen closes.
 */
package com.valbelor.cloud.model.my.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.support.Toasty;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.SomeMonitorEditText;
import com.valbelor.cloud.base.utils.SharedUtils;
import com.valbelor.cloud.base.utils.ValidationUtils;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.valbelor.cloud.model.my.mgr.UpdateMobileTask;
import com.valbelor.cloud.model.sms.mgr.GetSmsCodeTask;
import com.valbelor.cloud.model.sms.mgr.SmsCountDownButtonUtils;

public class MyPhoneModifyActivity extends BaseActivityElevationNo {


    /**
     * MyPhoneModifyActivity_ViewBinding fills these fields during ButterKnife.bind. They are null
     * before that call and after unbind.
     */
    EditText etPhone;
    EditText etSms;
    Button btnGetSmsCode;
    Button btnComplete;
    ProgressBar progressBar;

    /**
     * Holds the last number entered. It is used in the code-sent alert text and by the success
     * thread that saves the new phone.
     */
    String phoneStr;//电话号码
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_phone_modify);
        // Must run after setContentView, because binding searches the window's decor view. It must
        // also run before setupToolbar, which uses btnComplete, etPhone and etSms.
        ButterKnife.bind(this);
        setupToolbar();
    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.my_phone_modify));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SomeMonitorEditText monUtils = new SomeMonitorEditText();
        // Passes both input fields and the complete button to SomeMonitorEditText; that class
        // defines how the int array is used.
        monUtils.SetMonitorEditText(new int[]{1, 2}, btnComplete, etPhone, etSms);

    }

    void positionViewAndShowErrorMsg(EditText view, String msg) {
        // Expands the app bar, then moves focus to the field, so the error set on it can be seen.
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(msg);
    }

    /**
     * 获取短信验证码
     */
    private GetSmsCodeTask getSmsCodeTask = new GetSmsCodeTask() {
        @Override
        public void onStart() {
            // The countdown starts when the request starts, not when it succeeds, so the button
            // counts down even if the request fails.
            new SmsCountDownButtonUtils(MyPhoneModifyActivity.this, btnGetSmsCode).start();
        }

        @Override
        public void onSuccess(Boolean isOk) {
            // false means the server answered but refused. Its description from getResDesc is
            // shown on the code field.
            if (isOk) {
                Alerter.create(MyPhoneModifyActivity.this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getString(R.string.phone_msg_get_phone_code_success) + phoneStr)
                        .show();
            } else {
                positionViewAndShowErrorMsg(etSms, getResDesc());
            }
        }

        @Override
        public void onError(String errorMessage) {
            // The transport error text is ignored and a fixed message is shown instead.
            positionViewAndShowErrorMsg(etSms, getString(R.string.phone_error_get_phone_code));
        }
    };

    void getSmsCode() {
        etSms.setError(null);
        String phone = etPhone.getText().toString().trim();
        // phoneStr is written before validation, so an invalid number also replaces it.
        phoneStr = phone;
        if (!ValidationUtils.validateMobile(phone)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }
        getSmsCodeTask.setSmsType("resetpwd");
        getSmsCodeTask.setMobilePhone(phone);
        getSmsCodeTask.execPostJson();
    }

    /**
     * 修改手机
     */
    private UpdateMobileTask updateMobileTask = new UpdateMobileTask() {
        @Override
        public void onStart() {
            super.onStart();
            // Hides the complete button while the request runs, which blocks a second submit.
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean isOk) {
            showLoginProgressBar(false);
            if (isOk) {
                Toasty.success(MyPhoneModifyActivity.this, getString(R.string.my_phone_modify_success), Toast.LENGTH_SHORT, true).show();
                // Disabled again after showLoginProgressBar(false) re-enabled it, so nothing can
                // be resubmitted during the delay below.
                btnComplete.setEnabled(false);
                // Waits 2500 ms on a background thread before saving and closing. The finally
                // block runs the update even if the sleep is interrupted.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2500);
                        } catch (InterruptedException e) {
                        } finally {
                            FhtUserInfo userInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
                            userInfo.setPhone(phoneStr);
                            LogUtils.e(phoneStr);
                            // Writes the same user info object back after its phone has been
                            // changed.
                            FhtLoginHelper.INSTANCE.initCommonData(userInfo);
                            //更新SP
                            SharedUtils.resetLoginPhone(MyPhoneModifyActivity.this,phoneStr);
                            finish();
                        }
                    }
                }.start();
            } else {
                showMsg(getResDesc(), R.color.red);
            }
        }

        @Override
        public void onError(String errorMessage) {
            showLoginProgressBar(false);
            // Unlike the SMS request, the update shows the error text it receives.
            showMsg(errorMessage, R.color.red);
        }
    };

    void submitInfo() {
        etPhone.setError(null);
        etSms.setError(null);
        String phone = etPhone.getText().toString().trim();
        // Same mobile check as getSmsCode. The code only has to be non-empty.
        if (!ValidationUtils.validateMobile(phone)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }

        String smsCode = etSms.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            positionViewAndShowErrorMsg(etSms, getString(R.string.phone_msg_input_phone_code));
            return;
        }

        //提交修改
        updateMobileTask.setCode(smsCode);
        updateMobileTask.setMobile(phone);
        // Set only after both checks pass, so here phoneStr is the number actually submitted.
        phoneStr = phone;
        updateMobileTask.execPostJson();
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

    /**
     * true disables and hides the button and shows the spinner; false reverses all three.
     */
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

    public void onViewClicked(View view) {
        // Ids other than these two buttons are ignored.
        switch (view.getId()) {
            case R.id.btn_get_sms_code:
                getSmsCode();
                break;
            case R.id.btn_complete:
                submitInfo();
                break;
        }
    }
}
