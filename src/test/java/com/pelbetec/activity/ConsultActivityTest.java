package com.pelbetec.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class ConsultActivityTest extends BookingTestCase {

    /**
     * The explicit class makes the intent start ConsultActivity while keeping the URI data the
     * screen reads.
     */
    static ConsultActivity chatWith(String targetId) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://" + app().getPackageName() + "/conversation/private?targetId=" + targetId));
        intent.setClass(app(), ConsultActivity.class);
        return Robolectric.buildActivity(ConsultActivity.class, intent).setup().get();
    }

    @Test
    public void aBookingTheTranslatorTookBecomesAnOrderToConfirm() {
        State.User me = signIn();
        State.Make taken = booking(me, 10, 101);
        final ConsultActivity screen = chatWith("101");
        // The title becomes the translator's name only after the lookup replies.
        waitUntil("the title", () -> "张伟".equals(text(screen, R.id.head_title)));
        settle();
        screen.findViewById(R.id.head_right_text).performClick();
        // Confirming the deposit dialog creates the order, whose id arrives in the started
        // ConfirmAppointmentActivity intent.
        press(dialog("请确认是否支付定金？"), "确认");
        String orderId = nextStarted(ConfirmAppointmentActivity.class).getStringExtra("act_to_order_number");
        State.Order o;
        synchronized (state()) {
            o = state().order(Integer.parseInt(orderId));
        }
        // The order must carry over the user, translator 101, the booking's id and its start time.
        assertEquals(me.userid + " 101 " + taken.maketransid + " " + taken.begintime,
                o.userid + " " + o.tranuserid + " " + o.maketransid + " " + o.begintime);
    }

    @Test
    public void withoutATakenBookingItOpensTheBookingForm() {
        signIn();
        ConsultActivity screen = chatWith("102");
        settle();
        screen.findViewById(R.id.head_right_text).performClick();
        assertEquals("102", nextStarted(AppointmentActivity.class).getStringExtra("act_to_translation_id"));

        // no booking known: its look-up failed
        server.refuse("app/make/findMakeTran", true);
        // The refusal holds only while the second chat loads, so its header button acts with no
        // booking known.
        try {
            screen = chatWith("103");
            settle();
        } finally {
            server.refuse("app/make/findMakeTran", false);
        }
        screen.findViewById(R.id.head_right_text).performClick();
        assertEquals("103", nextStarted(AppointmentActivity.class).getStringExtra("act_to_translation_id"));
    }

    @Test
    public void theTranslatorsNameOpensTheirPageThoughNoProfileIsSaved() {
        signIn();
        // The chat content is the first fragment's view, where the name appears once loaded.
        final View shown = chatWith("101").getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil("the name", () -> texts(shown).contains("张伟"));
        InformationRemindActivityTest.find(shown, TextView.class, "张伟").performClick();
        assertEquals("101", nextStarted(TranslateDetailsActivity.class).getStringExtra("act_to_translation_id"));
    }

    @Test
    public void aRecreatedChatShowsOneConversation() {
        signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://" + app().getPackageName() + "/conversation/private?targetId=102"));
        intent.setClass(app(), ConsultActivity.class);
        ActivityController<ConsultActivity> chat = Robolectric.buildActivity(ConsultActivity.class, intent).setup();
        chat.recreate();
        // Recreation must leave one conversation fragment, not stack a second on the restored one.
        assertEquals(1, chat.get().getSupportFragmentManager().getFragments().size());
    }
}
