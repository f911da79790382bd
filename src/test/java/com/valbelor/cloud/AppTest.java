package com.valbelor.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.model.login.mgr.FhtLoginTask;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app in Robolectric against the backend stand-in, which starts once and is reset for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String STAFF = "13800000001";
    public static final String GUIDE = "13800000002";
    public static final String PASSWORD = "123456";
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void resetState() {
        BackendServer.reset();
        FhtLoginHelper.INSTANCE.initLoginHelper();
        resetGlide();
    }

    /** Idles the main looper until the condition holds, so OkHttp's threads can answer. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the app's own login task, as the welcome and login screens do. */
    public static FhtUserInfo login(String account) {
        final FhtUserInfo[] user = new FhtUserInfo[1];
        FhtLoginTask task = new FhtLoginTask() {
            @Override
            public void onSuccess(FhtUserInfo info) {
                user[0] = info;
            }
        };
        task.setContext(RuntimeEnvironment.getApplication());
        task.setUserName(account);
        task.setPassWord(PASSWORD);
        task.execPostJson();
        waitFor(() -> user[0] != null);
        return user[0];
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** Ends the test's activities, so none stays subscribed to the process-wide EventBus. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    /** The next activity the app started, which must be of the given class; it is then started for real. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether some TextView in the activity's window shows this text (Alerter banners, panels). */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drops Glide's singletons, which otherwise outlive a test and keep its application and cache folder (images then never load). */
    private static void resetGlide() {
        try {
            java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
            java.lang.reflect.Field app = com.bumptech.glide.manager.RequestManagerRetriever.class.getDeclaredField("applicationManager");
            app.setAccessible(true);
            app.set(com.bumptech.glide.manager.RequestManagerRetriever.get(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
