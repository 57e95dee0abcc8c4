package com.pelbetec.activity.translate;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.server.State;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * Set-up for the translator screens: a translator of its own who has passed the audit (App "userid"),
 * and customers' bookings in Seoul in Russian (which no other test books), carried through their states
 * by the server's own requests, as the customer's screens send them.
 */
public abstract class TranslatorTestCase extends AppTestCase {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 9000));

    protected static State.User user(String name) {
        synchronized (server.state()) {
            State.User u = server.state().register("1371" + (1000000 + PHONES.incrementAndGet()), null, null);
            u.name = name + u.userid;
            return u;
        }
    }

    /** A translator (Seoul, Russian, every service type) whose application has passed, logged in. */
    protected static State.User translator() {
        State.User t = user("译员");
        synchronized (server.state()) {
            t.countryid = 4;
            t.provinceid = 4001;
            t.languages.add(6);
            t.level = 3;
            t.auditstate = State.AUDIT_PENDING;
            server.state().passAudit(t.userid);
        }
        App.app.setData("userid", String.valueOf(t.userid));
        return t;
    }

    /** A form POST to the server, as MyOkHttp sends, refused unless it answers state 0. */
    protected static JsonObject post(String path, String... pairs) {
        JsonObject reply = AppTestCase.post(path, pairs);
        if (reply.get("state").getAsInt() != 0) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply;
    }

    private static String first(JsonObject reply, String key) {
        return reply.getAsJsonArray("data").get(0).getAsJsonObject().get(key).getAsString();
    }

    /** The customer's booking (Seoul, Russian, 3 hours, two days ahead), as the home's order form sends it: its maketransid. */
    protected static String book(State.User customer) {
        String begin = LocalDateTime.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        return first(post("app/make/confirmMake", "userid", "" + customer.userid, "countryid", "4", "provinceid", "4001",
                "istimely", "0", "level", "1", "needLanguageid", "6", "address", "江南站", "begintime", begin,
                "hour", "3", "remark", "合同"), "maketransid");
    }

    /**
     * A new booking of the customer's taken by the translator and carried to the trip state (2 taken,
     * 3 confirmed, 4 paid, 6 completed, 7 rated by the customer, 8 cancelled after being taken): its order id
     * (the maketransid for 2 and 8).
     */
    protected static String carry(State.User customer, State.User translator, int state) {
        String make = book(customer);
        post("app/make/receiveOrder", "tranId", "" + translator.userid, "maketransId", make);
        if (state == 2 || state == 8) {
            if (state == 8) {
                post("app/order/cancelOrderByUser", "orderid", make);
            }
            return make;
        }
        String order = first(post("app/make/affirmOrder", "userId", "" + customer.userid, "tranId", "" + translator.userid), "orderid");
        if (state >= 4) {
            post("app/order/judgePay", "out_trade_no", first(post("app/pay/getAlipaySign", "orderId", order), "out_trade_no"));
        }
        if (state >= 6) {
            post("app/order/CompleteOrder", "orderId", order);
        }
        if (state == 7) {
            post("app/order/insertOrderComment", "userId", "" + customer.userid, "starlevel", "4", "content", "准时专业",
                    "usertype", "1", "orderId", order);
        }
        return order;
    }

    /** Lays the view out at a phone's size, as the next frame would, so that a list's rows have views. */
    /** The view of the dialog shown last. */
    protected static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }
}
