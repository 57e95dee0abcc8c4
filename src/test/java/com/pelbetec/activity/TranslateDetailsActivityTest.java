/*
 * Checks TranslateDetailsActivity for translator 104. The profile shows name, price and language,
 * and the review list shows only the three newest reviews. The all-comments link opens
 * AllCommentActivity with the same id, and the confirm button opens the chat. A second test
 * refuses the review request during a simulated pull and checks that the loading text is cleared
 * afterwards.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbetec.R;
import com.pelbetec.data.NoRobOrderData;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TranslateDetailsActivityTest extends BookingTestCase {

    @Test
    public void showsTheProfileTheLatestThreeReviewsAndOpensTheChat() {
        State.User me = signIn();
        synchronized (state()) {
            // Four reviews numbered 1 to 4 are stored for translator 104, so the screen must drop
            // the oldest.
            for (int i = 1; i <= 4; i++) {
                state().review(0, me.userid, 104, 4, "评价" + me.userid + "-" + i);
            }
        }
        Intent intent = new Intent(app(), TranslateDetailsActivity.class).putExtra("act_to_translation_id", "104");
        TranslateDetailsActivity screen = Robolectric.buildActivity(TranslateDetailsActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.activity_translate_details_content_listView)).getRefreshableView();
        // The list has a header, so rows are counted on the wrapped adapter, which excludes it.
        waitUntil("the reviews", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        settle();
        assertEquals(3, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        // Position 0 of the outer adapter is the header, so item 1 is the newest review, number 4.
        assertEquals("评价" + me.userid + "-4", ((NoRobOrderData) list.getAdapter().getItem(1)).getComment());
        assertEquals("佐藤健", text(screen, R.id.activity_translate_details_name_textView));
        assertEquals("￥400/小时", text(screen, R.id.activity_translate_details_money_textView));
        assertTrue(text(screen, R.id.activity_translate_details_language_textView).contains("日语"));

        screen.findViewById(R.id.activity_translate_details_all_comment_textView).performClick();
        assertEquals("104", nextStarted(AllCommentActivity.class).getStringExtra("act_to_translation_id"));
        screen.findViewById(R.id.activity_translate_details_affirm_button).performClick();
        // The chat is an intent with a URI carrying targetId. The package manager must resolve it
        // to ConversationActivity.
        Intent chat = nextStarted();
        assertEquals("104", chat.getData().getQueryParameter("targetId"));
        ResolveInfo opens = app().getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity.class.getName(), opens.activityInfo.name);
    }

    @Test
    public void aRefusedRefreshStopsItsSpinner() {
        signIn();
        Intent intent = new Intent(app(), TranslateDetailsActivity.class).putExtra("act_to_translation_id", "104");
        TranslateDetailsActivity screen = Robolectric.buildActivity(TranslateDetailsActivity.class, intent).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.activity_translate_details_content_listView);
        settle();
        // The refusal is switched off in finally so later tests get reviews again.
        server.refuse("app/make/findUserEval", true);
        try {
            // A drag from y 100 to y 600, 500 pixels down, is fed to the view to start a
            // pull-to-refresh.
            pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
            pull.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 600, 0));
            pull.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 600, 0));
            waitForToast("refused");
            // The loading text must be gone once the refused request has reported.
            assertFalse(texts(pull).contains("正在加载…"));
            settle();
        } finally {
            server.refuse("app/make/findUserEval", false);
        }
    }
}
