package com.pelbetec;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbetec.activity.InformationRemindActivity;
import com.pelbetec.activity.LoginActivity;
import com.pelbetec.activity.MakeAnAppointmentActivity;
import com.pelbetec.activity.PersonalCenterActivity;
import com.pelbetec.activity.TimelyActivity;
import com.pelbetec.activity.TranslateDetailsActivity;
import com.pelbetec.dbbean.user_info;
import com.pelbetec.server.State;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * This is the asset page the home loads. mapOf waits for it, and a marker tap arrives as this
     * URL with "#" and the translator id appended.
     */
    private static final String MAP = "file:///android_asset/map/MapView.html";

    @Test
    public void appStartsOnTheMapHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.activity_main_web_map));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我", "消息", "立即预约", "即时翻译")));
    }

    /** Runs the map page as the WebView would: each load finishes, the page's scripts are called. */
    private static ShadowWebView mapOf(MainActivity home) {
        final WebView web = (WebView) home.findViewById(R.id.activity_main_web_map);
        final ShadowWebView shadow = shadowOf(web);
        // The load happens after setup, so the test idles the main looper until the shadow reports
        // this URL.
        waitUntil("the map page to load", () -> MAP.equals(shadow.getLastLoadedUrl()));
        WebViewClient client = shadow.getWebViewClient();
        // The first finish makes the home load an initMap script with the centre, which the assert
        // checks. The second finish reports that script load done, as a real WebView would, before
        // callers look for later scripts.
        client.onPageFinished(web, MAP);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:initMap('{center:{lat:"));
        client.onPageFinished(web, MAP);
        return shadow;
    }

    @Test
    public void aFixShowsTheTranslatorsNearAndResolvesTheCountry() {
        setPosition(31.2304, 121.4737);
        // countryid is a static field. Clearing it makes the wait below see only the value
        // resolved for this fix, not one left by an earlier test.
        pelbetecApp.countryid = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ShadowWebView map = mapOf(home);
        waitUntil("markers", () -> map.getLastEvaluatedJavascript() != null);
        String markers = map.getLastEvaluatedJavascript();
        assertTrue(markers, markers.startsWith("addMakers('") && markers.contains("\"userid\":101") && markers.contains("\"userid\":102"));
        assertFalse(markers, markers.contains("\"userid\":103"));
        waitUntil("the country", () -> pelbetecApp.countryid != null);
        assertEquals("1", pelbetecApp.countryid);
    }

    @Test
    public void noTranslatorNearSaysSo() {
        setPosition(43.8256, 87.6168);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        mapOf(home);
        waitForToast("没有找到附近的翻译人员");
    }

    @Test
    public void loggedOutEveryEntryLeadsToLogin() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each intent is popped right after its click, so getNextStartedActivity returns exactly
        // that click's intent.
        for (int id : new int[]{R.id.activity_main_my, R.id.activity_main_msg, R.id.activity_main_button, R.id.activity_main_now}) {
            home.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        WebView web = (WebView) home.findViewById(R.id.activity_main_web_map);
        // A marker tap reaches the home as a URL load with "#101". When logged out, it leads to
        // login as well.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, MAP + "#101");
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInEntriesOpenTheirScreens() {
        signInA("13811110001");
        setPosition(31.2304, 121.4737);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) home.findViewById(R.id.activity_main_web_map);
        // When logged in, the id after "#" becomes the translator id extra of
        // TranslateDetailsActivity, and the boolean extra is set to true.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, MAP + "#102");
        Intent details = nextStarted(TranslateDetailsActivity.class);
        assertEquals("102", details.getStringExtra("act_to_translation_id"));
        assertTrue(details.getBooleanExtra("act_to_translation_boolean", false));

        home.findViewById(R.id.activity_main_my).performClick();
        nextStarted(PersonalCenterActivity.class);
        home.findViewById(R.id.activity_main_msg).performClick();
        nextStarted(InformationRemindActivity.class);
        home.findViewById(R.id.activity_main_button).performClick();
        nextStarted(MakeAnAppointmentActivity.class);
        // The map is brought up before the instant button is tapped. The TimelyActivity intent
        // then carries the position set above, as strings.
        mapOf(home);
        home.findViewById(R.id.activity_main_now).performClick();
        Intent timely = nextStarted(TimelyActivity.class);
        assertEquals("31.2304", timely.getStringExtra("send_lat"));
        assertEquals("121.4737", timely.getStringExtra("send_lng"));
    }

    @Test
    public void firstLoginAsksToCompleteTheProfileAndDotsFollowTheServer() {
        State.User user = signInA("13811110002");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the LitePal user_info row for this account, which proves the home has
        // stored the profile.
        waitUntil("the profile saved", () -> DataSupport.where("account=?", "13811110002").find(user_info.class).size() == 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_main_info_red).getVisibility());
        // the registration's welcome message is unread: the dot shows on this first visit
        waitUntil("the message dot", () -> home.findViewById(R.id.activity_main_msg_red).getVisibility() == View.VISIBLE);

        // the dialog follows the first-login reply by the home's delay
        waitUntil("the first-login dialog", () -> {
            // Each try moves the main looper's clock on by 3 seconds, so a dialog posted with a
            // delay comes due without real waiting.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && texts(shown.getWindow().getDecorView()).contains("首次登录，请到个人中心完善资料");
        });
        // The left button opens the personal center. Afterwards the server's record for the user
        // shows firstsign 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        nextStarted(PersonalCenterActivity.class);
        assertEquals(1, user.firstsign);
    }

    @Test
    public void theFirstLoginDialogShowsOnceThoughTheHomeResumesAgain() throws InterruptedException {
        signInA("13811110012");
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Two extra pause and resume cycles give the home more chances to show the dialog. The
        // test counts matches over every shown dialog and expects exactly one.
        home.pause().resume().pause().resume();
        // The real sleep lets the first-login reply arrive on its own thread before the looper is
        // idled and advanced.
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int shown = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown += texts(d.getWindow().getDecorView()).contains("首次登录，请到个人中心完善资料") ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press leaves the activity running; the second, sent straight after,
        // finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
