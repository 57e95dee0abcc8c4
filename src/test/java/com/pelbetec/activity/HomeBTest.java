/*
 * Exercises the drawer home's order flow end to end against the test server: sign-in, address,
 * start time, duration and languages, then the fare review and the booking. Shared helpers drive
 * child screens the way the home would. Each one reads the launch with nextStarted, builds the
 * child from that same Intent, acts on it, and returns its result with receiveResult so the home's
 * result handling runs. Picker dialogs are found through ShadowDialog and operated by walking
 * their view tree. Server replies land asynchronously, so tests wait on visible state with
 * waitUntil and idle the main looper after clicks. Further tests cover the banner, toolbar badges
 * and notices, restored address rows, and how translator mode follows the audit state.
 */
package com.pelbetec.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.activity.translate.Audit_defeatedActivity;
import com.pelbetec.adapter.Inform_Adapter;
import com.pelbetec.activity.translate.Audit_inActivity;
import com.pelbetec.activity.translate.Material_OneActivity;
import com.pelbetec.activity.translate.Translate_LoginActivity;
import com.pelbetec.activity.translate.Translate_MainActivity;
import com.pelbetec.app.App;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer home (com.pelbetec.activity.MainActivity): order form, fare, banner, toolbar, translator mode. */
public class HomeBTest extends AppTestCase {

    /**
     * Counter mixed into each generated phone number so that calls close in time still differ; it
     * is static, so it keeps counting across tests in one run.
     */
    private static int phones;

