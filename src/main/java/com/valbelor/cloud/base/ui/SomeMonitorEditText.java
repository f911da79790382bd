/*
 * Keeps a button enabled only while every given input field holds non-blank text. One shared
 * watcher re-checks all fields after any edit. The check also runs once during setup, so the
 * starting state is right.
 */
package com.valbelor.cloud.base.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 监听多个输入框，全部有内容时按钮才可点击。
 * types与输入框一一对应：1 手机号，2 验证码，3 密码，4 账号；格式由各页面提交时校验。
 */
public class SomeMonitorEditText {
    private Button button;
    private EditText[] editTexts;

    /**
     * Calling this again replaces the button and fields that are checked, but watchers added
     * earlier stay on their fields.
     */
    public void SetMonitorEditText(int[] types, Button button, EditText... editTexts) {
        this.button = button;
        this.editTexts = editTexts;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton();
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        updateButton();
    }

    private void updateButton() {
        boolean enabled = true;
        for (EditText editText : editTexts) {
            // Trimming makes whitespace-only input count as empty, so "  " disables the button.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                enabled = false;
                break;
            }
        }
        button.setEnabled(enabled);
    }
}
