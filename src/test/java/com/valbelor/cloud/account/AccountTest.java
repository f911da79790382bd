/*
 * Drives the account screens end to end in Robolectric: each test logs in or starts a screen,
 * clicks through with the AppTest helpers and then checks the UI, the backend store and the saved
 * login state. opened waits for the next screen the app itself launched, ignoring system intents
 * such as the launcher, and starts it for real with the app's own Intent. The tests cover re-login
 * after the session token is cleared, the three-step forgotten password flow, phone and password
 * changes, the info and settings screens, and the pay code image.
 */
package com.valbelor.cloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.BuildConfig;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.utils.SharedUtils;
import com.valbelor.cloud.model.CollectMoneyActivity;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.home.GuoLinHomeActivity;
import com.valbelor.cloud.model.login.ui.ForgotPasswordActivity;
import com.valbelor.cloud.model.login.ui.ForgotPasswordOneActivity;
import com.valbelor.cloud.model.login.ui.ForgotPasswordTwoActivity;
import com.valbelor.cloud.model.login.ui.LoginActivity;
import com.valbelor.cloud.model.login.ui.ReLoginActivity;
import com.valbelor.cloud.model.my.ui.MyAvatarSettingActivity;
import com.valbelor.cloud.model.my.ui.MyInfoActivity;
import com.valbelor.cloud.model.my.ui.MyPhoneModifyActivity;
import com.valbelor.cloud.model.my.ui.MyPwdModifyActivity;
import com.valbelor.cloud.model.my.ui.MySettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;

/** Account jobs: re-login, forgot password, change phone/password, my info, settings, collect money. */
public class AccountTest extends AppTest {

    /**
     * Shorthand for the backend store, which is reset before each test, so changes made here last
     * only for the current test.
     */
    private static Store store() {
        return BackendServer.store();
    }

    /** The next screen of this app that was started (system intents skipped), started for real. */
    private static <T extends Activity> T opened(Class<T> cls) {
        // One-element array because the lambda below cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains the started-activity queue until an app screen turns up; intents with no
            // component (such as the launcher) or a class outside the app package are dropped. The
            // loop stops once one is found, so later intents stay queued for the next call.
            while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().startsWith("com.valbelor.cloud")) {
                    // The first app screen found must be the expected one; a different screen
                    // fails here instead of being skipped.
                    assertEquals(cls.getName(), i.getComponent().getClassName());
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // Started with the app's own Intent, so its extras reach the screen.
        return start(cls, found[0]);
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        // Null when the field shows no error, which lets assertions tell "no error" apart from an
        // empty message.
        return e == null ? null : e.toString();
    }

    private static void logIn(Activity a, String account, String password) {
        type(a, R.id.et_username, account);
        type(a, R.id.et_password, password);
        ((CheckBox) a.findViewById(R.id.cb_select)).setChecked(true);
        click(a, R.id.btn_login);
    }

    @Test
    public void expiredSessionOpensReLoginAndSwitchesHome() {
        login(GUIDE);
        GuideFragmentsActivity guideHome = start(GuideFragmentsActivity.class);
        // Clearing the stored token makes the next request from the app look like one from an
        // expired session.
        store().userByPhone(GUIDE).token = null;
        click(guideHome, R.id.btn_my);
        click(guideHome, R.id.layout_my_info);
        opened(MyInfoActivity.class);
        // My info opens first and then the re-login screen on top of it, in that order, so both
        // are taken from the queue.
        ReLoginActivity reLogin = opened(ReLoginActivity.class);
        // A disabled account gets the dialog and switches nothing.
        logIn(reLogin, "13800000003", PASSWORD);
        // A refused account only raises a dialog, so neither screen may be finishing afterwards.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reLogin.isFinishing() || guideHome.isFinishing());
        logIn(reLogin, STAFF, PASSWORD);
        waitFor(reLogin::isFinishing);
        // A staff login closes the guide home as well as the re-login screen and opens the staff
        // home.
        assertTrue(guideHome.isFinishing());
        GuoLinHomeActivity home = opened(GuoLinHomeActivity.class);
        // Switching back to a guide account leaves the staff home for the guide home.
        ReLoginActivity again = start(ReLoginActivity.class);
        // One press of Back goes to the launcher once.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A full down and up pair, as a real key press sends; the two assertions below require
        // exactly one HOME intent and nothing after it.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        logIn(again, GUIDE, PASSWORD);
        waitFor(home::isFinishing);
        opened(GuideFragmentsActivity.class);
    }

