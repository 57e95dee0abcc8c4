/*
 * Runs the review screen in review mode (comment set to 1) for an order awaiting evaluation. The
 * submit button must reject all-digit text, then all-space text, then a missing rating. A valid
 * review must mark the order reviewed and finished, close the screen and store a review of
 * translator 101 with three stars.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CommentActivityTest extends BookingTestCase {

    @Test
    public void reviewModeRatesTheOrderAfterItsChecks() {
        State.User u = signIn();
        final State.Order o = MyOrderActivityTest.inState(u, State.ORDER_TO_EVALUATE);
        final CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, new Intent()
                .putExtra("comment", 1).putExtra("orderid", String.valueOf(o.orderid))).setup().get();
        assertEquals("评价", text(screen, R.id.head_title));
        EditText text = (EditText) screen.findViewById(R.id.activity_comment_editText);
        text.setText("12345");
        screen.findViewById(R.id.head_right_text).performClick();
        waitForToast("信息不许全为数字");
        text.setText("   ");
        screen.findViewById(R.id.head_right_text).performClick();
        waitForToast("信息不许全为空格");
        text.setText("翻译很准确");
        screen.findViewById(R.id.head_right_text).performClick();
        waitForToast("请选择评分");

        ((RatingBar) screen.findViewById(R.id.activity_comment_rating_bar)).setRating(3);
        screen.findViewById(R.id.head_right_text).performClick();
        waitUntil("the review", () -> o.usersay == 1 && screen.isFinishing());
        assertEquals("评价成功", lastToast());
        assertEquals(State.ORDER_FINISHED, o.state);
        // The last stored review is read as the one just sent.
        State.Review review = state().reviews.get(state().reviews.size() - 1);
        assertEquals(o.orderid, review.orderid);
        assertEquals(101, review.target);
        assertEquals(3, review.starlevel, 0.001);
    }
}
