/*
 * Exercises the two-step translator application: Material_OneActivity gathers a country, a city,
 * languages and service types through picker screens started for a result, and
 * Material_TwoActivity collects a photo, certificates, text fields and dialog choices before
 * sending the application, which the server's State then holds under audit. The helpers play the
 * system's part: open builds the screen a tap started, back hands its result to the caller, and
 * pickImage answers the album or camera intent and the crop intent with a file written where the
 * crop asked. Every missing field is checked by the exact refusal toast, in the order the screens
 * check them, so a step skipped shows up as the wrong toast.
 */
package com.pelbetec.activity.translate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pelbetec.AppTestCase;
import com.pelbetec.R;
import com.pelbetec.activity.MainActivity;
import com.pelbetec.app.App;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MaterialActivitiesTest extends AppTestCase {

    /** A user of the server, signed in on the app as the translator login leaves them (state "yes": a first application). */
    static State.User signedIn() {
        // newPhone makes each call a fresh account; usertype "1" and state "yes" match what
        // TranslateLoginActivityTest checks the SMS login stores.
        State.User user = server.state().register(TranslateLoginActivityTest.newPhone(), null, null);
        App.app.setData("userid", String.valueOf(user.userid));
        App.app.setData("usertype", "1");
        App.app.setData("state", "yes");
        return user;
    }

    /** Taps the row, then builds the screen that it started for a result. */
    static <T extends Activity> T open(Activity caller, int row, Class<T> screen) {
        tap(caller.findViewById(row));
        // This is null when the tap started nothing, so a wrong row fails on the next line with a
        // NullPointerException rather than an assertion.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Building from the started intent passes on the caller's extras, such as coutryid, as the
        // app would.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Hands the screen's result back to the caller that started it. */
    static void back(Activity caller, Activity screen) {
        // A screen that did not finish fails here; receiveResult gets the screen's own intent so
        // the result is matched to the caller's request.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text matches, not only the
     * first, so two equal labels would both be clicked.
     */
    private static void tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Submits the picker (or sheet choice) on show. */
    private static void choose(String text) {
        // Searching the latest dialog's decor view makes this work for pickers and action sheets
        // alike, as long as the label is a TextView inside it.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** On the action sheet on show: the album (or camera), an image picked (or taken) there, and the system's crop of it. */
    static void pickImage(Activity screen, boolean camera) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        if (camera) {
            // Storage mounted, the camera feature and the CAMERA permission are set before the
            // choice so that the capture intent is started.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(screen.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
            shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            choose(screen.getString(R.string.cameras));
            Intent take = shadow.getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
            shadow.receiveResult(take, Activity.RESULT_OK, null);
        } else {
            shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            choose(screen.getString(R.string.photo_albums));
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The album answers with a content URI for the picked image, which the screen then
            // hands to the crop asserted below.
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        }
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No cropper runs, so the test writes the output itself where EXTRA_OUTPUT points: an 8x8
        // PNG followed by three extra bytes, after making its parent folders.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream file = new FileOutputStream(out)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
            file.write(new byte[]{1, 2, 3});
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // Both the Robolectric clock and the real one move on 2 ms, so two crops picked one after
        // another get different time-based names.
        SystemClock.sleep(2); // the screens name each crop by the time
        Thread.sleep(2);
    }

    /**
     * The adapter is set only once the server's list arrives, so a null adapter means not loaded
     * yet.
     */
    private static GridView loaded(Activity select, int grid) {
        GridView view = select.findViewById(grid);
        waitUntil("the list", () -> view.getAdapter() != null);
        return view;
    }

    /** Marks the rows of a multiple-choice list as the user taps them. */
    private static void toggle(GridView grid, int... rows) {
        // Each tap goes to the coutry label of a freshly built row view; tapping the same row
        // twice unselects it, as rows 0, 1, 2, 1 in the step-one test leave two chosen.
        for (int row : rows) {
            grid.getAdapter().getView(row, null, grid).findViewById(R.id.coutry).performClick();
        }
    }

    /**
     * Selection is read from a freshly built row's label colour: black for chosen, c4 for not.
     */
    private static int colour(ListAdapter adapter, int row, GridView grid) {
        return ((TextView) adapter.getView(row, null, grid).findViewById(R.id.coutry)).getCurrentTextColor();
    }

    @Test
    public void stepOneChoosesCountryCityLanguagesAndTypesInOrder() {
        State.User user = signedIn();
        Material_OneActivity one = Robolectric.buildActivity(Material_OneActivity.class).setup().get();
        // Before a country is chosen, both next and the city row refuse with their own toasts.
        tap(one.findViewById(R.id.next));
        assertEquals(one.getString(R.string.please_select_country), lastToast());
        tap(one.findViewById(R.id.lin_city));
        assertEquals(one.getString(R.string.please_first_select_country), lastToast());

        Select_CoutryActivity countries = open(one, R.id.lin_coutry, Select_CoutryActivity.class);
        GridView grid = loaded(countries, R.id.grid_coutry);
        tap(countries.findViewById(R.id.affirm));
        assertEquals(one.getString(R.string.please_select_country), lastToast());
        // A null view and position 0 select the first country; the colours then show row 0 chosen
        // and row 1 not.
        grid.performItemClick(null, 0, 0);
        assertEquals(0xFF000000, colour(grid.getAdapter(), 0, grid));
        assertEquals(one.getResources().getColor(R.color.c4), colour(grid.getAdapter(), 1, grid));
        tap(countries.findViewById(R.id.affirm));
        back(one, countries);
        tap(one.findViewById(R.id.next));
        assertEquals(one.getString(R.string.please_select_city), lastToast());

        Select_CityActivity cities = open(one, R.id.lin_city, Select_CityActivity.class);
        // The city screen is given the chosen country's id, the first child of area 0, as the
        // string extra coutryid.
        assertEquals(String.valueOf(server.state().children(0).get(0).id), cities.getIntent().getStringExtra("coutryid"));
        grid = loaded(cities, R.id.grid_city);
        tap(cities.findViewById(R.id.affirm));
        assertEquals(one.getString(R.string.please_select_city), lastToast());
        grid.performItemClick(null, 0, 0);
        int city = ((com.pelbetec.beans.CityBean) grid.getAdapter().getItem(0)).getAreaid();
        tap(cities.findViewById(R.id.affirm));
        back(one, cities);
        tap(one.findViewById(R.id.next));
        assertEquals(one.getString(R.string.please_select_language), lastToast());

        Select_languageActivity languages = open(one, R.id.lin_language, Select_languageActivity.class);
        grid = loaded(languages, R.id.grid_city);
        tap(languages.findViewById(R.id.affirm));
        assertEquals(one.getString(R.string.least_one_language), lastToast());
        // The second tap on row 1 unselects it, leaving rows 0 and 2, which is why two language
        // ids reach step two.
        toggle(grid, 0, 1, 2, 1);
        assertEquals(one.getResources().getColor(R.color.c4), colour(grid.getAdapter(), 1, grid));
        tap(languages.findViewById(R.id.affirm));
        back(one, languages);
        tap(one.findViewById(R.id.next));
        assertEquals(one.getString(R.string.please_select_server_type), lastToast());

        Select_typeActivity types = open(one, R.id.lin_type, Select_typeActivity.class);
        grid = loaded(types, R.id.grid_city);
        toggle(grid, 1);
        tap(types.findViewById(R.id.affirm));
        back(one, types);
        tap(one.findViewById(R.id.next));
        // Step two is started plainly, not for a result, with the chosen ids sent as
        // comma-separated strings.
        Intent two = shadowOf(one).getNextStartedActivity();
        assertEquals(Material_TwoActivity.class.getName(), two.getComponent().getClassName());
        assertEquals(String.valueOf(city), two.getStringExtra("city_id"));
        String[] chosen = two.getStringExtra("language_id").split(",");
        assertEquals(2, chosen.length);
        assertEquals(1, two.getStringExtra("type_id").split(",").length);

        // a first application left unfinished goes home
        tap(one.findViewById(R.id.finish));
        assertEquals(MainActivity.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());
        assertEquals(State.AUDIT_NONE, server.state().audit(user));
    }

    @Test
    public void languagesAndTypesOpenedWithNoEarlierChoiceAreChosenFromTheServersList() {
        signedIn();
        // Opened with no extras, each screen still loads the server's list and finishes once one
        // row is chosen.
        for (Class<? extends Activity> screen : new Class[]{Select_languageActivity.class, Select_typeActivity.class}) {
            Activity select = Robolectric.buildActivity(screen).setup().get();
            toggle(loaded(select, R.id.grid_city), 0);
            tap(select.findViewById(R.id.affirm));
            assertTrue(screen.getSimpleName(), select.isFinishing());
        }
    }

    /** Material_TwoActivity as step one opens it, for a country, a city of it, a language and a type. */
    static Material_TwoActivity stepTwo() {
        // Extras are built as step one sends them, from area 0's first child and the first keys of
        // the languages and service-type maps; the wait ends once myjobop is set.
        State.Area country = server.state().children(0).get(0);
        Intent it = new Intent(app(), Material_TwoActivity.class);
        it.putExtra("coutry_id", String.valueOf(country.id));
        it.putExtra("city_id", String.valueOf(country.children.get(0).id));
        it.putExtra("language_id", String.valueOf(server.state().languages.keySet().iterator().next()));
        it.putExtra("type_id", String.valueOf(server.state().serviceTypes.keySet().iterator().next()));
        Material_TwoActivity two = Robolectric.buildActivity(Material_TwoActivity.class, it).setup().get();
        waitUntil("the majors", () -> two.myjobop != null);
        return two;
    }

    private static void amend(Material_TwoActivity two, int row, String value) {
        // Opens the edit screen for the row, types the value, saves and hands the text back to
        // step two.
        Translate_Base_AmendActivity amend = open(two, row, Translate_Base_AmendActivity.class);
        ((TextView) amend.findViewById(R.id.content)).setText(value);
        tap(amend.findViewById(R.id.save));
        back(two, amend);
    }

    private static void submitExpecting(Material_TwoActivity two, int refusal) {
        // One tap of submit must stop at the given toast, the next field in line still missing.
        tap(two.findViewById(R.id.submit));
        assertEquals(two.getString(refusal), lastToast());
    }

    @Test
    public void stepTwoSendsTheApplicationWithItsPhotosAndItGoesUnderAudit() throws Exception {
        State.User user = signedIn();
        Material_TwoActivity two = stepTwo();
        // the majors' list not come (here: no network), the major row opens nothing
        offline();
        // A second screen built while offline never gets the majors, so its major row shows no
        // dialog; the first screen, already loaded, is the one the test goes on with.
        tap(Robolectric.buildActivity(Material_TwoActivity.class, two.getIntent()).setup().get().findViewById(R.id.lin_major));
        assertNull(ShadowDialog.getLatestDialog());
        online();
        // Each field filled moves the refusal to the next check: photo, certificates, name,
        // profession, school, intro, major, sex, age.
        submitExpecting(two, R.string.select_photo);
        tap(two.findViewById(R.id.user_photo));
        pickImage(two, false);
        submitExpecting(two, R.string.select_certificate_photo);

        CertificateActivity papers = open(two, R.id.lin_certificate, CertificateActivity.class);
        tap(papers.findViewById(R.id.confirm));
        assertEquals(two.getString(R.string.please_select_identification), lastToast());
        tap(papers.findViewById(R.id.protection_photo));
        pickImage(papers, false);
        tap(papers.findViewById(R.id.confirm));
        assertEquals(two.getString(R.string.please_select_personage), lastToast());
        tap(papers.findViewById(R.id.identity_card));
        pickImage(papers, false);
        // The first child of the horizontal list holds the tiles, and its last tile adds an image,
        // so five taps add five.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) papers.findViewById(R.id.horizon_listview)).getChildAt(0);
        for (int i = 0; i < 5; i++) {
            tiles.getChildAt(tiles.getChildCount() - 1).performClick();
            pickImage(papers, false);
        }
        // Six tiles are five images plus the add tile; tapping the add tile again is refused at
        // five.
        assertEquals(6, tiles.getChildCount());
        tiles.getChildAt(5).performClick();
        assertEquals(two.getString(R.string.maximum_five), lastToast());
        ((ViewGroup) tiles.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(5, tiles.getChildCount());
        tap(papers.findViewById(R.id.confirm));
        back(two, papers);
        // Four personal images come back in phpath; with the two identification pictures the
        // server later holds 6 identificationPhoto entries.
        assertEquals(4, shadowOf(papers).getResultIntent().getStringArrayListExtra("phpath").size());

        submitExpecting(two, R.string.select_name);
        amend(two, R.id.lin_name, "李译");
        submitExpecting(two, R.string.select_profession);
        amend(two, R.id.lin_profession, "口译");
        submitExpecting(two, R.string.select_school);
        amend(two, R.id.lin_school, "外国语大学");
        submitExpecting(two, R.string.select_personage_intro);
        amend(two, R.id.lin_intro, "十年陪同翻译");
        submitExpecting(two, R.string.select_majors);
        tap(two.findViewById(R.id.lin_major));
        // Each dialog is confirmed with its yess label, taking whatever value the picker shows.
        choose(two.getString(R.string.yess));
        submitExpecting(two, R.string.select_sexs);
        tap(two.findViewById(R.id.lin_sex));
        choose(two.getString(R.string.yess));
        submitExpecting(two, R.string.select_ages);
        tap(two.findViewById(R.id.birthday));
        choose(two.getString(R.string.yess));

        tap(two.findViewById(R.id.submit));
        nextStarted(Audit_inActivity.class);
        // Sending puts the audit at AUDIT_PENDING and stores the text fields, the six
        // identification photos and a head photo URL.
        assertEquals(State.AUDIT_PENDING, server.state().audit(user));
        assertEquals("李译", user.name);
        assertEquals("外国语大学", user.school);
        assertEquals(6, user.extra.get("identificationPhoto").split(",").length);
        assertFalse(user.headurl.isEmpty());

        // sent again while under audit: the server's refusal shows
        tap(two.findViewById(R.id.submit));
        // The server refuses a second send while under audit, and the progress dialog must close
        // on that refusal.
        waitForToast("您的资料正在审核中");
        assertFalse("the progress dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        // refused, it is sent again (Audit_defeatedActivity leads back to step one)
        server.state().refuseAudit(user.userid);
        Audit_defeatedActivity refused = Robolectric.buildActivity(Audit_defeatedActivity.class).setup().get();
        tap(refused.findViewById(R.id.affirm));
        assertEquals(Material_OneActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        tap(two.findViewById(R.id.submit));
        nextStarted(Audit_inActivity.class);
        assertEquals(State.AUDIT_PENDING_AGAIN, server.state().audit(user));
        Audit_inActivity pending = Robolectric.buildActivity(Audit_inActivity.class).setup().get();
        // From the pending screen, affirm leads home to MainActivity.
        tap(pending.findViewById(R.id.affirm));
        assertEquals(MainActivity.class.getName(), shadowOf(pending).getNextStartedActivity().getComponent().getClassName());
    }
}
