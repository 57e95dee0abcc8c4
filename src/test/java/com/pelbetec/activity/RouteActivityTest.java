/*
 * Builds RouteActivity with Robolectric after seeding trips through the base class and direct
 * server calls, then checks its four tabs. The checks cover which trips each tab lists, paging ten
 * rows at a time, the network-error view, retrying a failed page, reloading after a detail screen
 * returns, and the back key. The private helpers find a tab's fragment in the support
 * FragmentManager, read the data behind its RecyclerView adapter, and poll with waitUntil. Every
 * list fills asynchronously, so each test waits for an exact row count rather than asserting
 * straight after setup.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.beans.TripBean;
import com.pelbetec.fragment.All_Route_Fragment;
import com.pelbetec.fragment.Evaluate_Route_Fragment;
import com.pelbetec.fragment.Process_Route_Fragment;
import com.pelbetec.fragment.pay_Route_Fragment;
import com.pelbetec.recycleradapter.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RouteActivityTest extends TripTestCase {

    /**
     * Returns the first attached fragment of the given type. If none is attached it throws an
     * AssertionError naming the class, so a missing tab fails at lookup and not later as a
     * NullPointerException.
     */
    private static Fragment tab(RouteActivity route, Class<? extends Fragment> type) {
        for (Fragment f : route.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Every tab's list is found by the same id, rv_list, inside that fragment's own view.
     */
    private static RecyclerView list(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.rv_list);
    }

    @SuppressWarnings("unchecked")
    private static List<TripBean> rows(Fragment tab) {
        // Yields null until the tab has set an adapter, so callers can poll before the first load.
        // The cast assumes a BaseQuickAdapter holding TripBean rows.
        RecyclerView.Adapter adapter = list(tab).getAdapter();
        return adapter == null ? null : ((BaseQuickAdapter<TripBean, ?>) adapter).getData();
    }

    private static void waitForRows(final Fragment tab, final int count) {
        // Only an exact count satisfies the wait, so a page that loads too many rows never passes
        // it.
        waitUntil(count + " rows", () -> rows(tab) != null && rows(tab).size() == count);
    }

    private static boolean shown(Fragment tab, int id) {
        // The id must exist in the tab's view; findViewById returning null would throw here.
        return tab.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tabsListTripsByStateAndARowOpensItsScreenThenReloads() {
        int user = customer();
        carry(user, 4);
        carry(user, 2);
        // Only the last trip created is kept, because the All tab is expected to show it first, as
        // the row-0 tap below checks through its maketransid.
        TripBean booked = carry(user, 1);
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class).setup().get();
        // Tab titles in order: all, then the labels for states three, four and six.
        assertEquals(java.util.Arrays.asList(route.getString(R.string.all), route.getString(R.string.order_state_three),
                route.getString(R.string.order_state_four), route.getString(R.string.order_state_six)),
                texts(route.findViewById(R.id.tab_FindFragment_title)));
        Fragment all = tab(route, All_Route_Fragment.class);
        Fragment pay = tab(route, pay_Route_Fragment.class);
        Fragment process = tab(route, Process_Route_Fragment.class);
        Fragment evaluate = tab(route, Evaluate_Route_Fragment.class);
        // Of the three seeded trips, All lists all three and Process lists one, whose state is
        // asserted as 4. Pay and Evaluate list none and show their no_data view.
        waitForRows(all, 3);
        waitForRows(process, 1);
        waitUntil("the empty tabs", () -> shown(pay, R.id.no_data) && shown(evaluate, R.id.no_data));
        assertEquals(4, rows(process).get(0).getState());
        assertTrue(texts(list(all)).contains(route.getString(R.string.order_state_one)));

        // A row tap opens Residue_Activity for result with request code 1 and passes the TripBean
        // under "data".
        tap(list(all).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_item));
        ShadowActivity.IntentForResult opened = startedForResult(route, Residue_Activity.class);
        assertEquals(1, opened.requestCode);
        assertEquals(booked.getMaketransid(), ((TripBean) opened.intent.getSerializableExtra("data")).getMaketransid());

        // The trip is cancelled on the server directly. Result code 1 is then delivered as the
        // detail screen would deliver it after a cancel, and the All tab reloads with row 0 now in
        // state 8.
        post("app/order/cancelOrderByUser", "orderid", booked.getMaketransid());
        shadowOf(route).receiveResult(opened.intent, 1, new Intent());
        waitUntil("the cancelled trip listed", () -> rows(all) != null && rows(all).size() == 3 && rows(all).get(0).getState() == 8);
        // Scrolling makes the RecyclerView bind row 1, whose label must be the state-two text.
        list(all).scrollToPosition(1);
        waitUntil("the taken trip's label", () -> list(all).findViewHolderForAdapterPosition(1) != null && texts(list(all)
                .findViewHolderForAdapterPosition(1).itemView).contains(route.getString(R.string.order_state_two)));
        // the cancelled trip's row, reused for another trip, is not left greyed
        list(all).scrollToPosition(0);
        waitUntil("the cancelled row", () -> list(all).findViewHolderForAdapterPosition(0) != null);
        // The holder bound at position 0 is re-bound with position 1's data, as recycling would
        // do. Its trip_state colour must go back to app_yellow.
        RecyclerView.ViewHolder reused = list(all).findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list(all).getAdapter()).onBindViewHolder(reused, 1);
        assertEquals(route.getResources().getColor(R.color.app_yellow), ((TextView) reused.itemView.findViewById(R.id.trip_state)).getCurrentTextColor());
    }

    /**
     * A trip in state 3 starts on the Pay tab while Process shows no_data.
     */
    @Test
    public void paidTripMovesFromThePayTabToInProgress() {
        TripBean toPay = tripIn(3);
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class).setup().get();
        Fragment pay = tab(route, pay_Route_Fragment.class);
        Fragment process = tab(route, Process_Route_Fragment.class);
        waitForRows(pay, 1);
        waitUntil("nothing in progress", () -> shown(process, R.id.no_data));
        tap(list(pay).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_item));
        ShadowActivity.IntentForResult opened = startedForResult(route, Pay_handsel_Activity.class);
        // Opening a Pay tab row uses request code 2, not the 1 used from the All tab.
        assertEquals(2, opened.requestCode);

        // The payment is completed on the server: the Alipay sign yields the out_trade_no, and
        // judgePay is posted with it. After that, a result of 0 with a null data intent still
        // makes both tabs reload.
        String trade = post("app/pay/getAlipaySign", "orderId", toPay.getOrderid()).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("out_trade_no").getAsString();
        post("app/order/judgePay", "out_trade_no", trade);
        shadowOf(route).receiveResult(opened.intent, 0, null);
        waitForRows(process, 1);
        waitUntil("the pay tab emptied", () -> shown(pay, R.id.no_data) && rows(pay).isEmpty());
    }

    @Test
    public void pagesTenAtATimeAndShowsTheNetworkError() {
        int user = customer();
        // Eleven trips give ten rows on the first page; scrolling to position 10 asks for the
        // second page, which adds the eleventh.
        for (int i = 0; i < 11; i++) {
            carry(user, 1);
        }
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class).setup().get();
        Fragment all = tab(route, All_Route_Fragment.class);
        waitForRows(all, 10);
        list(all).scrollToPosition(10);
        waitForRows(all, 11);

        // With userid blanked, the refresh ends on the network_error view with zero rows, so a
        // refresh replaces the list instead of appending to it.
        App.app.setData("userid", "");
        ((All_Route_Fragment) all).onRefresh();
        waitUntil("the network error view", () -> shown(all, R.id.network_error));
        assertEquals(0, rows(all).size());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnRetryAndRefreshWorksMeanwhile() {
        int user = customer();
        // Eleven trips each in states 4 and 6 make 22 trips. All therefore pages to 20 after two
        // pages, while Process and Evaluate each reach 11.
        for (int i = 0; i < 11; i++) {
            carry(user, 4);
            carry(user, 6);
        }
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class).setup().get();
        List<Fragment> tabs = java.util.Arrays.asList(tab(route, All_Route_Fragment.class),
                tab(route, Process_Route_Fragment.class), tab(route, Evaluate_Route_Fragment.class));
        for (Fragment tab : tabs) {
            waitForRows(tab, 10);
        }
        // While offline, each tab's scroll to position 10 requests page two. The request fails and
        // shows network_error, but swipeLayout stays enabled so pull-to-refresh still works.
        offline();
        for (Fragment tab : tabs) {
            list(tab).scrollToPosition(10);
            waitUntil("the failed page", () -> shown(tab, R.id.network_error));
            assertTrue(tab.getView().findViewById(R.id.swipeLayout).isEnabled());
        }
        online();
        for (Fragment tab : tabs) {
            // Position 10, just after the ten loaded rows, is tapped to ask for the failed page
            // again.
            tap(list(tab).findViewHolderForAdapterPosition(10).itemView);
        }
        waitForRows(tabs.get(0), 20);
        waitForRows(tabs.get(1), 11);
        waitForRows(tabs.get(2), 11);
    }

    @Test
    public void backGoesHomeOnlyAfterAPayment() {
        // With user_pay_state "1", back starts MainActivity and resets the flag to "0". The finish
        // button then only finishes the activity.
        App.app.setData("user_pay_state", "1");
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class).setup().get();
        route.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", App.app.getData("user_pay_state"));
        tap(route.findViewById(R.id.finish));
        assertTrue(route.isFinishing());
    }
}
