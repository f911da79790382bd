/*
 * Second step of the forgot-password flow. It reads an SMSInfo passed under "bundle_data_sms",
 * copies its phone into the phone field and at once requests a reset SMS code. On submit it packs
 * the phone and the entered code into a new SMSInfo and opens ForgotPasswordActivity. A missing
 * bundle, a missing key or a null parcel shows a data error toast and closes the screen. The
 * shared getSmsCodeTask sends the request; its callbacks start the button countdown and report
 * results as field errors or an alert, and a ForgotCloseEvent with the close action finishes the
 * screen.
 */
package com.valbelor.cloud.model.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.SomeMonitorEditText;
import com.valbelor.cloud.base.utils.ValidationUtils;
import com.valbelor.cloud.model.login.mgr.ForgotCloseEvent;
import com.valbelor.cloud.model.sms.mgr.GetSmsCodeTask;
import com.valbelor.cloud.model.sms.mgr.SmsCountDownButtonUtils;
import com.valbelor.cloud.model.sms.vo.SMSInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：修改密码第2步
 * <p>
 */
public class ForgotPasswordTwoActivity extends BaseActivityElevationNo {
    /**
     * Views filled in by the view binding; they must be bound before setupToolbar and
     * getBundleData read them in onCreate.
     */
    EditText etPhone;
    EditText etSms;
    Button btnGetSmsCode;
    Button btnComplete;

    /**
     * 用户输入的手机号码
     */
    String phoneStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set before setupToolbar and getBundleData use the bound
        // views, and getBundleData may call finish() or start an SMS request right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_forgot_password_two);
        setupToolbar();
        getBundleData();
        LogUtils.e("onCreate");
    }

    void setupToolbar() {
        // Hides the base exit button and turns the toolbar into a white bar whose back icon only
        // closes this step.
        getBtnExitApp().setVisibility(View.GONE);
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        new SomeMonitorEditText().SetMonitorEditText(new int[]{1, 2}, btnComplete, etPhone, etSms);

    }

    /***
     * 获取传过来的值
     */
    void getBundleData() {
        // getExtras() returns null when the intent carries no extras, so both a null bundle and a
        // missing key fall to the error branch below.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_sms")) {
            // The key can exist with a null value, which gets the same toast and finish.
            SMSInfo smsInfo = bundle.getParcelable("bundle_data_sms");
            if (smsInfo == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
            } else {
                etPhone.setText(smsInfo.getMobilePhone());
                // A code is requested as soon as the screen opens, using the phone just copied
                // into etPhone, so the user does not have to press the button first.
                getSmsCode();
            }

        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Expands the app bar so the field is not hidden under it, then focuses the field and shows
     * the message as its error.
     */
    void positionViewAndShowErrorMsg(EditText editText, String strMsg) {
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(strMsg);
    }

    void getSmsCode() {
        // Clears an earlier SMS error so a stale message does not stay after a new request.
        etSms.setError(null);
        // Kept in a field because onSuccess appends it to the success text after the request
        // returns.
        phoneStr = etPhone.getText().toString().trim();

        // An invalid number stops here, before any request is sent or the countdown starts.
        if (!ValidationUtils.validateMobile(phoneStr)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }

        // The same task object is reused, so the type and phone are set again before each
        // execPostJson.
        getSmsCodeTask.setSmsType("resetpwd");
        getSmsCodeTask.setMobilePhone(phoneStr);
        getSmsCodeTask.execPostJson();
    }

    void showMsg(String strMsg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(strMsg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Shared request task whose callbacks act on this activity's views and phoneStr.
     */
    private GetSmsCodeTask getSmsCodeTask = new GetSmsCodeTask() {
        @Override
        public void onStart() {
            // A new countdown helper is created for the get-code button on every start.
            new SmsCountDownButtonUtils(ForgotPasswordTwoActivity.this, btnGetSmsCode).start();
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            // False shows the task's getResDesc() text as the SMS field error; true shows an alert
            // ending with the phone number.
            if (!aBoolean) {
                positionViewAndShowErrorMsg(etSms, getResDesc());
            } else {
                Alerter.create(ForgotPasswordTwoActivity.this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getString(R.string.phone_msg_get_phone_code_success) + phoneStr)
                        .show();
            }
        }

        @Override
        public void onError(String errorMsg) {
            // A fixed message is shown, and errorMsg is not displayed.
            positionViewAndShowErrorMsg(etSms, getString(R.string.phone_error_get_phone_code));
        }
    };


    /***
     * 提交信息，进行修改
     */
    void submitInfo() {
        // Both errors are cleared first, so only the field that fails below shows a message.
        etPhone.setError(null);
        etSms.setError(null);
        String strMobile = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(strMobile)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }
        String smsCode = etSms.getText().toString().trim();
        // The code is checked only for being empty, not for its format.
        if (TextUtils.isEmpty(smsCode)) {
            positionViewAndShowErrorMsg(etSms, getString(R.string.phone_msg_input_phone_code));
            return;
        }

        // Uses the same SMSInfo type and key that getBundleData reads, so the next screen can
        // unpack it the same way.
        SMSInfo smsInfo = new SMSInfo();
        smsInfo.setMobilePhone(strMobile);
        smsInfo.setCode(smsCode);

        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data_sms", smsInfo);
        Intent intent = new Intent(ForgotPasswordTwoActivity.this, ForgotPasswordActivity.class);
        intent.putExtras(bundle);
        // Starting the next screen does not finish this one; the ForgotCloseEvent handler can
        // close it later.
        startActivity(intent);
    }

    /**
     * Handles clicks from both bound buttons; any other ID is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_sms_code:
                getSmsCode();
                break;
            case R.id.btn_complete:
                submitInfo();
                break;
        }
    }

    /**
     * 接收主线程消息，关闭界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(ForgotCloseEvent event) {
        if (event == null) return;
        // Only FORGOT_CLOSE_ACTIVITY closes the screen; other actions leave it open.
        if (event.getAction() == ForgotCloseEvent.Action.FORGOT_CLOSE_ACTIVITY) {
            finish();
        }
    }

}
