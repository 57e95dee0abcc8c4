/*
 * Checks the translator's profile screen against the test server. The name, deposit and balance
 * load, and the deposit and balance rows open different screens depending on whether a deposit was
 * paid and money earned. After a deposit is paid and an order completed, pausing and resuming
 * reloads both. Every remaining row is tapped from a table and must start its screen. The second
 * test covers switching to customer mode and logging out, which must clear the stored user.
 */
package com.pelbetec.activity.translate;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.activity.AboutasActivity;
import com.pelbetec.activity.ExchangeActivity;
import com.pelbetec.activity.HelpActivity;
import com.pelbetec.activity.LoginActivity;
import com.pelbetec.activity.MainActivity;
import com.pelbetec.activity.ShareActivity;
import com.pelbetec.activity.SuggestActivity;
import com.pelbetec.app.App;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TranslateUserActivityTest extends TranslatorTestCase {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileDepositAndBalanceAndTheirRowsFollowThem() throws Exception {
        State.User t = translator();
        // A blank 24x24 PNG, encoded with ImageIO, is stored on the server as the avatar so the
        // screen has a real image to load into its background.
        ByteArrayOutputStream avatar = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", avatar);
        synchronized (server.state()) {
            t.headurl = server.state().storeImage(avatar.toByteArray(), "head.png");
        }
        ActivityController<Translate_UserActivity> controller = Robolectric.buildActivity(Translate_UserActivity.class).setup();
        Translate_UserActivity me = controller.get();
        // Both texts are waited for together because the profile loads asynchronously.
        waitUntil("the profile", () -> t.name.equals(text(me, R.id.username))
                && me.getString(R.string.no_deal).equals(text(me, R.id.guarantee)));
        assertEquals("0.0", text(me, R.id.balance));
        waitUntil("the avatar blurred behind", () -> ((ImageView) me.findViewById(R.id.background_photo)).getDrawable() != null);
        tap(me.findViewById(R.id.lin_guarantee));
        nextStarted(Guarantee_moneyActivity.class);
        tap(me.findViewById(R.id.lin_balance));
        // With nothing earned, a tap on the balance row starts no screen.
        assertNull("no balance, no withdrawal", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the deposit paid and a fare earned: the deposit row now refunds it, the balance row withdraws
        String trade = post("app/pay/RechargeByAlipay", "userId", "" + t.userid, "totalAmount", "500", "typeId", "2")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("out_trade_no").getAsString();
        post("app/order/judgeRecharge", "out_trade_no", trade);
        carry(user("客户"), t, 6);
        // Pausing and resuming the same screen makes it reload, so the deposit and balance reflect
        // the server's new values.
        controller.pause().resume();
        waitUntil("the deposit shown paid", () -> me.getString(R.string.have).equals(text(me, R.id.guarantee)));
        synchronized (server.state()) {
            // The shown balance must equal the server's value, read under its lock.
            assertEquals(String.valueOf(t.balance), text(me, R.id.balance));
        }
        tap(me.findViewById(R.id.lin_guarantee));
        nextStarted(Guarantee_Activity.class);
        tap(me.findViewById(R.id.lin_balance));
        nextStarted(BalanceActivity.class);

        // Pairs of row id and the activity its tap must start, checked in order.
        Object[][] rows = {{R.id.user_material, User_materialActivity.class}, {R.id.lin_comment, Translate_commentActivity.class},
                {R.id.lin_order, Translate_Oeder_Activity.class}, {R.id.translate_share, ShareActivity.class},
                {R.id.translate_aboutas, AboutasActivity.class}, {R.id.suggest, SuggestActivity.class},
                {R.id.translate_exchange, ExchangeActivity.class}, {R.id.help, HelpActivity.class}};
        for (Object[] row : rows) {
            tap(me.findViewById((Integer) row[0]));
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) row[1];
            nextStarted(screen);
        }
    }

    @Test
    public void customerModeOpensTheDrawerHomeAndLogoutForgetsTheUser() {
        translator();
        Translate_UserActivity me = Robolectric.buildActivity(Translate_UserActivity.class).setup().get();
        // Customer mode asks for confirmation, and the positive button starts the customer's
        // MainActivity.
        tap(me.findViewById(R.id.lin_user));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        nextStarted(MainActivity.class);

        tap(me.findViewById(R.id.exit));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        nextStarted(LoginActivity.class);
        // Logout must also empty the stored user id and name, not just open the login screen.
        assertEquals("", App.app.getData("userid"));
        assertEquals("", App.app.getData("name"));
    }
}
