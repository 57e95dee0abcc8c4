/*
 * Checks the confirmation screen for an unpaid order made by order(). confirm opens it, waits for
 * the order number to show, and waits out all pending requests. One test checks the shown fields,
 * the end picker's starting hour and the hand-off to PayActivity. The other two change the start
 * or end through chooseTime and check both the shown end and the times and hours stored for the
 * order.
 */
package com.pelbetec.activity;

import android.content.Intent;

import com.pelbetec.R;
import com.pelbetec.server.State;
import com.pelbetec.server.Reply;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConfirmAppointmentActivityTest extends BookingTestCase {

    static ConfirmAppointmentActivity confirm(final State.Order o) {
        Intent intent = new Intent(app(), ConfirmAppointmentActivity.class)
                .putExtra("act_to_order_number", String.valueOf(o.orderid));
        final ConfirmAppointmentActivity screen = Robolectric.buildActivity(ConfirmAppointmentActivity.class, intent).setup().get();
        // The number field fills only once the order reply arrives; settle then waits out any
        // request that follows.
        waitUntil("the order", () -> String.valueOf(o.orderid).equals(text(screen, R.id.activity_confirm_appointment_number_textView)));
        settle();
        return screen;
    }

    @Test
    public void showsTheUnpaidOrderAndGoesOnToPay() {
        State.Order o = order(signIn());
        ConfirmAppointmentActivity screen = confirm(o);
        assertEquals("张伟", text(screen, R.id.activity_confirm_appointment_interpreter_value_textView));
        // The names come from country 1 and province 1001 set by order(); trim drops the spacing
        // around them.
        assertEquals("中国 上海", text(screen, R.id.activity_confirm_appointment_objective_value_textView).trim());
        assertTrue(text(screen, R.id.activity_confirm_appointment_money_textView).endsWith(Reply.money(o.bondmoney)));
        screen.findViewById(R.id.activity_confirm_appointment_edit_over_imageView).performClick();
        // The end picker is expected to open one hour from now; only the year and hour are
        // compared.
        Calendar inAnHour = Calendar.getInstance();
        inAnHour.add(Calendar.HOUR_OF_DAY, 1);
        Intent end = nextStarted(DateSelectActivity.class);
        assertEquals(inAnHour.get(Calendar.YEAR) + " " + inAnHour.get(Calendar.HOUR_OF_DAY),
                end.getIntExtra("act_date_year", 0) + " " + end.getIntExtra("act_date_time", -1));
        screen.findViewById(R.id.activity_confirm_appointment_pay_button).performClick();
        assertEquals(String.valueOf(o.orderid), nextStarted(PayActivity.class).getStringExtra("act_to_order_number"));
    }

    @Test
    public void aNewStartLateInTheDayEndsTheNextDay() {
        State.Order o = order(signIn());
        ConfirmAppointmentActivity screen = confirm(o);
        screen.findViewById(R.id.activity_confirm_appointment_edit_begin_imageView).performClick();
        // Moving the start of a 10:00–13:00 order to 22:00 keeps its 3 hours, so the end becomes
        // 01:00 on the 2nd of next month.
        chooseTime(screen, 22);
        settle();
        assertTrue(text(screen, R.id.activity_confirm_appointment_over_value_textView).endsWith("02日 01:00"));
        synchronized (state()) {
            assertEquals(nextMonth(22) + " " + secondDay(1) + " 3", o.begintime + " " + o.endtime + " " + o.hours);
        }
    }

    @Test
    public void anEndBeforeTheStartMovesToTheNextDay() {
        State.Order o = order(signIn());
        ConfirmAppointmentActivity screen = confirm(o);
        screen.findViewById(R.id.activity_confirm_appointment_edit_over_imageView).performClick();
        // 08:00 on the 1st is before the 10:00 start, so the end is expected at 10:00 on the 2nd
        // with 24 hours, both shown and stored.
        chooseTime(screen, 8);
        settle();
        assertEquals(getString(R.string.total) + "24" + getString(R.string.hour), text(screen, R.id.activity_confirm_appointment_time_textView));
        synchronized (state()) {
            assertEquals(secondDay(10) + " 24", o.endtime + " " + o.hours);
        }
    }

    /**
     * Gives next month's second day at this hour in the server's time format, the same format as
     * nextMonth.
     */
    private static String secondDay(int hour) {
        return LocalDate.now().withDayOfMonth(2).plusMonths(1) + String.format(" %02d:00:00", hour);
    }

    private static String getString(int id) {
        return app().getString(id);
    }
}
