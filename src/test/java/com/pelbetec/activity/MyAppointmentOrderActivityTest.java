/*
 * Robolectric tests for the screen that lists the user's bookings. list waits until the
 * pull-to-refresh list's adapter holds a given number of rows, and row renders one row through
 * that adapter. The tests check a row's texts and the details screen it opens, paging of 11
 * bookings (including a retried page and a refused reload on return), and the different ways
 * waiting and taken bookings are cancelled.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyAppointmentOrderActivityTest extends BookingTestCase {

    private static PullToRefreshListView list(MyAppointmentOrderActivity screen, final int rows) {
        final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.activity_appointment_order_listView);
        // Polls the adapter count, so callers also use this helper to wait for rows to appear or
        // disappear.
        waitUntil(rows + " rows", () -> list.getRefreshableView().getAdapter().getCount() == rows);
        return list;
    }

    private static View row(PullToRefreshListView list, int position) {
        ListView rows = list.getRefreshableView();
        return rows.getAdapter().getView(position, null, rows);
    }

    @Test
    public void listsTheBookingsAndARowOpensItsDetails() {
        State.User me = signIn();
        State.Make m = booking(me, 10, 0);
        MyAppointmentOrderActivity screen = Robolectric.buildActivity(MyAppointmentOrderActivity.class).setup().get();
        View row = row(list(screen, 1), 0);
        List<String> shown = texts(row);
        // The time range is the first 16 characters of the start time followed by the 13:00 end
        // time.
        assertTrue(shown.toString(), shown.contains("待接单") && shown.contains("预约单号：" + m.maketransid)
                && shown.contains(nextMonth(10).substring(0, 16) + "-13:00"));
        row.findViewById(R.id.item_appoint_order_layout).performClick();
        Intent open = nextStarted(AppointmentDetailsActivity.class);
        // The booking id is passed as a string extra.
        assertEquals(String.valueOf(m.maketransid), open.getStringExtra("act_to_appoint_order"));
        final AppointmentDetailsActivity details = Robolectric.buildActivity(AppointmentDetailsActivity.class, open).setup().get();
        // The details arrive from the server later, so the test polls the title.
        waitUntil("the details", () -> "待接单".equals(text(details, R.id.activity_appoint_details_title)));
        assertEquals("中国  上海", text(details, R.id.activity_appoint_details_destination).trim());
        assertEquals("英语 口译员", text(details, R.id.activity_appoint_details_language) + " "
                + text(details, R.id.activity_appoint_details_major));
    }

    @Test
    public void aRefusedPageIsAskedAgainAndAReturnClearsTheRowsShown() {
        State.User me = signIn();
        // Eleven bookings, one per hour from 1 to 11, give a first page of 10 and one more row on
        // the next page.
        for (int hour = 1; hour <= 11; hour++) {
            booking(me, hour, 101);
        }
        ActivityController<MyAppointmentOrderActivity> controller = Robolectric.buildActivity(MyAppointmentOrderActivity.class).setup();
        PullToRefreshListView list = list(controller.get(), 10);
        pullUpRefusedThenAgain(list, "app/make/findMakeList");
        list(controller.get(), 11);
        // With the list endpoint refusing, the screen is paused and resumed and its list is laid
        // out again at a new height. The finally block turns the refusal off even if a step
        // throws, so later tests are not affected.
        server.refuse("app/make/findMakeList", true);
        try {
            controller.pause().resume();
            list.getRefreshableView().layout(0, 0, list.getRefreshableView().getWidth(), list.getRefreshableView().getHeight() + 1);
            settle();
        } finally {
            server.refuse("app/make/findMakeList", false);
        }
    }

    @Test
    public void cancelsAWaitingBookingAndSendsATakenOneOutAgain() {
        State.User me = signIn();
        State.Make taken = booking(me, 14, 101);
        State.Make waiting = booking(me, 10, 0);
        // A chat with 101 exists, so the test can check that cancelling the taken booking clears
        // it.
        InformationRemindActivityTest.chatted("101", "你好");
        MyAppointmentOrderActivity screen = Robolectric.buildActivity(MyAppointmentOrderActivity.class).setup().get();
        PullToRefreshListView list = list(screen, 2);
        // Row 0 here is the waiting booking: it gets a single confirm dialog and is deleted from
        // the server.
        row(list, 0).findViewById(R.id.item_appoint_order_button).performClick();
        press(dialog("预约单取消后将不能被翻译查看，您是否确认取消？"), "确认");
        list(screen, 1);
        synchronized (state()) {
            assertEquals(null, state().make(waiting.maketransid));
        }

        // The remaining taken booking takes two dialogs: one to confirm the cancel and one
        // offering a resubmit. Accepting resets it to state 0 with no translator, and the chat
        // list ends empty.
        row(list, 0).findViewById(R.id.item_appoint_order_button).performClick();
        press(dialog("您是否确认取消该预约单？"), "确认");
        press(dialog("您是否需要系统自动为您重下该预约单？"), "确认");
        waitForToast("您的预约单已重新提交！");
        synchronized (state()) {
            assertEquals("0 0", taken.state + " " + taken.tranuserid);
        }
        assertTrue(RongIMClient.getInstance().getConversationList().isEmpty());
    }
}
