package com.pelbetec.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelbetec.AppTestCase;
import com.pelbetec.app.App;
import com.pelbetec.beans.TripBean;
import com.pelbetec.server.State;
import com.pelbetec.utils.JsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Set-up for the trip screens: a customer of its own (App "userid"), trips booked and carried through
 * their states by the server's own requests, as the home's order form and the translator side send them.
 */
public abstract class TripTestCase extends AppTestCase {

    /** The seeded translator who takes the trips (Shanghai, English, level 3). */
    protected static final int TRANSLATOR = 101;
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 9000));

    /** A new customer, logged in to half B. */
    protected static int customer() {
        State.User u;
        synchronized (server.state()) {
            u = server.state().register("1580" + (1000000 + PHONES.incrementAndGet()), null, null);
        }
        App.app.setData("userid", String.valueOf(u.userid));
        return u.userid;
    }


    private static JsonObject ok(JsonObject reply) {
        if (reply.get("state").getAsInt() != 0) {
            throw new AssertionError(reply.toString());
        }
        return reply;
    }

    /** A new customer with a trip in the state (1 booked, 2 taken, 3 confirmed, 4 paid, 6 completed, 7 rated, 8 cancelled). */
    protected static TripBean tripIn(int state) {
        return carry(customer(), state);
    }

    /** A new trip of the user's, carried to the state; the trip as listed. */
    protected static TripBean carry(int user, int state) {
        String begin = LocalDateTime.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        String make = ok(post("app/make/confirmMake", "userid", "" + user, "countryid", "1", "provinceid", "1001",
                "istimely", "0", "location", "121.47,31.23", "level", "1", "needLanguageid", "1", "motherLanguageid", "2",
                "address", "人民广场", "begintime", begin, "hour", "3", "remark", "带上合同")).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("maketransid").getAsString();
        if (state == 8) {
            ok(post("app/order/cancelOrderByUser", "orderid", make));
        }
        if (state >= 2 && state <= 7) {
            ok(post("app/make/receiveOrder", "tranId", "" + TRANSLATOR, "maketransId", make));
        }
        if (state >= 3 && state <= 7) {
            String order = ok(post("app/make/affirmOrder", "userId", "" + user, "tranId", "" + TRANSLATOR))
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("orderid").getAsString();
            if (state >= 4) {
                String trade = ok(post("app/pay/getAlipaySign", "orderId", order)).getAsJsonArray("data").get(0)
                        .getAsJsonObject().get("out_trade_no").getAsString();
                ok(post("app/order/judgePay", "out_trade_no", trade));
            }
            if (state >= 6) {
                ok(post("app/order/CompleteOrder", "orderId", order));
            }
            if (state == 7) {
                ok(post("app/order/insertOrderComment", "userId", "" + user, "starlevel", "5", "content", "好",
                        "usertype", "1", "orderId", order));
            }
        }
        return trip(user);
    }

    /** The customer's newest trip as findOrderListApp lists it. */
    protected static TripBean trip(int user) {
        JsonObject list = ok(post("app/order/findOrderListApp", "pageSize", "10", "pageIndex", "1",
                "state", "1,2,3,4,5,6,7,8", "userid", "" + user, "eng", "CN"));
        return JsonUtils.getBean(list.getAsJsonArray("data").get(0).toString(), TripBean.class, null);
    }

    /** The next screen of that type the activity started for a result, waiting for it. */
    protected static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type) {
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static <T extends Activity> T open(Class<T> screen, TripBean trip) {
        return Robolectric.buildActivity(screen, new Intent(App.app, screen).putExtra("data", trip)).setup().get();
    }
}
