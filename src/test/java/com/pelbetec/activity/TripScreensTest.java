/*
 * Opens each trip detail screen for a trip seeded in the matching state and drives its buttons.
 * Each action's outcome is checked three ways: the toast, the result code returned to the caller,
 * and the trip's state re-read from the server. The states followed are booked 1 to cancelled 8,
 * taken 2 to payment 3, paid 4 to done 6 or refunded 8, and rated 6 to 7. The result codes 1, 2, 3
 * and 4 set here are the ones the calling list receives. The last test checks that refusals, an
 * unreachable server and a second rating leave the screen open.
 */
package com.pelbetec.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelbetec.R;
import com.pelbetec.beans.OrdersBean;
import com.pelbetec.beans.TripBean;
import com.pelbetec.http.ServerSetting;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TripScreensTest extends TripTestCase {

    /**
     * The latest dialog is assumed to be a support AlertDialog, and its positive button is
     * clicked.
     */
    private static void answerYes(Activity screen, int button) {
        tap(screen.findViewById(button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static int stateOf(TripBean trip) {
        return trip(Integer.parseInt(trip.getUserid())).getState();
    }

    /**
     * All text shown in the window's view tree.
     */
    private static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void bookedTripIsShownAndCancelled() {
        // A booked trip shows its place, note and region. Cancelling it sets result code 1,
        // finishes the screen and moves the trip to state 8.
        TripBean trip = tripIn(1);
        Residue_Activity screen = open(Residue_Activity.class, trip);
        assertTrue(shown(screen).toString(), shown(screen).containsAll(java.util.Arrays.asList("人民广场", "带上合同", trip.getCountryn() + " " + trip.getProvincen())));
        answerYes(screen, R.id.cancel);
        waitForToast("取消成功");
        assertEquals(1, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals(8, stateOf(trip));
    }

    @Test
    public void takenTripShowsTheTranslatorAndIsConfirmedForPayment() {
        TripBean trip = tripIn(2);
        AffirmActivity screen = open(AffirmActivity.class, trip);
        assertTrue(shown(screen).contains(trip.getTranname()));

        // The chat targets the TRANSLATOR id, and the photo tap passes a url ending with the
        // trip's head image path.
        tap(screen.findViewById(R.id.chat));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                app().getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals("" + TRANSLATOR, chat.getData().getQueryParameter("targetId"));
        tap(screen.findViewById(R.id.photo));
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").endsWith(trip.getHeadurl()));

        // Next opens Select_moneyActivity with request code 1, type "1" and an order in state 3.
        // The server trip is already in state 3 before any payment.
        tap(screen.findViewById(R.id.next_pay));
        ShadowActivity.IntentForResult pay = startedForResult(screen, Select_moneyActivity.class);
        assertEquals(1, pay.requestCode);
        assertEquals("1", pay.intent.getStringExtra("type"));
        assertEquals(3, ((OrdersBean) pay.intent.getSerializableExtra("order")).getState());
        assertEquals(3, stateOf(trip));
        // Even a cancelled payment returns result code 2 and finishes the screen.
        shadowOf(screen).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paidTripIsCompletedOrCancelledWithARefund() {
        TripBean trip = tripIn(4);
        Residue_underwayActivity screen = open(Residue_underwayActivity.class, trip);
        // Finishing a paid trip returns result code 3 and moves it to state 6.
        answerYes(screen, R.id.order_finish);
        waitForToast("订单已完成");
        assertEquals(3, shadowOf(screen).getResultCode());
        assertEquals(6, stateOf(trip));

        TripBean other = tripIn(4);
        Residue_underwayActivity second = open(Residue_underwayActivity.class, other);
        answerYes(second, R.id.cancel);
        // Cancelling the other paid trip refunds its fare, which the toast reports as a whole
        // number. The user's balance must equal the fare, within 0.001.
        waitForToast("订单已取消，已退款" + (int) other.getTotalfare() + "元");
        assertTrue(second.isFinishing());
        assertEquals(8, stateOf(other));
        synchronized (server.state()) {
            assertEquals(other.getTotalfare(), server.state().user(Integer.parseInt(other.getUserid())).balance, 0.001);
        }
    }

    @Test
    public void completedTripIsRatedInTheBottomDialog() {
        TripBean trip = tripIn(6);
        Wait_EvaluateActivity screen = open(Wait_EvaluateActivity.class, trip);
        tap(screen.findViewById(R.id.comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with no text shows the edit_comment toast and opens nothing.
        tap(dialog.findViewById(R.id.submit));
        assertEquals(screen.getString(R.string.edit_comment), lastToast());
        ((ViewGroup) dialog.findViewById(R.id.lowerRatingBar)).getChildAt(3).performClick();
        ((EditText) dialog.findViewById(R.id.comment)).setText("准时，专业");
        tap(dialog.findViewById(R.id.submit));

        // A valid rating opens Comment_winActivity with request code 4 and moves the trip to state
        // 7. The review stores 4 stars from the fourth star child, at index 3, together with the
        // text.
        ShadowActivity.IntentForResult won = startedForResult(screen, Comment_winActivity.class);
        assertEquals(4, won.requestCode);
        assertEquals(7, stateOf(trip));
        synchronized (server.state()) {
            State.Review review = server.state().reviews.get(server.state().reviews.size() - 1);
            assertEquals(4, review.starlevel, 0);
            assertEquals("准时，专业", review.content);
        }
        Comment_winActivity thanks = org.robolectric.Robolectric.buildActivity(Comment_winActivity.class, won.intent).setup().get();
        tap(thanks.findViewById(R.id.jump));
        assertEquals(4, shadowOf(thanks).getResultCode());
        // The result 4 from the thanks screen is passed on as this screen's result before it
        // finishes.
        shadowOf(screen).receiveResult(won.intent, 4, null);
        assertEquals(4, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void complaintCallsAfterThePhonePermission() {
        Wait_EvaluateActivity screen = open(Wait_EvaluateActivity.class, tripIn(6));
        tap(screen.findViewById(R.id.complain));
        // The complain button first asks for CALL_PHONE. A denial shows no_accredit and must start
        // no call.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.no_accredit), lastToast());
        // Every intent started so far is drained and checked.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }

        // With a rationale required, the tap shows please_accredit and opens the app's settings
        // page instead.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        tap(screen.findViewById(R.id.complain));
        assertEquals(screen.getString(R.string.please_accredit), lastToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // Once the permission is granted, the tap places the call directly.
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(screen.findViewById(R.id.complain));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-55550100", call.getDataString());
    }

    @Test
    public void finishedAndCancelledTripsAreShown() {
        TripBean rated = tripIn(7);
        Order_finishActivity finished = open(Order_finishActivity.class, rated);
        assertTrue(shown(finished).containsAll(java.util.Arrays.asList(rated.getTranname(), "人民广场")));
        Order_cancelActivity cancelled = open(Order_cancelActivity.class, tripIn(8));
        assertTrue(shown(cancelled).contains("人民广场"));
    }

    @Test
    public void refusedOrFailedRequestsKeepTheScreen() {
        TripBean booked = tripIn(1);
        // The trip is cancelled before the screen opens, so the screen's own cancel gets the
        // server's "does not exist" answer and stays open.
        post("app/order/cancelOrderByUser", "orderid", booked.getMaketransid());
        Residue_Activity residue = open(Residue_Activity.class, booked);
        answerYes(residue, R.id.cancel);
        waitForToast("订单不存在");
        assertFalse(residue.isFinishing());

        TripBean waiting = tripIn(1);
        Residue_Activity offline = open(Residue_Activity.class, waiting);
        // Loopback port 1 makes the request fail with network_no. The server URL is restored in
        // finally, and the trip is still in state 1.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
        try {
            answerYes(offline, R.id.cancel);
            waitForToast(offline.getString(R.string.network_no));
        } finally {
            System.setProperty(ServerSetting.PROPERTY, server.url());
        }
        assertFalse(offline.isFinishing());
        assertEquals(1, stateOf(waiting));

        // A trip already rated, in state 7, is refused a second review and no thanks screen is
        // started.
        TripBean rated = tripIn(7);
        Wait_EvaluateActivity evaluate = open(Wait_EvaluateActivity.class, rated);
        tap(evaluate.findViewById(R.id.comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment)).setText("再评一次");
        tap(dialog.findViewById(R.id.submit));
        waitForToast("该订单不能评价");
        assertNull(shadowOf(evaluate).getNextStartedActivityForResult());
    }
}
