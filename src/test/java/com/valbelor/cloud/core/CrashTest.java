/*
 * Checks the crash path end to end. A runnable posted to the main looper throws, and the test
 * hands the escaped exception to the main thread's uncaught-exception handler. It then expects the
 * crash screen to be open. After the restart button is tapped, it expects an intent for the intro
 * activity and the crash screen to be finishing.
 */
package com.valbelor.cloud.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.CrashActivity;
import com.valbelor.cloud.R;
import com.valbelor.cloud.model.welcome.AppIntroActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An uncaught exception on the main thread opens the crash screen; restart opens the launcher again. */
public class CrashTest extends AppTest {

    @Test
    public void uncaughtExceptionOpensCrashScreenAndRestartOpensLauncher() {
        IllegalStateException boom = new IllegalStateException("boom");
        // Posting the throw puts it inside the looper's dispatch, which is where a real
        // main-thread crash comes from, rather than in the test's own call stack.
        new Handler(Looper.getMainLooper()).post(() -> {
            throw boom;
        });
        try {
            // Idling runs the posted runnable, and Robolectric rethrows what it throws. Reaching
            // fail would mean the exception never left the looper.
            shadowOf(Looper.getMainLooper()).idle();
            fail("the exception did not escape the looper");
        } catch (IllegalStateException e) {
            // What the runtime does with an exception that leaves the main thread's loop.
            Thread main = Looper.getMainLooper().getThread();
            main.getUncaughtExceptionHandler().uncaughtException(main, e);
        }
        // The handler the app installed on the main thread is expected to have started the crash
        // screen, and next fetches that screen.
        CrashActivity crash = next(CrashActivity.class);

        click(crash, R.id.btn_restart);
        // The restart is read from the queue of started intents instead of being launched, so the
        // intro activity itself never runs here.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppIntroActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(crash.isFinishing());
    }
}
