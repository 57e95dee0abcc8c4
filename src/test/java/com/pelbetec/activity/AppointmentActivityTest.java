/*
 * Drives the booking form for translator 101. The area is chosen through three pickers, and times
 * come from DateSelectActivity results handed back by chooseTime. Submitting with an address
 * either starts ConfirmAppointmentActivity with a new order id or shows a validation toast. The
 * first test reads the created order back from the server state and compares its fields in one
 * joined string. The second test checks that an end earlier than the start moves to the next day.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.widget.EditText;

import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppointmentActivityTest extends BookingTestCase {

    private static AppointmentActivity open() {
        Intent intent = new Intent(app(), AppointmentActivity.class).putExtra("act_to_translation_id", "101");
        return Robolectric.buildActivity(AppointmentActivity.class, intent).setup().get();
    }

    /**
     * The three picks run in this order; each waits for a showing picker that lists the name, then
     * chooses it and confirms.
     */
    private static void chooseArea(AppointmentActivity screen) {
        screen.findViewById(R.id.activity_appointment_country_button).performClick();
        pick("中国");
        pick("上海");
        pick("浦东新区");
    }

    private static void submit(AppointmentActivity screen, String address) {
        ((EditText) screen.findViewById(R.id.activity_appointment_address_editText)).setText(address);
        screen.findViewById(R.id.activity_appointment_submit_button).performClick();
    }

    @Test
    public void booksTheTranslatorAndGoesOnToConfirm() {
        State.User me = signIn();
        AppointmentActivity screen = open();
        chooseArea(screen);
        // settle waits until no progress dialog shows, so the area replies are in before the time
        // picker opens.
        settle();
        screen.findViewById(R.id.activity_appointment_begin_date_relativeLayout).performClick();
        // The start is set to 22:00 on next month's first day; with no end chosen, the hours field
        // is expected to read 3.
        chooseTime(screen, 22);
        assertEquals("3", text(screen, R.id.activity_appointment_surplus_textView));
        submit(screen, "世纪大道1号");
        String orderId = nextStarted(ConfirmAppointmentActivity.class).getStringExtra("act_to_order_number");
        State.Order o;
        synchronized (state()) {
            o = state().order(Integer.parseInt(orderId));
        }
        // 22:00 plus the 3 hours runs past midnight, so the expected end is 01:00 on the second
        // day of next month.
        String end = LocalDate.now().withDayOfMonth(2).plusMonths(1) + " 01:00:00";
        // The fields are joined so a failure shows them all at once; 1 and 1001 are the country
        // and province ids that booking() also uses for China and Shanghai, and the district is
        // checked by name below.
        assertEquals(me.userid + " 101 1 1001 " + nextMonth(22) + " " + end + " 3 世纪大道1号",
                o.userid + " " + o.tranuserid + " " + o.countryid + " " + o.provinceid + " " + o.begintime + " "
                        + o.endtime + " " + o.hours + " " + o.address);
        assertEquals("浦东新区", state().areaName(o.cityid));
    }

    @Test
    public void anEndBeforeTheStartMovesToTheNextDay() {
        AppointmentActivity screen = open();
        screen.findViewById(R.id.activity_appointment_begin_date_relativeLayout).performClick();
        chooseTime(screen, 10);
        // A second tap on the start field must still start DateSelectActivity; that intent is
        // consumed here so the next chooseTime gets the end picker's intent.
        screen.findViewById(R.id.activity_appointment_begin_date_relativeLayout).performClick();
        nextStarted(DateSelectActivity.class);
        screen.findViewById(R.id.activity_appointment_over_date_relativeLayout).performClick();
        // Picking 08:00 on the start's own day, before the 10:00 start, must yield an end of 10:00
        // on the 2nd and 24 hours.
        chooseTime(screen, 8);
        assertEquals("24", text(screen, R.id.activity_appointment_surplus_textView));
        assertTrue(text(screen, R.id.activity_appointment_over_date_textView).endsWith("02日 10:00"));
    }

    @Test
    public void refusesAnUnfinishedFormAndABadAddress() {
        signIn();
        AppointmentActivity screen = open();
        // With no area chosen the form is incomplete, so the address is not judged yet; the later
        // submits check all digits, then all spaces.
        submit(screen, "世纪大道1号");
        assertEquals("请完善信息", lastToast());
        chooseArea(screen);
        submit(screen, "12345");
        assertEquals("信息不许全为数字", lastToast());
        submit(screen, "   ");
        assertEquals("信息不许全为空格", lastToast());
    }
}
