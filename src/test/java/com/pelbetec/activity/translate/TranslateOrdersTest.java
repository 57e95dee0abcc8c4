/*
 * Exercises the translator's order list, order detail and comment list against orders that the
 * base class carries through server states. Helpers build the list screen, wait until its
 * BaseQuickAdapter holds the expected number of rows, and lay it out so rows have views. They then
 * find a row by trip state, tap it and open the detail it starts. The first test covers state
 * labels, the colour of a reused row, rating a customer only once and the comments about the
 * translator. The other two cover retrying a failed next page, and the detail's title, chat and
 * complaint call for each state.
 */
package com.pelbetec.activity.translate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.beans.ComentBean;
import com.pelbetec.beans.TripBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TranslateOrdersTest extends TranslatorTestCase {

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        // Returns null while the screen has no adapter yet, which the waits treat as not loaded.
        // The unchecked cast trusts the adapter's element type to be T.
        return list.getAdapter() == null ? null : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static RecyclerView orders(int count) {
        // Each call builds a fresh list screen, and the wait passes only when exactly count rows
        // have loaded.
        RecyclerView list = Robolectric.buildActivity(Translate_Oeder_Activity.class).setup().get().findViewById(R.id.rv_list);
        waitUntil(count + " orders", () -> rows(list) != null && rows(list).size() == count);
        // RecyclerView creates row views only during a layout pass, which has to be triggered
        // here.
        layOut(list);
        return list;
    }

    /** The row's view, scrolled to. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and laying out again makes a view holder exist for rows past the first
        // screenful, since findViewHolderForAdapterPosition finds none for rows without views.
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of the trip in the state and opens the detail it starts. */
    private static Translate_order_detailActivity detail(RecyclerView list, int state) {
        // Every row in the given state is tapped. The tests give each state only one order, so
        // exactly one detail starts.
        List<TripBean> trips = rows(list);
        for (int i = 0; i < trips.size(); i++) {
            if (trips.get(i).getState() == state) {
                tap(row(list, i).findViewById(R.id.trip_item));
            }
        }
        return open(nextStarted(Translate_order_detailActivity.class));
    }

    /**
     * Builds a detail from a given intent, which lets a test reopen the same trip after the first
     * detail has finished.
     */
    private static Translate_order_detailActivity open(Intent intent) {
        return Robolectric.buildActivity(Translate_order_detailActivity.class, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The comment field and submit button are looked up in the last shown dialog, so they can only
     * be reached after the comment tap has opened it.
     */
    private static void rate(Translate_order_detailActivity detail, String text) {
        tap(detail.findViewById(R.id.comment));
        ((EditText) dialogView(R.id.comment)).setText(text);
        tap(dialogView(R.id.submit));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ownOrdersListedByStateAndARatedOneLetsMeRateTheCustomer() {
        State.User t = translator();
        State.User c = user("客户");
        // Three orders, in the taken (2), customer-rated (7) and cancelled (8) states. Only the
        // rated order's id is kept for the server checks.
        carry(c, t, 2);
        String order = carry(c, t, 7);
        carry(c, t, 8);
        RecyclerView list = orders(3);
        assertTrue("rows shown together", list.getChildCount() >= 2);
        List<String> labels = new ArrayList<>();
        // Labels are gathered by scrolling to each row because the list's order of states is not
        // assumed.
        for (int i = 0; i < 3; i++) {
            labels.add(((TextView) row(list, i).findViewById(R.id.trip_state)).getText().toString());
        }
        assertTrue(labels.toString(), labels.contains(list.getContext().getString(R.string.order_win))
                && labels.contains(list.getContext().getString(R.string.server_win))
                && labels.contains(list.getContext().getString(R.string.yet_cancel)));
        // the cancelled order's row, reused for another order, is not left greyed
        int cancelled = labels.indexOf(list.getContext().getString(R.string.yet_cancel));
        // The cancelled row's holder is rebound to the next position; for example, with the
        // cancelled row at 2 it binds position 0. Its state text must then be yellow again.
        RecyclerView.ViewHolder reused = list.getChildViewHolder(row(list, cancelled));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(reused, (cancelled + 1) % 3);
        assertEquals(list.getResources().getColor(R.color.app_yellow), ((TextView) reused.itemView.findViewById(R.id.trip_state)).getCurrentTextColor());

        // State 7 is the trip the customer has already rated, so its detail shows the translator
        // the rating section.
        Translate_order_detailActivity detail = detail(list, 7);
        Intent opened = detail.getIntent();
        assertEquals(detail.getString(R.string.order_state_seven), text(detail, R.id.order_title));
        assertTrue(shown(detail, R.id.lin_commment));
        // An empty comment is refused with a toast and the dialog stays open, which is why the
        // same dialog's field is filled next.
        rate(detail, "");
        assertEquals(detail.getString(R.string.edit_comment), lastToast());
        ((EditText) dialogView(R.id.comment)).setText("客户很守时");
        tap(dialogView(R.id.submit));
        // A successful rating starts the success screen and finishes the detail.
        Comment_winActivity win = Robolectric.buildActivity(Comment_winActivity.class,
                nextStarted(Comment_winActivity.class)).setup().get();
        assertTrue(detail.isFinishing());
        synchronized (server.state()) {
            // The newest review must be the translator's about the customer, and the order's
            // transay value must be 1.
            State.Review review = server.state().reviews.get(server.state().reviews.size() - 1);
            assertEquals(t.userid, review.author);
            assertEquals(c.userid, review.target);
            assertEquals("客户很守时", review.content);
            assertEquals(1, server.state().order(Integer.parseInt(order)).transay);
        }
        tap(win.findViewById(R.id.jump));
        nextStarted(Translate_MainActivity.class);

        // the same trip opened again: the server refuses a second rating
        Translate_order_detailActivity again = open(opened);
        rate(again, "再评一次");
        waitForToast("您已经评价过了");
        assertTrue(shown(again, R.id.lin_commment));

        // comments about me: the customer's, not mine about them
        RecyclerView comments = Robolectric.buildActivity(Translate_commentActivity.class).setup().get().findViewById(R.id.rv_list);
        waitUntil("the comment about me", () -> rows(comments) != null && rows(comments).size() == 1);
        ComentBean comment = (ComentBean) rows(comments).get(0);
        assertEquals("准时专业", comment.getContent());
        assertEquals(c.name, comment.getUsername());
    }

    @Test
    public void aNextPageOfOrdersOrCommentsThatFailsComesOnRetry() {
        State.User t = translator();
        State.User c = user("客户");
        // Eleven orders and eleven reviews are created so that each list goes on to a next page,
        // which the shared helper makes fail once before it loads.
        for (int i = 0; i < 11; i++) {
            carry(c, t, 2);
            synchronized (server.state()) {
                // Reviews are added straight into the server state under its lock rather than
                // through requests.
                server.state().review(0, c.userid, t.userid, 4, "好评" + i);
            }
        }
        nextPageFailsThenComesOnRetry(Robolectric.buildActivity(Translate_Oeder_Activity.class).setup().get().findViewById(R.id.rv_list));
        nextPageFailsThenComesOnRetry(Robolectric.buildActivity(Translate_commentActivity.class).setup().get().findViewById(R.id.rv_list));
    }

    @Test
    public void detailShowsProgressByStateChatsAndComplainsByPhone() {
        State.User t = translator();
        State.User c = user("客户");
        // A paid (4) and a completed (6) order. The detail's title follows the state, and only the
        // completed order offers a complaint.
        carry(c, t, 4);
        carry(c, t, 6);
        RecyclerView list = orders(2);

        Translate_order_detailActivity paid = detail(list, 4);
        assertEquals(paid.getString(R.string.order_state_four), text(paid, R.id.order_title));
        assertTrue(!shown(paid, R.id.complain) && !shown(paid, R.id.lin_commment));
        tap(paid.findViewById(R.id.chat));
        assertEquals(String.valueOf(c.userid), nextStarted().getData().getQueryParameter("targetId"));

        Translate_order_detailActivity done = detail(list, 6);
        assertEquals(done.getString(R.string.order_state_six), text(done, R.id.order_title));
        assertTrue(shown(done, R.id.complain) && !shown(done, R.id.lin_commment));
        // The complaint places a phone call, which needs CALL_PHONE granted. The started intent
        // must be ACTION_CALL to a fixed tel: number.
        shadowOf(done.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(done.findViewById(R.id.complain));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-55501234", call.getDataString());
    }
}
