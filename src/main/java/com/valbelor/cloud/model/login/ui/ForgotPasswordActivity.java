/*
 * Last step of the forgot-password flow. It needs an SMSInfo holding the phone and SMS code in the
 * intent extras. The user enters the new password twice, and it is sent through
 * ForgotPasswordTask. On success the screen waits 2.5 s on a background thread, finishes, and
 * posts a ForgotCloseEvent so that subscribed earlier screens close too. While the request runs, a
 * progress bar replaces the complete button.
 */
package com.valbelor.cloud.model.login.ui;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.Toasty;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.SomeMonitorEditText;
import com.valbelor.cloud.base.utils.ValidationUtils;
import com.valbelor.cloud.model.login.mgr.ForgotCloseEvent;
import com.valbelor.cloud.model.login.mgr.ForgotPasswordTask;
import com.valbelor.cloud.model.sms.vo.SMSInfo;

import org.greenrobot.eventbus.EventBus;

public class ForgotPasswordActivity extends BaseActivityElevationNo  {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_password_new)
    TextInputEditText etPasswordNew;
    @BindView(R.id.et_password_again)
    TextInputEditText etPasswordAgain;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    SMSInfo smsInfo;

    /**
     * One task instance is kept for the whole activity and reused on every submit. Its callbacks
     * drive the loading state and the result messages.
     */
    private ForgotPasswordTask updatePasswordTask = new ForgotPasswordTask() {
        @Override
        public void onStart() {
            super.onStart();
            showLoading(true);
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            showLoading(false);
            // False means the result code was not 200, so the server's description is shown
            // instead.
            if (aBoolean) {
                Toasty.success(ForgotPasswordActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT, true).show();
                // showLoading(false) has just re-enabled the button. Disabling it again here
                // blocks a second submit during the delay before closing.
                btnComplete.setEnabled(false);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // The 2500 ms pause gives the success toast time to show before the
                            // screen closes.
                            sleep(2500);
                        } catch (InterruptedException e) {
                            ForgotPasswordActivity.this.finish();
                        }

                        //关闭当前界面，并通知找回密码的前置界面关闭
                        ForgotPasswordActivity.this.finish();

                        // Posted after finishing this screen. ForgotPasswordOneActivity's
                        // subscriber closes itself on FORGOT_CLOSE_ACTIVITY, so the whole flow
                        // unwinds.
                        EventBus.getDefault().post(new ForgotCloseEvent(ForgotCloseEvent.Action.FORGOT_CLOSE_ACTIVITY));

                    }
                }.start();
            } else {
                // The server's description comes from the same response that gave the non-200
                // code.
                showMsg(getResDesc());
            }
        }

        @Override
        public void onError(String msg) {
            showLoading(false);
            showMsg(msg);
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_forgot_password);

        // setupToolbar uses btnComplete and the edit texts, so it has to run after the content
        // view is set.
        setupToolbar();

        getBundleData();


    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPasswordActivity.this.finish();
            }
        });
        new SomeMonitorEditText().SetMonitorEditText(new int[]{1, 3, 3}, btnComplete, etPhone, etPasswordNew, etPasswordAgain);




    }


    /**
     * Reads the SMSInfo under "bundle_data_sms". A missing bundle, a missing key or a null parcel
     * shows a data error and closes the screen. Otherwise the phone field is prefilled from it.
     */
    void getBundleData() {

        Bundle b = getIntent().getExtras();
        if (null != b && b.containsKey("bundle_data_sms")) {
            smsInfo = b.getParcelable("bundle_data_sms");
            if (null == smsInfo) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                this.finish();
                // Returning here keeps the code below from calling setText on a null smsInfo.
                return;
            }

            etPhone.setText(smsInfo.getMobilePhone());
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            this.finish();
        }
    }




    /**
     * Expands the app bar so the field is on screen, then focuses it. The error is set with a
     * one-pixel drawable passed as the error icon.
     */
    void positionViewAndShowErrorMsg(EditText view, String error) {
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(error, ContextCompat.getDrawable(this, R.drawable.one_px));
    }


    void showMsg(String msg) {
        Alerter.create(this).setTitle(getString(R.string.message_notification))
                .setText(msg).setBackgroundColor(R.color.red).show();
    }


    /**
     * Clears old errors first, so only the current failure is marked. It then checks the password
     * format, and after that that both entries match. Only when both checks pass is the request
     * sent.
     */
    void submitInfo() {


        etPasswordAgain.setError(null);
        etPasswordNew.setError(null);
        etPhone.setError(null);

        String pw = etPasswordNew.getText().toString().trim();

        if (!ValidationUtils.validatePasswordM(pw)) {
            positionViewAndShowErrorMsg(etPasswordNew, getString(R.string.password_reset_notice));
            return;
        }


        // Both sides are trimmed before comparing, so "abc123 " and "abc123" count as equal.
        if (!pw.equals(etPasswordAgain.getText().toString().trim())) {
            positionViewAndShowErrorMsg(etPasswordAgain, getString(R.string.password_reset_again_notice));
            return;
        }


        // Code and phone come from smsInfo, not from etPhone, so editing the phone field does not
        // change which number is reset.
        updatePasswordTask.setCode(smsInfo.getCode() );
        //手机号
        updatePasswordTask.setMobile( smsInfo.getMobilePhone());
        //新密码
        updatePasswordTask.setPassword(pw);
        updatePasswordTask.execPostJson();
    }

    /**
     * 显示正在请求
     */
    private void showLoading(boolean show) {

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




    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        submitInfo();
    }


}
