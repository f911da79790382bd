/*
 * Collects a new potential customer's details, checks them and posts them to the server through
 * PotentialAddTask. PotentialAddActivity_ViewBinding fills in the view fields from the layout and
 * sends the save button's click to onClick, which calls submit. submit checks name, phone and
 * address in that order and stops at the first failure. If all pass, it builds a PotentialVo and
 * starts the task. The task's callbacks swap the save button for a progress bar while the request
 * runs, then either show a success toast and close the screen after a delay, or show the error in
 * an alert.
 */
package com.valbelor.cloud.model.guide.potential.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.Toasty;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.utils.ValidationUtils;
import com.valbelor.cloud.model.guide.potential.mgr.PotentialAddTask;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;

/**
 * 潜在新增
 */
public class PotentialAddActivity extends BaseActivityElevationNo implements MaterialSpinner.OnItemSelectedListener {
    /**
     * PotentialAddActivity_ViewBinding assigns these fields by layout id, and its unbind sets them
     * back to null.
     */
    ProgressBar progress;
    Button btnSave;
    EditText etPotentialName;
    EditText etPotentialPhone;
    EditText etPotentialAddress;
    EditText etRenovationMoney;
    MaterialSpinner spRenovationStyle;
    MaterialSpinner spRenovationStep;
    EditText etRenovationArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.potential_activity_add);
        setupToolbar();
        // initWidget calls methods on the spinner fields, so they must already be bound by this
        // point.
        initWidget();
    }

    void setupToolbar() {
        // Hides the base toolbar's exit button and shows a back arrow that only closes this
        // screen.
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.potential_add));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void initWidget() {

        // Each spinner's items come from a string array resource. submit later reads the text the
        // spinner shows, not a position.
        String[] style = getResources().getStringArray(R.array.renovation_style_array);
        spRenovationStyle.setItems(style);
        spRenovationStyle.setOnItemSelectedListener(this);

        String[] step = getResources().getStringArray(R.array.renovation_step_array);
        spRenovationStep.setItems(step);
        spRenovationStep.setOnItemSelectedListener(this);
    }

    /**
     * 登录状态切换
     */
    private void showLoginProgressBar(boolean show) {
        // While saving, the save button is disabled and hidden so it cannot be pressed twice, and
        // the progress bar takes its place. Passing false restores both.
        if (show) {
            btnSave.setEnabled(false);
            btnSave.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            btnSave.setEnabled(true);
            btnSave.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }

    void showMsg(String result, int backgroundColor) {
        Alerter.create(PotentialAddActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(result)
                .setBackgroundColor(backgroundColor)
                .show();
    }

    /**
     * 自动定位获取焦点，并显示错误提示
     */
    void positionViewAndShowErrorMsg(EditText context, String message) {
        // Expands the app bar, then focuses the field and attaches the message as its error text.
        getLayoutAppbar().setExpanded(true);
        context.requestFocus();
        context.setError(message);
    }

    void submit() {
        // The name must be non-empty after trimming and pass ValidationUtils.isLegalName. Each
        // check returns at its first failure, so only one field shows an error at a time.
        String name = etPotentialName.getText().toString().trim();
        if (TextUtils.isEmpty(name) || !ValidationUtils.isLegalName(name)) {
            positionViewAndShowErrorMsg(etPotentialName, getString(R.string.user_name_error));
            return;
        }
        String phone = etPotentialPhone.getText().toString().trim();
        // There is no separate emptiness check here; validateMobile makes the whole decision for
        // the phone.
        if (!ValidationUtils.validateMobile(phone)) {
            positionViewAndShowErrorMsg(etPotentialPhone, getString(R.string.phone_error_phone));
            return;
        }
        String address = etPotentialAddress.getText().toString().trim();
        // The address only needs to be non-empty. Budget and area below are optional and are sent
        // as typed, possibly empty.
        if (TextUtils.isEmpty(address)) {
            positionViewAndShowErrorMsg(etPotentialAddress, getString(R.string.potential_address_error));
            return;
        }
        PotentialVo potentialVo = new PotentialVo();
        potentialVo.setName(name);
        potentialVo.setPhone(phone);
        potentialVo.setAddress(address);
        potentialVo.setBudget(etRenovationMoney.getText().toString().trim());
        potentialVo.setRenovationArea(etRenovationArea.getText().toString().trim());

        // When a spinner still shows the prompt text compared here, nothing was chosen and an
        // empty string is sent instead. Otherwise the text of the shown item is sent.
        if ("请选择".equals(spRenovationStep.getText().toString())) {
            potentialVo.setRenovationPlan("");
        } else {
            potentialVo.setRenovationPlan(spRenovationStep.getText().toString());
        }
        if ("请选择".equals(spRenovationStyle.getText().toString())) {
            potentialVo.setRenovationStyle("");
        } else {
            potentialVo.setRenovationStyle(spRenovationStyle.getText().toString());
        }

        // The same task field serves every save, so its PotentialVo is replaced before each
        // request.
        potentialAddTask.setPotentialVo(potentialVo);
        potentialAddTask.execPostJson();
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

    }


    /**
     * Reached through the click listener that the binding class puts on the save button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                submit();
                break;
        }
    }

    /**
     * Callbacks for the save request. They toggle the progress state and report the outcome.
     */
    private PotentialAddTask potentialAddTask = new PotentialAddTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean result) {
            showLoginProgressBar(false);
            // Prefers the server's description from getResDesc and falls back to the fixed
            // save_success_msg text when that description is empty.
            String message = TextUtils.isEmpty(getResDesc()) ? PotentialAddActivity.this.getString(R.string.save_success_msg) : getResDesc();
            if (result) {
                Toasty.success(PotentialAddActivity.this, message, Toast.LENGTH_SHORT, true).show();
                // showLoginProgressBar(false) just re-enabled the button, so it is disabled again
                // to stop a second save during the delay before closing.
                btnSave.setEnabled(false);
                // Closes the screen about 2.5 seconds after the toast. Because finish is in the
                // finally block, an interrupt only shortens the wait and the screen still closes.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2500);
                        } catch (InterruptedException e) {
                        } finally {
                            PotentialAddActivity.this.finish();
                        }
                    }
                }.start();
            } else {
                //失败
                showMsg(getResDesc(), R.color.red);
            }
        }

        @Override
        public void onError(String message) {
            // Restores the save button before showing the error, so the user can retry.
            showLoginProgressBar(false);
            showMsg(message, R.color.red);
        }
    };
}
