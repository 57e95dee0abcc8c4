/*
 * Checks the conversation screen as the trip screens open it. RongIM.startPrivateChat is called
 * from an AffirmActivity, and the intent it starts is built into ConversationActivity. For
 * tripIn(3) the affirm button turns into go-pay and the translator's name shows; a tap then starts
 * Select_moneyActivity with the trip's order. With the user-info request refused, the title given
 * to startPrivateChat stays. For tripIn(4) the plain affirm button stays, and tapping it starts
 * nothing.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.beans.OrdersBean;
import com.pelbetec.beans.TripBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ConversationActivityTest extends TripTestCase {

    /** The chat with the trip's translator, opened as the trip screens open it. */
    private static ConversationActivity chat(TripBean trip) {
        AffirmActivity from = open(AffirmActivity.class, trip);
        // The empty title leaves the shown name to come from the server's user info.
        RongIM.getInstance().startPrivateChat(from, "" + TRANSLATOR, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    @Test
    public void chatShowsTheTranslatorAndTurnsIntoGoPay() {
        TripBean trip = tripIn(3);
        ConversationActivity chat = chat(trip);
        final TextView affirm = (TextView) chat.findViewById(R.id.affirm);
        waitUntil("go pay", () -> chat.getString(R.string.go_pay).equals(affirm.getText().toString()));
        waitUntil("the name", () -> "张伟".equals(((TextView) chat.findViewById(R.id.conversation_name)).getText().toString()));
        tap(affirm);
        Intent pay = shadowOf(chat).getNextStartedActivity();
        assertEquals(Select_moneyActivity.class.getName(), pay.getComponent().getClassName());
        // The order passed on must match the one trip(...) gives for the trip's user id.
        assertEquals(trip(Integer.parseInt(trip.getUserid())).getOrderid(), ((OrdersBean) pay.getSerializableExtra("order")).getOrderid());
    }

    @Test
    public void anUnknownTranslatorKeepsTheGivenTitle() throws InterruptedException {
        server.refuse("app/user/getLoginUserInfo", true);
        try {
            AffirmActivity from = open(AffirmActivity.class, tripIn(3));
            RongIM.getInstance().startPrivateChat(from, "" + TRANSLATOR, "张");
            ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            // Here the title must not change, so nothing can be polled; a fixed sleep and draining
            // the main looper let any late reply land before the check.
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("张", ((TextView) chat.findViewById(R.id.conversation_name)).getText().toString());
        } finally {
            server.refuse("app/user/getLoginUserInfo", false);
        }
    }

    @Test
    public void paidTripKeepsThePlainButton() throws InterruptedException {
        ConversationActivity chat = chat(tripIn(4));
        waitUntil("the name", () -> "张伟".equals(((TextView) chat.findViewById(R.id.conversation_name)).getText().toString()));
        // The name showing means the info reply landed; the extra wait and idle give any later
        // button change time to happen before asserting that none did.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView affirm = (TextView) chat.findViewById(R.id.affirm);
        assertEquals(chat.getString(R.string.affirm), affirm.getText().toString());
        tap(affirm);
        // A tap on the plain button must start no activity.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
