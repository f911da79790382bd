package com.valbelor.cloud.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.model.RefreshkingOrderTask;
import com.valbelor.cloud.model.home.ToDoCountTask;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;

/** The rules of the http base classes, through the app's own tasks against the backend stand-in. */
public class HttpBaseTest extends AppTest {

    /**
     * Records each callback of the count task as text, in the order the callbacks arrive, so tests
     * can compare whole sequences.
     */
    private static class Count extends ToDoCountTask {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(Integer count) {
            events.add("success " + count);
        }

        @Override
        public void onError(String error) {
            events.add("error " + error);
        }
    }

    @Test
    public void tokenPostSendsRawTokenAndReadsCodeAndMsgAfterOnStart() {
        login(STAFF);
        List<String> events = new ArrayList<>();
        RefreshkingOrderTask task = new RefreshkingOrderTask() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(Boolean ok) {
                events.add("success " + ok);
            }
        };
        task.execPostJson();
        // Two events means onStart plus one outcome. Waiting on the count avoids racing the reply
        // on the main thread.
        waitFor(() -> events.size() == 2);
        // The backend knows the user only by the bare token it issued.
        assertEquals(Arrays.asList("start", "success true"), events);
        // The code and message the task parsed from the reply are checked along with the
        // callbacks.
        assertEquals(200, task.getResCode());
        assertEquals("刷新成功", task.getResDesc());
        // A release build writes no request or response to the system log.
        assertTrue(ShadowLog.getLogsForTag("[ceec_survey]").isEmpty());
    }

    @Test
    public void getTaskSendsNothingAndCallsNothingWhenLoggedOut() throws Exception {
        Count task = new Count();
        task.execPostJson();
        // The dispatcher counts both running and queued calls. Zero right after execPostJson means
        // no request was even enqueued.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        assertEquals(0, calls.runningCallsCount() + calls.queuedCallsCount());
        // The sleep gives any stray reply time to arrive, and idling then delivers any main-thread
        // callback, so an empty event list is meaningful.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.events.isEmpty());
    }

    @Test
    public void tokenPostSendsNothingWhenLoggedOut() {
        new RefreshkingOrderTask().execPostJson();
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        assertEquals(0, calls.runningCallsCount() + calls.queuedCallsCount());
    }

    @Test
    public void transportFailureReachesOnError() throws Exception {
        // Binding port 0 lets the OS pick a free port. Closing the socket straight away leaves
        // nothing listening there, so a connect to that port fails.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/home/index";
        login(STAFF);
        Count task = new Count() {
            @Override
            protected String initAction() {
                return url;
            }
        };
        task.execPostJson();
        waitFor(() -> task.events.size() == 2);
        assertEquals("start", task.events.get(0));
        // The event text doubles as the assertion message, so a failure shows which error actually
        // arrived.
        assertTrue(task.events.get(1), task.events.get(1).startsWith("error Failed to connect"));
    }
}
