/*
 * Opens TimelyActivity at a given latitude and longitude and books the nearby translators. The
 * language label is filled from the location's country and must be waited for before submitting. A
 * successful submit creates an instant booking on the server, while a level with no nearby
 * translator ends in a toast instead.
 */
package com.pelbetec.activity;

import android.content.Intent;

import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimelyActivityTest extends BookingTestCase {

    private static TimelyActivity at(String lat, String lng) {
        // The position is passed as strings under send_lat and send_lng.
        Intent intent = new Intent(app(), TimelyActivity.class).putExtra("send_lat", lat).putExtra("send_lng", lng);
        return Robolectric.buildActivity(TimelyActivity.class, intent).setup().get();
    }

    @Test
    public void booksTheNearbyTranslatorsInTheLanguageShown() {
        State.User me = signIn();
        final TimelyActivity screen = at("31.2304", "121.4737");
        // The label fills asynchronously from the location, so the test waits for it and settles
        // before submitting.
        waitUntil("the country's language", () -> "中文".equals(text(screen, R.id.activity_timely_select_language_textView)));
        settle();
        screen.findViewById(R.id.activity_timely_submit_button).performClick();
        press(dialog("您的即时订单提交成功，等待翻译接单。您可前往个人中心我的预约单中查看。"), "确认");
        assertTrue(screen.isFinishing());
        State.Make m;
        synchronized (state()) {
            m = state().makesOf(me.userid).get(0);
        }
        assertEquals(Integer.valueOf(2), m.languageid);
        assertTrue(m.candidates.containsAll(Arrays.asList(101, 102)));
        // The booking stores the location longitude first: lat 31.2304 and lng 121.4737 become
        // "121.4737,31.2304". It also stores istimely 1, country 1 and level 2.
        assertEquals("1 1 2 121.4737,31.2304", m.istimely + " " + m.countryid + " " + m.level + " " + m.location);
    }

    @Test
    public void noTranslatorNearbyAtTheLevelIsReported() {
        signIn();
        final TimelyActivity screen = at("37.4979", "127.0276");
        waitUntil("the country's language", () -> "韩语".equals(text(screen, R.id.activity_timely_select_language_textView)));
        settle();
        // The level option behind activity_timely_major is chosen, and at this location the search
        // finds no translator for it.
        screen.findViewById(R.id.activity_timely_major).performClick();
        screen.findViewById(R.id.activity_timely_submit_button).performClick();
        waitForToast("对不起，没有找到符合您要求的翻译，请返回重新筛选。");
    }
}
