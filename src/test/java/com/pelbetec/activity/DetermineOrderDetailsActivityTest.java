/*
 * Checks the order details screen reached by tapping a row of the order list, for orders put into
 * given states by MyOrderActivityTest.inState. Its main button changes with the state. It cancels
 * an unfinished order and refunds the deposit, confirms one awaiting confirmation, or accepts a
 * translator's cancellation. The inline review checks stars and text. The comment button opens
 * CommentActivity, whose review is refused for an unconfirmed order. Each action goes through the
 * app's confirm dialog and is checked on the screen and in the server state.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DetermineOrderDetailsActivityTest extends BookingTestCase {

    /** Opens the order in this row of the order list (of so many rows) as a tap on it does, once loaded. */
    private static DetermineOrderDetailsActivity details(int row, int rows) {
        MyOrderActivity orders = MyOrderActivityTest.open(rows);
        // Tapping the row's layout starts the details screen, whose intent is then built into a
        // real activity.
        MyOrderActivityTest.row(orders, row).findViewById(R.id.item_my_order_linearLayout).performClick();
        final DetermineOrderDetailsActivity screen = Robolectric.buildActivity(DetermineOrderDetailsActivity.class,
                nextStarted(DetermineOrderDetailsActivity.class)).setup().get();
        // The details layout turns visible only after the order reply arrives.
        waitUntil("the order", () -> screen.findViewById(R.id.activity_determine_order_details_layout).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void showsTheOrderAndCancelsIt() {
        State.User u = signIn();
        final State.Order o = MyOrderActivityTest.inState(u, State.ORDER_UNFINISHED);
        final DetermineOrderDetailsActivity screen = details(0, 1);
        assertEquals(String.valueOf(o.orderid), text(screen, R.id.activity_determine_order_details_order_number));
        assertEquals(o.begintime, text(screen, R.id.activity_determine_order_details_appointment_time_txt));
        // The originator shown is translator 101's name as held in the server state.
        assertEquals(state().user(101).name, text(screen, R.id.activity_determine_order_details_originator_txt));
        assertEquals("赴约地址：人民广场", text(screen, R.id.activity_determine_order_details_address_txt));
        assertTrue(text(screen, R.id.activity_determine_order_details_text).startsWith("本次翻译服务费用为："));
        assertEquals("取消订单", text(screen, R.id.activity_determine_order_details_confirm_order_button));
        screen.findViewById(R.id.activity_determine_order_details_confirm_order_button).performClick();
        press(dialog("您是否确认取消该订单，若确认取消后，您的定金会在2-3个工作日内返回到您的帐户上。"), "确认");
        waitUntil("the cancel", () -> o.state == State.ORDER_CANCELLED && screen.isFinishing());
        // The cancel returns the deposit, so the customer's balance must then equal the order's
        // bondmoney.
        assertEquals(o.bondmoney, u.balance, 0.001);
    }

    @Test
    public void confirmsDoneOnlyOnce() {
        State.User u = signIn();
        final State.Order o = MyOrderActivityTest.inState(u, State.ORDER_TO_CONFIRM);
        final DetermineOrderDetailsActivity screen = details(0, 1);
        screen.findViewById(R.id.activity_determine_order_details_confirm_order_button).performClick();
        press(dialog("您是否确认订单已完成？"), "确认");
        waitUntil("the confirm", () -> o.state == State.ORDER_TO_EVALUATE && screen.isFinishing());

        // A second order already confirmed by the user (userconfirm 1) makes the list two rows,
        // and its button must not be clickable.
        State.Order other = MyOrderActivityTest.inState(u, State.ORDER_TO_CONFIRM);
        synchronized (state()) {
            other.userconfirm = 1;
        }
        DetermineOrderDetailsActivity confirmed = details(0, 2);
        assertFalse(confirmed.findViewById(R.id.activity_determine_order_details_confirm_order_button).isClickable());
        // performClick runs the listener even on a view that isn't clickable, so the screen's own
        // refusal toast is what is checked.
        confirmed.findViewById(R.id.activity_determine_order_details_confirm_order_button).performClick();
        waitForToast("您已经确认过了");
    }

    @Test
    public void theInlineReviewNeedsAStarAndARealComment() {
        State.User u = signIn();
        final State.Order o = MyOrderActivityTest.inState(u, State.ORDER_TO_EVALUATE);
        final DetermineOrderDetailsActivity screen = details(0, 1);
        RatingBar stars = (RatingBar) screen.findViewById(R.id.activity_determine_order_details_rating_bar);
        EditText comment = (EditText) screen.findViewById(R.id.activity_determine_order_details_comment_editText);
        View submit = screen.findViewById(R.id.activity_determine_order_details_comment_button);
        // Stars are checked before text: text without stars gets 请选择评价, and four stars with blank
        // text get 请输入评论.
        comment.setText("很专业");
        submit.performClick();
        waitForToast("请选择评价");
        stars.setRating(4);
        comment.setText("   ");
        submit.performClick();
        waitForToast("请输入评论");
        comment.setText("很专业");
        submit.performClick();
        // A valid review must mark the order reviewed and finished and close the screen.
        waitUntil("the review", () -> o.usersay == 1 && screen.isFinishing());
        assertEquals(State.ORDER_FINISHED, o.state);
        State.Review review = state().reviews.get(state().reviews.size() - 1);
        assertEquals("很专业", review.content);
        assertEquals(4, review.starlevel, 0.001);

        // A second order already reviewed (usersay 1) must open with the rating bar and comment
        // box disabled.
        State.Order reviewed = MyOrderActivityTest.inState(u, State.ORDER_TO_EVALUATE);
        synchronized (state()) {
            reviewed.usersay = 1;
        }
        DetermineOrderDetailsActivity locked = details(0, 2);
        assertFalse(locked.findViewById(R.id.activity_determine_order_details_rating_bar).isEnabled());
        assertFalse(locked.findViewById(R.id.activity_determine_order_details_comment_editText).isEnabled());
    }

    @Test
    public void theCommentButtonOpensTheOrdersReviewNotFeedback() {
        State.User u = signIn();
        State.Order o = MyOrderActivityTest.inState(u, State.ORDER_TO_CONFIRM);
        DetermineOrderDetailsActivity screen = details(0, 1);
        // Even before the order is confirmed done, the comment button opens CommentActivity for
        // this order in review mode.
        screen.findViewById(R.id.activity_determine_order_details_comment_button).performClick();
        Intent started = nextStarted(CommentActivity.class);
        assertEquals(String.valueOf(o.orderid), started.getStringExtra("orderid"));
        CommentActivity review = Robolectric.buildActivity(CommentActivity.class, started).setup().get();
        assertEquals("评价", text(review, R.id.head_title));
        ((RatingBar) review.findViewById(R.id.activity_comment_rating_bar)).setRating(5);
        ((EditText) review.findViewById(R.id.activity_comment_editText)).setText("还没结束");
        // The feedback count is taken before the submit, to show the refused review was not stored
        // as feedback either.
        int feedback = state().feedback.size();
        review.findViewById(R.id.head_right_text).performClick();
        // an order not yet confirmed done cannot be reviewed
        waitForToast("该订单不能评价");
        assertEquals(feedback, state().feedback.size());
        assertEquals(0, o.usersay);
    }

    @Test
    public void acceptsTheTranslatorsCancellation() {
        State.User u = signIn();
        final State.Order o = MyOrderActivityTest.inState(u, State.ORDER_CANCEL_TO_CONFIRM);
        final DetermineOrderDetailsActivity screen = details(0, 1);
        assertEquals("确认取消", text(screen, R.id.activity_determine_order_details_confirm_order_button));
        screen.findViewById(R.id.activity_determine_order_details_confirm_order_button).performClick();
        // The dialog text tells the user a new booking was placed for them.
        press(dialog("抱歉，您预约的翻译员因个人原因无法继续为您提供服务，系统已为您重新下单，请至“个人中心”查看，谢谢！"), "确认");
        waitUntil("the close", screen::isFinishing);
        assertEquals(State.ORDER_CANCELLED, o.state);
        // The user's first booking must then be in state 0, the re-placed booking the dialog
        // speaks of.
        assertEquals(0, state().makesOf(u.userid).get(0).state);
    }
}
