/*
 * Drives each drawer destination of the home screen under Robolectric, along with the exchange
 * calculator, help, suggestion and sharing screens, against the test server whose data
 * server.state() exposes. Each screen is built directly with Robolectric.buildActivity. When a
 * screen starts another, nextStarted reads that launch. For results, the target is built from the
 * same Intent and its answer is fed back with receiveResult. Server-backed content is awaited with
 * waitUntil on a visible value, not a fixed delay. Tests that touch account data call signIn
 * first, which makes a fresh customer and leaves its userid stored in the app.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelbetec.AppTestCase;
import com.pelbetec.Chat_testActivity;
import com.pelbetec.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.pelbetec.activity.HomeBTest.click;
import static com.pelbetec.activity.HomeBTest.signIn;
import static com.pelbetec.activity.HomeBTest.string;
import static com.pelbetec.activity.HomeBTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's screens: exchange, help, suggestions, sharing, about, and the placeholders. */
public class DrawerScreensTest extends AppTestCase {

    @Test
    public void drawerOpensEachScreen() {
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.vNavigation);
        // items and screens are parallel arrays: menu entry i must start screens[i], so both must
        // keep the same order and length.
        int[] items = {R.id.exchange, R.id.comment, R.id.help, R.id.suggest, R.id.route, R.id.share, R.id.aboutas};
        Class<?>[] screens = {ExchangeActivity.class, CommentActivity.class, HelpActivity.class, SuggestActivity.class,
                RouteActivity.class, ShareActivity.class, AboutasActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the drawer's item handler as a tap would, and
            // nextStarted then takes the launch it queued, so each step checks exactly one start.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // The header's background photo is a separate route, leading to the personal screen.
        drawer.getHeaderView(0).findViewById(R.id.backgroud_photo).performClick();
        nextStarted(PersonalActivity.class);

        // These last three screens take no input; the checks only prove that they inflate, plus
        // the version label on the about screen.
        AboutasActivity about = Robolectric.buildActivity(AboutasActivity.class).setup().get();
        assertEquals("V1.0", text(about, R.id.code));
        assertTrue(Robolectric.buildActivity(Email_loginActivity.class).setup().get().getWindow().getDecorView().isShown());
        assertTrue(Robolectric.buildActivity(Chat_testActivity.class).setup().get().getWindow().getDecorView().isShown());
    }

    @Test
    public void exchangeConvertsBothWaysAndCalculates() {
        final ExchangeActivity ex = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        // A lower amount of 14.50 is the first sign that the rates have arrived; until then no
        // conversion can be checked.
        waitUntil("the rates", () -> "14.50".equals(text(ex, R.id.down_result)));
        // Tapping the upper amount makes it the field the keypad edits.
        click(ex, R.id.result);
        for (int i = 0; i < 3; i++) {
            click(ex, R.id.delete);
        }
        // Three deletes trim the upper amount to 100, and the later checks build on that value.
        assertEquals("100", text(ex, R.id.result));
        click(ex, R.id.add);
        // add begins an expression, but the count line stays empty until digits follow.
        assertEquals("", text(ex, R.id.count));
        click(ex, R.id.five);
        click(ex, R.id.zero);
        // The lower amount follows the typed 50 at once: half of the 14.50 shown for 100.
        assertEquals("7.25", text(ex, R.id.down_result));
        click(ex, R.id.add);
        click(ex, R.id.ride);
        // Pressing ride straight after add still leaves a single operator in the count line.
        assertEquals("50+", text(ex, R.id.count));
        click(ex, R.id.five);
        // Typing 5 evaluates 50+5 into the upper amount, and the lower amount follows with the
        // converted 55 shown to two decimals.
        assertEquals("55.0", text(ex, R.id.result));
        assertEquals("7.98", text(ex, R.id.down_result));
        click(ex, R.id.dot);
        click(ex, R.id.dot);
        // The second dot is dropped, so an operand holds at most one decimal point.
        assertEquals("50+5.", text(ex, R.id.count));

        // With the lower amount active, the deletes edit that figure and the upper amount is
        // recomputed from what remains.
        click(ex, R.id.down_result);
        for (int i = 0; i < 4; i++) {
            click(ex, R.id.delete);
        }
        assertEquals("689.50", text(ex, R.id.result));

        // Row 2 of the currency list puts JPY on the upper side, and the lower amount is converted
        // anew.
        pickUpperCurrency(ex, 2);
        assertEquals("JPY", text(ex, R.id.up_money_type));
        assertEquals("0.70", text(ex, R.id.down_result));
    }

    @Test
    public void aConvertedAmountTakesNoSecondDotAndANewCurrencyStartsAfresh() {
        final ExchangeActivity ex = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        waitUntil("the rates", () -> "14.50".equals(text(ex, R.id.down_result)));
        click(ex, R.id.down_result);
        // The lower amount already holds a decimal point, so this dot leaves 14.50 unchanged.
        click(ex, R.id.dot);
        assertEquals("14.50", text(ex, R.id.down_result));

        pickUpperCurrency(ex, 2);
        // After a new currency comes back, the first digit replaces the amount instead of being
        // appended, so 5 reads as 5.
        click(ex, R.id.five);
        assertEquals("5", text(ex, R.id.result));
    }

