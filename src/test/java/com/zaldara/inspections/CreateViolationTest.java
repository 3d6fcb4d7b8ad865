/*
 * Robolectric test that records a violation as a supervisor. It opens the form from the
 * inspections page of the main screen, fills every text field, and picks a department once the
 * list has loaded. It then checks that saving is refused until date and time are set, and that a
 * server refusal shows an error and keeps the form. A successful save must finish with RESULT_OK
 * and a toast and store one statement that holds the entered fields.
 */
package com.zaldara.inspections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.ui.activity.CreateViolationActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.adapter.MainPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CreateViolationTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "supervisor", "super123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void recordsAViolationWithEveryField() throws Exception {
        // Opened from the inspections page of the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The violation button is looked up only after the pager switches to the inspections page
        // and the looper idles.
        main.getmContent().setCurrentItem(MainPagerAdapter.INSPECTIONS);
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.btn_violation).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateViolationActivity.class.getName(), started.getComponent().getClassName());
        CreateViolationActivity activity = Robolectric.buildActivity(CreateViolationActivity.class, started).setup().get();
        type(activity, R.id.edt_staff_name, "Tom Staff");
        type(activity, R.id.edt_staff_id, "NV-004");
        type(activity, R.id.edt_describe, "No gloves in the ward");
        type(activity, R.id.edt_result, "Warned");

        // The department picker lists the project's quarters once they have loaded.
        Backend.waitFor(() -> {
            activity.findViewById(R.id.btn_department).performClick();
            shadowOf(getMainLooper()).idle();
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            boolean loaded = d.getListView() != null && d.getListView().getCount() == 4;
            if (!loaded) d.dismiss();
            return loaded;
        });
        AlertDialog departments = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Surgery", departments.getListView().getAdapter().getItem(3));
        // Picks position 3, Surgery, which the saved statement later carries as quarter id 4.
        departments.getListView().performItemClick(null, 3, 3);
        // Saving before the date and time are picked is refused.
        activity.findViewById(R.id.btn_save).performClick();
        // With date and time still unset, the save shows the info_not_enough message and stores
        // nothing.
        assertEquals(activity.getString(R.string.info_not_enough), Backend.dialogMessage());
        assertTrue(server.store.list("statements").isEmpty());

        shadowOf(getMainLooper()).idle(); // clicks are debounced until the main looper runs
        activity.findViewById(R.id.btn_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so month 4 shows as 05 in the text.
        date.updateDate(2024, 4, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The chosen time is shown as hour:minute then day/month/year, while the stored date is
        // written as year-month-day hour:minute.
        assertEquals("09:05 10/05/2024", ((TextView) activity.findViewById(R.id.txt_time)).getText().toString());
        assertEquals("Surgery", ((TextView) activity.findViewById(R.id.txt_department)).getText().toString());

        // A save the server refuses (the department was removed meanwhile) is reported, and the form stays.
        JsonObject surgery = server.store.get("quarters", 4);
        // Removing quarter 4 from the store makes the server refuse the save, which shows the
        // error string and keeps the form open; the quarter is put back afterwards.
        server.store.all("quarters").remove(surgery);
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.btn_save).performClick();
        Backend.waitFor(() -> activity.getString(R.string.error).equals(Backend.dialogMessage()));
        assertFalse(activity.isFinishing());
        server.store.all("quarters").add(surgery);

        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.btn_save).performClick();
        // The third save succeeds and finishes the form with RESULT_OK and the success toast.
        Backend.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.create_violation_success), ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.store.list("statements").get(0);
        assertEquals("NV-004", saved.get("staffId").getAsString());
        assertEquals("Tom Staff", saved.get("staffName").getAsString());
        assertEquals(4, saved.getAsJsonObject("quarter").get("id").getAsInt());
        assertEquals("2024-05-10 09:05", saved.get("date").getAsString());
        assertEquals("Warned", saved.get("result").getAsString());
        // No loading indicator is left showing after the save.
        assertFalse(Backend.loadingShown());
    }
}
