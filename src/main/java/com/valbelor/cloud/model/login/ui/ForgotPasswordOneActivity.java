/*
 * First screen of the forgot-password flow. It checks the typed phone number and, if it is valid,
 * opens ForgotPasswordTwoActivity with an SMSInfo holding only that number under
 * "bundle_data_sms", the key ForgotPasswordActivity reads. The screen stays open behind the next
 * ones and closes when its subscriber receives a ForgotCloseEvent with FORGOT_CLOSE_ACTIVITY on
 * the main thread.
 */
package com.valbelor.cloud.model.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.SomeMonitorEditText;
import com.valbelor.cloud.base.utils.ValidationUtils;
import com.valbelor.cloud.model.login.mgr.ForgotCloseEvent;
import com.valbelor.cloud.model.sms.vo.SMSInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPasswordOneActivity extends BaseActivityElevationNo {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_forgot_password_one);

        setupToolbar();

    }

    void setupToolbar() {

        getBtnExitApp().setVisibility(View.GONE);
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ForgotPasswordOneActivity.this.finish();
            }
        });


        new SomeMonitorEditText().SetMonitorEditText(new int[]{1}, btnNext, etPhone);
    }


    /**
     * Unlike the final screen, no custom drawable is passed, so the field shows the default error
     * icon.
     */
    void positionViewAndShowErrorMsg(EditText view, String error) {
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(error);
    }



    void showMsg(String msg) {
        Alerter.create(this).setTitle(getString(R.string.message_notification))
                .setText(msg).setBackgroundColor(R.color.red).show();
    }

    /**
     * Clears any earlier error before validating. An invalid number marks the field and stops, so
     * nothing is started.
     */
    void submitInfo() {
        etPhone.setError(null);

        String phoneNum = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phoneNum)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }

        SMSInfo smsInfo1 = new SMSInfo();
        smsInfo1.setMobilePhone(phoneNum);




        Bundle b = new Bundle();
        // The key has to match the one the following screens read back, or they will report a data
        // error and close.
        b.putParcelable("bundle_data_sms", smsInfo1);


        Intent intent = new Intent(this, ForgotPasswordTwoActivity.class);
        intent.putExtras(b);
        startActivity(intent);

    }


    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        // Only btn_next is bound to this handler; the switch dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_next:
                submitInfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(ForgotCloseEvent event) {
        // A null event is ignored rather than dereferenced.
        if (null == event) {
            return;
        }

        // Only FORGOT_CLOSE_ACTIVITY closes this screen; any other action leaves it open.
        if (event.getAction() == ForgotCloseEvent.Action.FORGOT_CLOSE_ACTIVITY) {
            ForgotPasswordOneActivity.this.finish();
        }
    }


}
