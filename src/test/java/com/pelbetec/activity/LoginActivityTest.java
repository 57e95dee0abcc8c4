/*
 * Robolectric tests for LoginActivity, run against a test server whose data is reached through
 * server.state(), plus static helpers that other account-screen tests reuse. newUser registers an
 * unused random phone number on the server with PASSWORD and fills in a complete profile. logIn
 * and signIn drive the real form: they type into the phone and password fields and click the login
 * view. The tests then check the next started activity, toasts, dialogs, values in DataStore and
 * on the app object, and the RongIM connection. dialogWith polls the shown dialogs for one that
 * holds a text, and press searches that dialog's views for a visible button with a given label.
 */
package com.pelbetec.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bm.base.DataStore;
import com.pelbetec.AppTestCase;
import com.pelbetec.MainActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    /**
     * Every user made by newUser is registered with this password, and signIn always logs in with
     * it.
     */
    static final String PASSWORD = "abc123";
    /**
     * Unseeded, so the phone numbers differ from run to run; newPhone's loop handles collisions.
     */
    private static final Random RANDOM = new Random();

    @Test
    public void logsInConnectsSavesAndGoesHome() {
        State.User user = newUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, user.account, PASSWORD);
        nextStarted(MainActivity.class);

        // The value saved under the "user_id" key is looked up on the server as a token, so the
        // check is that the stored value maps back to the same user.
        String token = DataStore.getString("user_id");
        assertEquals(user.userid, server.state().userByToken(token).userid);
        assertTrue(pelbetecApp.getApp().isLogin());
        assertEquals(user.apptoken, pelbetecApp.getApp().getAppToken());
        // The RongIM current user id must equal the app token, i.e. the IM connection is made
        // under the token.
        assertEquals(user.apptoken, RongIMClient.getInstance().getCurrentUserId());
        // The alias is set in the background, so the test polls the "alias" entry of that
        // preferences file until it equals the stored token.
        waitUntil("the JPush alias", () -> token.equals(app().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .getString("alias", null)));
        assertEquals(user.name, pelbetecApp.getApp().getUserInfo().getName());
        // Both sides are compared as Double objects.
        assertEquals(Double.valueOf(user.balance), pelbetecApp.getApp().getUserInfo().getBalance());
    }

    @Test
    public void incompleteProfileOnAFirstLoginOffersThePersonalCenter() {
        State.User user = newUser();
        // A null name makes the profile incomplete; together with the first-login flag, this leads
        // to the offer to complete the profile.
        user.name = null;
        pelbetecApp.getApp().setIsFirst(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, user.account, PASSWORD);
        press(dialogWith("是否去完善用户信息？"), "确认");
        nextStarted(PersonalCenterActivity.class);
        // Accepting the offer opens the personal center and also finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void checksAndServerRefusals() {
        State.User user = newUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits fail the local phone check, and the toast can be read at once. The server
        // refusals below use waitForToast because their reply comes later.
        logIn(login, "1380013800", PASSWORD);
        assertEquals("手机号码有误", lastToast());
        // "abc12" has 5 characters and is rejected locally. "abc1234" has 7, passes that check,
        // and is then refused by the server as a wrong password.
        logIn(login, user.account, "abc12");
        assertEquals("密码长度不符合标准", lastToast());
        logIn(login, user.account, "abc1234");
        waitForToast("密码错误");
        // A phone number that is not registered gets the server's unregistered-number refusal.
        logIn(login, newPhone(), PASSWORD);
        waitForToast("该手机号未注册");
        assertFalse(pelbetecApp.getApp().isLogin());
    }

    @Test
    public void remembersThePasswordOnlyWhenAsked() {
        State.User user = newUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The remember-password box starts checked.
        assertTrue(((CheckBox) login.findViewById(R.id.activity_login_remain_password_checkBox)).isChecked());
        logIn(login, user.account, PASSWORD);
        nextStarted(MainActivity.class);
        // A fresh login screen refills both the phone number and the password from the last login.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(user.account, text(login, R.id.activity_login_phone_number_editText));
        assertEquals(PASSWORD, text(login, R.id.activity_login_password_editText));

        // The click unchecks the box. After the next login, only the phone number is refilled and
        // the password field stays empty.
        login.findViewById(R.id.activity_login_remain_password_checkBox).performClick();
        logIn(login, user.account, PASSWORD);
        nextStarted(MainActivity.class);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(user.account, text(login, R.id.activity_login_phone_number_editText));
        assertEquals("", text(login, R.id.activity_login_password_editText));
    }

    @Test
    public void linksToRegisterAndRetrieveAndBackTwiceLeavesAfterLogout() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_wrong_password_TextView).performClick();
        nextStarted(RetrievePasswordActivity.class);
        login.findViewById(R.id.activity_login_registration).performClick();
        nextStarted(RegisterActivity.class);

        // An activity below the login screen, so the test can show that leaving also finishes it.
        PersonalCenterActivity below = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        Intent out = new Intent(app(), LoginActivity.class).putExtra("LOG", 1);
        // Started with LOG set to 1, the screen treats back as an exit: the first press only
        // toasts, and the second finishes this screen and the one below.
        login = Robolectric.buildActivity(LoginActivity.class, out).setup().get();
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出pelbetec", lastToast());
        assertFalse(login.isFinishing());
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertTrue(below.isFinishing());
    }

    // ---- helpers shared by the account screen tests

    static String newPhone() {
        String phone;
        do {
            // "15" plus nine zero-padded digits from 0 to 999,999,999 always gives 11 digits; e.g.
            // nextInt 42 gives "15000000042". The loop retries while the server already has that
            // account.
            phone = "15" + String.format("%09d", RANDOM.nextInt(1000000000));
        } while (server.state().userByAccount(phone) != null);
        return phone;
    }

    /** A registered user with a full profile, on the server only. */
    static State.User newUser() {
        // The profile fields are set directly on the server's user object. Nothing is logged in on
        // the device.
        State.User user = server.state().register(newPhone(), PASSWORD, null);
        user.name = "王芳";
        user.sex = "2";
        user.birthday = "1990-05-06";
        user.balance = 88;
        return user;
    }

    /** Logs the user in through LoginActivity, as the app does, up to the home. */
    static State.User signIn(State.User user) {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user.account, PASSWORD);
        // The login must reach MainActivity; the returned user lets callers chain the call.
        nextStarted(MainActivity.class);
        return user;
    }

    static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.activity_login_phone_number_editText, phone);
        type(login, R.id.activity_login_password_editText, password);
        login.findViewById(R.id.activity_login).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The showing dialog that holds the text, waiting for it. */
    static Dialog dialogWith(String text) {
        // A one-element array lets the lambda hand the found dialog out, because a lambda can only
        // capture effectively final locals.
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Dialogs that were shown earlier but are no longer showing are skipped.
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void press(Dialog dialog, String button) {
        View view = findButton(dialog.getWindow().getDecorView(), button);
        // Fails with the label as the message when no visible button matches.
        assertNotNull(button, view);
        view.performClick();
    }

    private static View findButton(View view, String text) {
        // Depth-first search in child order, returning the first match. isShown also requires
        // every ancestor to be visible, so hidden buttons with the same label are passed over.
        if (view instanceof Button && text.equals(((Button) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for leaves and for groups where no child matches.
        return null;
    }
}