    @Test
    public void forgotPasswordInThreeSteps() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_forget_password);
        ForgotPasswordOneActivity one = opened(ForgotPasswordOneActivity.class);
        // Ten digits fail the phone check on the screen itself, so no request is sent and no
        // screen opens.
        type(one, R.id.et_phone, "1380000000");
        click(one, R.id.btn_next);
        assertEquals(one.getString(R.string.phone_error_phone), error(one, R.id.et_phone));
        type(one, R.id.et_phone, STAFF);
        click(one, R.id.btn_next);
        ForgotPasswordTwoActivity two = opened(ForgotPasswordTwoActivity.class);
        // The code is requested at once; the countdown holds the button for 60 s.
        waitFor(() -> store().smsCode(STAFF) != null);
        String code = store().smsCode(STAFF);
        View resend = two.findViewById(R.id.btn_get_sms_code);
        assertFalse(resend.isEnabled());
        // Moving the clock 61 seconds runs past the 60-second countdown, after which the button is
        // enabled again with its re-get label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        assertEquals(two.getString(R.string.phone_btn_re_get_phone_code), text(two, R.id.btn_get_sms_code));
        // The complete button stays disabled while the code field is empty.
        assertFalse(two.findViewById(R.id.btn_complete).isEnabled());
        // A wrong code reaches step 3 and is refused there by the server.
        type(two, R.id.et_sms, "000000".equals(code) ? "111111" : "000000");
        click(two, R.id.btn_complete);
        ForgotPasswordActivity wrong = opened(ForgotPasswordActivity.class);
        // abcdef is refused by the screen's own rule, and a mismatched repeat (abc123 against
        // abc124) is refused next; only the third click reaches the server.
        type(wrong, R.id.et_password_new, "abcdef");
        click(wrong, R.id.btn_complete);
        assertEquals(wrong.getString(R.string.password_reset_notice), error(wrong, R.id.et_password_new));
        type(wrong, R.id.et_password_new, "abc123");
        type(wrong, R.id.et_password_again, "abc124");
        click(wrong, R.id.btn_complete);
        assertEquals(wrong.getString(R.string.password_reset_again_notice), error(wrong, R.id.et_password_again));
        type(wrong, R.id.et_password_again, "abc123");
        click(wrong, R.id.btn_complete);
        // The wrong code is refused only by the server at step three, and its message is shown on
        // that screen.
        waitFor(() -> shows(wrong, "验证码错误"));
        // Finishing the refused screen leaves step two open, so the real code can be typed there.
        wrong.finish();
        type(two, R.id.et_sms, code);
        click(two, R.id.btn_complete);
        ForgotPasswordActivity last = opened(ForgotPasswordActivity.class);
        type(last, R.id.et_password_new, "abc123");
        type(last, R.id.et_password_again, "abc123");
        click(last, R.id.btn_complete);
        waitFor(() -> last.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        // Success closes all three steps but keeps the login screen, which the checks below reuse.
        waitFor(() -> last.isFinishing() && two.isFinishing() && one.isFinishing());
        assertFalse(login.isFinishing());
        logIn(login, STAFF, PASSWORD);
        // The old password must now fail, and the new one must open the staff home.
        waitFor(() -> shows(login, "用户名或密码错误"));
        logIn(login, STAFF, "abc123");
        opened(GuoLinHomeActivity.class);
    }

    @Test
    public void changePhoneWithSmsCode() {
        login(STAFF);
        GuoLinHomeActivity home = start(GuoLinHomeActivity.class);
        click(home, R.id.btn_phone);
        MyPhoneModifyActivity modify = opened(MyPhoneModifyActivity.class);
        String phone = "13900000009";
        type(modify, R.id.et_phone, phone);
        click(modify, R.id.btn_get_sms_code);
        // The success banner is the string resource followed by the number the code was sent to.
        waitFor(() -> shows(modify, modify.getString(R.string.phone_msg_get_phone_code_success) + phone));
        String code = store().smsCode(phone);
        type(modify, R.id.et_sms, "000000".equals(code) ? "111111" : "000000");
        click(modify, R.id.btn_complete);
        waitFor(() -> shows(modify, "验证码错误"));
        type(modify, R.id.et_sms, code);
        click(modify, R.id.btn_complete);
        waitFor(modify::isFinishing);
        // Store user 1 must be the staff account for this check to hold.
        assertEquals(phone, store().user(1).phone);
        // The new number has to reach three places (backend, saved account and the in-memory
        // user), and the last check logs in with it.
        assertEquals(phone, SharedUtils.getLoginAccount(RuntimeEnvironment.getApplication()));
        assertEquals(phone, FhtLoginHelper.INSTANCE.getFhtUserInfo().getPhone());
        assertNotNull(login(phone));
    }

    @Test
    public void changePasswordThenReLogin() {
        login(STAFF);
        GuoLinHomeActivity home = start(GuoLinHomeActivity.class);
        click(home, R.id.btn_login_password);
        MyPwdModifyActivity modify = opened(MyPwdModifyActivity.class);
        type(modify, R.id.et_password_current, "654321");
        type(modify, R.id.et_password_new, "abc123");
        click(modify, R.id.btn_complete);
        // The current password is checked first, so the new password's rule is not reached until
        // the current one is right.
        assertEquals(modify.getString(R.string.password_reset_current), error(modify, R.id.et_password_current));
        type(modify, R.id.et_password_current, PASSWORD);
        type(modify, R.id.et_password_new, "abcdef");
        click(modify, R.id.btn_complete);
        assertEquals(modify.getString(R.string.password_reset_notice), error(modify, R.id.et_password_new));
        type(modify, R.id.et_password_new, "abc123");
        click(modify, R.id.btn_complete);
        waitFor(modify::isFinishing);
        // A successful change closes the screen and asks for a fresh login, and the store then
        // holds the new password.
        opened(ReLoginActivity.class);
        assertEquals("abc123", store().userByPhone(STAFF).password);
    }

    @Test
    public void myInfoFromGuideMyTab() {
        login(GUIDE);
        GuideFragmentsActivity guideHome = start(GuideFragmentsActivity.class);
        click(guideHome, R.id.btn_my);
        click(guideHome, R.id.layout_my_info);
        MyInfoActivity info = opened(MyInfoActivity.class);
        // The name arrives from the backend after the screen opens, so the test waits before
        // comparing.
        waitFor(() -> "李晓梅".equals(text(info, R.id.tv_info_name)));
        assertEquals(GUIDE, text(info, R.id.tv_info_phone));
        click(info, R.id.layout_info_avatar);
        opened(MyAvatarSettingActivity.class);
    }

    @Test
    public void settingsShowVersionAndExitClosesAll() {
        login(STAFF);
        GuoLinHomeActivity home = start(GuoLinHomeActivity.class);
        click(home, R.id.btn_setting);
        MySettingActivity setting = opened(MySettingActivity.class);
        // The version label is built from BuildConfig, so it follows the build's version name.
        assertEquals("版本号：V" + BuildConfig.VERSION_NAME, text(setting, R.id.tv_version));
        assertEquals("退出应用", text(setting, R.id.btn_exit));
        click(setting, R.id.btn_exit);
        // Exit finishes both screens at once, with no request to wait for.
        assertTrue(setting.isFinishing() && home.isFinishing());
        // Resetting the login helper leaves no user logged in, and with no user the settings
        // screen hides the exit button.
        FhtLoginHelper.INSTANCE.initLoginHelper();
        assertEquals(View.GONE, start(MySettingActivity.class).findViewById(R.id.btn_exit).getVisibility());
    }

    @Test
    public void collectMoneyShowsPayCode() {
        login(STAFF);
        GuoLinHomeActivity home = start(GuoLinHomeActivity.class);
        click(home, R.id.btn_pay);
        CollectMoneyActivity pay = opened(CollectMoneyActivity.class);
        ImageView image = pay.findViewById(R.id.iv_pay);
        // Glide cross-fades from the placeholder to the image decoded from the stand-in's /file/payqr.png.
        waitFor(() -> image.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of the cross-fade holds the decoded image; getCurrent reaches the bitmap
        // drawable inside it.
        assertTrue(((TransitionDrawable) image.getDrawable()).getDrawable(1).getCurrent() instanceof GlideBitmapDrawable);
        // Removing the dictionary entry with code 2 leaves a newly opened screen without the pay
        // code, so it shows its error text.
        store().dict.removeIf(d -> d.dictCode == 2);
        CollectMoneyActivity missing = start(CollectMoneyActivity.class);
        waitFor(() -> shows(missing, missing.getString(R.string.collect_money_error)));
    }
}
