/*
 * Checks InformationRemindActivity's paged message list against messages added to the server
 * state, and the unread count fetched the way the home screen fetches it. Each test first calls
 * openWithTwelveMessages, which sets the screen, pull and list fields and the total all. Reads,
 * deletes, a refused pull-up and several deletes clicked together are followed through both the
 * list and the count.
 */
package com.pelbetec.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbetec.R;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.GetMessageCountBean;
import com.pelbetec.http.postbean.GetMessageCountPostBean;
import com.pelbetec.pelbetecApp;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Half A's system messages (MyOrderFragment) in InformationRemindActivity, and the count the home's dot shows. */
public class SystemMessagesTest extends BookingTestCase {

    /** The unread count, asked as the home asks it. */
    private static int unread(Activity screen) {
        // -1 marks the callback as not yet answered, since any real count is at least 0.
        final AtomicInteger count = new AtomicInteger(-1);
        HttpService.getMessageCount(screen, new ShowData<GetMessageCountBean>() {
            @Override
            public void showData(GetMessageCountBean bean) {
                // The count is the first element of the bean's data list.
                count.set(bean.getData().get(0));
            }
        }, new GetMessageCountPostBean(pelbetecApp.getApp().getUserID()));
        waitUntil("the count", () -> count.get() >= 0);
        return count.get();
    }

    /**
     * These fields are null until openWithTwelveMessages runs.
     */
    private InformationRemindActivity screen;
    private PullToRefreshListView pull;
    private ListView list;
    /** The user's messages: the twelve given and the one the server sends on registering. */
    private int all;

    /** A signed-in user given twelve messages, and the screen showing its first page of ten. */
    private State.User openWithTwelveMessages() {
        State.User u = signIn();
        synchronized (state()) {
            for (int i = 1; i <= 12; i++) {
                state().message(u.userid, "通知" + i, "内容" + i);
            }
        }
        // Counted from the server after the inserts, so it includes any message the server already
        // held.
        all = state().messagesOf(u.userid).size();
        screen = Robolectric.buildActivity(InformationRemindActivity.class).setup().get();
        pull = (PullToRefreshListView) screen.findViewById(R.id.fragment_all_order_listView);
        list = pull.getRefreshableView();
        // The first page holds ten rows, so the twelve added plus any existing message need a
        // second page.
        waitUntil("the first page", () -> list.getAdapter().getCount() == 10);
        return u;
    }

    @Test
    public void theMessagesShowBesideTheChatsPageOnAndTheCountFollowsReadsAndDeletes() {
        State.User u = openWithTwelveMessages();
        // After pulling up, all messages are listed and all of them count as unread.
        pullUp(pull);
        waitUntil("the second page", () -> list.getAdapter().getCount() == all);
        assertEquals(all, unread(screen));

        // The message added last shows first.
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(texts(first).contains("通知12"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_list_details_point).getVisibility());
        // Clicking the row hides its point once read and lowers the unread count by one.
        first.findViewById(R.id.item_list_details_relative).performClick();
        waitUntil("the read", () -> first.findViewById(R.id.item_list_details_point).getVisibility() != View.VISIBLE);
        assertEquals(all - 1, unread(screen));

        // Row all - 1 on screen is expected to be the message at index all - 1 of the server's
        // list, so deleting that row must remove this id.
        final int last = state().messagesOf(u.userid).get(all - 1).id;
        list.getAdapter().getView(all - 1, null, list).findViewById(R.id.item_fragment_consult_delete).performClick();
        waitUntil("the delete", () -> list.getAdapter().getCount() == all - 1);
        assertNull(state().messageById(last));
        // One read and one delete leave all - 2 unread.
        assertEquals(all - 2, unread(screen));
    }

    @Test
    public void aRefusedPullCanBePulledAgainAndRowsDeletedTogetherGoEachOnce() {
        openWithTwelveMessages();
        // The page request is refused once and then pulled for again, and the second page must
        // still arrive.
        pullUpRefusedThenAgain(pull, "app/message/getMessageListApp");
        waitUntil("the second page", () -> list.getAdapter().getCount() == all);

        // Rows 0 to 2 are deleted without waiting between clicks. Each delete must happen once:
        // the count drops by exactly three and the fourth newest message, number 9, moves to the
        // top.
        for (int i = 0; i < 3; i++) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.item_fragment_consult_delete).performClick();
        }
        waitUntil("the deletes", () -> list.getAdapter().getCount() == all - 3);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("通知9"));
    }
}
