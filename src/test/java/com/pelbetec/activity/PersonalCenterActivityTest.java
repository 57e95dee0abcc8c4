/*
 * Tests `PersonalCenterActivity` against the test server: showing the stored profile, editing sex,
 * name and birthday, replacing the avatar through `MediaPickerActivity` and an upload, opening the
 * screens linked from each row, and quitting. The screen saves each edit to the server, and the
 * tests wait until both the screen and `pelbetecApp`'s cached user info show the change. The
 * avatar test also downloads the served image and compares it byte for byte with what the server
 * stored.
 */
package com.pelbetec.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import io.rong.imlib.RongIMClient;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static com.pelbetec.activity.LoginActivityTest.dialogWith;
import static com.pelbetec.activity.LoginActivityTest.newUser;
import static com.pelbetec.activity.LoginActivityTest.press;
import static com.pelbetec.activity.LoginActivityTest.signIn;
import static com.pelbetec.activity.LoginActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCenterActivityTest extends AppTestCase {

    @Test
    public void showsTheSavedProfileAndEditsSexNameAndBirthday() {
        // The expected balance, name, birthday and female sex below are what this fresh user's
        // record holds on the server when the screen loads.
        State.User user = signIn(newUser());
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals("余额：88.0", text(center, R.id.activity_personal_center_balance_textView));
        assertEquals("王芳", text(center, R.id.activity_personal_center_name_edit_textView));
        assertEquals("1990-05-06", text(center, R.id.activity_personal_center_birthday_edit_textView).trim());
        assertTrue(((RadioButton) center.findViewById(R.id.activity_personal_center_woman_radioButton)).isChecked());

        center.findViewById(R.id.activity_personal_center_man_radioButton).performClick();
        // Sex is saved as the string "1" for male, both in the app's cached user info and on the
        // server.
        waitUntil("sex saved", () -> "1".equals(pelbetecApp.getApp().getUserInfo().getSex()));
        assertEquals("1", user.sex);

        center.findViewById(R.id.activity_personal_center_name_relativeLayout).performClick();
        android.app.Dialog nameDialog = dialogWith("编辑姓名");
        press(nameDialog, "确认");
        // An empty name is refused on the client with a toast, and the dialog stays open for the
        // next try.
        assertEquals("姓名不许为空", lastToast());
        ((android.widget.EditText) nameDialog.findViewById(R.id.edit_msg)).setText("韩梅梅");
        press(nameDialog, "确认");
        waitUntil("name shown", () -> text(center, R.id.activity_personal_center_name_edit_textView).equals("韩梅梅"));
        assertEquals("韩梅梅", user.name);

        // Year rows start at 1900, so the row is the year minus 1900: 1985 gives row 85.
        pickBirthday(center, 1985 - 1900);
        waitUntil("birthday shown", () -> text(center, R.id.activity_personal_center_birthday_edit_textView).startsWith("1985-"));
        assertTrue(user.birthday.startsWith("1985-"));
        // Row 200 is the year 2100; a date in the future is clamped to today, both on screen and
        // on the server.
        pickBirthday(center, 2100 - 1900);
        waitUntil("a future birthday clamped to today", () -> LocalDate.now().toString()
                .equals(text(center, R.id.activity_personal_center_birthday_edit_textView).trim()));
        assertEquals(LocalDate.now().toString(), user.birthday);
    }

    /** Opens the birthday picker, picks a year (row), keeps month and day, and confirms. */
    private static void pickBirthday(PersonalCenterActivity center, int yearRow) {
        // Relies on the popup's fixed layout: the second child of the panel holds the year list as
        // its first child, and the second child of the first child is the confirm button.
        center.findViewById(R.id.activity_personal_center_birthday_relativeLayout).performClick();
        PopupWindow picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout panel = (LinearLayout) picker.getContentView();
        ListView years = (ListView) ((ViewGroup) panel.getChildAt(1)).getChildAt(0);
        // The row index is also passed as the item id.
        years.performItemClick(null, yearRow, yearRow);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
    }

    @Test
    public void changesTheAvatarThroughThePickerAndTheUpload() throws Exception {
        State.User user = signIn(newUser());
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.activity_personal_center_portrait_imageView).performClick();
        Intent toPicker = nextStarted(MediaPickerActivity.class);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, toPicker).setup().get();
        File photo = new File(app().getCacheDir(), "face.png");
        // Writes a real 40×30 PNG so the picker gets a file it can read.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Rebuilds the gallery request the picker started, so its result is matched to that
        // request.
        Intent toGallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(picker).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker must accept the selection and finish OK before its result is handed back to
        // the profile screen.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(center).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        waitForToast("修改成功");
        // The server keeps the upload under an "upload/" path, and the app stores that path joined
        // to the server's base URL.
        assertTrue(user.headurl, user.headurl.startsWith("upload/"));
        String headurl = pelbetecApp.getApp().getUserInfo().getHeadurl();
        assertEquals(server.url() + "/" + user.headurl, headurl);
        java.io.ByteArrayOutputStream served = new java.io.ByteArrayOutputStream();
        // Reads the served image until `read` returns no more bytes.
        try (InputStream in = new URL(headurl).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                served.write(buffer, 0, n);
            }
        }
        // The image key is the head URL without its "upload/" prefix.
        byte[] stored = server.state().images.get(user.headurl.substring("upload/".length()));
        assertTrue(stored.length > 0);
        assertArrayEquals(stored, served.toByteArray());
    }

    @Test
    public void rowsOpenTheirScreensAndQuitLogsOut() {
        signIn(newUser());
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // `rows` and `screens` are parallel arrays: the row at each index must start the screen at
        // the same index, so both must change together.
        int[] rows = {R.id.activity_personal_center_order_relativeLayout, R.id.activity_personal_center_appointment_order_relativeLayout,
                R.id.activity_personal_center_comment_relativeLayout, R.id.activity_personal_center_password_relativeLayout,
                R.id.activity_personal_center_getm_relativeLayout, R.id.head_setting, R.id.activity_personal_center_about_relativeLayout};
        Class<?>[] screens = {MyOrderActivity.class, MyAppointmentOrderActivity.class, AllCommentActivity.class,
                ChangePasswordActivity.class, PayoutActivity.class, SettingActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            center.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        center.findViewById(R.id.activity_personal_center_quit_button).performClick();
        press(dialogWith("是否确认退出？"), "确认");
        Intent login = nextStarted(LoginActivity.class);
        // Quitting starts login with `LOG` set to 1 in a new task, and clears the login flag, the
        // app token and the `RongIMClient` current user.
        assertEquals(1, login.getIntExtra("LOG", 0));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(pelbetecApp.getApp().isLogin());
        assertEquals("", pelbetecApp.getApp().getAppToken());
        assertEquals(null, RongIMClient.getInstance().getCurrentUserId());
    }
}
