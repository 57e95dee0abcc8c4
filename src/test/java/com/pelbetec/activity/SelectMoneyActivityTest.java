/*
 * Checks the payment screens for a trip awaiting payment. The trip's order comes from
 * make/affirmOrder and is passed to Select_moneyActivity, and payments go through the test Alipay
 * stub or the WeChat option. After each attempt the trip's state is re-read from the server: it
 * stays 3 when a payment fails and becomes 4 when Alipay answers paid. A trip already paid cannot
 * be paid again from a stale screen. The stub is reset to unpaid after every test so one test's
 * answer does not carry into the next.
 */
package com.pelbetec.activity;

import android.content.Intent;

import com.alipay.sdk.app.AlipayForTests;
import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.beans.OrdersBean;
import com.pelbetec.beans.TripBean;
import com.pelbetec.utils.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectMoneyActivityTest extends TripTestCase {

    @After
    public void unpaid() {
        AlipayForTests.answerPaid(false);
    }

    /** The order to pay of a confirmed trip, as make/affirmOrder answers it. */
    private static OrdersBean orderOf(TripBean trip) {
        // The first row of the data array is serialized back to JSON and parsed into an OrdersBean
        // with JsonUtils.
        String row = post("app/make/affirmOrder", "userId", trip.getUserid(), "tranId", "" + TRANSLATOR)
                .getAsJsonArray("data").get(0).toString();
        return JsonUtils.getBean(row, OrdersBean.class, null);
    }

    private static Select_moneyActivity payScreen(TripBean trip) {
        // The order is passed with type "1", the same extra AffirmActivity sends when it opens
        // this screen.
        return Robolectric.buildActivity(Select_moneyActivity.class, new Intent(App.app, Select_moneyActivity.class)
                .putExtra("type", "1").putExtra("order", orderOf(trip))).setup().get();
    }

    private static int stateOf(TripBean trip) {
        // The trip is fetched again by its user id, because the bean passed in holds the state
        // from when it was created.
        return trip(Integer.parseInt(trip.getUserid())).getState();
    }

    @Test
    public void alipayUnpaidShowsTheFailureAndTheTripStaysToPay() {
        TripBean trip = tripIn(3);
        Select_moneyActivity screen = payScreen(trip);
        // The total fare must appear on screen as a whole number, cast to int before it is turned
        // into text.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("" + (int) trip.getTotalfare()));
        tap(screen.findViewById(R.id.submit));
        waitForToast(screen.getString(R.string.pay_defeated));
        assertEquals(3, stateOf(trip));
    }

    @Test
    public void alipayWithoutASignShowsTheFailure() {
        Select_moneyActivity screen = payScreen(tripIn(3));
        // The refusal is switched off in finally so it cannot leak into later tests.
        server.refuse("app/pay/getAlipaySign", true);
        try {
            tap(screen.findViewById(R.id.submit));
            waitForToast(screen.getString(R.string.pay_defeated));
        } finally {
            server.refuse("app/pay/getAlipaySign", false);
        }
    }

    @Test
    public void alipayPaidIsConfirmedWithTheServerAndLeadsHome() {
        TripBean trip = tripIn(3);
        Select_moneyActivity screen = payScreen(trip);
        // Answering paid leads to Pay_win_Activity and the pay_win toast, and the server moves the
        // trip from 3 to 4. Pay_win's jump button then goes to MainActivity.
        AlipayForTests.answerPaid(true);
        tap(screen.findViewById(R.id.submit));
        Intent won = nextStarted(Pay_win_Activity.class);
        assertEquals(screen.getString(R.string.pay_win), lastToast());
        assertEquals(4, stateOf(trip));

        Pay_win_Activity win = Robolectric.buildActivity(Pay_win_Activity.class, won).setup().get();
        tap(win.findViewById(R.id.jump));
        assertEquals(MainActivity.class.getName(), shadowOf(win).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatAsksForThePrepayOrderAndStaysUnpaid() {
        TripBean trip = tripIn(3);
        Select_moneyActivity screen = payScreen(trip);
        // Selecting WeChat asks for a prepay order. The expected toast reports that WeChat is not
        // installed, and the trip stays in state 3.
        tap(screen.findViewById(R.id.rela_wechat));
        tap(screen.findViewById(R.id.submit));
        waitForToast("未安装微信，无法完成支付");
        assertEquals(3, stateOf(trip));
    }

    @Test
    public void tripToPayIsPaidFromItsOwnScreenOnce() {
        TripBean trip = tripIn(3);
        Pay_handsel_Activity screen = open(Pay_handsel_Activity.class, trip);
        AlipayForTests.answerPaid(true);
        tap(screen.findViewById(R.id.submit));
        nextStarted(Pay_win_Activity.class);
        assertEquals(4, stateOf(trip));

        // A second screen opened from the same bean after payment fails with pay_defeated and
        // leaves the state at 4.
        Pay_handsel_Activity stale = open(Pay_handsel_Activity.class, trip);
        tap(stale.findViewById(R.id.submit));
        waitForToast(stale.getString(R.string.pay_defeated));
        assertEquals(4, stateOf(trip));
    }
}
