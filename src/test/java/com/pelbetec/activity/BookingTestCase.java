package com.pelbetec.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.base.widget.ProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.server.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Set-up and screen moves that the booking-flow tests share: a signed-in customer, pickers, dialogs. */
abstract class BookingTestCase extends AppTestCase {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    protected static State state() {
        return server.state();
    }

    /** A new customer, signed in as LoginActivity leaves one. */
    protected static State.User signIn() {
        return signInA("151" + String.format("%08d", PHONES.incrementAndGet()));
    }

    /** Next month's first day at this hour, as the server writes times. */
    protected static String nextMonth(int hour) {
        return LocalDate.now().withDayOfMonth(1).plusMonths(1) + String.format(" %02d:00:00", hour);
    }

    /** A booking of the user's in China (Shanghai), taken by the translator when one is given. */
    protected static State.Make booking(State.User u, int hour, int translator) {
        State.Make m = new State.Make();
        m.userid = u.userid;
        m.begintime = nextMonth(hour);
        m.endtime = nextMonth(hour + 3);
        m.hours = 3;
        m.countryid = 1;
        m.provinceid = 1001;
        m.languageid = 1;
        m.level = "2";
        m.address = "人民广场";
        m.remark = "";
        m.tip = "0";
        m.candidates.add(101);
        synchronized (state()) {
            state().addMake(m);
            if (translator != 0) {
                state().acceptMake(m.maketransid, translator);
            }
        }
        return m;
    }

    /** An unpaid order of the user's with translator 101, next month 10:00-13:00. */
    protected static State.Order order(State.User u) {
        State.Order o = new State.Order();
        o.userid = u.userid;
        o.tranuserid = 101;
        o.begintime = nextMonth(10);
        o.endtime = nextMonth(13);
        o.hours = 3;
        o.countryid = 1;
        o.provinceid = 1001;
        o.level = 3;
        o.address = "人民广场";
        o.tip = "0";
        synchronized (state()) {
            return state().addOrder(o);
        }
    }

    /** Chooses the row with this text in the options picker that shows it, and confirms. */
    protected static void pick(final String text) {
        final PopupWindow[] shown = new PopupWindow[1];
        final int[] row = new int[1];
        waitUntil("a picker with " + text, () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) {
                return false;
            }
            ListView column = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(1);
            for (int i = 0; i < column.getAdapter().getCount(); i++) {
                if (text.equals(column.getAdapter().getItem(i))) {
                    shown[0] = popup;
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        ViewGroup panel = (ViewGroup) shown[0].getContentView();
        ((ListView) panel.getChildAt(1)).performItemClick(null, row[0], row[0]);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
    }

    /** The app's dialog (IOSDialog) showing this message, waiting for it. */
    protected static Dialog dialog(final String message) {
        final Dialog[] found = new Dialog[1];
        waitUntil("dialog " + message, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView msg = d.isShowing() ? (TextView) d.findViewById(R.id.txt_msg) : null;
                if (msg != null && message.equals(msg.getText().toString())) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static void press(Dialog dialog, String button) {
        TextView left = (TextView) dialog.findViewById(R.id.btn_left);
        (button.equals(left.getText().toString()) ? left : dialog.findViewById(R.id.btn_right)).performClick();
    }

    /** Runs the DateSelectActivity the screen started: next month's first day at the hour; hands back its result. */
    protected static void chooseTime(Activity screen, int hour) {
        Intent started = nextStarted(DateSelectActivity.class);
        DateSelectActivity picker = Robolectric.buildActivity(DateSelectActivity.class, started).setup().get();
        picker.findViewById(R.id.activity_date_select_right).performClick();
        hourButton(picker, hour).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    protected static View hourButton(Activity picker, int hour) {
        return picker.findViewById(picker.getResources().getIdentifier("activity_date_select_time_" + (hour + 1), "id",
                picker.getPackageName()));
    }

    /** Drags the list up past its end and lets go, as a pull to load more. */
    protected static void pullUp(PullToRefreshBase<?> list) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 100, 0));
    }

    /** A pull up whose page the server refuses at path: the refusal shows and the spinner stops; then the page is pulled again. */
    protected static void pullUpRefusedThenAgain(PullToRefreshBase<?> list, String path) {
        server.refuse(path, true);
        try {
            pullUp(list);
            waitForToast("refused");
            assertFalse(texts(list).contains("正在加载…"));
        } finally {
            server.refuse(path, false);
        }
        pullUp(list);
    }

    /** Waits until every request the screens sent has been answered (their progress dialogs gone). */
    protected static void settle() {
        waitUntil("the replies", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