    /** Picks the currency at row of SelectCountryActivity for the upper amount, as its result comes back. */
    private static void pickUpperCurrency(ExchangeActivity ex, int row) {
        // exchange_one starts SelectCountryActivity for a result; the same request Intent both
        // builds that screen and routes its answer back.
        click(ex, R.id.exchange_one);
        Intent request = nextStarted(SelectCountryActivity.class);
        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, request).setup().get();
        shadowOf((ListView) select.findViewById(R.id.exchange_list)).performItemClick(row);
        // The picker finishes with result code 1, and receiveResult hands that code and the chosen
        // currency back to the exchange screen as if the picker had closed.
        assertEquals(1, shadowOf(select).getResultCode());
        shadowOf(ex).receiveResult(request, 1, shadowOf(select).getResultIntent());
    }

    @Test
    public void helpListsTextsAndOpensOne() {
        final HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        final ListView list = help.findViewById(R.id.help_list);
        // The list counts as ready only once the adapter holds one row per help text on the
        // server.
        waitUntil("the help texts", () -> list.getAdapter() != null && list.getAdapter().getCount() == server.state().words.size());
        // The click goes to the row's item view, which carries the listener, not to the row
        // itself.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item).performClick();
        Intent open = nextStarted(Help_detailActivity.class);
        Help_detailActivity detail = Robolectric.buildActivity(Help_detailActivity.class, open).setup().get();
        assertFalse(text(detail, R.id.comtemt).isEmpty());
        // The detail must show text from the server's first help entry, so row 0 matches the first
        // value the server's map yields.
        assertTrue(server.state().words.values().iterator().next().contains(text(detail, R.id.comtemt)));
    }

    @Test
    public void suggestionIsSentAndEmptyIsRefused() {
        int userid = signIn();
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // An empty suggestion is refused with a toast, checked right away.
        click(suggest, R.id.accomplish);
        assertEquals(string(R.string.please_edit_suggest), lastToast());
        ((EditText) suggest.findViewById(R.id.commment)).setText("more cities please");
        click(suggest, R.id.accomplish);
        // A sent suggestion opens the success screen and closes the form.
        nextStarted(Suggest_winActivity.class);
        assertTrue(suggest.isFinishing());
        // The newest feedback entry on the server must carry the signed-in user's id and the typed
        // text.
        assertEquals(userid, server.state().feedback.get(server.state().feedback.size() - 1).userid);
        assertEquals("more cities please", server.state().feedback.get(server.state().feedback.size() - 1).content);
    }

    @Test
    public void shareShowsTheCodeAndTakesAnInvitersCodeOnce() {
        signIn();
        final ShareActivity first = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Waiting for a count of 0 as well ensures that the first user's invite count has loaded,
        // not only the code.
        waitUntil("the invite code", () -> !text(first, R.id.code).isEmpty() && "0".equals(text(first, R.id.count)));
        String inviterCode = text(first, R.id.code);
        click(first, R.id.weixinfriend);
        // The share button's outcome here is the share_defeated toast, which is awaited because it
        // arrives later.
        waitForToast(string(R.string.share_defeated));

        // A second fresh user now enters the first user's code as the inviter.
        int invitee = signIn();
        final ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitUntil("the invite code", () -> !text(share, R.id.code).isEmpty());
        EditText number = share.findViewById(R.id.number);
        click(share, R.id.submit);
        // Blank input and, next, the user's own code are both refused with toasts that are read at
        // once, without waiting on the server.
        assertEquals(string(R.string.can_not_be_blank), lastToast());
        number.setText(text(share, R.id.code));
        click(share, R.id.submit);
        assertEquals(string(R.string.code_no_edit_me), lastToast());
        number.setText("ZZZZZZ");
        click(share, R.id.submit);
        // An unknown code is refused by the server, so its toast is awaited instead of read at
        // once.
        waitForToast("邀请码不存在");
        number.setText(inviterCode);
        click(share, R.id.submit);
        waitForToast("填写成功");
        // Once the code is accepted, the field is disabled and the server records the inviter's
        // code on the invitee.
        assertFalse(number.isEnabled());
        assertEquals(inviterCode, server.state().user(invitee).recommend);

        // A new screen for the same user must restore the locked state: the field disabled and
        // filled with the inviter's code, while submit stays visible.
        final ShareActivity again = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitUntil("the form locked", () -> !again.findViewById(R.id.number).isEnabled());
        assertEquals(inviterCode, text(again, R.id.number));
        assertEquals(View.VISIBLE, again.findViewById(R.id.submit).getVisibility());
    }
}
