/*
 * Tests `PersonalActivity` through real clicks: editing the name and profession through
 * `User_baseActivity`, changing the avatar by picking and cropping an album image, and logging
 * out. Robolectric does not launch started activities, so each test takes the started intent,
 * builds the target activity itself, and feeds any result back into the profile screen with
 * `receiveResult`. Results are checked in three places: the server's user record, the profile
 * views, and the values `App.app.getData` keeps for the session.
 */
package com.pelbetec.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.server.State;
import com.pelbetec.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.pelbetec.activity.HomeBTest.all;
import static com.pelbetec.activity.HomeBTest.click;
import static com.pelbetec.activity.HomeBTest.signIn;
import static com.pelbetec.activity.HomeBTest.string;
import static com.pelbetec.activity.HomeBTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PersonalActivity: the profile, its editor (User_baseActivity), the avatar and logging out. */
public class PersonalActivityTest extends AppTestCase {

    /**
     * Opens the profile and waits until the phone row shows the server's account for this user,
     * which tells that the profile fetch has finished.
     */
    private static PersonalActivity open(int userid) {
        final PersonalActivity me = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        final String phone = server.state().user(userid).account;
        waitUntil("the profile", () -> phone.equals(text(me, R.id.phone)));
        return me;
    }

    /** Opens the editor from a row, types the value and saves it; the editor's result goes back. */
    private static ShadowActivity edit(PersonalActivity me, int row, String value) {
        // The row click must start the editor; `nextStarted` returns that intent so the result can
        // be routed back to the same request.
        click(me, row);
        Intent request = nextStarted(User_baseActivity.class);
        User_baseActivity editor = Robolectric.buildActivity(User_baseActivity.class, request).setup().get();
        ((EditText) editor.findViewById(R.id.content)).setText(value);
        click(editor, R.id.save);
        final ShadowActivity shadow = shadowOf(editor);
        // Saving waits for the server, so the editor finishes only after the update is accepted.
        waitUntil("the value saved", () -> editor.isFinishing());
        // Hands the editor's own result code and data back to the profile, as Android would on
        // return.
        shadowOf(me).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        return shadow;
    }

    @Test
    public void profileNameAndProfessionAreEdited() {
        int userid = signIn();
        State.User u = server.state().user(userid);
        // The server record is set before the profile opens, so the first fetch shows these
        // values.
        u.name = "Wang";
        u.extra.put("profession", "Engineer");
        PersonalActivity me = open(userid);
        assertEquals("Wang", text(me, R.id.name));
        assertEquals("Engineer", text(me, R.id.profession));

        // The editor answers a name edit with result code 11 and a profession edit with 12; the
        // profile depends on these codes to know which row changed.
        assertEquals(11, edit(me, R.id.name_rela, "Zhang").getResultCode());
        assertEquals("Zhang", u.name);
        assertEquals("Zhang", text(me, R.id.name));

        assertEquals(12, edit(me, R.id.profession_rela, "Teacher").getResultCode());
        assertEquals("Teacher", u.extra.get("profession"));
        assertEquals("Teacher", text(me, R.id.profession));
        assertEquals("Teacher", App.app.getData("profession"));
        // After a profession edit the stored session name is still "Wang", not "Zhang".
        assertEquals("Wang", App.app.getData("name"));

        // Leaving the editor without saving returns RESULT_CANCELED with no data, and the shown
        // name must stay "Zhang".
        click(me, R.id.name_rela);
        Intent request = nextStarted(User_baseActivity.class);
        User_baseActivity editor = Robolectric.buildActivity(User_baseActivity.class, request).setup().get();
        click(editor, R.id.finishs);
        shadowOf(me).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("Zhang", text(me, R.id.name));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        int userid = signIn();
        // Grants storage read permission first, so picking from the album is not blocked on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalActivity me = open(userid);
        click(me, R.id.user_photo);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // Collects every view in the bottom sheet and clicks the one whose text is the album
        // string, so the test does not depend on the sheet's layout.
        all(sheet.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof TextView && string(R.string.photo_albums).equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        Intent pick = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns a content URI as if one image was picked; the screen must answer by starting a
        // crop.
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is faked by writing the cache file the screen reads afterwards: a PNG signature
        // followed by three bytes.
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils.SDPATH, "crop_cache.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        shadowOf(me).receiveResult(crop, Activity.RESULT_OK, null);
        final State.User u = server.state().user(userid);
        // The upload runs in the background; first wait for the server to store a non-empty head
        // URL.
        waitUntil("the avatar stored", () -> u.headurl != null && !u.headurl.isEmpty());
        // Then wait for the profile to fetch it again and keep the same URL in the session data.
        waitUntil("the profile re-read", () -> u.headurl.equals(App.app.getData("photo")));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        int userid = signIn();
        PersonalActivity me = open(userid);
        click(me, R.id.exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStarted(LoginActivity.class);
        // Logging out empties the stored user id and phone, and the screen finishes after starting
        // login.
        assertEquals("", App.app.getData("userid"));
        assertEquals("", App.app.getData("phone"));
        assertTrue(me.isFinishing());
    }
}
