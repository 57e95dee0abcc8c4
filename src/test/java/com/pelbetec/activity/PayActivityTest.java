/*
 * Tests paying an order's deposit on `PayActivity`: from the account balance, with too little
 * balance, and through the two third-party options that cannot complete here. Helpers set the
 * signed-in user's balance and open the pay screen for an order. The user and order are live
 * server state objects, so the asserts read their `state` and `balance` fields directly, always
 * inside `synchronized (state())`.
 */
package com.pelbetec.activity;

import android.content.Intent;

import com.pelbetec.MainActivity;
import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PayActivityTest extends BookingTestCase {

    /**
     * Opens the pay screen the way other screens do, passing the order id as a string extra, and
     * lets pending work settle so the order details are loaded before any click.
     */
    private static PayActivity pay(State.Order o) {
        Intent intent = new Intent(app(), PayActivity.class).putExtra("act_to_order_number", String.valueOf(o.orderid));
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    private static State.User withBalance(double balance) {
        State.User me = signIn();
        // The balance is written under the state's monitor, the same lock every read of it in this
        // class takes.
        synchronized (state()) {
            me.balance = balance;
        }
        return me;
    }

    @Test
    public void paysTheDepositFromTheBalanceAndReturnsHome() {
        State.User me = withBalance(1000);
        State.Order o = order(me);
        ConfirmAppointmentActivity confirm = ConfirmAppointmentActivityTest.confirm(o);
        confirm.findViewById(R.id.activity_confirm_appointment_pay_button).performClick();
        // Builds the pay screen from the exact intent the confirm screen started, so the test
        // covers that handoff.
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, nextStarted(PayActivity.class)).setup().get();
        settle();
        screen.findViewById(R.id.activity_pay_confirm_pay_button).performClick();
        waitForToast("支付成功");
        nextStarted(MainActivity.class);
        assertTrue(confirm.isFinishing());
        synchronized (state()) {
            // A paid deposit moves the order from unpaid to unfinished, not to finished.
            assertEquals(State.ORDER_UNFINISHED, o.state);
            // The expected balance is 1000 minus the order's deposit, passed through
            // `State.round2`, and compared within 0.001.
            assertEquals(State.round2(1000 - o.bondmoney), me.balance, 0.001);
        }
    }

    @Test
    public void aShortBalanceIsRefused() {
        // A zero balance cannot cover any deposit, so the order must stay unpaid.
        State.Order o = order(withBalance(0));
        pay(o).findViewById(R.id.activity_pay_confirm_pay_button).performClick();
        waitForToast("余额不足");
        assertEquals(State.ORDER_UNPAID, o.state);
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() {
        State.User me = withBalance(1000);
        State.Order o = order(me);
        PayActivity screen = pay(o);
        // After this row is selected, confirming gives the WeChat-not-installed toast.
        screen.findViewById(R.id.activity_pay_balance_relativeLayout).performClick();
        screen.findViewById(R.id.activity_pay_confirm_pay_button).performClick();
        waitForToast("未安装微信，无法完成支付");
        // After this row is selected, confirming ends in a payment-failed toast; neither path may
        // change the order or the balance.
        screen.findViewById(R.id.activity_pay_wallet_relativeLayout).performClick();
        screen.findViewById(R.id.activity_pay_confirm_pay_button).performClick();
        waitForToast("支付失败");
        synchronized (state()) {
            assertEquals(State.ORDER_UNPAID, o.state);
            assertEquals(1000, me.balance, 0.001);
        }
    }
}
