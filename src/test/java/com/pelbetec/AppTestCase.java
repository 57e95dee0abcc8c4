package com.pelbetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.base.DataStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.http.ServerSetting;
import com.pelbetec.server.State;
import com.pelbetec.server.StubServer;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: the stand-in server, started once in-process on a free port, with the setting
 * pointing the app at it; and the waits and look-ups the screen tests use.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    /**
     * Signs a half-A customer in as LoginActivity leaves the app (a server session, then the DataStore
     * keys), registering the phone first when the server does not know it.
     */
    protected static State.User signInA(String phone) {
        State state = server.state();
        State.User user;
        String token;
        synchronized (state) {
            user = state.userByAccount(phone);
            if (user == null) {
                user = state.register(phone, "123456", "");
            }
            token = state.login(user);
        }
        DataStore.put("sp_key_user_is_login", true);
        DataStore.put("user_id", token);
        DataStore.put("app_token", user.apptoken);
        return user;
    }

    /**
     * Points half B's requests (MyOkHttp reads the setting on each request) at a port where nothing
     * listens, so they fail as with no network; online() points them back.
     */
    protected static void offline() {
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:9");
    }

    @org.junit.After
    public void online() {
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    /** A form POST to the server, as MyOkHttp sends; the reply's JSON. */
    protected static JsonObject post(String path, String... pairs) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/gate/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    body.write(buffer, 0, n);
                }
            }
            return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), or fails. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next Activity started by anyone, waiting for it. */
    protected static Intent nextStarted() {
        final Intent[] found = new Intent[1];
        waitUntil("an activity to start", () -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    protected static Intent nextStarted(Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Puts a position into Android's LocationManager, which the location stand-in reports. */
    protected static void setPosition(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Clicks the view. ButterKnife ignores a click until a runnable that an earlier click posted has
     * run, and a test that ends first drops it; this lets the tap through as a user's would be.
     */
    protected static void tap(View view) {
        letClicksThrough();
        view.performClick();
    }

    /** A test that ends right after a tap leaves ButterKnife's guard shut for the next one. */
    @org.junit.After
    public void letClicksThroughAfter() {
        letClicksThrough();
    }

    private static void letClicksThrough() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * A list of 11 as its screen opens with the first page of 10: the next page asked for with no network
     * fails and pull to refresh is back; asked again by a tap on the footer, it comes.
     */
    protected void nextPageFailsThenComesOnRetry(RecyclerView list) {
        waitUntil("the first page", () -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        View screen = list.getRootView();
        offline();
        list.scrollToPosition(10);
        layOut(list);
        waitUntil("the next page failed", () -> screen.findViewById(R.id.network_error).getVisibility() == View.VISIBLE);
        assertTrue("pull to refresh is back", ((View) list.getParent()).isEnabled());
        online();
        layOut(list);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        layOut(list);
        waitUntil("the next page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
    }

    /** Every text the view tree shows, in order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
