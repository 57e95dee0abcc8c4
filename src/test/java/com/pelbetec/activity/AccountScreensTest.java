package com.pelbetec.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.server.State;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.pelbetec.activity.LoginActivityTest.dialogWith;
import static com.pelbetec.activity.LoginActivityTest.newUser;
import static com.pelbetec.activity.LoginActivityTest.press;
import static com.pelbetec.activity.LoginActivityTest.signIn;
import static com.pelbetec.activity.LoginActivityTest.text;
import static com.pelbetec.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountScreensTest extends AppTestCase {

    @Test
    public void withdrawsTheBalanceToAlipayOnceTheServerAgrees() {
        State.User user = signIn(newUser());
        PayoutActivity payout = Robolectric.buildActivity(PayoutActivity.class).setup().get();
        // This row chooses the payout method recorded below as paytype "1". With the account still
        // empty, next only toasts, and nothing is sent.
        payout.findViewById(R.id.activity_recharge_message_relativeLayout).performClick();
        payout.findViewById(R.id.activity_recharge_next_button).performClick();
        assertEquals("账号不能为空", lastToast());
        type(payout, R.id.activity_recharge_money_editText, "alice@example.com");
        payout.findViewById(R.id.activity_recharge_next_button).performClick();
        // Confirming the success dialog leads back to PersonalCenterActivity. By then the server
        // holds one withdrawal of the whole 88 to the typed account, and the user's balance is 0.
        press(dialogWith("操作成功"), "确定");
        nextStarted(PersonalCenterActivity.class);
        State.Withdrawal w = withdrawalsOf(user).get(0);
        assertEquals("1", w.paytype);
        assertEquals("alice@example.com", w.account);
        assertEquals(88, w.money, 0.001);
        assertEquals(0, user.balance, 0.001);

        // the saved balance is still 88: the server checks it again
        payout.findViewById(R.id.activity_recharge_wallet_relativeLayout).performClick();
        payout.findViewById(R.id.activity_recharge_next_button).performClick();
        waitForToast("余额不足以提现");
        assertEquals(1, withdrawalsOf(user).size());
    }

    @Test
    public void anEmptyBalanceIsNotWithdrawn() {
        State.User user = newUser();
        // The balance is zeroed before signing in, so the screen opens with nothing to withdraw.
        // The refusal comes as a dialog and no withdrawal is recorded.
        user.balance = 0;
        signIn(user);
        PayoutActivity payout = Robolectric.buildActivity(PayoutActivity.class).setup().get();
        type(payout, R.id.activity_recharge_money_editText, "wx-alice");
        payout.findViewById(R.id.activity_recharge_next_button).performClick();
        press(dialogWith("余额不足以提现"), "确定");
        assertTrue(withdrawalsOf(user).isEmpty());
    }

    private static List<State.Withdrawal> withdrawalsOf(State.User user) {
        // All tests share one server, so the list is filtered by userid to leave out other tests'
        // withdrawals.
        List<State.Withdrawal> list = new ArrayList<>();
        for (State.Withdrawal w : server.state().withdrawals) {
            if (w.userid == user.userid) {
                list.add(w);
            }
        }
        return list;
    }

    @Test
    public void theFirstSettingVisitSwitchesPushOnAndTheToggleIsKept() {
        // On the first visit the toggle is checked. Each click flips the stored setting, and a
        // freshly built activity must show the flipped state, which proves it is kept. The app's
        // isPushMsg follows it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((ToggleButton) setting.findViewById(R.id.activity_setting_message_toggleButton)).isChecked());
        setting.findViewById(R.id.activity_setting_message_toggleButton).performClick();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((ToggleButton) setting.findViewById(R.id.activity_setting_message_toggleButton)).isChecked());
        assertFalse(pelbetecApp.getApp().isPushMsg());
        setting.findViewById(R.id.activity_setting_message_toggleButton).performClick();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((ToggleButton) setting.findViewById(R.id.activity_setting_message_toggleButton)).isChecked());
    }

    @Test
    public void aboutUsRowsOpenTheTextsAndFeedbackAndEverySharePlatformFails() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        int[] rows = {R.id.activity_about_us_relativeLayout, R.id.activity_about_us_using_help_relativeLayout,
                R.id.activity_about_us_terms_of_service_relativeLayout, R.id.activity_about_us_accounting_rules_relativeLayout};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            // The rows give personal_protocol 1 to 4 in order, and nextStarted pops each row's
            // intent before the next click.
            assertEquals(i + 1, nextStarted(RegistrationProtocolActivity.class).getIntExtra("personal_protocol", 0));
        }
        about.findViewById(R.id.activity_about_us_feedback_relativeLayout).performClick();
        // Feedback opens CommentActivity with comment 2, the same value the feedback test below
        // opens it with.
        assertEquals(2, nextStarted(CommentActivity.class).getIntExtra("comment", 0));

        // The platform names line up by index with the sheet entries. After each tap the sheet
        // must be closed, and the toast must start with the failure text, the platform name and a
        // space.
        String[] platforms = {"Wechat", "QQ", "QZone", "WechatMoments", "SinaWeibo"};
        int[] entries = {R.id.weixing, R.id.qq, R.id.zone, R.id.activity_about_us_dialog_friend, R.id.activity_about_us_dialog_sin};
        for (int i = 0; i < entries.length; i++) {
            about.findViewById(R.id.activity_about_us_share_relativeLayout).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(entries[i]).performClick();
            assertFalse(sheet.isShowing());
            String platform = platforms[i];
            waitUntil("share error for " + platform, () -> lastToast() != null && lastToast().startsWith("分享失败" + platform + " "));
        }
    }

    @Test
    public void protocolScreenShowsEachTextAndThePricingRules() {
        String[] titles = {"平台介绍", "使用帮助", "服务条款"};
        // Tabs 1, 2 and 3 map to the server's text keys 1, 2 and 8. Each page must show exactly
        // that text, with the right button gone.
        int[] words = {1, 2, 8};
        for (int tab = 1; tab <= 3; tab++) {
            RegistrationProtocolActivity page = protocol(new Intent().putExtra("personal_protocol", tab));
            String expected = server.state().words.get(words[tab - 1]);
            waitUntil("text " + tab, () -> text(page, R.id.activity_registration_protocol_textView).equals(expected));
            assertEquals(titles[tab - 1], text(page, R.id.head_title));
            assertEquals(View.GONE, page.findViewById(R.id.activity_registration_protocol_right_button).getVisibility());
        }

        RegistrationProtocolActivity rules = protocol(new Intent().putExtra("personal_protocol", 4));
        // Tab 4 without COUNTRY_ID lists every rule. The test counts the texts holding the
        // start-service phrase until that count equals the number of server rules. Each area row
        // is the area name after three tabs, followed by a colon.
        waitUntil("every area's rules", () -> count(texts(rules.getWindow().getDecorView()), "起步服务至少为")
                == server.state().rules.size());
        List<String> shown = texts(rules.getWindow().getDecorView());
        for (State.Rule rule : server.state().rules) {
            assertTrue(shown.contains("\t\t\t" + server.state().areaName(rule.areaid) + ":"));
        }
        assertTrue(shown.contains(server.state().words.get(4)));

        State.Rule second = server.state().rules.get(1);
        // With COUNTRY_ID set to the second rule's area, only that area's rule appears, and the
        // first rule's area row is absent.
        RegistrationProtocolActivity one = protocol(new Intent().putExtra("personal_protocol", 4).putExtra("COUNTRY_ID", second.areaid));
        waitUntil("one area's rules", () -> count(texts(one.getWindow().getDecorView()), "起步服务至少为") == 1);
        shown = texts(one.getWindow().getDecorView());
        assertTrue(shown.contains("\t\t\t" + server.state().areaName(second.areaid) + ":"));
        assertFalse(shown.contains("\t\t\t" + server.state().areaName(server.state().rules.get(0).areaid) + ":"));

        RegistrationProtocolActivity register = protocol(new Intent().putExtra("personal_protocol", 7));
        register.findViewById(R.id.activity_registration_protocol_left_button).performClick();
        // On tab 7 the left button finishes with result code 2.
        assertEquals(2, org.robolectric.Shadows.shadowOf(register).getResultCode());
    }

    private static RegistrationProtocolActivity protocol(Intent intent) {
        return Robolectric.buildActivity(RegistrationProtocolActivity.class, intent).setup().get();
    }

    private static int count(List<String> texts, String part) {
        // The method counts texts that contain part, not occurrences: a text that matches twice
        // adds 1.
        int n = 0;
        for (String t : texts) {
            n += t.contains(part) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void feedbackIsSentWhenItIsNotAllDigitsOrSpaces() {
        State.User user = signIn(newUser());
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("comment", 2)).setup().get();
        assertEquals("用户反馈", text(comment, R.id.head_title));
        // Text made only of digits, and text made only of spaces, are refused with their own toast
        // right on the click, before any wait.
        String[][] refused = {{"12345", "信息不许全为数字"}, {"   ", "信息不许全为空格"}};
        for (String[] r : refused) {
            type(comment, R.id.activity_comment_editText, r[0]);
            comment.findViewById(R.id.head_right_text).performClick();
            assertEquals(r[1], lastToast());
        }
        type(comment, R.id.activity_comment_editText, "希望增加更多语种");
        comment.findViewById(R.id.head_right_text).performClick();
        // Accepted text brings the thank-you toast and finishes the activity. The server then
        // holds exactly one feedback from this user, with that content.
        waitForToast("您的反馈已经提交，感谢您的反馈");
        assertTrue(comment.isFinishing());
        List<String> sent = new ArrayList<>();
        for (State.Feedback f : server.state().feedback) {
            if (f.userid == user.userid) {
                sent.add(f.content);
            }
        }
        assertEquals(java.util.Collections.singletonList("希望增加更多语种"), sent);
    }

    @Test
    public void photoShowsThePhotoOrElseTheThumbnail() {
        // The image is registered in the server state under this name and served under /upload/,
        // which the URL below points to.
        server.state().images.put("photo-test.png", pngOf(java.awt.Color.BLUE));
        String url = server.url() + "/upload/photo-test.png";
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, new Intent().putExtra("photo", url)).setup().get();
        ImageView image = photo.findViewById(R.id.activity_photo_img);
        waitUntil("the photo", () -> image.getDrawable() != null);

        // With an empty photo extra, the screen falls back to the thumbnail URL and still gets a
        // drawable.
        PhotoActivity thumb = Robolectric.buildActivity(PhotoActivity.class,
                new Intent().putExtra("photo", "").putExtra("thumbnail", url)).setup().get();
        ImageView thumbImage = thumb.findViewById(R.id.activity_photo_img);
        waitUntil("the thumbnail", () -> thumbImage.getDrawable() != null);
    }

    private static byte[] pngOf(java.awt.Color color) {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            // Only pixel (0,0) gets the colour and the rest stay black; the test only needs a PNG
            // that decodes.
            image.setRGB(0, 0, color.getRGB());
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theOrderTakenPushOpensTheDialogAndItsButtonTheChat() {
        String[] texts = {"您好，您的即时订单已有翻译员接单，翻译员需要与您联系", "您好，您的预约订单已有翻译员接单，翻译员需要与您联系"};
        for (int type = 1; type <= 2; type++) {
            // The broadcast is a JPush custom message whose extras JSON holds userId "101" or
            // "102", a name and type 1 or 2. The receiver starts DialogActivity, and the test
            // builds it from that intent.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                    .addCategory("com.pelbetec").putExtra(JPushInterface.EXTRA_EXTRA,
                            "{\"userId\":\"10" + type + "\",\"userName\":\"张伟\",\"type\":" + type + "}"));
            DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, nextStarted(DialogActivity.class)).setup().get();
            assertEquals(texts[type - 1], text(dialog, R.id.txt_msg));
            // The right button starts a chat whose URI carries targetId and title as query
            // parameters, and the dialog finishes.
            dialog.findViewById(R.id.btn_right).performClick();
            Intent chat = nextStarted();
            assertEquals("10" + type, chat.getData().getQueryParameter("targetId"));
            assertEquals("张伟", chat.getData().getQueryParameter("title"));
            assertTrue(dialog.isFinishing());
        }
    }
}
