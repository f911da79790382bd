/*
 * Crash screen titled with the app name. Its restart button, wired through the view binding, calls
 * restartApp. That method reads the restart activity class and event listener that CrashPlugin
 * stored in the launching Intent. It then either relaunches that activity or closes the
 * application.
 */
package com.valbelor.cloud;

import android.content.Intent;
import android.os.Bundle;

import com.valbelor.cloud.base.ui.BaseActivity;
import com.valbelor.cloud.plugin.CrashPlugin;

public class CrashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_crash);
        getToolbarCenterTitle().setText(getString(R.string.app_name));
    }

    /**
     * メインアクティビティ再起動
     */
    void restartApp() {
        // Both values come from this screen's starting Intent, so it must be launched with the
        // extras CrashPlugin writes.
        Class restartActivityClass = CrashPlugin.getRestartActivityClassFromIntent(getIntent());
        CrashPlugin.EventListener eventListener = CrashPlugin.getEventListenerFromIntent(getIntent());

        if (restartActivityClass != null) {
            CrashPlugin.restartApplicationWithIntent(CrashActivity.this,
                    new Intent(CrashActivity.this, restartActivityClass), eventListener);
        } else {
            // With no restart class in the Intent, the app is closed instead of relaunched.
            CrashPlugin.closeApplication(CrashActivity.this, eventListener);
        }
    }

    public void onClick() {
        restartApp();
    }
}
