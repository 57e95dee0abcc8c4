/*
 * Robolectric tests for the booking form. filled drives the form's pickers for country and
 * province, start time, level and language, then types the address. After a submit, the tests
 * check the resulting dialog or toast and the bookings the test server stored for the user, read
 * under the lock on state(). The tests cover sending a booking to the matching translators, lists
 * closed without a pick, local and server-side refusals, and replacing a waiting booking versus
 * clashing with an accepted one.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MakeAnAppointmentActivityTest extends BookingTestCase {

    /** The form filled in: China, Shanghai, next month 10:00 (to 13:00 by China's 3 hours), interpreter level. */
    private static MakeAnAppointmentActivity filled(String language, String address) {
        MakeAnAppointmentActivity screen = Robolectric.buildActivity(MakeAnAppointmentActivity.class).setup().get();
        screen.findViewById(R.id.activity_make_an_appointment_country_button).performClick();
        // One click on the country button leads to both picks: the country and then a province in
        // it.
        pick("中国");
        pick("上海");
        settle();
        screen.findViewById(R.id.activity_make_an_appointment_begin_date_relativeLayout).performClick();
        // Chooses 10:00 on the begin-time picker that the click above opened.
        chooseTime(screen, 10);
        screen.findViewById(R.id.activity_make_an_appointment_level).performClick();
        pick("口译员");
        screen.findViewById(R.id.activity_make_an_appointment_language_relativeLayout).performClick();
        pick(language);
        ((EditText) screen.findViewById(R.id.activity_make_an_appointment_address_editText)).setText(address);
        return screen;
    }

    private static List<State.Make> makes(State.User u) {
        // Reads take the monitor of the state object, as the writes in these tests do.
        synchronized (state()) {
            return state().makesOf(u.userid);
        }
    }

    @Test
    public void broadcastsTheBookingToTheMatchingTranslators() {
        State.User me = signIn();
        MakeAnAppointmentActivity screen = filled("英语", "人民广场1号");
        // The remaining-hours field shows China's 3 hours.
        assertEquals("3", text(screen, R.id.activity_make_an_appointment_surplus_textView));
        ((EditText) screen.findViewById(R.id.activity_make_an_appointment_remark_editText)).setText("请准时\n到达");
        screen.findViewById(R.id.activity_make_an_appointment_tip).performClick();
        pick("10%");
        // The agreement link opens the protocol screen with personal_protocol 4 and the chosen
        // country id 1.
        screen.findViewById(R.id.activity_make_an_appointment_text).performClick();
        Intent rules = nextStarted(RegistrationProtocolActivity.class);
        assertEquals(4, rules.getIntExtra("personal_protocol", 0));
        assertEquals(1, rules.getIntExtra("COUNTRY_ID", 0));

        screen.findViewById(R.id.activity_make_an_appointment_submit_button).performClick();
        press(dialog("您的预约单已提交，等待翻译接单。您可前往个人中心我的预约单中查看。"), "确认");
        nextStarted(MyAppointmentOrderActivity.class);
        assertTrue(screen.isFinishing());
        State.Make m = makes(me).get(0);
        // Only translator 101 matches English, Shanghai and interpreter level, so the booking is
        // sent to that translator alone.
        assertEquals(Collections.singletonList(101), m.candidates);
        assertEquals(nextMonth(10) + " " + nextMonth(13), m.begintime + " " + m.endtime);
        assertEquals(3, m.hours);
        // Several fields are joined into one string so that one assertion covers them: country 1,
        // province 1001, language 1, level 2 and the 10% tip stored as 10.
        assertEquals("1 1001 1 2 10", m.countryid + " " + m.provinceid + " " + m.languageid + " " + m.level + " " + m.tip);
        assertEquals("请准时到达", m.remark);
    }

    @Test
    public void aListClosedWithoutAPickKeepsTheChoice() {
        State.User me = signIn();
        MakeAnAppointmentActivity screen = filled("英语", "人民广场");
        // The language list is reopened and dismissed without a pick; the earlier English choice
        // (id 1) must survive.
        reopenAndClose(screen, R.id.activity_make_an_appointment_language_relativeLayout);
        screen.findViewById(R.id.activity_make_an_appointment_major).performClick();
        pick("商务");
        // The same is done for the specialty list after "商务" has been picked, so specialtyid must
        // stay 1.
        reopenAndClose(screen, R.id.activity_make_an_appointment_select);
        screen.findViewById(R.id.activity_make_an_appointment_submit_button).performClick();
        dialog("您的预约单已提交，等待翻译接单。您可前往个人中心我的预约单中查看。");
        assertEquals("1 1", makes(me).get(0).languageid + " " + makes(me).get(0).specialtyid);
    }

    private static void reopenAndClose(MakeAnAppointmentActivity screen, int id) {
        // The current popup is recorded first, so the wait can tell when a new one has been
        // opened.
        final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        screen.findViewById(id).performClick();
        waitUntil("the list again", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    }

    @Test
    public void refusesAnUnfinishedFormABadAddressAndNoMatch() {
        State.User me = signIn();
        MakeAnAppointmentActivity empty = Robolectric.buildActivity(MakeAnAppointmentActivity.class).setup().get();
        empty.findViewById(R.id.activity_make_an_appointment_submit_button).performClick();
        // An empty form is refused locally before any request is sent.
        assertEquals("请完善信息", lastToast());

        // French with an all-digit address: it is first refused for the digits, then for an
        // address of only spaces, and a valid address finally reaches the server, which finds no
        // French translator.
        MakeAnAppointmentActivity screen = filled("法语", "12345");
        screen.findViewById(R.id.activity_make_an_appointment_submit_button).performClick();
        assertEquals("地址不许全为数字", lastToast());
        ((EditText) screen.findViewById(R.id.activity_make_an_appointment_address_editText)).setText("   ");
        screen.findViewById(R.id.activity_make_an_appointment_submit_button).performClick();
        assertEquals("地址不许全为空格", lastToast());
        ((EditText) screen.findViewById(R.id.activity_make_an_appointment_address_editText)).setText("人民广场");
        screen.findViewById(R.id.activity_make_an_appointment_submit_button).performClick();
        waitForToast("对不起，没有找到符合您要求的翻译");
        settle();
        // A refused match leaves nothing stored for the user.
        assertTrue(makes(me).isEmpty());
    }

    @Test
    public void replacesAWaitingBookingAndRefusesATakenTime() {
        State.User me = signIn();
        // A waiting booking at 15:00 with no translator, which the new submission can replace.
        State.Make waiting = booking(me, 15, 0);
        MakeAnAppointmentActivity screen = filled("英语", "人民广场");
        screen.findViewById(R.id.activity_make_an_appointment_submit_button).performClick();
        press(dialog("确定要替换预约单吗？"), "确认");
        dialog("您的预约单已提交，等待翻译接单。您可前往个人中心我的预约单中查看。");
        assertEquals(1, makes(me).size());
        // Confirming the replacement leaves exactly one booking, with a new id.
        assertTrue(makes(me).get(0).maketransid != waiting.maketransid);

        synchronized (state()) {
            // Once translator 101 accepts it, the booking occupies the 10:00 slot, so the same
            // form is refused and the count stays at 1.
            state().acceptMake(makes(me).get(0).maketransid, 101);
        }
        MakeAnAppointmentActivity again = filled("英语", "人民广场");
        again.findViewById(R.id.activity_make_an_appointment_submit_button).performClick();
        waitForToast("您在该时间段已有订单");
        assertEquals(1, makes(me).size());
    }
}
