/*
 * Drives the translator's money screens against the test server: a withdrawal on BalanceActivity,
 * reached from Translate_UserActivity, and a deposit paid on Guarantee_moneyActivity and refunded
 * on Guarantee_Activity. Each test fills fields and taps, then checks either the toast or the
 * server's State, taking the State's lock for every read. The withdrawal test depends on its
 * order: the screen's own checks run before any money moves, and the last screen relies on the
 * earlier withdrawal having already lowered the balance.
 */
package com.pelbetec.activity.translate;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayForTests;
import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BalanceAndDepositTest extends TranslatorTestCase {

    /**
     * Callers pass a null amount where the screen has no amount to type, as on the refund screen.
     */
    private static void submit(Activity screen, String account, String money) {
        ((EditText) screen.findViewById(R.id.number)).setText(account);
        if (money != null) {
            ((EditText) screen.findViewById(R.id.money)).setText(money);
        }
        tap(screen.findViewById(R.id.submit));
    }

    /**
     * Reads the deposit from the first data object of the server's login-info reply rather than
     * from State's fields.
     */
    private static double guaranty(State.User t) {
        return post("app/user/getLoginUserInfo", "userId", "" + t.userid).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("guaranty").getAsDouble();
    }

    /**
     * The newest withdrawal is the list's last entry; on an empty list this throws
     * IndexOutOfBoundsException, so call it only after a withdrawal has gone through.
     */
    private static State.Withdrawal lastWithdrawal() {
        synchronized (server.state()) {
            return server.state().withdrawals.get(server.state().withdrawals.size() - 1);
        }
    }

    @Test
    public void withdrawalChecksItsFieldsThenTakesTheAmountFromTheBalance() {
        State.User t = translator();
        // opened before any balance is known: nothing to take the amount from
        submit(Robolectric.buildActivity(BalanceActivity.class).setup().get(), "wx_t" + t.userid, "20");
        assertEquals(app().getString(R.string.quit_money_no_sum), lastToast());
        // The balance read after this trip is the figure both screens must show, kept as the same
        // string the TextViews hold.
        carry(user("客户"), t, 6);
        final String earned;
        synchronized (server.state()) {
            earned = String.valueOf(t.balance);
        }
        Translate_UserActivity me = Robolectric.buildActivity(Translate_UserActivity.class).setup().get();
        waitUntil("the balance", () -> earned.equals(((TextView) me.findViewById(R.id.balance)).getText().toString()));
        tap(me.findViewById(R.id.lin_balance));
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, nextStarted(BalanceActivity.class)).setup().get();
        assertEquals(earned, ((TextView) balance.findViewById(R.id.max_money)).getText().toString());

        // The refusals come in the screen's own order: the account, then an empty or unparseable
        // amount, then an amount one above the balance (earned 100.0 gives 101.0).
        submit(balance, "", "20");
        assertEquals(balance.getString(R.string.input_alipay_or_wechatpay), lastToast());
        submit(balance, "wx_t" + t.userid, "");
        assertEquals(balance.getString(R.string.input_money_number), lastToast());
        submit(balance, "wx_t" + t.userid, ".");
        assertEquals(balance.getString(R.string.input_money_number), lastToast());
        submit(balance, "wx_t" + t.userid, String.valueOf(Double.parseDouble(earned) + 1));
        assertEquals(balance.getString(R.string.quit_money_no_sum), lastToast());

        // Choosing WeChat here is what the stored withdrawal's paytype "wechat" is checked
        // against.
        tap(balance.findViewById(R.id.rela_wechat));
        submit(balance, "wx_t" + t.userid, "20");
        tap(dialogView(R.id.affirm));
        Carry_moneyActivity done = Robolectric.buildActivity(Carry_moneyActivity.class,
                nextStarted(Carry_moneyActivity.class)).setup().get();
        assertTrue(balance.isFinishing());
        // Exactly 20 has left the server's balance; the 0.001 delta absorbs double rounding.
        synchronized (server.state()) {
            assertEquals(Double.parseDouble(earned) - 20, t.balance, 0.001);
        }
        assertEquals("wechat", lastWithdrawal().paytype);
        assertEquals("wx_t" + t.userid, lastWithdrawal().account);
        tap(done.findViewById(R.id.finish));
        nextStarted(Translate_MainActivity.class);

        // the screen still holds the old balance: the server refuses what the balance no longer has
        BalanceActivity stale = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // With earned 100 the balance is now 80 and 90 is asked, so only the server's check can
        // stop it; the screen staying open shows the refusal was handled.
        submit(stale, "wx_t" + t.userid, String.valueOf(Double.parseDouble(earned) - 10));
        tap(dialogView(R.id.affirm));
        waitForToast("余额不足");
        assertFalse(stale.isFinishing());
    }

    @Test
    public void depositIsPaidOnlyWhenAlipaySaysSoAndIsRefundedOnRequest() {
        State.User t = translator();
        Guarantee_moneyActivity pay = Robolectric.buildActivity(Guarantee_moneyActivity.class).setup().get();
        // Until AlipayForTests answers paid, the Alipay submit fails and WeChat is refused as not
        // installed, so the deposit stays 0.
        tap(pay.findViewById(R.id.submit));
        waitForToast("支付失败");
        tap(pay.findViewById(R.id.rela_wechat));
        tap(pay.findViewById(R.id.submit));
        waitForToast("未安装微信，无法完成支付");
        assertEquals(0, guaranty(t), 0.001);

        AlipayForTests.answerPaid(true);
        // The finally resets the Alipay answer so later tests start from the unpaid reply.
        try {
            tap(pay.findViewById(R.id.rela_alipay));
            tap(pay.findViewById(R.id.submit));
            nextStarted(Guarantee_winActivity.class);
        } finally {
            AlipayForTests.answerPaid(false);
        }
        assertEquals(500, guaranty(t), 0.001);

        Guarantee_Activity refund = Robolectric.buildActivity(Guarantee_Activity.class).setup().get();
        // The refund asks only for an account; an empty one is refused before any request.
        submit(refund, "", null);
        assertEquals(refund.getString(R.string.input_alipay_or_wechatpay), lastToast());
        submit(refund, "ali_t" + t.userid, null);
        tap(dialogView(R.id.affirm));
        nextStarted(Carry_moneyActivity.class);
        // The whole 500 deposit becomes one withdrawal recorded as alipay, and the deposit falls
        // to 0.
        assertEquals(0, guaranty(t), 0.001);
        assertEquals(500, lastWithdrawal().money, 0.001);
        assertEquals("alipay", lastWithdrawal().paytype);

        // A second refund finds no deposit left and shows the server's refusal.
        Guarantee_Activity again = Robolectric.buildActivity(Guarantee_Activity.class).setup().get();
        submit(again, "ali_t" + t.userid, null);
        tap(dialogView(R.id.affirm));
        waitForToast("您没有缴纳保证金");
    }
}
