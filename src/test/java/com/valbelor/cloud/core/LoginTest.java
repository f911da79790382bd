/*
 * Covers the login screen. A staff or guide account with the right password leads to that user's
 * own home and is saved, while each refusal leaves the screen open. fill sets both fields and the
 * privacy box. opens skips the intents without a component, which the login screen starts on
 * create, and then checks the expected screen. The refusals covered are an empty name, an unticked
 * policy box, a wrong password, and two accounts the backend answers with a not-entered dialog.
 */
package com.valbelor.cloud.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.utils.SharedUtils;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.home.GuoLinHomeActivity;
import com.valbelor.cloud.model.login.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The login screen: the right password opens the home that fits the user; each refusal keeps the user here. */
public class LoginTest extends AppTest {

    /**
     * Clicks the box only when its state differs from agree, so repeated calls with the same flag
     * leave it as it is.
     */
    private static void fill(Activity login, String user, String password, boolean agree) {
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        CheckBox box = login.findViewById(R.id.cb_select);
        if (box.isChecked() != agree) {
            box.performClick();
        }
    }

    /** The next screen the app opened, past the battery-settings request the login screen makes on create. */
    private static <T extends Activity> void opens(Activity login, Class<T> cls) {
        // Waiting for the login screen to finish first ensures the home intent is queued before
        // the queue is read.
        waitFor(login::isFinishing);
        Intent intent;
        // peek leaves the intent in place. Only intents without a component are removed, so next
        // sees the first intent that names a screen.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && intent.getComponent() == null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        next(cls);
    }

    @Test
    public void rightPasswordOpensTheUsersHomeAndSavesTheAccount() {
        LoginActivity login = start(LoginActivity.class);
        fill(login, STAFF, PASSWORD, true);
        click(login, R.id.btn_login);
        opens(login, GuoLinHomeActivity.class);
        // The account and password saved here are the same kind of values StartTest seeds with
        // putLoginInfo to go straight to a home.
        assertEquals(STAFF, SharedUtils.getLoginAccount(login));
        assertEquals(PASSWORD, SharedUtils.getLoginPassword(login));

        // A second login screen shows the saved name already filled in, and the guide account is
        // then typed over it.
        login = start(LoginActivity.class);
        assertEquals(STAFF, text(login, R.id.et_username));
        fill(login, GUIDE, PASSWORD, true);
        click(login, R.id.btn_login);
        opens(login, GuideFragmentsActivity.class);
        assertEquals(GUIDE, SharedUtils.getLoginAccount(login));
    }

    @Test
    public void refusalsKeepTheUserOnLogin() {
        LoginActivity login = start(LoginActivity.class);
        EditText user = login.findViewById(R.id.et_username);

        // Empty user name, sent with the keyboard's Done (the button stays disabled).
        fill(login, "", PASSWORD, true);
        ((TextView) login.findViewById(R.id.et_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // String.valueOf turns a null error into "null", so the assertion also fails when no error
        // was set.
        assertEquals(login.getString(R.string.login_msg_user_name_empty), String.valueOf(user.getError()));

        // With the privacy box unticked, the login is refused on the device with the policy
        // prompt.
        fill(login, STAFF, PASSWORD, false);
        click(login, R.id.btn_login);
        assertTrue(shows(login, login.getString(R.string.login_privacy_policy)));

        // A wrong password is checked by the backend, so the refusal text appears later and must
        // be waited for.
        fill(login, STAFF, "654321", true);
        click(login, R.id.btn_login);
        waitFor(() -> shows(login, "用户名或密码错误"));

        // For each of these two accounts, the backend's answer is expected to show the not-entered
        // message in a dialog.
        for (String account : new String[]{"13800000003", "13800000004"}) {
            // Keeping the previous dialog lets the wait tell a fresh dialog apart from the one
            // shown for the prior account.
            Dialog before = ShadowDialog.getLatestDialog();
            fill(login, account, PASSWORD, true);
            click(login, R.id.btn_login);
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(login.getString(R.string.login_msg_user_not_entered),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Dismissed so the next round starts with no dialog over the form.
            dialog.dismiss();
        }
        assertFalse(login.isFinishing());
    }
}
