/*
 * Drives the translator's home screen under Robolectric against the in-process test server. A
 * customer books, the booking appears as a page in the order pager, and scratch() turns to that
 * page, taps its scratch button and confirms. The first test checks that taking an order opens a
 * chat with the customer, removes the page, sends a greeting and leaves both sides holding the
 * order in state 3. It then follows the home's chat, user and inform buttons. The second test
 * checks that a user who is no translator sees no orders, and that an order another translator
 * took first is refused.
 */
package com.pelbetec.activity.translate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.pelbetec.R;
import com.pelbetec.adapter.GalleryAdapter;
import com.pelbetec.beans.OrderBean;
import com.pelbetec.server.State;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TranslateMainActivityTest extends TranslatorTestCase {

    /**
     * Reads the pager's current data straight from its GalleryAdapter, so it only works once the
     * home has set that adapter on the pager.
     */
    private static List<OrderBean> pages(Translate_MainActivity home) {
        return ((GalleryAdapter) ((ViewPager) home.findViewById(R.id.order_pager)).getAdapter()).getDataList();
    }

    /**
     * Linear scan that matches each page's order user id against the customer's and returns -1
     * when the customer has no page. The waits use this to tell an offered booking from a removed
     * one.
     */
    private static int pageOf(Translate_MainActivity home, State.User customer) {
        List<OrderBean> pages = pages(home);
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getUserid() == customer.userid) {
                return i;
            }
        }
        return -1;
    }

    /** Turns to the customer's page, taps "scratch" and confirms. */
    private static void scratch(Translate_MainActivity home, State.User customer) {
        ViewPager pager = home.findViewById(R.id.order_pager);
        // Jumps without animation, and idling the main looper next lets the pager create and lay
        // out the page's view before it is searched.
        pager.setCurrentItem(pageOf(home, customer), false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // A ViewPager also keeps neighbouring pages as children, and child index does not follow
        // page index. The page is therefore found by its name text, and the last match wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView name = pager.getChildAt(i).findViewById(R.id.name);
            if (customer.name.equals(name.getText().toString())) {
                page = pager.getChildAt(i);
            }
        }
        tap(page.findViewById(R.id.scratch));
        // The scratch tap only shows an AlertDialog, and pressing its positive button is what
        // takes the order.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void scratchTakesAnOfferedOrderAndChatsWithTheCustomer() {
        State.User t = translator();
        // Connects the IM client with the translator's token so the greeting sent on taking the
        // order can be read back below. The callbacks are empty because nothing here waits on
        // them.
        RongIM.connect(t.apptoken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        State.User c = user("客户");
        book(c);
        // setup() runs create, start and resume, so the home starts loading offered bookings at
        // once.
        ActivityController<Translate_MainActivity> controller = Robolectric.buildActivity(Translate_MainActivity.class).setup();
        Translate_MainActivity home = controller.get();
        waitUntil("the booking offered", () -> pageOf(home, c) >= 0);
        // Counted after the booking appears so the later wait can require exactly one page gone;
        // for example, 5 offered pages must drop to 4.
        int offered = pages(home).size();

        scratch(home, c);
        // The first started activity is the conversation, whose data URI carries the customer's id
        // as targetId.
        Intent chat = nextStarted();
        assertEquals(String.valueOf(c.userid), chat.getData().getQueryParameter("targetId"));
        waitUntil("the page removed", () -> pageOf(home, c) < 0 && pages(home).size() == offered - 1);
        // Takes the single latest message of the private conversation with the customer, which
        // must be the hello text, so taking an order sends it.
        TextMessage greeting = (TextMessage) RongIM.getInstance().getRongIMClient()
                .getLatestMessages(Conversation.ConversationType.PRIVATE, "" + c.userid, 1).get(0).getContent();
        assertEquals(home.getString(R.string.hello), greeting.getContent());
        // both sides now hold the order, to pay
        JsonArray mine = post("app/order/findOrderTranListApp", "userId", "" + t.userid, "state", "3").getAsJsonArray("data");
        assertEquals(1, mine.size());
        JsonArray theirs = post("app/order/findOrderListApp", "userid", "" + c.userid, "state", "3").getAsJsonArray("data");
        assertEquals(t.userid, theirs.get(0).getAsJsonObject().get("tranuserid").getAsInt());

        // Each bottom button must start exactly the named screen, checked one tap at a time so the
        // started intents do not mix.
        tap(home.findViewById(R.id.translate_chat));
        Translate_chatActivity chats = Robolectric.buildActivity(Translate_chatActivity.class,
                nextStarted(Translate_chatActivity.class)).setup().get();
        ListAdapter rows = ((ListView) chats.findViewById(R.id.chat_list)).getAdapter();
        // The chat list fills asynchronously, so it is polled, and each row item is compared with
        // the customer's name as a string.
        waitUntil("the customer among the chats", () -> {
            for (int i = 0; i < rows.getCount(); i++) {
                if (c.name.equals(rows.getItem(i))) {
                    return true;
                }
            }
            return false;
        });
        tap(home.findViewById(R.id.translate_user));
        nextStarted(Translate_UserActivity.class);
        tap(home.findViewById(R.id.translate_inform));
        nextStarted(Translate_InformActivity.class);
        controller.pause().stop().destroy();
    }

    @Test
    public void anOrderTakenMeanwhileIsRefusedAndAPlainUserIsOfferedNone() {
        State.User plain = user("客户");
        // Sets the logged-in id directly instead of calling translator(), so this user has no
        // passed audit and the home must show the empty-orders view.
        com.pelbetec.app.App.app.setData("userid", "" + plain.userid);
        ActivityController<Translate_MainActivity> first = Robolectric.buildActivity(Translate_MainActivity.class).setup();
        waitUntil("no orders for a user who is no translator",
                () -> first.get().findViewById(R.id.no_order).getVisibility() == View.VISIBLE);
        // Destroyed before translator() below replaces the logged-in id, so this home does not
        // load with the new user.
        first.pause().stop().destroy();

        State.User other = translator();
        // Each translator() call logs its user in, so this second, unnamed translator is the one
        // using the home while other takes the booking.
        translator();
        State.User c = user("客户");
        String make = book(c);
        ActivityController<Translate_MainActivity> controller = Robolectric.buildActivity(Translate_MainActivity.class).setup();
        Translate_MainActivity home = controller.get();
        waitUntil("the booking offered", () -> pageOf(home, c) >= 0);
        // The booking is taken on the server while the home still shows its page, so the scratch
        // below works on a stale page.
        post("app/make/receiveOrder", "tranId", "" + other.userid, "maketransId", make);
        scratch(home, c);
        waitForToast("该预约单已被接单");
        // A refused take starts no activity and leaves the page in place.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(pageOf(home, c) >= 0);
        // The server's state is read under its own lock, and the booking must still belong to the
        // other translator.
        synchronized (server.state()) {
            assertEquals(other.userid, server.state().make(Integer.parseInt(make)).tranuserid);
        }
        controller.pause().stop().destroy();
    }
}
