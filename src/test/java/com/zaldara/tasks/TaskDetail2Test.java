/*
 * Tests the short task detail, TaskDetail2Activity, with a supervisor signed in by setUp. The
 * first test opens it with a notification id and checks the shown fields. It checks that the
 * notification is marked read, then edits the task through the popup menu's update item.
 * UpdateTaskActivity is built from the caught intent, and its result is handed back so the detail
 * can reload. The second test deletes task 1 through the popup menu. It then checks that the menu
 * is hidden for staff and for a task with no creator.
 */
package com.zaldara.tasks;

import static com.zaldara.tasks.EditScreens.click;
import static com.zaldara.tasks.EditScreens.ok;
import static com.zaldara.tasks.EditScreens.pick;
import static com.zaldara.tasks.EditScreens.picker;
import static com.zaldara.tasks.EditScreens.text;
import static com.zaldara.tasks.EditScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.TaskDetail2Activity;
import com.zaldara.ui.activity.UpdateTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.NotificationApi;
import stubserver.StubServer;

/** Job 6 (the short task detail, opened from a notification), job 7 (its update screen) and its delete. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetail2Test {
    /**
     * Made per test in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Every test starts as the supervisor; the delete test switches to staff partway through.
        Backend.signIn(server, "supervisor", "super123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TaskDetail2Activity open(Intent intent) throws InterruptedException {
        TaskDetail2Activity d = Robolectric.buildActivity(TaskDetail2Activity.class, intent).setup().get();
        // The screen is returned only once txt_content is filled, meaning the task has loaded.
        Backend.waitFor(() -> !text(d, R.id.txt_content).isEmpty());
        return d;
    }

    @Test
    public void showsTheTaskMarksItsNotificationReadAndUpdates() throws Exception {
        // Creates a notification on the server and keeps its JSON; the wait below watches that
        // same object's "read" flag change.
        JsonObject n = NotificationApi.notify(server, 2, 1, "Task 1 needs you");
        TaskDetail2Activity d = open(new Intent(App.getAppContext(), TaskDetail2Activity.class)
                .putExtra("taskId", 1).putExtra("project_id", 1).putExtra("notification_id", n.get("id").getAsInt()));
        assertEquals("Broken ceiling light", text(d, R.id.txt_content));
        // The detail puts ": " before most values; the creator's name is shown without it.
        assertEquals(": 101", text(d, R.id.txt_room));
        assertEquals(": 10/05/2024", text(d, R.id.txt_deadline));
        assertEquals("Sam Supervisor", text(d, R.id.txt_user_create_name));
        assertEquals(": Maintenance team", text(d, R.id.txt_department));
        // On first load the support-group row is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.ln_quarter_support).getVisibility());
        Backend.waitFor(() -> n.get("read").getAsBoolean());

        click(d, R.id.btn_more);
        // The popup menu item is chosen by its title, so a change in menu order does not affect
        // this test.
        EditScreens.menu(d.getString(R.string.update));
        ShadowActivity.IntentForResult started = shadowOf(d).getNextStartedActivityForResult();
        UpdateTaskActivity u = Robolectric.buildActivity(UpdateTaskActivity.class, started.intent).setup().get();
        Backend.waitFor(() -> text(u, R.id.edt_name).equals("Broken ceiling light"));
        type(u, R.id.edt_name, "Broken light in 101");
        // The performing group picks one name: a single tap closes the picker.
        click(u, R.id.txt_quarter_perform);
        pick(u, "Surgery");
        Backend.waitFor(() -> picker(u) == null);
        click(u, R.id.txt_quarter_support);
        // The support group picks several names: after two taps the picker stays open with 2 rows
        // checked, btn_done closes it, and the names show joined by ", ".
        pick(u, "Internal medicine");
        pick(u, "Surgery");
        assertTrue(picker(u) != null);
        ListView lv = picker(u).getView().findViewById(R.id.lv);
        assertEquals(2, lv.getCheckedItemCount());
        Backend.click(picker(u).getView().findViewById(R.id.btn_done));
        Backend.waitFor(() -> picker(u) == null);
        assertEquals("Internal medicine, Surgery", text(u, R.id.txt_quarter_support));
        click(u, R.id.txt_deadline);
        // Only a date is answered, yet the stored deadline reads "17:00 15/05/2024", with a 17:00
        // time.
        EditScreens.chooseDate(2024, 5, 15);
        click(u, R.id.btn_save);
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals(u.getString(R.string.cap_nhat_thanh_cong), Backend.dialogMessage());
        ok();
        assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        JsonObject t = server.store.get("tasks", 1);
        assertEquals("17:00 15/05/2024", t.get("deadline").getAsString());

        // The update result is handed back by hand; the detail then reloads, and the old deadline
        // appears as txt_deadline_before.
        shadowOf(d).receiveResult(started.intent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> text(d, R.id.txt_content).equals("Broken light in 101"));
        assertEquals(": Surgery", text(d, R.id.txt_quarter_perform));
        assertEquals(": Internal medicine, Surgery", text(d, R.id.txt_quarter_support));
        assertEquals(": 17:00 10/05/2024", text(d, R.id.txt_deadline_before));
    }

    @Test
    public void creatorDeletesFromTheMenuOthersHaveNoMenu() throws Exception {
        TaskDetail2Activity d = open(new Intent(App.getAppContext(), TaskDetail2Activity.class).putExtra("taskId", 1));
        click(d, R.id.btn_more);
        EditScreens.menu(d.getString(R.string.delete));
        ok();
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals(d.getString(R.string.da_xoa_cong_viec), Backend.dialogMessage());
        ok();
        assertTrue(d.isFinishing());
        assertNull(server.store.get("tasks", 1));

        Backend.signIn(server, "staff", "staff123");
        TaskDetail2Activity other = open(new Intent(App.getAppContext(), TaskDetail2Activity.class).putExtra("taskId", 2));
        // Staff did not create task 2, so btn_more is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.btn_more).getVisibility());

        synchronized (server.store) {
            server.store.get("tasks", 2).remove("userCreateId"); // its creator's account is gone
        }
        // With userCreateId gone, both the menu and the creator block stay hidden.
        TaskDetail2Activity noCreator = open(new Intent(App.getAppContext(), TaskDetail2Activity.class).putExtra("taskId", 2));
        assertEquals(View.GONE, noCreator.findViewById(R.id.btn_more).getVisibility());
        assertEquals(View.GONE, noCreator.findViewById(R.id.view_user_create).getVisibility());
    }
}
