/*
 * Turns an uncaught exception in any thread into a jump to CrashActivity, from which the user can
 * restart the app or close it. install sets a default handler that puts the restart activity class
 * and a Serializable listener into the Intent, starts the crash screen in a new task and kills the
 * current process. The crash screen then reads both back with the two getters and calls
 * restartApplicationWithIntent or closeApplication, which notify the listener, finish the screen
 * and kill that process too.
 */
package com.valbelor.cloud.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.valbelor.cloud.CrashActivity;

import java.io.Serializable;

/**
 * 全局异常捕获：崩溃后打开CrashActivity，可重启应用
 */
public class CrashPlugin {

    /**
     * Shared keys: install writes the extras under these names and the two getters read them back,
     * so both sides must keep the same strings.
     */
    private static final String EXTRA_RESTART_ACTIVITY_CLASS = "crash_restart_activity_class";
    private static final String EXTRA_EVENT_LISTENER = "crash_event_listener";

    /**
     * Serializable because the listener travels as an Intent extra into the crash screen; an
     * implementation whose fields cannot be serialized cannot be sent this way.
     */
    public interface EventListener extends Serializable {
        void onRestartAppFromErrorActivity();

        void onCloseAppFromErrorActivity();
    }

    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private CrashPlugin() {
    }

    public static void install(final Context context, final Class<? extends Activity> restartActivityClass,
                               final EventListener eventListener) {
        // Replaces whatever default handler was set before; the earlier one is not called
        // afterwards.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                throwable.printStackTrace();
                Intent intent = new Intent(context, CrashActivity.class);
                // NEW_TASK is needed when context is not an Activity; CLEAR_TASK drops the crashed
                // task's activities so the crash screen starts alone.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // A Class object is Serializable, so it can ride in the Intent as is; it may be
                // null if install was given null.
                intent.putExtra(EXTRA_RESTART_ACTIVITY_CLASS, restartActivityClass);
                intent.putExtra(EXTRA_EVENT_LISTENER, eventListener);
                context.startActivity(intent);
                // The start request is handed to the system before the process ends, so the crash
                // screen comes up in a fresh process instead of in the broken one.
                Process.killProcess(Process.myPid());
            }
        });
    }

    public static Class getRestartActivityClassFromIntent(Intent intent) {
        // Returns null when the Intent has no such extra; the cast is unchecked, so a caller gets
        // a raw Class.
        return (Class) intent.getSerializableExtra(EXTRA_RESTART_ACTIVITY_CLASS);
    }

    public static EventListener getEventListenerFromIntent(Intent intent) {
        return (EventListener) intent.getSerializableExtra(EXTRA_EVENT_LISTENER);
    }

    public static void restartApplicationWithIntent(Activity activity, Intent intent, EventListener eventListener) {
        // Gives the restarted activity a fresh task with nothing left over from the crash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (eventListener != null) {
            eventListener.onRestartAppFromErrorActivity();
        }
        // Finishes the crash screen before starting the new one, then ends the process; the
        // listener is told first because nothing runs after killProcess.
        activity.finish();
        activity.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    public static void closeApplication(Activity activity, EventListener eventListener) {
        // A null listener is allowed and simply skipped.
        if (eventListener != null) {
            eventListener.onCloseAppFromErrorActivity();
        }
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
