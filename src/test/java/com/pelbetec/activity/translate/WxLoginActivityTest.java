/*
 * Robolectric tests for WxLogin_Activity, which opens with a profile's name, picture, sex, openid,
 * unionid and type, and ties that openid to a phone proved by an SMS code. Each test picks a
 * country through Seek_CountryActivity where needed, requests and types the code with
 * TranslateLoginActivityTest's helpers, and taps login. It then checks the user that the test
 * server keeps and the values saved in App. Type 1 ends on Material_OneActivity with usertype "1",
 * and type 0 ends on MainActivity with usertype "0".
 */
package com.pelbetec.activity.translate;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.activity.MainActivity;
import com.pelbetec.activity.Seek_CountryActivity;
import com.pelbetec.activity.WxLogin_Activity;
import com.pelbetec.app.App;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WxLoginActivityTest extends AppTestCase {

    /**
     * setup() runs the lifecycle through resume, so the screen is ready for taps as soon as it is
     * returned.
     */
    private static WxLogin_Activity bindScreen(String openid, int type) {
        return Robolectric.buildActivity(WxLogin_Activity.class, bindIntent(openid, type)).setup().get();
    }

    private static Intent bindIntent(String openid, int type) {
        Intent it = new Intent(app(), WxLogin_Activity.class);
        // The name and sex given here are what the first test expects to find on the server's user
        // record.
        it.putExtra("name", "微信用户");
        it.putExtra("imagefile", "http://wx.example/head.png");
        it.putExtra("sex", "2");
        it.putExtra("openid", openid);
        // The unionid is derived from the openid, so "openid-b1" gives "u-openid-b1" and each
        // test's screens stay apart.
        it.putExtra("unionid", "u-" + openid);
        it.putExtra("type", type);
        return it;
    }

    @Test
    public void bindsWechatToThePhoneAndOpensTheApplication() {
        WxLogin_Activity bind = bindScreen("openid-b1", 1);
        tap(bind.findViewById(R.id.code));
        // Tapping the code view starts the picker for a result, and the request carries state
        // "12", the same number the picker answers with as its result code.
        Intent seek = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals("12", seek.getStringExtra("state"));
        Seek_CountryActivity picker = Robolectric.buildActivity(Seek_CountryActivity.class, seek).setup().get();
        shadowOf((ListView) picker.findViewById(R.id.country_list)).performItemClick(2);
        assertEquals(12, shadowOf(picker).getResultCode());
        // The picker and the bind screen are built separately, so the picker's result is handed
        // back by hand with the request intent and code 12.
        shadowOf(bind).receiveResult(seek, 12, shadowOf(picker).getResultIntent());
        assertEquals(shadowOf(picker).getResultIntent().getStringExtra("code"),
                ((TextView) bind.findViewById(R.id.code)).getText().toString());

        String phone = TranslateLoginActivityTest.newPhone();
        TranslateLoginActivityTest.typeSmsCode(bind, phone);
        tap(bind.findViewById(R.id.login));
        // With type 1 a successful login opens Material_OneActivity and not the home screen.
        nextStarted(Material_OneActivity.class);
        State.User user = server.state().userByAccount(phone);
        assertEquals("openid-b1", user.extra.get("openid"));
        assertEquals("微信用户", user.name);
        assertEquals("2", user.sex);
        assertEquals(String.valueOf(user.userid), App.app.getData("userid"));
        assertEquals("1", App.app.getData("usertype"));
        assertEquals("yes", App.app.getData("state"));
    }

    @Test
    public void aCustomerGoesHomeAndAWrongCodeOrNoPhoneIsRefused() {
        WxLogin_Activity bind = bindScreen("openid-b2", 0);
        // With no phone typed, asking for a code only shows the edit_phone toast, and the button
        // stays enabled.
        tap(bind.findViewById(R.id.gain));
        assertEquals(app().getString(R.string.edit_phone), lastToast());
        assertTrue(bind.findViewById(R.id.gain).isEnabled());

        String phone = TranslateLoginActivityTest.newPhone();
        TranslateLoginActivityTest.typeSmsCode(bind, phone);
        String right = server.state().lastCode(phone);
        ((TextView) bind.findViewById(R.id.editText)).setText(right.equals("000000") ? "111111" : "000000");
        tap(bind.findViewById(R.id.login));
        waitForToast(app().getString(R.string.login_defeat));
        // A refused code must not create a user for the phone.
        assertNull(server.state().userByAccount(phone));

        ((TextView) bind.findViewById(R.id.editText)).setText(right);
        // The same screen then accepts the issued code, and with type 0 this leads to
        // MainActivity.
        tap(bind.findViewById(R.id.login));
        nextStarted(MainActivity.class);
        assertEquals("0", App.app.getData("usertype"));
        assertEquals("openid-b2", server.state().userByAccount(phone).extra.get("openid"));
    }

    @Test
    public void aClosedScreenHearsNoMoreSmsResults() throws InterruptedException {
        WxLogin_Activity bind = bindScreen("openid-b3", 0);
        int heard = codeSentToasts(bind);
        // A second screen is built and destroyed at once, and any SMS handling it left behind
        // would add its own toast, so the first screen's count must stay the same.
        Robolectric.buildActivity(WxLogin_Activity.class, bindIntent("openid-b4", 0)).setup().destroy();
        assertEquals(heard, codeSentToasts(bind));
    }

    /** How many "code sent" toasts one code request brings. */
    private static int codeSentToasts(WxLogin_Activity screen) throws InterruptedException {
        // The count is a difference from before the request, so toasts shown by earlier steps do
        // not matter.
        int before = ShadowToast.shownToastCount();
        TranslateLoginActivityTest.typeSmsCode(screen, TranslateLoginActivityTest.newPhone());
        // The SMS result arrives on a background thread, so the test waits and then idles the main
        // looper to run whatever that result posted there.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.shownToastCount() - before;
    }

}
