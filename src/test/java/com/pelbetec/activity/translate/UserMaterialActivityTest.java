/*
 * Walks the profile screen of a signed-in user, starting with the shown name, school, phone and
 * identification photos. It then covers the name editor's round trip and an avatar upload that
 * fails offline, then succeeds after the screen is recreated. It ends with the link back to the
 * application form. Helpers from MaterialActivitiesTest sign the user in, open a child screen,
 * hand its result back and pick an image.
 */
package com.pelbetec.activity.translate;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.activity.User_baseActivity;
import com.pelbetec.app.App;
import com.pelbetec.imagecheck.ImageShowActivity;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserMaterialActivityTest extends AppTestCase {

    private static String text(User_materialActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndChangesAvatarAndNameAndReopensTheApplication() throws Exception {
        State.User user = MaterialActivitiesTest.signedIn();
        user.name = "王译";
        user.school = "外国语大学";
        // Three comma-separated photo paths are stored. The horizontal strip must still show one
        // child, and tapping the card must open the second path in the image viewer.
        user.extra.put("identificationPhoto", "upload/id.png,upload/me.png,upload/more.png");
        ActivityController<User_materialActivity> controller = Robolectric.buildActivity(User_materialActivity.class).setup();
        User_materialActivity profile = controller.get();
        waitUntil("the profile", () -> "王译".equals(text(profile, R.id.name)));
        assertEquals("外国语大学", text(profile, R.id.school));
        assertEquals(user.account, text(profile, R.id.phone));
        assertEquals(1, ((ViewGroup) ((ViewGroup) profile.findViewById(R.id.horizon_listview)).getChildAt(0)).getChildCount());
        tap(profile.findViewById(R.id.identity_card));
        Intent shown = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getStringExtra("url").endsWith("/upload/me.png"));

        User_baseActivity edit = MaterialActivitiesTest.open(profile, R.id.name_rela, User_baseActivity.class);
        // The name editor is opened with type 13, and saving must finish it before its result is
        // handed back to the profile.
        assertEquals(13, edit.getIntent().getIntExtra("type", 0));
        ((TextView) edit.findViewById(R.id.content)).setText("王新译");
        tap(edit.findViewById(R.id.save));
        waitUntil("the name saved", edit::isFinishing);
        MaterialActivitiesTest.back(profile, edit);
        assertEquals("王新译", text(profile, R.id.name));
        assertEquals("王新译", user.name);

        // the avatar's upload fails (no network): the progress dialog goes
        offline();
        tap(profile.findViewById(R.id.user_photo));
        MaterialActivitiesTest.pickImage(profile, false);
        waitForToast(profile.getString(R.string.network_no));
        assertFalse("the progress dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        online();
        assertTrue(user.headurl.isEmpty());

        // the screen recreated (as when the system reclaims it while the camera is open) still takes the photo
        User_materialActivity again = controller.recreate().get();
        tap(again.findViewById(R.id.user_photo));
        MaterialActivitiesTest.pickImage(again, true);
        waitForToast("上传成功");
        assertFalse(user.headurl.isEmpty());

        tap(again.findViewById(R.id.alter));
        assertEquals(Material_OneActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Opening the application form leaves the stored state value empty.
        assertEquals("", App.app.getData("state"));
    }
}
