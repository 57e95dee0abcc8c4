/*
 * Checks the paged review list for a translator. Twelve reviews of user 106 are written into the
 * server state, and the screen is opened for that id. The list must first show ten rows. After one
 * refused pull and a second pull, it must show all twelve.
 */
package com.pelbetec.activity;

import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;


public class AllCommentActivityTest extends BookingTestCase {

    @Test
    public void showsAPageOfReviewsAndTheNextOnPull() {
        State.User me = signIn();
        // The state is changed while holding its monitor, the same lock every test here takes
        // before reading or changing it.
        synchronized (state()) {
            for (int i = 0; i < 12; i++) {
                state().review(0, me.userid, 106, 5, "很好" + i);
            }
        }
        Intent intent = new Intent(app(), AllCommentActivity.class).putExtra("act_to_translation_id", "106");
        AllCommentActivity screen = Robolectric.buildActivity(AllCommentActivity.class, intent).setup().get();
        final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.activity_all_comment_listView);
        // Ten rows is the expected first page; twelve seeded reviews leave two for the next page.
        waitUntil("a page", () -> list.getRefreshableView().getAdapter().getCount() == 10);
        pullUpRefusedThenAgain(list, "app/make/findUserEval");
        waitUntil("the next page", () -> list.getRefreshableView().getAdapter().getCount() == 12);
    }
}
