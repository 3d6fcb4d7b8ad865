/*
 * Robolectric tests that drive the checklist screen of inspection 1 against a stub server, which
 * is started fresh and signed in as staff before each test and stopped after it. Each test opens
 * the screen and waits for the expected rows to load. It then acts through taps, search text, the
 * filter dialog and the task form, and checks both what the screen lists and what the server store
 * holds. The helpers share the screen field that open sets, so open must run before rows,
 * recordError, finishWithOk or any tap on the screen's views. Server state is read back through
 * InspectionActionApi.checklist on the store's inspection 1.
 */
package com.zaldara.inspections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.ChecklistActionActivity;
import com.zaldara.ui.activity.CreateTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.InspectionActionApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChecklistActionTest {
    private StubServer server;
    /**
     * Set by open and read by every helper that looks at or taps the checklist screen.
     */
    private ChecklistActionActivity screen;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps store edits in one test from reaching the next, and the
        // sign-in happens before any screen is built.
        server = Backend.start();
        Backend.signIn(server, "staff", "staff123");
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, and stops the server started in
        // setUp.
        server.stop();
    }

    /** Opens inspection 1 (template 1) as the inspection detail's "continue" does. */
    private void open() throws Exception {
        // The inspectionId extra selects which inspection the screen loads; 1 matches the store
        // entries that checklist and selected read.
        Intent intent = new Intent(App.getAppContext(), ChecklistActionActivity.class).putExtra("inspectionId", 1);
        // setup() takes the activity through create, start and resume, so loading begins before
        // the wait below.
        screen = Robolectric.buildActivity(ChecklistActionActivity.class, intent).setup().get();
        // Row 2.1 is the last of the expected rows, so waiting for it keeps tests from reading a
        // partly loaded list.
        Backend.waitFor(() -> InspectionScreens.texts(screen).contains("2.1. Sanitiser at every door"));
    }

    private List<String> rows() {
        List<String> out = new ArrayList<>();
        // Keeps only numbered texts such as "1. ..." or "2.1. ...": digits, an optional dot and
        // digits, then a dot and a space; the score "0.0/30.0" fails at the slash and the "See N
        // errors recorded" link fails at its first letter.
        for (String t : InspectionScreens.texts(screen)) if (t.matches("\\d+(\\.\\d+)?\\. .*")) out.add(t);
        return out;
    }

    /**
     * Idles the main looper before the tap so the debounce lets it through, and after it so
     * whatever the tap posted has run before the caller asserts.
     */
    private void click(View v) {
        shadowOf(getMainLooper()).idle(); // taps are debounced until the looper runs
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private JsonObject checklist(int id) {
        // Looks the item up through the stub server's own API code over the store's inspection 1,
        // so tests see server state rather than screen state.
        return InspectionActionApi.checklist(server.store, server.store.get("inspections", 1), id);
    }

    private List<Integer> selected(int checklistId) {
        List<Integer> ids = new ArrayList<>();
        // Collects the ids of answers whose isSelected is true, in array order; answers without
        // the key count as unselected, so item 1 after an error yields [2].
        for (JsonElement a : checklist(checklistId).getAsJsonArray("answer"))
            if (a.getAsJsonObject().has("isSelected") && a.getAsJsonObject().get("isSelected").getAsBoolean())
                ids.add(a.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    /** Taps a checklist row and fills in the task form it opens, as a user records an error. */
    private void recordError(String row, String text) throws Exception {
        // The tap goes to the parent of the row's text view, the view this test treats as the
        // whole row.
        click((View) InspectionScreens.find(screen, row).getParent());
        // Robolectric records started activities without launching them, so the task form is built
        // by hand from the recorded intent after its target and inspection id are checked.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("inspectionId", 0));
        CreateTaskActivity form = Robolectric.buildActivity(CreateTaskActivity.class, started).setup().get();
        // The form shows the row text without its number: for "1.1. Floor is clean and dry" the
        // part after the first space is "Floor is clean and dry".
        assertEquals(row.substring(row.indexOf(' ') + 1), ((TextView) form.findViewById(R.id.txt_checklist)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_name)).setText(text);
        ((EditText) form.findViewById(R.id.edt_room)).setText("101");
        click(form.findViewById(R.id.btn_save));
        // Saving goes to the server, so the test waits for the result dialog; tapping its positive
        // button must leave the form finishing.
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(form.isFinishing());
        // The form's result code and intent are passed back to the checklist screen by hand,
        // because the two activities were built separately.
        shadowOf(screen).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /**
     * Callers check the outcome themselves, since the photo rule can stop the finish even after
     * OK.
     */
    private void finishWithOk() {
        click(screen.findViewById(R.id.btn_finish));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
    }

    @Test
    public void loadsSearchesAndFiltersTheChecklists() throws Exception {
        // A task tied to checklist 2 exists before the screen opens, so one error is counted and
        // item 1.2 counts as having errors for the filter.
        JsonObject task = new JsonObject();
        task.addProperty("projectId", 1);
        task.addProperty("name", "Bins full");
        task.addProperty("userCreateId", 4);
        task.addProperty("inspectionId", 1);
        task.addProperty("checklistId", 2);
        server.store.insert("tasks", task);
        open();
        // No item has been answered yet, so the score is 0.0 out of 30.0.
        assertEquals("0.0/30.0", ((TextView) screen.findViewById(R.id.txt_score)).getText().toString());
        assertEquals(Arrays.asList("1. Floors and surfaces", "1.1. Floor is clean and dry", "1.2. Bins and surfaces",
                "1.3. Remarks on smell", "2. Hand hygiene", "2.1. Sanitiser at every door"), rows());
        assertTrue(InspectionScreens.texts(screen).contains("See 1 errors recorded"));

        // Search ignores case and accents.
        ((EditText) screen.findViewById(R.id.edt_search)).setText("SÀNÍTISER");
        // A matching item keeps its group header visible as well.
        assertEquals(Arrays.asList("2. Hand hygiene", "2.1. Sanitiser at every door"), rows());
        ((EditText) screen.findViewById(R.id.edt_search)).setText("");
        assertEquals(6, rows().size());

        // The error filter keeps only items with recorded errors plus their group, here 1.2 under
        // group 1; group 2 drops out because none of its items has one.
        click(screen.findViewById(R.id.img_filter));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rb_error));
        assertEquals(Arrays.asList("1. Floors and surfaces", "1.2. Bins and surfaces"), rows());
        click(screen.findViewById(R.id.img_filter));
        // The other filter shows the rest: every item except 1.2, with both group headers.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rb_not_error));
        assertEquals(Arrays.asList("1. Floors and surfaces", "1.1. Floor is clean and dry", "1.3. Remarks on smell",
                "2. Hand hygiene", "2.1. Sanitiser at every door"), rows());

        // Back asks first; cancelling stays, confirming leaves without saving.
        screen.onBackPressed();
        // The back confirmation shows this string resource; the negative button keeps the screen
        // open and the positive one finishes it.
        assertEquals(screen.getString(R.string.ban_muo_thoat_khoi_phien_kiem_tra), Backend.dialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
        // Leaving by back writes no endTime to the stored inspection.
        assertFalse(server.store.get("inspections", 1).has("endTime"));
    }

    @Test
    public void errorOnAChecklistCountsUpAndFinishSavesTheInspection() throws Exception {
        open();
        recordError("1.1. Floor is clean and dry", "Wet floor by the sink");
        assertTrue(InspectionScreens.texts(screen).contains("See 1 errors recorded"));
        // The row's answers turn to the failing one on the server.
        Backend.waitFor(() -> selected(1).equals(Arrays.asList(2)));

        // The summary counts one failing item and one error, and shows a floor name, which the
        // test without regionId2 shows is taken from that field.
        click(screen.findViewById(R.id.btn_finish));
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("Failed items: 1", ((TextView) summary.findViewById(R.id.txt_checklist_fail)).getText().toString());
        assertEquals("Errors recorded: 1", ((TextView) summary.findViewById(R.id.txt_error)).getText().toString());
        assertEquals("Floor: Floor 1", ((TextView) summary.findViewById(R.id.txt_floor)).getText().toString());
        click(summary.findViewById(R.id.btn_ok));
        // OK saves and finishes with RESULT_OK; the stored inspection then has status 1 and equal
        // endTime and dateFinish.
        Backend.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject stored = server.store.get("inspections", 1);
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals(stored.get("endTime").getAsString(), stored.get("dateFinish").getAsString());
    }

    @Test
    public void pauseSavesATypedAnswerWithQuotes() throws Exception {
        // The typed answer kept from an earlier visit; the photo rule keeps the item to be saved on pause.
        checklist(3).addProperty("answerContent", "Smells of \"bleach\"");
        checklist(3).addProperty("isAddImage", 1);
        open();
        // Recording an error on item 3 changes it, so the pause below must send it with its typed
        // answer.
        recordError("1.3. Remarks on smell", "Strong smell");
        click(screen.findViewById(R.id.btn_pause));
        // Waiting for either outcome means that a refused pause fails the next assertion with the
        // dialog message as its text, instead of timing out.
        Backend.waitFor(() -> screen.isFinishing() || Backend.dialogMessage() != null);
        assertTrue(Backend.dialogMessage(), screen.isFinishing());
        // The quote marks survive the round trip through the pause unchanged.
        assertEquals("Smells of \"bleach\"", checklist(3).get("answerContent").getAsString());
    }

    @Test
    public void inspectionWithoutAFloorShowsItsSummary() throws Exception {
        // Without regionId2 the summary's floor line keeps only its label; trim drops any space
        // left after the colon.
        server.store.get("inspections", 1).remove("regionId2");
        open();
        click(screen.findViewById(R.id.btn_finish));
        assertEquals("Floor:", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_floor)).getText().toString().trim());
    }

    @Test
    public void errorsTiedToNoChecklistGoToTheOtherGroup() throws Exception {
        open();
        // The add button opens the task form with no checklist extra, which is the path for an
        // error not tied to any item.
        click(screen.findViewById(R.id.btn_add));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateTaskActivity.class.getName(), started.getComponent().getClassName());
        assertNull(started.getSerializableExtra("checklist"));
        // The task form hands back no checklist for such a task.
        Intent result = new Intent().putExtra("checklist", (Serializable) null);
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        // The first such result adds group 3 and its single row to the list.
        assertTrue(rows().containsAll(Arrays.asList("3. Khác", "3.1. Nội dung khác")));
        assertTrue(InspectionScreens.texts(screen).contains("See 1 errors recorded"));
        // Delivering the same result again raises the count to 2.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        assertTrue(InspectionScreens.texts(screen).contains("See 2 errors recorded"));
        // It stays through a search that matches it.
        ((EditText) screen.findViewById(R.id.edt_search)).setText("noi dung");
        assertEquals(Arrays.asList("3. Khác", "3.1. Nội dung khác"), rows());
    }

    @Test
    public void photoRuleStopsFinishAndPauseSendsHiddenChecklists() throws Exception {
        open();
        // Sanitiser needs a photo: the server refuses the item alone, so it stays to be saved.
        recordError("2.1. Sanitiser at every door", "No sanitiser at door 2");
        assertTrue(InspectionScreens.texts(screen).contains("See 1 errors recorded"));
        ((EditText) screen.findViewById(R.id.edt_search)).setText("floor");
        assertEquals(Arrays.asList("1. Floors and surfaces", "1.1. Floor is clean and dry"), rows());

        finishWithOk();
        // The photo rule blocks the finish: the screen shows this message and stays open, and the
        // inspection keeps status 0.
        assertEquals(screen.getString(R.string.yeu_cau_chup_anh_chung_minh), Backend.dialogMessage());
        assertFalse(screen.isFinishing());
        assertEquals(0, server.store.get("inspections", 1).get("status").getAsInt());

        // Pause sends item 4 even while the search hides it, selecting answer 7, and stores
        // endTime without dateFinish, leaving status 0.
        click(screen.findViewById(R.id.btn_pause));
        Backend.waitFor(screen::isFinishing);
        assertEquals(Arrays.asList(7), selected(4));
        JsonObject stored = server.store.get("inspections", 1);
        assertEquals(0, stored.get("status").getAsInt());
        assertTrue(stored.has("endTime"));
        assertFalse(stored.has("dateFinish"));
    }
}
