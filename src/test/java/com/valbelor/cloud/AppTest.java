package com.valbelor.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.model.login.mgr.FhtLoginTask;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.valbelor.cloud.model.order.mgr.OrderSubmitListTask;
import com.valbelor.cloud.model.order.mgr.OrderToDoListTask;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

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
        return controller(cls, intent).get();
    }

    /** Starts the screen and gives its controller, to pause it and resume it as the app returns to it. */
    public static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        STARTED.add(controller);
        return controller.setup();
    }

    /** Ends the test's activities, so none stays subscribed to the process-wide EventBus. */
    @After
    public void destroyActivities() {
        // answers still on their way reach the screens that asked, not the next test
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        for (ActivityController<?> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    /** The next activity the app started, which must be of the given class; it is then started for real. */
    public static <T extends Activity> T next(Class<T> cls) {
        return nextController(cls).get();
    }

    /** Like next(cls), but gives the controller. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return controller(cls, intent);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        click(view);
    }

    /** Clicks the view and lets the main looper run, which also re-arms ButterKnife's debounced clicks. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView under root (a list row, a fragment's view). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Sets the text of the screen's text field. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view in the latest dialog and lets the main looper run. */
    public static void dialogClick(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The text of the TextView in the latest dialog. */
    public static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Opens the MaterialSpinner's item list and taps the item at this position. */
    public static void choose(Activity activity, int id, int index) {
        click(activity, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the query into the screen's search field and sends it with the keyboard's search key. */
    public static void search(Activity activity, String query) {
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** In the date picker dialog just opened, sets the day and confirms it. */
    public static void pickDate(LocalDate date) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(dialog.findViewById(android.R.id.button1));
    }

    /** yyyy/MM/dd of today plus the given days. */
    public static String day(int plus) {
        return LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    /** Pull-to-refresh: runs the listener the screen gave its SwipeRefreshLayout (the gesture never ends here). */
    public static void pull(Activity activity, int id) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(id))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The RecyclerView inside the screen's BaseRefreshRecyclerView. */
    public static RecyclerView recycler(Activity activity, int id) {
        return ((BaseRefreshRecyclerView) activity.findViewById(id)).getRefreshableView();
    }

    /** Waits until the list's adapter holds this many rows. */
    public static void waitForRows(RecyclerView rv, int count) {
        waitFor(() -> rv.getAdapter().getItemCount() == count);
    }

    /** The photo count of the screen's photo grid. */
    public static int photos(Activity activity, int id) {
        return ((BGASortableNinePhotoLayout) activity.findViewById(id)).getItemCount();
    }

    /** The row for the flow in the to-do list (today) or the submitted list of this stage (0: all), got through the app's list task; null if absent. */
    public static OrderListInfo row(boolean submitted, int flowStatus, int flowId) {
        List<List<OrderListInfo>> got = new ArrayList<>();
        OkHttpGetTask<List<OrderListInfo>> task;
        if (submitted) {
            OrderSubmitListTask t = new OrderSubmitListTask() {
                @Override
                public void onSuccess(List<OrderListInfo> rows) {
                    got.add(rows == null ? new ArrayList<>() : rows);
                }
            };
            t.setFlowStatus(flowStatus);
            task = t;
        } else {
            OrderToDoListTask t = new OrderToDoListTask() {
                @Override
                public void onSuccess(List<OrderListInfo> rows) {
                    got.add(rows == null ? new ArrayList<>() : rows);
                }
            };
            t.setFlowStatus(flowStatus);
            task = t;
        }
        task.execPostJson();
        waitFor(() -> !got.isEmpty());
        for (OrderListInfo info : got.get(0)) {
            if (info.getFlowId() == flowId) return info;
        }
        return null;
    }

    /** Starts the screen with the Intent a list row builds for it. */
    public static <T extends Activity> T open(Class<T> cls, OrderListInfo info) {
        assertNotNull("order not listed", info);
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("bundle_data_order_info", info));
    }

    /** Writes a real PNG image of this size to the file; its path. */
    public static String png(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Grants the photo permissions, taps "+" on the photo grid and hands back the picker's result with these photos. */
    public static void pick(Activity activity, int gridId, String... paths) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        BGASortableNinePhotoLayout grid = activity.findViewById(gridId);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    /** Waits until the backend holds this many files and the upload answers reached the screen. */
    public static void awaitUploads(int files) {
        waitFor(() -> BackendServer.store().fileData.size() == files
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks one real 1600×1200 photo into the form's upload grid and waits for its upload; its key, checked to be a JPEG. */
    public static String pickPhoto(Activity activity) throws IOException {
        Set<String> before = new HashSet<>(BackendServer.store().fileData.keySet());
        pick(activity, R.id.photo_upload_image, png(new File(activity.getCacheDir(), "site" + System.nanoTime() + ".png"), 1600, 1200));
        awaitUploads(before.size() + 1);
        Set<String> keys = new HashSet<>(BackendServer.store().fileData.keySet());
        keys.removeAll(before);
        String key = keys.iterator().next();
        byte[] stored = BackendServer.store().fileData.get(key);
        assertTrue("compressed to JPEG", (stored[0] & 0xff) == 0xff && (stored[1] & 0xff) == 0xd8);
        return key;
    }

    /** Whether some TextView in the activity's window shows this text (Alerter banners, panels). */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The first view of this class in the tree under view, or null. */
    public static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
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
