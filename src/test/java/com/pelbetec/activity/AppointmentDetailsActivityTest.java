/*
 * Checks cancelling a booking from its details screen. A waiting booking loads, and the cancel
 * button opens a confirm dialog. Pressing 取消 closes the dialog and leaves the booking stored.
 * Pressing 确认 deletes the booking from the server state and finishes the screen. For a booking
 * translator 101 took, if the details request is refused, the cancel button must not bring up any
 * message dialog.
 */
package com.pelbetec.activity;

import android.app.Dialog;
import android.content.Intent;

import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class AppointmentDetailsActivityTest extends BookingTestCase {

    @Test
    public void aWaitingBookingIsDeletedOnlyOnceConfirmed() {
        State.User me = signIn();
        // Translator 0 leaves the booking untaken, which is why the title is expected to read 待接单.
        final State.Make m = booking(me, 10, 0);
        Intent intent = new Intent(app(), AppointmentDetailsActivity.class)
                .putExtra("act_to_appoint_order", String.valueOf(m.maketransid));
        final AppointmentDetailsActivity screen = Robolectric.buildActivity(AppointmentDetailsActivity.class, intent).setup().get();
        waitUntil("the details", () -> "待接单".equals(text(screen, R.id.activity_appoint_details_title)));
        String ask = "预约单取消后将不能被翻译查看，您是否确认取消？";
        screen.findViewById(R.id.activity_appoint_details_cancel).performClick();
        Dialog dialog = dialog(ask);
        settle();
        press(dialog, "取消");
        settle();
        // After backing out, the dialog must be gone while the screen and the stored booking both
        // remain.
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        synchronized (state()) {
            assertNotNull(state().make(m.maketransid));
        }
        screen.findViewById(R.id.activity_appoint_details_cancel).performClick();
        press(dialog(ask), "确认");
        // Both the deletion and the finish are polled, since they follow the reply rather than the
        // click.
        waitUntil("the booking deleted", () -> {
            synchronized (state()) {
                return state().make(m.maketransid) == null;
            }
        });
        waitUntil("the screen closed", screen::isFinishing);
    }

    @Test
    public void aTakenBookingIsNotCancelledBeforeItsDetailsArrive() {
        State.User me = signIn();
        State.Make m = booking(me, 10, 101);
        Intent intent = new Intent(app(), AppointmentDetailsActivity.class)
                .putExtra("act_to_appoint_order", String.valueOf(m.maketransid));
        // With the details refused, the screen never learns the booking's state; the finally block
        // lifts the refusal so later requests are answered normally.
        server.refuse("app/make/findMakeBean", true);
        try {
            AppointmentDetailsActivity screen = Robolectric.buildActivity(AppointmentDetailsActivity.class, intent).setup().get();
            waitForToast("refused");
            screen.findViewById(R.id.activity_appoint_details_cancel).performClick();
            // Any showing dialog with a txt_msg view would be the app's confirm dialog, and none
            // may show.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse(shown.isShowing() && shown.findViewById(R.id.txt_msg) != null);
            }
        } finally {
            server.refuse("app/make/findMakeBean", false);
        }
    }
}
