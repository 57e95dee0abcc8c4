/*
 * Checks the date-and-hour picker. It is opened with a year, a month counted from 1 (extra
 * act_date_mouth), a day and an hour. On an accepted hour tap it finishes with a result holding
 * year, month, day and time. The tests cover paging to next month and picking a day there, the
 * current month when no date is given, and the rules on the given day about earlier hours and
 * short bookings.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetec.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DateSelectActivityTest extends BookingTestCase {

    /**
     * Calendar.MONTH counts from 0, so one is added for the extra; the result's month is compared
     * counting from 0 below.
     */
    private static DateSelectActivity open(Calendar day, int hour) {
        Intent intent = new Intent(app(), DateSelectActivity.class)
                .putExtra("act_date_year", day.get(Calendar.YEAR))
                .putExtra("act_date_mouth", day.get(Calendar.MONTH) + 1)
                .putExtra("act_date_day", day.get(Calendar.DAY_OF_MONTH))
                .putExtra("act_date_time", hour);
        return Robolectric.buildActivity(DateSelectActivity.class, intent).setup().get();
    }

    /**
     * Scans each week row's cells for one whose text is exactly the day number; returns null when
     * no cell matches.
     */
    private static View cell(ViewGroup calendar, String day) {
        for (int i = 0; i < calendar.getChildCount(); i++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(i);
            for (int j = 0; j < week.getChildCount(); j++) {
                if (day.equals(((TextView) week.getChildAt(j)).getText().toString())) {
                    return week.getChildAt(j);
                }
            }
        }
        return null;
    }

    @Test
    public void returnsTheDayAndHourPickedInALaterMonth() {
        Calendar today = Calendar.getInstance();
        DateSelectActivity picker = open(today, 9);
        // The right arrow pages to next month, where every day lies after today.
        picker.findViewById(R.id.activity_date_select_right).performClick();
        cell((ViewGroup) picker.findViewById(R.id.activity_date_select_calendar_view), "15").performClick();
        hourButton(picker, 10).performClick();

        // The day is set to 1 before the month is added, so the expected year and month are those
        // of the page shown.
        Calendar next = (Calendar) today.clone();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(picker.isFinishing());
        assertEquals(next.get(Calendar.YEAR), result.getIntExtra("year", 0));
        // The result's month counts from 0, like Calendar.MONTH.
        assertEquals(next.get(Calendar.MONTH), result.getIntExtra("month", -1));
        assertEquals(15, result.getIntExtra("day", 0));
        assertEquals(10, result.getIntExtra("time", 0));
    }

    @Test
    public void withoutADateTheCurrentMonthIsTaken() {
        // Only the hour extra is given, so the picker has no date to start from.
        Intent intent = new Intent(app(), DateSelectActivity.class).putExtra("act_date_time", 0);
        DateSelectActivity picker = Robolectric.buildActivity(DateSelectActivity.class, intent).setup().get();
        hourButton(picker, 23).performClick();
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), shadowOf(picker).getResultIntent().getIntExtra("month", -1));
    }

    @Test
    public void onTheGivenDayAnHourMustBeLaterAndUnderThreeHoursIsBilledAsThree() {
        // Opened for today at 14:00, picking 14 is refused as not later. Picking 16 is accepted,
        // but 16 − 14 = 2 hours, under three, so the billing notice shows.
        DateSelectActivity picker = open(Calendar.getInstance(), 14);
        hourButton(picker, 14).performClick();
        assertEquals("时间不得早于现在", lastToast());
        assertFalse(picker.isFinishing());

        hourButton(picker, 16).performClick();
        assertEquals("服务时间低于3个小时按3小时计费", lastToast());
        assertTrue(picker.isFinishing());
        assertEquals(16, shadowOf(picker).getResultIntent().getIntExtra("time", 0));
    }
}
