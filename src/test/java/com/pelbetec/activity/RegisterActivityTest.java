/*
 * Tests `RegisterActivity`: a full sign-up with SMS code and protocol agreement, then the client
 * checks in their fixed order followed by the server's refusals. The success path asks the server
 * for a code, watches the button count down and reset, accepts the protocol on
 * `RegistrationProtocolActivity`, registers with the code the server actually issued, and lands
 * logged in on `MainActivity`. The second test walks the client checks one at a time, then gets
 * the server to reject a wrong code and an already-registered phone.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import com.pelbetec.AppTestCase;
import com.pelbetec.MainActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.pelbetec.activity.LoginActivityTest.PASSWORD;
import static com.pelbetec.activity.LoginActivityTest.dialogWith;
import static com.pelbetec.activity.LoginActivityTest.newPhone;
import static com.pelbetec.activity.LoginActivityTest.newUser;
import static com.pelbetec.activity.LoginActivityTest.press;
import static com.pelbetec.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestCase {

    @Test
    public void registersWithTheSmsCodeAndTheProtocolThenLogsIn() {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.activity_register_phone_number_editText, phone);
        register.findViewById(R.id.activity_register_auth_code_button).performClick();
        // Dismissing the send dialog is followed by a "code sent" toast.
        press(dialogWith("您好，验证码发送成功，请在120秒内完成注册，谢谢"), "确认");
        assertEquals("验证码已发送", lastToast());
        Button codeButton = register.findViewById(R.id.activity_register_auth_code_button);
        // Right after sending, the button reads "剩余" plus a number from 110 to 129 and "秒", and
        // cannot be clicked.
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("剩余1[12]\\d秒"));
        assertFalse(codeButton.isClickable());
        // Runs the main looper 121 seconds ahead, past the 120-second countdown, after which the
        // button reads "重新获取".
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals("重新获取", codeButton.getText().toString());

        register.findViewById(R.id.activity_register_registration_protocol_textView).performClick();
        Intent toProtocol = nextStarted(RegistrationProtocolActivity.class);
        // The protocol screen is asked for text 7, and must show the server's `words` entry with
        // that key.
        assertEquals(7, toProtocol.getIntExtra("personal_protocol", 0));
        RegistrationProtocolActivity protocol = Robolectric.buildActivity(RegistrationProtocolActivity.class, toProtocol).setup().get();
        waitUntil("the protocol", () -> LoginActivityTest.text(protocol, R.id.activity_registration_protocol_textView)
                .equals(server.state().words.get(7)));
        protocol.findViewById(R.id.activity_registration_protocol_right_button).performClick();
        assertTrue(protocol.isFinishing());
        // Passes the protocol screen's result back; accepting it ticks the agree box.
        shadowOf(register).receiveResult(toProtocol, shadowOf(protocol).getResultCode(), shadowOf(protocol).getResultIntent());
        assertTrue(((CheckBox) register.findViewById(R.id.activity_register_agree_checkBox)).isChecked());

        type(register, R.id.activity_register_password_editText, PASSWORD);
        type(register, R.id.activity_register_password_again_editText, PASSWORD);
        // Uses the code the server last issued for this phone, so the server accepts it.
        type(register, R.id.activity_register_auth_code_editText, server.state().lastCode(phone));
        register.findViewById(R.id.activity_register_button).performClick();
        Intent home = nextStarted(MainActivity.class);
        // Home is opened with CLEAR_TOP and the account is created on the server with the typed
        // password; the dialog offering to complete the profile must then be accepted to reach the
        // profile screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(PASSWORD, server.state().userByAccount(phone).password);
        press(dialogWith("是否去完善用户信息？"), "确认");
        nextStarted(PersonalCenterActivity.class);
        assertTrue(register.isFinishing());
        assertTrue(pelbetecApp.getApp().isLogin());
    }

    @Test
    public void sixChecksInOrderThenTheServerRefusesAWrongCode() {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row is phone, password, repeat, code and expected toast; each row fixes the
        // previous row's fault, so exactly one more check fails each time, in the order the screen
        // applies them.
        String[][] steps = {
                {"2380013800", "abc123", "abc123", "", "手机号码有误"},
                {phone, "abc_123", "abc_123", "", "密码格式有误"},
                {phone, "abc12", "abc12", "", "密码长度不符合标准"},
                {phone, "abc123", "abc124", "", "两次密码不一样"},
                {phone, "abc123", "abc123", "", "验证码不能为空"},
                {phone, "abc123", "abc123", "123456", "未同意注册协议"},
        };
        for (String[] step : steps) {
            type(register, R.id.activity_register_phone_number_editText, step[0]);
            type(register, R.id.activity_register_password_editText, step[1]);
            type(register, R.id.activity_register_password_again_editText, step[2]);
            type(register, R.id.activity_register_auth_code_editText, step[3]);
            register.findViewById(R.id.activity_register_button).performClick();
            // These checks run on the client, so their toast is there at once.
            assertEquals(step[4], lastToast());
        }

        // With the protocol now agreed, every client check passes and only the server can refuse.
        register.findViewById(R.id.activity_register_agree_checkBox).performClick();
        register.findViewById(R.id.activity_register_auth_code_button).performClick();
        waitForToast("验证码已发送");
        String code = server.state().lastCode(phone);
        // Sends "654321" if the issued code is "123456", otherwise "123456", so it never matches.
        type(register, R.id.activity_register_auth_code_editText, code.equals("123456") ? "654321" : "123456");
        register.findViewById(R.id.activity_register_button).performClick();
        waitForToast("验证码错误");
        // A refused code must not create the account.
        assertNull(server.state().userByAccount(phone));

        // A phone that already has an account is refused when asking for a code.
        type(register, R.id.activity_register_phone_number_editText, newUser().account);
        register.findViewById(R.id.activity_register_auth_code_button).performClick();
        waitForToast("该手机号已注册");
    }
}
