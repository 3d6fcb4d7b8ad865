package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.esafirm.imagepicker.features.ImagePicker;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.ProfileActivity;
import com.zaldara.ui.activity.UpdateProfileActivity;
import com.zaldara.ui.adapter.MainPagerAdapter;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Exercises ProfileActivity for the signed-in user and for another user, plus
 * UpdateProfileActivity, with staff signed in by setUp. Screens are chained by building each
 * activity from the intent its predecessor started. Results are handed back with receiveResult, as
 * the system would deliver them. Edits are checked in the server's store, so a change counts only
 * once it reached the stored user.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // signIn needs the running server and saves the session, so every activity below starts as
        // the staff user.
        Backend.signIn(server, "staff", "staff123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a TextView's text by id. It throws if the view is absent or is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Own profile from the settings page, then edit it: each value reaches its own server field. */
    @Test
    public void ownProfileFromSettingsIsEdited() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings page's views only exist once the pager has built that page, hence the
        // waitFor before the button lookup.
        main.getmContent().setCurrentItem(MainPagerAdapter.SETTINGS);
        Backend.waitFor(() -> main.findViewById(R.id.btn_profile) != null);
        Backend.click(main.findViewById(R.id.btn_profile));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        ProfileActivity profile = controller.get();
        // For one's own profile, the name comes from the store, the edit button shows and the call
        // button is hidden.
        assertEquals(server.store.userByUsername("staff").get("name").getAsString(), text(profile, R.id.txt_name));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_call).getVisibility());

        Backend.click(profile.findViewById(R.id.btn_edit));
        // Edit is started for a result; that result is fed back to the profile further down.
        Intent editIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        UpdateProfileActivity edit = Robolectric.buildActivity(UpdateProfileActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.edt_name)).setText("Staff Renamed");
        ((EditText) edit.findViewById(R.id.edt_email)).setText("renamed@example.com");
        ((EditText) edit.findViewById(R.id.edt_phone)).setText("0911222333");
        ((TextView) edit.findViewById(R.id.txt_birthday)).setText("03/04/1995");
        File avatar = File.createTempFile("avatar", ".png");
        // Three bytes are enough, since the test only checks that an upload reaches the server.
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        Backend.click(edit.findViewById(R.id.img_avatar));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK with the temp file's URI stands in for the picker's answer. This is
        // the only way the avatar enters the form.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        Backend.click(edit.findViewById(R.id.btn_save));
        Backend.waitFor(edit::isFinishing);
        // The edit screen sets RESULT_OK before finishing after a successful save.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        JsonObject user = server.store.userByUsername("staff");
        assertEquals("Staff Renamed", user.get("name").getAsString());
        assertEquals("renamed@example.com", user.get("email").getAsString());
        assertEquals("0911222333", user.get("phone").getAsString());
        assertEquals("03/04/1995", user.get("birthday").getAsString());
        // server.file looks up the upload by the name stored in the user's image field; non-null
        // means the file arrived.
        assertNotNull(server.file(user.get("image").getAsString()));

        // Delivering the edit's RESULT_OK makes the profile reload over the network, which is why
        // it is polled.
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> text(profile, R.id.txt_name).equals("Staff Renamed"));
        assertEquals("renamed@example.com", text(profile, R.id.txt_email));
    }

    @Test
    public void otherUsersProfileCallsTheirPhone() throws Exception {
        // The integer extra id 1 selects seed user 1, whose expected name and phone are asserted
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("id", 1);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        Backend.waitFor(() -> text(profile, R.id.txt_name).equals("Alice Admin"));
        assertFalse(Backend.loadingShown());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_edit).getVisibility());
        Backend.click(profile.findViewById(R.id.btn_call));
        Intent dial = shadowOf(profile).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI built from the loaded phone number opens the dialer without
        // placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0900000001", dial.getDataString());
    }

    @Test
    public void callAfterTheProfileFailedToLoadDoesNothing() throws Exception {
        // The server stops before the activity is built, so the profile load itself fails.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("id", 1);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The overlay closing is the sign that the failure was handled. Only after that is the
        // call button clicked.
        Backend.waitFor(() -> !Backend.loadingShown());
        Backend.click(profile.findViewById(R.id.btn_call));
        // With no profile loaded, the call click must start nothing.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void unknownUsersProfileEndsTheLoading() throws Exception {
        // An id with no user on the server. The only requirement is that the overlay closes;
        // otherwise waitFor fails after 60 s.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("id", 999);
        Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        Backend.waitFor(() -> !Backend.loadingShown());
    }
}
