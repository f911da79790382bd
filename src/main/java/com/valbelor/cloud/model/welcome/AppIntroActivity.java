/*
 * Shows a single welcome slide, then after 3.5 seconds tries to sign in with the account and
 * password stored in shared preferences. A non-null user with result code 200 opens the
 * permissions guide or the home screen. Missing credentials, errors and empty replies open the
 * login screen. Each route sets the first-start flag, starts the target with NEW_TASK and
 * CLEAR_TOP, and finishes this activity. onDestroy cancels the timer so the sign-in step does not
 * run after the activity is gone.
 */
package com.valbelor.cloud.model.welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.github.paolorotolo.appintro.AppIntro2;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.utils.SharedUtils;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.home.GuoLinHomeActivity;
import com.valbelor.cloud.model.login.mgr.FhtLoginTask;
import com.valbelor.cloud.model.login.ui.LoginActivity;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Timer;
import java.util.TimerTask;

public class AppIntroActivity extends AppIntro2 {
    private Timer timer;
    /**
     * Only a non-null user together with result code 200 leads to toHome; a null user, any other
     * code, an error or an empty reply all lead to toLogin.
     */
    private FhtLoginTask fhtLoginTask = new FhtLoginTask() {
        @Override
        public void onSuccess(FhtUserInfo result) {
            if (result != null && getResCode() == 200) {
                toHome(result);
            } else {
                AppIntroActivity.this.toLogin();
            }
        }

        @Override
        public void onError(String error) {
            AppIntroActivity.this.toLogin();
        }

        @Override
        public void onEmpty(String result) {
            AppIntroActivity.this.toLogin();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the intent only brings an existing task to the front, this activity finishes at
            // once instead of running the welcome flow again on top of it.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // 去掉滑动小点
        setIndicatorColor(Color.TRANSPARENT, Color.TRANSPARENT);
        // The progress button is hidden and the skip button is disabled below, so leaving this
        // screen depends on the scheduled sign-in.
        setProgressButtonEnabled(false);
        // 去掉完成按钮
        doneButton.setVisibility(View.GONE);
        // 自定义滑动页面
        addSlide(AppIntroFragment.newInstance(R.layout.fragment_app_intro_welcome_page));
        // This must run after the slide is added; it returns immediately and the sign-in attempt
        // happens later on the timer's thread.
        delayStartWelcomeTask();
        setButtonState(skipButton, false);
        setFadeAnimation();
    }


    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        toLogin();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        toLogin();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    /**
     * Schedules a single run of autoLogin 3500 ms from now on a non-daemon java.util.Timer thread,
     * not on the UI thread.
     */
    private void delayStartWelcomeTask() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                autoLogin();
            }
        };
        timer = new Timer(false);
        timer.schedule(task, 3500);
    }

    /**
     * Both stored values must be non-empty to try signing in; if either is empty, the flow goes
     * straight to the login screen.
     */
    private void autoLogin() {
        String userName = SharedUtils.getLoginAccount(this);
        String password = SharedUtils.getLoginPassword(this);
        LogUtils.e(userName);
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            toLogin();
        } else {
            // The password comes first here, matching the parameter order of login.
            login(password, userName);
        }
    }

    /**
     * Reuses the single task field, so its context and credentials are set before each
     * execPostJson call; the callbacks declared above handle the result.
     */
    void login(String password, String userName) {
        fhtLoginTask.setContext(this);
        fhtLoginTask.setPassWord(password);
        fhtLoginTask.setUserName(userName);
        fhtLoginTask.execPostJson();
    }

    /**
     * getPermissionsGuide decides the target: true opens the guide screen and false opens home.
     */
    private void toHome(FhtUserInfo fhtUserInfo) {
        SharedUtils.putAppIsFirstStartFlag(AppIntroActivity.this.getApplicationContext(), true);
        Bundle bundle = new Bundle();
        Intent intent;
        if (fhtUserInfo.getPermissionsGuide()) {
            intent = new Intent(AppIntroActivity.this, GuideFragmentsActivity.class);
        } else {
            intent = new Intent(AppIntroActivity.this, GuoLinHomeActivity.class);
        }
        // CLEAR_TOP together with finish below removes this screen, so Back does not return to the
        // welcome page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void toLogin() {
        SharedUtils.putAppIsFirstStartFlag(AppIntroActivity.this.getApplicationContext(), true);
        Bundle bundle = new Bundle();
        Intent intent = new Intent(AppIntroActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Timer.cancel stops a run that has not started yet; a run already in progress is not
     * interrupted.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
