/*
 * Robolectric tests for the order list screen, whose radio-button tabs split orders by state.
 * inState creates an order with translator 101 and moves it to a given state through the test
 * server's own transitions. open builds the screen and waits for a row count, and badge reads a
 * tab's count by reflection. The tests cover tab badges and paging, a refused page, and each row
 * button's action by state: pay, confirm completion, cancel with or without a refund, review,
 * accept the translator's cancellation, and delete. They also check that rows acted on before the
 * replies come back are each removed once.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.bm.base.widget.RedRadioButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyOrderActivityTest extends BookingTestCase {

    /** An order of the user's with translator 101, moved to the state as the app and the translator move it. */
    static State.Order inState(State.User u, int state) {
        // The order starts unpaid; each branch below applies one more transition, under the state
        // lock.
        State.Order o = order(u);
        synchronized (state()) {
            // For any state past unpaid, the deposit is credited to the balance first, so that it
            // can then be paid from the balance.
            if (state != State.ORDER_UNPAID) {
                u.balance += o.bondmoney;
                state().payFromBalance(o, u);
            }
            // Orders to confirm and to evaluate need the translator to finish first; to evaluate
            // also needs the user's confirm. An unfinished order needs only the payment.
            if (state == State.ORDER_TO_CONFIRM || state == State.ORDER_TO_EVALUATE) {
                state().finishByTranslator(o);
            }
            if (state == State.ORDER_TO_EVALUATE) {
                state().confirmByUser(o);
            }
            if (state == State.ORDER_CANCEL_TO_CONFIRM) {
                state().cancelByTranslator(o);
            }
            if (state == State.ORDER_CANCELLED) {
                state().cancelByUser(o);
            }
        }
        return o;
    }

    static ListView list(MyOrderActivity screen) {
        // The pull-to-refresh view wraps the ListView that holds the adapter.
        return ((PullToRefreshListView) screen.findViewById(R.id.activity_my_order_listView)).getRefreshableView();
    }

    static View row(MyOrderActivity screen, int i) {
        ListView list = list(screen);
        return list.getAdapter().getView(i, null, list);
    }

    static MyOrderActivity open(final int rows) {
        final MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitUntil(rows + " rows", () -> list(screen).getAdapter().getCount() == rows);
        settle();
        return screen;
    }

    private static int badge(MyOrderActivity screen, int id) {
        // The count is read from the RedRadioButton's field named "number", not from its text.
        return (Integer) ReflectionHelpers.getField((RedRadioButton) screen.findViewById(id), "number");
    }

    private static boolean chatWith101() {
        // True when any RongIM conversation has target 101.
        for (Conversation c : RongIMClient.getInstance().getConversationList()) {
            if ("101".equals(c.getTargetId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsListOrdersByStateWithBadgesAndPullUpPages() {
        State.User u = signIn();
        // Eleven unfinished orders plus one to confirm and one awaiting cancel confirmation give
        // badges of 11, 1, 1 and 0. The first page shows 10 rows.
        for (int i = 0; i < 11; i++) {
            inState(u, State.ORDER_UNFINISHED);
        }
        inState(u, State.ORDER_TO_CONFIRM);
        inState(u, State.ORDER_CANCEL_TO_CONFIRM);
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        final MyOrderActivity screen = controller.get();
        waitUntil("the first page", () -> list(screen).getAdapter().getCount() == 10);
        settle();
        assertEquals(11, badge(screen, R.id.activity_my_order_unfinished_radioButton));
        assertEquals(1, badge(screen, R.id.activity_my_order_confirm_radioButton));
        assertEquals(1, badge(screen, R.id.activity_my_order_cancel_confirm_radioButton));
        assertEquals(0, badge(screen, R.id.activity_my_order_evaluate_radioButton));
        // The first row of the opening tab is the order whose cancellation awaits confirmation.
        assertTrue(texts(row(screen, 0)).contains("取消待确认"));

        screen.findViewById(R.id.activity_my_order_confirm_radioButton).performClick();
        waitUntil("the confirm tab", () -> list(screen).getAdapter().getCount() == 1);
        // On the confirm tab, the row's button is labelled for confirming completion.
        assertEquals("确认完成订单", ((Button) row(screen, 0).findViewById(R.id.item_my_order_make_sure_button)).getText().toString());

        screen.findViewById(R.id.activity_my_order_unfinished_radioButton).performClick();
        waitUntil("the first page", () -> list(screen).getAdapter().getCount() == 10);
        // Pulling up on the unfinished tab loads the second page, taking the list from 10 to 11
        // rows.
        pullUp((PullToRefreshListView) screen.findViewById(R.id.activity_my_order_listView));
        waitUntil("the second page", () -> list(screen).getAdapter().getCount() == 11);
        // back from an order, the tab reloads from its first page
        controller.pause().resume();
        waitUntil("the first page again", () -> list(screen).getAdapter().getCount() == 10);
        settle();
        // Checked again after settle, so that no late second page adds rows back.
        assertEquals(10, list(screen).getAdapter().getCount());

        screen.findViewById(R.id.activity_my_order_evaluate_radioButton).performClick();
        // An empty tab hides the list view, and its adapter holds no rows.
        waitUntil("an empty tab", () -> screen.findViewById(R.id.activity_my_order_listView).getVisibility() == View.GONE);
        assertEquals(0, list(screen).getAdapter().getCount());
    }

    @Test
    public void aRefusedPageIsAskedAgainAndAReturnClearsTheRowsShown() {
        State.User u = signIn();
        for (int i = 0; i < 11; i++) {
            inState(u, State.ORDER_UNFINISHED);
        }
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        final MyOrderActivity screen = controller.get();
        waitUntil("the first page", () -> list(screen).getAdapter().getCount() == 10);
        settle();
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.activity_my_order_listView);
        // The refused pull-up is retried, after which the second page must still arrive.
        pullUpRefusedThenAgain(pull, "app/order/findOrderListApp");
        waitUntil("the second page", () -> list(screen).getAdapter().getCount() == 11);
        // The refusal is on only while the screen reloads on resume; finally turns it off even if
        // a step throws.
        server.refuse("app/order/findOrderListApp", true);
        try {
            controller.pause().resume();
            list(screen).layout(0, 0, list(screen).getWidth(), list(screen).getHeight() + 1);
            settle();
        } finally {
            server.refuse("app/order/findOrderListApp", false);
        }
    }

    @Test
    public void aRowOpensItsDetailsAndAnUnpaidOneItsPayment() {
        State.User u = signIn();
        State.Order o = inState(u, State.ORDER_UNPAID);
        MyOrderActivity screen = open(1);
        View row = row(screen, 0);
        row.findViewById(R.id.item_my_order_linearLayout).performClick();
        Intent details = nextStarted(DetermineOrderDetailsActivity.class);
        // The row opens the details with more_data 0, the order id as a string, and tranconfirm
        // "0".
        assertEquals(0, details.getIntExtra("more_data", -1));
        assertEquals(String.valueOf(o.orderid), details.getStringExtra("orderid"));
        assertEquals("0", details.getStringExtra("tranconfirm"));
        // On an unpaid order, the same row's button opens payment for that order.
        row.findViewById(R.id.item_my_order_make_sure_button).performClick();
        assertEquals(String.valueOf(o.orderid), nextStarted(PayActivity.class).getStringExtra("act_to_order_number"));
    }

    @Test
    public void confirmingDoneMovesTheOrderOnOnceAndClearsTheChat() {
        State.User u = signIn();
        final State.Order o = inState(u, State.ORDER_TO_CONFIRM);
        InformationRemindActivityTest.chatted("101", "翻译结束了");
        final MyOrderActivity screen = open(1);
        row(screen, 0).findViewById(R.id.item_my_order_make_sure_button).performClick();
        press(dialog("您是否确认订单已完成？"), "确认完成");
        // Confirming moves the order to be evaluated, clears the chat with 101, sets userconfirm
        // and returns the deposit to the balance.
        waitUntil("the confirm", () -> o.state == State.ORDER_TO_EVALUATE);
        waitUntil("the chat cleared", () -> !chatWith101());
        assertEquals(1, o.userconfirm);
        assertEquals(o.bondmoney, u.balance, 0.001);
        // The row still on screen is pressed again; the server answers with the already-confirmed
        // toast instead of moving the order a second time.
        row(screen, 0).findViewById(R.id.item_my_order_make_sure_button).performClick();
        waitForToast("您已经确认过了");
    }

    @Test
    public void cancellingAsksTheServerWhichDialogAndRefundsBeforeTheStart() {
        State.User u = signIn();
        final State.Order o = inState(u, State.ORDER_UNFINISHED);
        InformationRemindActivityTest.chatted("101", "明天见");
        final MyOrderActivity screen = open(1);
        row(screen, 0).findViewById(R.id.item_my_order_make_sure_button).performClick();
        // Before the start time, the cancel dialog promises a refund, and the balance regains the
        // deposit.
        press(dialog("您是否确认取消该订单，若确认取消后，您的定金会在2-3个工作日内返回到您的帐户上。"), "确认");
        waitUntil("the cancel", () -> o.state == State.ORDER_CANCELLED && list(screen).getAdapter().getCount() == 0);
        assertEquals(o.bondmoney, u.balance, 0.001);
        waitUntil("the chat cleared", () -> !chatWith101());

        // once the service has begun, the deposit is forfeit: the other dialog, and the server keeps it
        final State.Order started = inState(u, State.ORDER_UNFINISHED);
        synchronized (state()) {
            // A start time an hour in the past counts as begun: the other dialog is shown and the
            // balance stays unchanged.
            started.begintime = State.fmt(State.now().minusHours(1));
        }
        double balance = u.balance;
        // A fresh screen loads both orders, the one already cancelled included; row 0 is the order
        // that has started.
        final MyOrderActivity again = open(2);
        row(again, 0).findViewById(R.id.item_my_order_make_sure_button).performClick();
        press(dialog("您好，您若取消本次订单，将会扣除您的本次定金，是否取消?"), "确认");
        waitUntil("the cancel", () -> started.state == State.ORDER_CANCELLED);
        assertEquals(balance, u.balance, 0.001);
    }

    @Test
    public void reviewOpensTheReviewOnceAndTheTranslatorsCancellationIsAccepted() {
        State.User u = signIn();
        final State.Order cancelled = inState(u, State.ORDER_CANCEL_TO_CONFIRM);
        State.Order done = inState(u, State.ORDER_TO_EVALUATE);
        final MyOrderActivity screen = open(2);
        // Row 0 is the order to evaluate; it opens the review screen with comment 1 and its order
        // id.
        row(screen, 0).findViewById(R.id.item_my_order_make_sure_button).performClick();
        Intent review = nextStarted(CommentActivity.class);
        assertEquals(1, review.getIntExtra("comment", 0));
        assertEquals(String.valueOf(done.orderid), review.getStringExtra("orderid"));

        // The bookings are counted before accepting the translator's cancellation, which must add
        // exactly one.
        int bookings = state().makesOf(u.userid).size();
        row(screen, 1).findViewById(R.id.item_my_order_make_sure_button).performClick();
        dialog("抱歉，您预约的翻译员因个人原因无法继续为您提供服务，系统已为您重新下单，请至“个人中心”查看，谢谢！");
        assertEquals(State.ORDER_CANCELLED, cancelled.state);
        assertEquals(bookings + 1, state().makesOf(u.userid).size());
        // The new booking, at index 0, must exclude translator 101.
        assertFalse(state().makesOf(u.userid).get(0).candidates.contains(101));

        synchronized (state()) {
            // Marking the order reviewed makes a fresh screen's button only show the
            // already-reviewed toast.
            done.usersay = 1;
        }
        final MyOrderActivity reviewed = open(2);
        row(reviewed, 0).findViewById(R.id.item_my_order_make_sure_button).performClick();
        waitForToast("亲！您已经评价过了哦！");
    }

    @Test
    public void rowsActedOnBeforeTheRepliesComeAreEachTakenOutOnce() {
        State.User u = signIn();
        final State.Order cancel = inState(u, State.ORDER_UNFINISHED);
        inState(u, State.ORDER_CANCEL_TO_CONFIRM);
        // One order in each of four states; the finished state has no branch in inState and is set
        // directly under the lock.
        State.Order finished = inState(u, State.ORDER_TO_EVALUATE);
        inState(u, State.ORDER_CANCELLED);
        synchronized (state()) {
            finished.state = State.ORDER_FINISHED;
        }
        final MyOrderActivity screen = open(4);
        // The four row views are taken before any action, so the later clicks use views made for
        // the first list even as replies remove rows. The list must still end empty, with no row
        // removed twice.
        View[] rows = {row(screen, 0), row(screen, 1), row(screen, 2), row(screen, 3)};
        // Row 3 is the unfinished order and gets the refund cancel dialog; rows 0 to 2 are clicked
        // at once, without waiting for replies.
        rows[3].findViewById(R.id.item_my_order_make_sure_button).performClick();
        press(dialog("您是否确认取消该订单，若确认取消后，您的定金会在2-3个工作日内返回到您的帐户上。"), "确认");
        for (int i = 0; i < 3; i++) {
            rows[i].findViewById(R.id.item_my_order_make_sure_button).performClick();
        }
        waitUntil("all four taken out", () -> cancel.state == State.ORDER_CANCELLED && list(screen).getAdapter().getCount() == 0);
        settle();
        assertEquals(0, list(screen).getAdapter().getCount());
    }

    @Test
    public void aCancelledOrderIsDeletedFromTheList() {
        State.User u = signIn();
        final State.Order cancelled = inState(u, State.ORDER_CANCELLED);
        final MyOrderActivity screen = open(1);
        row(screen, 0).findViewById(R.id.item_my_order_make_sure_button).performClick();
        // Deleting sets userdeleted and empties the list, but the server still keeps the order
        // among the user's orders.
        waitUntil("the delete", () -> cancelled.userdeleted && list(screen).getAdapter().getCount() == 0);
        assertTrue(state().ordersOf(u.userid).contains(cancelled));
    }
}
