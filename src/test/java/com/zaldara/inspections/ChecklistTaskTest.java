/*
 * Robolectric tests for the error list opened from the checklist screen, each starting with two
 * tasks tied to checklist 2 of inspection 1 and a staff sign-in. deleteOne carries one deletion
 * through the whole path: it taps the "See N" link, checks the intent extras, builds the error
 * list, deletes the named task through its confirm dialog, goes back, and passes the list's result
 * to the checklist screen. Tests then check the link count, the other group, the stored tasks and
 * the answers. A further test revokes the session token and expects the error list to start the
 * login screen.
 */
package com.zaldara.inspections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.ChecklistActionActivity;
import com.zaldara.ui.activity.ChecklistTaskActivity;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.InspectionActionApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTaskTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "staff", "staff123");
        // Two tasks on checklist 2 make the screen open with "See 2 errors recorded"; tests that
        // need fewer remove or change them.
        for (String name : new String[]{"Bins full", "Bin lid broken"}) {
            JsonObject task = new JsonObject();
            task.addProperty("projectId", 1);
            task.addProperty("name", name);
            task.addProperty("userCreateId", 4);
            task.addProperty("inspectionId", 1);
            task.addProperty("checklistId", 2);
            server.store.insert("tasks", task);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles the main looper before the tap so the debounce lets it through, and after it so the
     * tap's posted work has run.
     */
    private static void click(View v) {
        shadowOf(getMainLooper()).idle();
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the errors of a checklist from its "see N" link, deletes one, and goes back with the count. */
    private void deleteOne(ChecklistActionActivity screen, String seeLink, int checklistId, String taskName) throws Exception {
        click(InspectionScreens.find(screen, seeLink));
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The link passes its item's checklist id; errors tied to no checklist arrive with 0,
        // which the other-group test expects.
        assertEquals(checklistId, started.getIntExtra("checklistId", -1));
        assertEquals(1, started.getIntExtra("inspectionId", 0));
        ChecklistTaskActivity errors = Robolectric.buildActivity(ChecklistTaskActivity.class, started).setup().get();
        Backend.waitFor(() -> InspectionScreens.find(errors, taskName) != null);
        // Goes two levels up from the task's name text to reach the row that holds its delete
        // button.
        View row = (View) InspectionScreens.find(errors, taskName).getParent().getParent();
        click(row.findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the row is gone and no loading indicator shows, so the delete has finished
        // before going back.
        Backend.waitFor(() -> InspectionScreens.find(errors, taskName) == null && !Backend.loadingShown());
        errors.onBackPressed();
        // Back on the error list sets RESULT_OK, which is then passed to the checklist screen by
        // hand.
        assertEquals(Activity.RESULT_OK, shadowOf(errors).getResultCode());
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(errors).getResultIntent());
    }

    /**
     * Returns once the given text is on screen, since each test waits for different content.
     */
    private static ChecklistActionActivity open(String shown) throws Exception {
        Intent intent = new Intent(App.getAppContext(), ChecklistActionActivity.class).putExtra("inspectionId", 1);
        ChecklistActionActivity screen = Robolectric.buildActivity(ChecklistActionActivity.class, intent).setup().get();
        Backend.waitFor(() -> InspectionScreens.texts(screen).contains(shown));
        return screen;
    }

    @Test
    public void deletingTheLastErrorTiedToNoChecklistRemovesTheOtherGroup() throws Exception {
        // Unties the first task from its checklist and deletes the second, leaving a single error
        // in the other group.
        List<JsonObject> tasks = server.store.where("tasks", "inspectionId", 1);
        tasks.get(0).remove("checklistId");
        server.store.delete("tasks", tasks.get(1).get("id").getAsInt());
        ChecklistActionActivity screen = open("3.1. Nội dung khác");
        // The other group's link passes checklist id 0; deleting its only error removes group 3
        // and every errors link.
        deleteOne(screen, "See 1 errors recorded", 0, "Bins full");
        assertFalse(InspectionScreens.texts(screen).contains("3. Khác"));
        assertFalse(InspectionScreens.texts(screen).toString().contains("errors recorded"));
    }

    @Test
    public void refusedSessionOnTheErrorListOpensLogin() throws Exception {
        // With the stored token revoked the server refuses the error list's load; the started
        // activity is read from the application's shadow and must be the login screen.
        server.revokeToken(PrefUtil.getDataUser(App.getAppContext()).getToken());
        Intent intent = new Intent(App.getAppContext(), ChecklistTaskActivity.class).putExtra("checklistId", 2).putExtra("inspectionId", 1);
        Robolectric.buildActivity(ChecklistTaskActivity.class, intent).setup();
        Backend.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void deletingTheErrorsOfAChecklistCountsDownAndClearsIt() throws Exception {
        ChecklistActionActivity screen = open("See 2 errors recorded");

        // Each deletion lowers the link's count by one and removes the task from the store.
        deleteOne(screen, "See 2 errors recorded", 2, "Bins full");
        assertTrue(InspectionScreens.texts(screen).contains("See 1 errors recorded"));
        assertEquals(1, server.store.where("tasks", "inspectionId", 1).size());

        deleteOne(screen, "See 1 errors recorded", 2, "Bin lid broken");
        assertFalse(InspectionScreens.texts(screen).toString().contains("errors recorded"));
        // With no error left the item goes back to its passing answers on the server.
        JsonObject bins = InspectionActionApi.checklist(server.store, server.store.get("inspections", 1), 2);
        // Polls until the selected answer ids are exactly 3 and 4, in that order.
        Backend.waitFor(() -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement a : bins.getAsJsonArray("answer"))
                if (a.getAsJsonObject().has("isSelected") && a.getAsJsonObject().get("isSelected").getAsBoolean())
                    ids.add(a.getAsJsonObject().get("id").getAsInt());
            return ids.equals(Arrays.asList(3, 4));
        });
    }
}
