/*
 * Drives the password screens end to end against the test server: recovering a password by SMS
 * code, being refused a code for an unknown phone, and changing a password while signed in. Each
 * test types into the real activity views, clicks, and waits for the toast or dialog the screen
 * shows. It then checks the server's user record, which is the same `State.User` object the server
 * updates, so its `password` field shows whether a change took effect. The recovery test ends by
 * logging in through `LoginActivity` to prove that only the new password works.
 */
package com.pelbetec.activity;

import com.pelbetec.AppTestCase;
import com.pelbetec.MainActivity;
import com.pelbetec.R;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.pelbetec.activity.LoginActivityTest.PASSWORD;
import static com.pelbetec.activity.LoginActivityTest.dialogWith;
import static com.pelbetec.activity.LoginActivityTest.logIn;
import static com.pelbetec.activity.LoginActivityTest.newPhone;
import static com.pelbetec.activity.LoginActivityTest.newUser;
import static com.pelbetec.activity.LoginActivityTest.press;
import static com.pelbetec.activity.LoginActivityTest.signIn;
import static com.pelbetec.activity.LoginActivityTest.text;
import static com.pelbetec.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PasswordScreensTest extends AppTestCase {

    @Test
    public void retrievesThePasswordWithTheSmsCodeAndTheNewOneLogsIn() {
        State.User user = newUser();
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(retrieve, R.id.activity_retrieve_password_phone_number_editText, user.account);
        retrieve.findViewById(R.id.activity_retrieve_password_auth_code_button).performClick();
        // The success dialog must be dismissed before the code button shows its countdown text
        // beginning with "剩余".
        press(dialogWith("验证码发送成功，请在120秒内输入验证码"), "确认");
        assertTrue(text(retrieve, R.id.activity_retrieve_password_auth_code_button).startsWith("剩余"));
        // Reads the code the server actually issued for this account, so the test can send it back
        // exactly.
        String code = server.state().lastCode(user.account);

        type(retrieve, R.id.activity_retrieve_password_editText, "new456");
        type(retrieve, R.id.activity_retrieve_password_again_editText, "new456");
        // Picks a code that cannot match the real one: if the server issued "111111" it sends
        // "222222", otherwise "111111".
        type(retrieve, R.id.activity_retrieve_password_auth_code_editText, code.equals("111111") ? "222222" : "111111");
        retrieve.findViewById(R.id.activity_retrieve_password_sure).performClick();
        waitForToast("验证码错误");
        // A wrong code must leave the stored password untouched.
        assertEquals(PASSWORD, user.password);

        // The password fields still hold "new456" from above, so only the code changes before the
        // retry.
        type(retrieve, R.id.activity_retrieve_password_auth_code_editText, code);
        retrieve.findViewById(R.id.activity_retrieve_password_sure).performClick();
        waitForToast("密码修改成功");
        assertTrue(retrieve.isFinishing());

        // A fresh login screen proves the change on the server, not just in the recovery screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, user.account, PASSWORD);
        waitForToast("密码错误");
        logIn(login, user.account, "new456");
        nextStarted(MainActivity.class);
    }

    @Test
    public void anUnregisteredPhoneGetsNoRetrievalCode() {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        String phone = newPhone();
        type(retrieve, R.id.activity_retrieve_password_phone_number_editText, phone);
        retrieve.findViewById(R.id.activity_retrieve_password_auth_code_button).performClick();
        waitForToast("该手机号未注册");
        assertFalse(text(retrieve, R.id.activity_retrieve_password_auth_code_button).startsWith("剩余"));
    }

    @Test
    public void changesThePasswordWhenTheServerAcceptsTheOldOne() {
        State.User user = signIn(newUser());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Each row is current, new, repeat and the expected toast, and each is refused on the
        // client before any request; the empty current password fails first, then the mismatched
        // repeat.
        String[][] steps = {
                {"", "new789", "new789", "密码不能为空"},
                {PASSWORD, "new789", "new788", "两次密码不一样"},
        };
        for (String[] step : steps) {
            type(change, R.id.activity_change_password_present_editText, step[0]);
            type(change, R.id.activity_change_password_new_editText, step[1]);
            type(change, R.id.activity_change_password_again_editText, step[2]);
            change.findViewById(R.id.head_right_text).performClick();
            // `lastToast` is read at once, not awaited, because these checks show their toast
            // synchronously.
            assertEquals(step[3], lastToast());
        }
        // The new field still holds "new789" from the last row, and the repeat now matches it, so
        // only the wrong current password is left for the server to reject.
        type(change, R.id.activity_change_password_present_editText, "wrong1");
        type(change, R.id.activity_change_password_again_editText, "new789");
        change.findViewById(R.id.head_right_text).performClick();
        waitForToast("原密码错误");
        assertEquals(PASSWORD, user.password);

        // Only the current password is corrected; the new and repeat fields keep "new789".
        type(change, R.id.activity_change_password_present_editText, PASSWORD);
        change.findViewById(R.id.head_right_text).performClick();
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("new789", user.password);
    }
}
