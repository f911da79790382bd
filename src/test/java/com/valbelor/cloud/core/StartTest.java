/*
 * Checks where the launcher leads. With nothing saved, the welcome text shows, then the login
 * screen opens while the intro finishes. With a saved staff or guide account, the intro goes
 * straight to that user's home. awaitNextActivity waits until some intent has been queued, since
 * the intro starts its next screen only after create returns.
 */
package com.valbelor.cloud.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.utils.SharedUtils;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.home.GuoLinHomeActivity;
import com.valbelor.cloud.model.login.ui.LoginActivity;
import com.valbelor.cloud.model.welcome.AppIntroActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher: the welcome slide, then Login, or the home that fits a saved account. */
public class StartTest extends AppTest {

    private static void awaitNextActivity() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void withoutSavedAccountShowsWelcomeThenLogin() {
        AppIntroActivity intro = start(AppIntroActivity.class);
        assertTrue(shows(intro, intro.getString(R.string.lbl1_welcome)));
        awaitNextActivity();
        next(LoginActivity.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void savedStaffAccountLogsInToHome() {
        // Seeding the saved account before start makes the intro log in with it instead of opening
        // Login.
        SharedUtils.putLoginInfo(RuntimeEnvironment.getApplication(), STAFF, PASSWORD);
        start(AppIntroActivity.class);
        awaitNextActivity();
        next(GuoLinHomeActivity.class);
    }

    @Test
    public void savedGuideAccountLogsInToGuideHome() {
        SharedUtils.putLoginInfo(RuntimeEnvironment.getApplication(), GUIDE, PASSWORD);
        start(AppIntroActivity.class);
        awaitNextActivity();
        next(GuideFragmentsActivity.class);
    }
}
