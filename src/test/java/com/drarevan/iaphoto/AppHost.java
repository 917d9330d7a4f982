package com.drarevan.iaphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevan.iaphoto.activity.LoginActivity;

import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import photoserver.PhotoServer;
import photoserver.Store;

/**
 * Does the host's part for the app under Robolectric: serves stubs/server on a loopback port, points the
 * app's hosts at it, runs the main looper while replies come in, and opens the activities the app starts.
 */
public class AppHost {
    private static PhotoServer server;
    private static Application app;
    private static final StringBuffer log = new StringBuffer();

    public static PhotoServer server() throws Exception {
        if (server == null) {
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    log.append(new String(b, off, len, StandardCharsets.UTF_8));
                }
            }, true, "UTF-8"));
            server = PhotoServer.start(Integer.getInteger("server.port", 0));
        }
        if (app != RuntimeEnvironment.getApplication()) {
            // A new test: the server starts empty again, and what the last test left in the app's statics goes.
            app = RuntimeEnvironment.getApplication();
            Store.reset("http://127.0.0.1:" + server.port());
            // ButterKnife's click debounce re-enables itself in a posted task, dropped with the last test's looper.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            // The screens of earlier tests are never destroyed and stay subscribed: each test gets a new event bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
        ApiConstant.API_HOST = "http://127.0.0.1:" + server.port() + "/wsc";
        ApiConstant.BASEURL = "http://127.0.0.1:" + server.port() + "/xiangce/api/";
        return server;
    }

    /** The last SMS code the server wrote to its log for the mobile, as a person reads it there. */
    public static String smsCode(String mobile) {
        return smsCode(mobile, 0);
    }

    private static String smsCode(String mobile, int from) {
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(log.substring(from));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets delayed posts on the main looper run, such as the launch screen's timers. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** A finger's tap (down, then up 50 ms later) at x, y in the view's own coordinates. */
    public static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's tap on a row or cell of a list or grid: down and up at its centre, then a moment for the reply. */
    public static void tapRow(View row) {
        View list = (View) row.getParent();
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        idleFor(200);
    }

    /** Opens the next activity the app started, as the system would, or returns null when there is none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // a system screen (settings, browser, dialer): not the app's, so nothing to open here
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app starts an activity, then opens it. */
    /** Sends the app's own request for action with data, as its screens do, and waits for the reply. */
    public static void post(Activity a, String action, Map<String, Object> data) throws InterruptedException {
        boolean[] done = new boolean[1];
        HttpRequest.request(a, "post", action, true, data, new Block() {
            @Override
            public void callback() {
                done[0] = true;
            }
        }, null, null, null);
        await(() -> done[0]);
    }

    public static Activity awaitNext() throws InterruptedException {
        final Activity[] opened = new Activity[1];
        await(() -> (opened[0] = next()) != null);
        return opened[0];
    }

    /** Signs in on the app's login screen with an SMS code from the server's log, and opens the main screen. */
    public static Activity signIn(String mobile) throws Exception {
        server();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity login = screen.get();
        ((EditText) login.findViewById(R.id.input_mobile)).setText(mobile);
        int from = log.length();
        login.findViewById(R.id.btn_sms_send).performClick();
        await(() -> smsCode(mobile, from) != null);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.input_vcode)).setText(smsCode(mobile, from));
        login.findViewById(R.id.btn_login).performClick();
        Activity main = awaitNext();
        // the app finishes the login screen once signed in; the system then destroys it (and it leaves the event bus)
        if (login.isFinishing()) {
            screen.pause().stop().destroy();
        }
        return main;
    }

    /** Signs in and opens tab 4 (Mine) with the user's info loaded; screens the app opened by itself on the way (a new user's profile form) are dropped. */
    public static Activity mine(String mobile) throws Exception {
        Activity main = signIn(mobile);
        idleFor(600);
        main.findViewById(R.id.btn_tab_4).performClick();
        await(() -> visibleTexts(main).contains("时光币：0"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Taps after a person's pause (the app drops a second tap on a view within 500 ms). */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        idleFor(600);
        v.performClick();
    }

    public static void tap(Activity a, int id) throws InterruptedException {
        Thread.sleep(600);
        idleFor(600);
        a.findViewById(id).performClick();
    }

    /** Taps the view once it shows, after a person's pause, and opens the screen it starts. */
    public static Activity open(Activity a, int id) throws Exception {
        await(() -> a.findViewById(id) != null);
        tap(a, id);
        return awaitNext();
    }

    /** The texts the screen shows: every visible, non-empty TextView in the window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