    /** A fresh customer, signed in through the phone-and-code login; returns the userid. */
    static int signIn() {
        // The phone is 138 followed by eight zero-padded digits taken from the time and the
        // counter modulo 100000000; for example, a value of 12345 gives 13800012345.
        final String phone = String.format(Locale.US, "138%08d", (System.currentTimeMillis() / 7 + phones++) % 100000000);
        Translate_LoginActivity login = Robolectric.buildActivity(Translate_LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editphone)).setText(phone);
        // gain asks the server for an SMS code, which the test then reads back from server.state()
        // instead of from a phone.
        login.findViewById(R.id.gain).performClick();
        waitUntil("the SMS code", () -> server.state().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.editText)).setText(server.state().lastCode(phone));
        login.findViewById(R.id.login).performClick();
        // Checking that the material screen starts confirms that the login went through.
        nextStarted(Material_OneActivity.class);
        // The app stores the userid as a string after login, so it is parsed back to an int.
        return Integer.parseInt(App.app.getData("userid"));
    }

    static String text(Activity a, int id) {
        // The cast means id must name a TextView or a subclass, such as an EditText or Button.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return app().getString(id);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so assertions right after it see
        // the effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Chooses a row in each column of the picker on show, then submits. */
    static void pick(int... rows) {
        // Only the newest dialog is used, so the picker must already be showing.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        all(picker.getWindow().getDecorView(), views);
        int column = 0;
        for (View v : views) {
            // ListViews are matched to rows in the pre-order of all(), one per column. Columns
            // beyond the given rows keep their row, so pick() with no rows only confirms the
            // current ones.
            if (v instanceof ListView && column < rows.length) {
                ListView list = (ListView) v;
                // With a null view, performItemClick still calls the list's item listener with
                // that position and id.
                list.performItemClick(null, rows[column], rows[column]);
                column++;
            }
        }
        for (View v : views) {
            // The confirm button is found by its label, the yess string, so any TextView with that
            // text gets clicked.
            if (v instanceof TextView && string(R.string.yess).equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Collects v and then its descendants depth first, so each parent comes before its children.
     */
    static void all(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    private static String day(int fromToday) {
        // The long literal keeps fromToday times a day in milliseconds clear of int overflow;
        // day(1) is tomorrow and day(-1) yesterday, as yyyy-MM-dd in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    private static MainActivity home() {
        // Location and phone-state permissions are granted before the home is built, so its
        // startup runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first service type's label, in either language, marks that the home has loaded its
        // data from the server.
        final State.Named firstType = server.state().serviceTypes.values().iterator().next();
        waitUntil("service types", () -> text(home, R.id.radiobtn_one).equals(firstType.name)
                || text(home, R.id.radiobtn_one).equals(firstType.eng));
        return home;
    }

    /** The address screen the home opens: a hot city, the meeting address, OK; its result goes back. */
    private static void address(MainActivity home, String where) {
        click(home, R.id.coutry);
        Intent request = nextStarted(AddressActivity.class);
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        final ListView hot = screen.findViewById(R.id.listcity);
        waitUntil("hot cities", () -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        // Row 0 of the hot cities is chosen; the meeting address text is typed next.
        shadowOf(hot).performItemClick(0);
        ((EditText) screen.findViewById(R.id.addreress)).setText(where);
        click(screen, R.id.ad_yes);
        // The address screen finishes with result code 2, which is handed back to the home
        // unchanged.
        assertEquals(2, shadowOf(screen).getResultCode());
        shadowOf(home).receiveResult(request, 2, shadowOf(screen).getResultIntent());
    }

    private static void startTime(MainActivity home, String day, int hour) {
        click(home, R.id.time);
        Intent request = nextStarted(TimeActivity.class);
        // The extras are set on the request before TimeActivity is built, so it opens with that
        // day and hour row preselected; hour row 10 with minute row 0 comes out as 10:00 in the
        // booking.
        request.putExtra("start_day", day);
        request.putExtra("start_hour_position", hour);
        request.putExtra("start_minute_position", 0);
        TimeActivity screen = Robolectric.buildActivity(TimeActivity.class, request).setup().get();
        click(screen, R.id.time_yes);
        // The result code is copied from the screen rather than fixed, so whatever the screen
        // reports reaches the home.
        shadowOf(home).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void openPicker(final Activity screen, final int id) {
        final Dialog before = ShadowDialog.getLatestDialog();
        waitUntil("the picker", () -> {
            // The click is repeated only while no newer dialog has appeared, so polling again does
            // not open a second picker.
            if (ShadowDialog.getLatestDialog() == before) {
                screen.findViewById(id).performClick();
            }
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        });
    }

    @Test
    public void orderFormQuotesTheFareAndBooksTheTrip() {
        int userid = signIn();
        // The position is given as latitude then longitude, while the booking sends longitude
        // first, as 121.47,31.23.
        setPosition(31.23, 121.47);
        MainActivity home = home();
        address(home, "People's Square");
        startTime(home, day(1), 10);
        click(home, R.id.how_time);
        // Row 3 of the second column yields 4 hours; the duration is the row index plus one, as
        // row 1 gives 2 hours elsewhere.
        pick(0, 3);
        assertEquals("4" + string(R.string.hour), text(home, R.id.end_time));
        openPicker(home, R.id.local_language);
        // Row 2 of the local language list is sent as needLanguageid 3, while the other side goes
        // as 2.
        pick(2);
        click(home, R.id.radiobtn_two);
        click(home, R.id.affirm);

        Intent fare = nextStarted(Affirm_orderActivity.class);
        assertEquals("2", fare.getStringExtra("motherLanguageid"));
        assertEquals("3", fare.getStringExtra("needLanguageid"));
        assertEquals("121.47,31.23", fare.getStringExtra("location"));
        assertEquals("4", fare.getStringExtra("hour"));
        assertEquals(day(1) + " 10:00", fare.getStringExtra("begintime"));

        // The test adds istimely before building the review, and the booking then carries it as 1.
        fare.putExtra("istimely", "1");
        Affirm_orderActivity review = Robolectric.buildActivity(Affirm_orderActivity.class, fare).setup().get();
        assertEquals(fare.getStringExtra("money"), text(review, R.id.money_values));
        assertTrue(text(review, R.id.detail_text).contains(fare.getStringExtra("money")));
        click(review, R.id.open);
        // Half a second of looper time lets the detail panel finish opening before its size is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        View panel = review.findViewById(R.id.scroll_money_detail);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.getLayoutParams().height > 0);
        // The open panel's height must equal the comment area's measured height.
        assertEquals(review.findViewById(R.id.comment_lin).getHeight(), panel.getLayoutParams().height);
        ((EditText) review.findViewById(R.id.remark)).setText("bring a badge");
        click(review, R.id.affirm);
        nextStarted(Order_detailActivity.class);
        // The user's first booking on the server holds the remark from the review and the choices
        // made on the home.
        State.Make booked = server.state().makesOf(userid).get(0);
        assertEquals("bring a badge", booked.remark);
        assertEquals("121.47,31.23", booked.location);
        assertEquals("People's Square", booked.address);
        assertEquals(4, booked.hours);
        assertEquals(1, booked.istimely);

        // The confirmation screen's jump button leads on to the route screen.
        Order_detailActivity done = Robolectric.buildActivity(Order_detailActivity.class).setup().get();
        click(done, R.id.jump);
        nextStarted(RouteActivity.class);
    }

    @Test
    public void eachLanguagePickerSendsChineseForTheOtherSide() {
        signIn();
        setPosition(31.23, 121.47);
        MainActivity home = home();
        address(home, "Gate 3");
        startTime(home, day(1), 10);
        click(home, R.id.how_time);
        pick(0, 1);
        openPicker(home, R.id.my_language);
        // Row 7 of my language becomes mother id 8, and the other side falls back to Chinese, id
        // 2; each later pick swaps which side shows Chinese.
        pick(7);
        assertLanguagesSent(home, R.id.local_language, "8", "2");
        openPicker(home, R.id.local_language);
        pick(2);
        assertLanguagesSent(home, R.id.my_language, "2", "3");
        openPicker(home, R.id.my_language);
        pick(7);
        assertLanguagesSent(home, R.id.local_language, "8", "2");
    }

    /** The side that shows 中文, then the mother and needed language ids the booking goes on with. */
    private static void assertLanguagesSent(MainActivity home, int chinese, String mother, String need) {
        assertEquals(string(R.string.chinas), text(home, chinese));
        click(home, R.id.affirm);
        // Only the fare screen's launch Intent is read; the screen is not built, so the home can
        // be driven again afterward.
        Intent fare = nextStarted(Affirm_orderActivity.class);
        assertEquals(mother, fare.getStringExtra("motherLanguageid"));
        assertEquals(need, fare.getStringExtra("needLanguageid"));
    }

    @Test
    public void addressPickersStartAtTheChosenRows() {
        // The extras give the country and city positions that the address screen restores on
        // opening.
        Intent restored = new Intent(app(), AddressActivity.class).putExtra("coutry_position", 1).putExtra("city_position", 1002);
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class, restored).setup().get();
        // Restoring a country opens its city picker unasked, so the test waits for that dialog
        // instead of clicking.
        waitUntil("the restored country's cities", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(1);
        openPicker(screen, R.id.lin_city);
        // pick() with no rows confirms what the picker opened on, so the labels show the restored
        // rows.
        pick();
        assertEquals("Beijing", text(screen, R.id.city_text));
        openPicker(screen, R.id.lin_coutry);
        pick();
        assertEquals("China", text(screen, R.id.coutry_text));
    }

    @Test
    public void orderFormChecksEachFieldInTurn() {
        signIn();
        MainActivity home = home();
        click(home, R.id.affirm);
        // Each missing field is refused with its own toast, in the order the form checks them:
        // address, start time, then end time.
        assertEquals(string(R.string.select_address), lastToast());

        click(home, R.id.coutry);
        Intent request = nextStarted(AddressActivity.class);
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        click(screen, R.id.ad_yes);
        assertEquals(string(R.string.please_select_country), lastToast());
        // The city picker refuses to open until a country has been chosen.
        click(screen, R.id.lin_city);
        assertEquals(string(R.string.please_first_select_country), lastToast());
        openPicker(screen, R.id.lin_coutry);
        pick(0);
        click(screen, R.id.ad_yes);
        assertEquals(string(R.string.please_select_city), lastToast());
        final Dialog countries = ShadowDialog.getLatestDialog();
        click(screen, R.id.lin_city);
        // The city picker counts as open once the latest dialog is no longer the country picker.
        waitUntil("the city picker", () -> ShadowDialog.getLatestDialog() != countries);
        pick(0);
        // Row 0 shows the English name of the first city under the first country in the server's
        // data.
        assertEquals(server.state().children(server.state().children(0).get(0).id).get(0).eng, text(screen, R.id.city_text));
        click(screen, R.id.ad_yes);
        assertEquals(string(R.string.select_meet_address), lastToast());
        // Without a meeting address the screen stays open.
        assertFalse(screen.isFinishing());

        address(home, "Gate 3");
        click(home, R.id.affirm);
        assertEquals(string(R.string.select_start_time), lastToast());
        // A start time of yesterday at hour row 0 is refused with the starttime_nobig_endtime
        // toast.
        startTime(home, day(-1), 0);
        click(home, R.id.affirm);
        assertEquals(string(R.string.starttime_nobig_endtime), lastToast());
        startTime(home, day(2), 9);
        click(home, R.id.affirm);
        assertEquals(string(R.string.select_end_time), lastToast());

        click(home, R.id.how_time);
        pick(0, 1);
        // Picking 2 hours shows the error_time toast, yet the next confirm still goes through with
        // hour 2.
        assertEquals(string(R.string.error_time), lastToast());
        click(home, R.id.affirm);
        Intent fare = nextStarted(Affirm_orderActivity.class);
        assertEquals("2", fare.getStringExtra("hour"));
    }

    @Test
    public void bannerToolbarBadgesAndNoticesWork() {
        int userid = signIn();
        // The two notices are added on the server before the home is built; unread counts all of
        // the user's messages on the server.
        server.state().message(userid, "Welcome", "first notice");
        server.state().message(userid, "Trip", "second notice");
        final int unread = server.state().messagesOf(userid).size();
        MainActivity home = home();

        // The banner's first child is its page container, which gains pages once the banner data
        // arrives.
        final ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        waitUntil("banner pages", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent article = nextStarted(Home_Head_detailActivity.class);
        Home_Head_detailActivity page = Robolectric.buildActivity(Home_Head_detailActivity.class, article).setup().get();
        // The article page loads exactly the url it was started with, and that url points at the
        // test server.
        assertEquals(article.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(article.getStringExtra("url").startsWith(server.url()));

        final Toolbar toolbar = home.findViewById(R.id.toolbar);
        final ViewGroup[] notices = new ViewGroup[1];
        // The badge is child 1 of the notices action view; each poll re-reads the view until the
        // badge shows the unread count.
        waitUntil("the unread badge", () -> {
            notices[0] = (ViewGroup) toolbar.getMenu().findItem(R.id.action_search1).getActionView();
            return notices[0].getChildAt(1).getVisibility() == View.VISIBLE
                    && String.valueOf(unread).equals(((TextView) notices[0].getChildAt(1)).getText().toString());
        });
        notices[0].performClick();
        InformActivity inform = Robolectric.buildActivity(InformActivity.class, nextStarted(InformActivity.class)).setup().get();
        final RecyclerView list = inform.findViewById(R.id.rv_list);
        // The wait covers both the adapter's data and the laid-out rows, so child 0 exists for the
        // long press.
        waitUntil("the notices", () -> list.getAdapter() != null && ((Inform_Adapter) list.getAdapter()).getData().size() == unread
                && list.getChildCount() >= unread);
        assertTrue(texts(list).contains("second notice"));
        assertTrue("the long press consumed, so no tap follows", list.getChildAt(0).performLongClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog removes the notice from both the adapter and the server, leaving
        // first notice as the server's first message.
        waitUntil("the notice deleted", () -> ((Inform_Adapter) list.getAdapter()).getData().size() == unread - 1);
        assertEquals(unread - 1, server.state().messagesOf(userid).size());
        assertEquals("first notice", server.state().messagesOf(userid).get(0).content);

        ((ViewGroup) toolbar.getMenu().findItem(R.id.action_searchs).getActionView()).performClick();
        ChatActivity chats = Robolectric.buildActivity(ChatActivity.class, nextStarted(ChatActivity.class)).setup().get();
        // A fresh user has no chats, so the empty-state view shows.
        assertTrue(chats.findViewById(R.id.no_data).isShown());

        MenuItem language = toolbar.getMenu().findItem(R.id.language);
        // The language entry is invoked through onOptionsItemSelected directly, not by a tap on
        // the toolbar.
        home.onOptionsItemSelected(language);
        Cut_languageActivity cut = Robolectric.buildActivity(Cut_languageActivity.class, nextStarted(Cut_languageActivity.class)).setup().get();
        click(cut, R.id.english);
        click(cut, R.id.save);
        // Saving English stores US as the language and restarts from com.pelbetec.MainActivity, a
        // different class from the drawer home in this package.
        assertEquals("US", App.app.getData("language"));
        assertEquals(com.pelbetec.MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(cut.isFinishing());
    }

    @Test
    public void aFailedNoticePageIsAskedAgainAndADeleteOutlivesARefresh() throws InterruptedException {
        int userid = signIn();
        for (int i = 1; i <= 10; i++) {
            server.state().message(userid, "Notice", "notice " + i);
        }
        final InformActivity inform = Robolectric.buildActivity(InformActivity.class).setup().get();
        final RecyclerView list = inform.findViewById(R.id.rv_list);
        nextPageFailsThenComesOnRetry(list);

        list.scrollToPosition(0);
        layOut(list);
        list.getChildAt(0).performLongClick();
        synchronized (server.state()) { // the server answers the delete only after the refresh has begun
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // onRefresh is called while the server state is still locked, so the refresh request
            // starts before the delete can be answered.
            inform.onRefresh();
        }
        // The server's count and the refreshed page must both reach 10.
        waitUntil("the notice deleted", () -> server.state().messagesOf(userid).size() == 10);
        waitUntil("the refreshed page", () -> list.getAdapter() != null && ((Inform_Adapter) list.getAdapter()).getData().size() == 10);
        // The pause and extra idle let any late delete or refresh callback land; the count must
        // still be 10 afterwards, so the deleted notice does not come back.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(10, ((Inform_Adapter) list.getAdapter()).getData().size());
    }

    @Test
    public void translatorModeFollowsTheAudit() {
        int userid = signIn();
        // The name is set on the server so that the drawer header's label shows when the user data
        // has loaded.
        server.state().user(userid).name = "Li Lei";
        MainActivity home = home();
        NavigationView drawer = home.findViewById(R.id.vNavigation);
        TextView name = drawer.getHeaderView(0).findViewById(R.id.name);
        waitUntil("the drawer's name", () -> "Li Lei".equals(name.getText().toString()));
        drawer.getMenu().performIdentifierAction(R.id.into_translate, 0);
        nextStarted(Material_OneActivity.class);
        // Entering translator mode before any audit opens the material form and stores state yes.
        assertEquals("yes", App.app.getData("state"));

        // into_translate follows the audit state: pending leads to the in-audit screen, and
        // refused leads to the failed screen.
        server.state().user(userid).auditstate = State.AUDIT_PENDING;
        drawer.getMenu().performIdentifierAction(R.id.into_translate, 0);
        nextStarted(Audit_inActivity.class);
        server.state().refuseAudit(userid);
        drawer.getMenu().performIdentifierAction(R.id.into_translate, 0);
        nextStarted(Audit_defeatedActivity.class);

        // A pass after a second submission first shows a dialog, and confirming it opens the
        // translator home.
        server.state().user(userid).auditstate = State.AUDIT_PENDING_AGAIN;
        server.state().passAudit(userid);
        drawer.getMenu().performIdentifierAction(R.id.into_translate, 0);
        waitUntil("the translator dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStarted(Translate_MainActivity.class);
    }
}
