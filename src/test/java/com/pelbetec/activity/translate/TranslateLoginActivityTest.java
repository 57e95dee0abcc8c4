/*
 * Tests the translator login on Translate_LoginActivity: the dialling code picked on
 * Seek_CountryActivity, the SMS code the server issues, and which screen opens for each audit
 * state. newPhone also supplies MaterialActivitiesTest's accounts. Further tests cover the
 * refusals for a missing or malformed phone and an empty or wrong code, the WeChat sign-in error,
 * the language screen and the double back press that leaves.
 */
package com.pelbetec.activity.translate;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.activity.Cut_languageActivity;
import com.pelbetec.activity.Seek_CountryActivity;
import com.pelbetec.app.App;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TranslateLoginActivityTest extends AppTestCase {

    /**
     * One counter for the whole run; "%04d" pads to four digits, so the third call gives
     * 13900090003, and past 9999 the number gains a digit.
     */
    private static int phones = 0;

    /** A phone number no other test uses. */
    static String newPhone() {
        return "1390009" + String.format("%04d", ++phones);
    }

    /** Asks for a code on the screen's gain button and types the one the server issued. */
    static void typeSmsCode(android.app.Activity screen, String phone) {
        ((TextView) screen.findViewById(R.id.editphone)).setText(phone);
        // Waits until the server has recorded a code for that phone, then types lastCode, so the
        // code is never guessed.
        tap(screen.findViewById(R.id.gain));
        waitUntil("the SMS code", () -> server.state().lastCode(phone) != null);
        ((TextView) screen.findViewById(R.id.editText)).setText(server.state().lastCode(phone));
    }

    private static Translate_LoginActivity logIn(String phone) {
        Translate_LoginActivity login = Robolectric.buildActivity(Translate_LoginActivity.class).setup().get();
        typeSmsCode(login, phone);
        tap(login.findViewById(R.id.login));
        return login;
    }

    @Test
    public void logsInWithSmsCodeAndOpensTheScreenOfTheAuditState() {
        String phone = newPhone();
        Translate_LoginActivity login = Robolectric.buildActivity(Translate_LoginActivity.class).setup().get();
        // the dialling code, picked on Seek_CountryActivity
        tap(login.findViewById(R.id.code));
        ShadowActivity shadow = shadowOf(login);
        Intent seek = shadow.getNextStartedActivityForResult().intent;
        // The picker is started with state "11" and answers with result code 11; feeding that
        // result back puts the chosen dialling code in the code field.
        assertEquals("11", seek.getStringExtra("state"));
        Seek_CountryActivity picker = Robolectric.buildActivity(Seek_CountryActivity.class, seek).setup().get();
        ListView rows = picker.findViewById(R.id.country_list);
        shadowOf(rows).performItemClick(1);
        assertEquals(11, shadowOf(picker).getResultCode());
        String dialling = shadowOf(picker).getResultIntent().getStringExtra("code");
        shadow.receiveResult(seek, 11, shadowOf(picker).getResultIntent());
        assertEquals(dialling, ((TextView) login.findViewById(R.id.code)).getText().toString());

        typeSmsCode(login, phone);
        // Once a code is asked for, gain stays disabled while its countdown runs.
        assertFalse("the countdown runs", login.findViewById(R.id.gain).isEnabled());
        tap(login.findViewById(R.id.login));
        // A first login opens Material_OneActivity and stores userid, state "yes" and usertype
        // "1".
        nextStarted(Material_OneActivity.class);
        State.User user = server.state().userByAccount(phone);
        assertEquals(String.valueOf(user.userid), App.app.getData("userid"));
        assertEquals("yes", App.app.getData("state"));
        assertEquals("1", App.app.getData("usertype"));

        // Audit states 1 and 4 open Audit_inActivity, 2 and 5 open Audit_defeatedActivity, and
        // only 3, with translator set true, opens Translate_MainActivity; each pass logs in again
        // with a new code.
        int[] audits = {1, 2, 4, 5, 3};
        Class<?>[] screens = {Audit_inActivity.class, Audit_defeatedActivity.class, Audit_inActivity.class,
                Audit_defeatedActivity.class, Translate_MainActivity.class};
        for (int i = 0; i < audits.length; i++) {
            user.auditstate = audits[i];
            user.translator = audits[i] == 3;
            logIn(phone);
            nextStarted((Class) screens[i]);
        }
    }

    @Test
    public void refusesMissingOrMalformedPhoneEmptyAndWrongCode() {
        Translate_LoginActivity login = Robolectric.buildActivity(Translate_LoginActivity.class).setup().get();
        // An empty phone and "12ab" are each refused with their own toast, and gain stays enabled
        // since no countdown started.
        tap(login.findViewById(R.id.gain));
        assertEquals(app().getString(R.string.edit_phone), lastToast());
        ((TextView) login.findViewById(R.id.editphone)).setText("12ab");
        tap(login.findViewById(R.id.gain));
        assertEquals(app().getString(R.string.pnone_no), lastToast());
        assertTrue(login.findViewById(R.id.gain).isEnabled());

        ((TextView) login.findViewById(R.id.editphone)).setText("");
        tap(login.findViewById(R.id.login));
        assertEquals(app().getString(R.string.edit_account), lastToast());
        String phone = newPhone();
        ((TextView) login.findViewById(R.id.editphone)).setText(phone);
        tap(login.findViewById(R.id.login));
        assertEquals(app().getString(R.string.edit_verify), lastToast());

        typeSmsCode(login, phone);
        String right = server.state().lastCode(phone);
        ((TextView) login.findViewById(R.id.editText)).setText(right.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.login));
        // The refusal is checked as a whole: no account made, no screen started, the login still
        // open, userid stored as empty and the progress dialog closed.
        waitUntil("the refusal", () -> server.state().userByAccount(phone) == null && shadowOf(login).getNextStartedActivity() == null
                && !login.isFinishing() && "".equals(App.app.getData("userid")) && progressGone());
        assertNull(server.state().userByAccount(phone));
    }

    /**
     * True when no dialog has been shown or the latest one has closed.
     */
    private static boolean progressGone() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing();
    }

    @Test
    public void wechatSignInReportsTheErrorLanguageOpensAndBackTwiceLeaves() {
        Translate_LoginActivity login = Robolectric.buildActivity(Translate_LoginActivity.class).setup().get();
        // The WeChat error comes as a toast with no progress dialog left showing.
        tap(login.findViewById(R.id.wechat_login));
        waitForToast(app().getString(R.string.please_wechat));
        assertTrue(progressGone());

        tap(login.findViewById(R.id.language));
        assertEquals(Cut_languageActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The first back press only warns with agin_exit and keeps the screen; the second finishes
        // it.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(app().getString(R.string.agin_exit), lastToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
