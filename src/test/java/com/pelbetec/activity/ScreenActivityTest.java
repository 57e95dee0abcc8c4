/*
 * Opens ScreenActivity with country, province, level, language, dates, hours, address and tip
 * extras, and checks the translator list it loads. The sex radio button decides which names the
 * list shows, and tapping a row opens TranslateDetailsActivity with that translator's id. The
 * submit button books the search, and the booking is read back from the server state under its
 * monitor to check candidates, begin date, address and tip.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbetec.R;
import com.pelbetec.data.ScreenData;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScreenActivityTest extends BookingTestCase {

    /**
     * Collects the user name of each adapter item, assuming ScreenData items. It returns an empty
     * list while no adapter is set, so polling on it is safe before the first load.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((ScreenData) list.getAdapter().getItem(i)).getUserName());
        }
        return names;
    }

    @Test
    public void listsTheTranslatorsFoundBySexAndBooksThem() {
        State.User me = signIn();
        // nextMonth(9), the address and the tip "5" set here are later joined with spaces and
        // compared to the booking's begintime, address and tip.
        Intent intent = new Intent(app(), ScreenActivity.class)
                .putExtra("act_to_screen_for_country", "1").putExtra("act_to_screen_for_province", "1001")
                .putExtra("act_to_screen_for_level", "2").putExtra("act_to_screen_for_language", "2")
                .putExtra("act_to_begin_date", nextMonth(9)).putExtra("act_to_over_date", nextMonth(12))
                .putExtra("act_to_surplus_hour", "3").putExtra("act_to_begin_address", "外滩").putExtra("act_to_tip", "5");
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.fragment_screen_list)).getRefreshableView();
        // The first load shows one sex only: one expected name appears and the other must be
        // absent.
        waitUntil("the men", () -> names(list).contains("张伟"));
        assertFalse(names(list).contains("李娜"));
        // A row is built with getView and clicked, and the id passed on must be "101".
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_screen_list).performClick();
        assertEquals("101", nextStarted(TranslateDetailsActivity.class).getStringExtra("act_to_translation_id"));
        // The switch is asserted straight after the click, with no wait.
        screen.findViewById(R.id.activity_screen_radio_women).performClick();
        assertTrue(names(list).contains("李娜"));
        assertFalse(names(list).contains("张伟"));

        screen.findViewById(R.id.activity_screen_button).performClick();
        press(dialog("您的预约单已提交，等待翻译接单。您可前往个人中心我的预约单中查看。"), "确认");
        assertTrue(screen.isFinishing());
        State.Make m;
        // The booking is read while holding the state object's monitor.
        synchronized (state()) {
            m = state().makesOf(me.userid).get(0);
        }
        // Both 101 and 102 are candidates, whichever sex the list was showing when submitted.
        assertTrue(m.candidates.contains(101) && m.candidates.contains(102));
        assertEquals(nextMonth(9) + " 外滩 5", m.begintime + " " + m.address + " " + m.tip);
    }
}
