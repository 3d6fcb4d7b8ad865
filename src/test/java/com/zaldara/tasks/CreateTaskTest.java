/*
 * Runs the task form (CreateTaskActivity) under Robolectric against a server that Backend.start
 * creates for each test, signed in as leader. It checks three things: the order in which the
 * form's checks fire on save, the task record the server stores, edit mode through the "taskId"
 * extra, and the server's refusal of an editor who did not create the task. Each test builds the
 * activity from an Intent and fills it with the EditScreens helpers. It saves through
 * saveAndWaitMessage and dismisses each dialog with ok(). It then reads the stored task straight
 * from server.store.
 */
package com.zaldara.tasks;

import static com.zaldara.tasks.EditScreens.click;
import static com.zaldara.tasks.EditScreens.ok;
import static com.zaldara.tasks.EditScreens.pick;
import static com.zaldara.tasks.EditScreens.picker;
import static com.zaldara.tasks.EditScreens.text;
import static com.zaldara.tasks.EditScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.model.ChecklistModel;
import com.zaldara.ui.activity.CreateTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 1 (create a task from an inspection, with or without a checklist item) and job 2 (edit it). */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskTest {
    /**
     * Made in setUp and stopped in tearDown, so tests do not share it; tests read and change its
     * store directly to check what the screen sent.
     */
    private StubServer server;
    /**
     * Id the store gave the inspection inserted in setUp; the create tests send it as the
     * "inspectionId" extra and the first test expects it back on the saved task.
     */
    private int inspectionId;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The first test later expects the new task's userCreateId to be 3, the same userId this
        // inspection is inserted with.
        Backend.signIn(server, "leader", "leader123");
        // One work type (id 1) holding one checklist (id 1, 'Floor is clean and dry'); the
        // checklist test opens with worktypeId 1 and checklist id 1 and expects that name as the
        // saved checklist's desc, so these ids must stay in step.
        JsonObject insp = new JsonParser().parse("{projectId: 1, userId: 3, name: 'Ward check', regionId: 2, regionId2: 4,"
                + " workType: [{id: 1, name: 'Floors', checklists: [{id: 1, name: 'Floor is clean and dry'}]}]}").getAsJsonObject();
        // insert returns the stored object, from which the assigned "id" is read.
        inspectionId = server.store.insert("inspections", insp).get("id").getAsInt();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CreateTaskActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are bound and
        // its extras read before the test touches them.
        return Robolectric.buildActivity(CreateTaskActivity.class, intent).setup().get();
    }

    private String saveAndWaitMessage(Activity a) throws InterruptedException {
        // A failed check and the server's answer both end in a dialog, so one helper serves both;
        // the wait covers the save going out and coming back.
        click(a, R.id.btn_save);
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        return Backend.dialogMessage();
    }

    @Test
    public void createsATaskWithGroupTypeAndImageAfterTheChecks() throws Exception {
        CreateTaskActivity a = open(new Intent(App.getAppContext(), CreateTaskActivity.class).putExtra("inspectionId", inspectionId));
        assertEquals(a.getString(R.string.enter_task_description), saveAndWaitMessage(a));
        ok();
        type(a, R.id.edt_name, "Loose socket");
        assertEquals(a.getString(R.string.nhap_phong_vi_tri), saveAndWaitMessage(a));
        ok();
        type(a, R.id.edt_room, "12");
        assertEquals(a.getString(R.string.chon_nhom_phu_trach), saveAndWaitMessage(a));
        ok();

        click(a, R.id.txt_quarter);
        // pick waits for the picker's list to load and taps the matching row; the following wait
        // makes sure the fragment is gone before the chosen text is read.
        pick(a, "Maintenance team");
        Backend.waitFor(() -> picker(a) == null);
        assertEquals("Maintenance team", text(a, R.id.txt_quarter));
        assertEquals(a.getString(R.string.chon_nhom_loi), saveAndWaitMessage(a));
        ok();
        click(a, R.id.txt_task_type);
        pick(a, "Plumbing");
        Backend.waitFor(() -> picker(a) == null);
        assertEquals("Plumbing", text(a, R.id.txt_task_type));

        click(a, R.id.btn_add_image);
        // Answers the image request that the click just started; a count of 1 in rcv_image shows
        // the returned file joined the form.
        EditScreens.answerImagePicker(a, "socket.png");
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rcv_image)).getAdapter().getItemCount());

        assertEquals(a.getString(R.string.create_success), saveAndWaitMessage(a));
        // By the time the success dialog is up, the loading indicator must already be hidden.
        assertFalse(Backend.loadingShown());
        ok();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The newest task is read as nextId("tasks") - 1, so this relies on the save being the
        // latest insert into "tasks"; with nextId 6 it reads task 5.
        JsonObject t = server.store.get("tasks", server.store.nextId("tasks") - 1);
        assertEquals("Loose socket", t.get("name").getAsString());
        // 1 and 2 are the ids the server's data gives to "Maintenance team" and "Plumbing", the
        // names picked above.
        assertEquals(1, t.get("quarterId").getAsInt());
        assertEquals(2, t.get("taskTypeId").getAsInt());
        assertEquals(inspectionId, t.get("inspectionId").getAsInt());
        assertEquals(3, t.get("userCreateId").getAsInt());
        assertTrue(t.getAsJsonArray("images").get(0).getAsString().endsWith("socket.png"));
    }

    @Test
    public void checklistTaskNeedsNoGroupAndStaysEditable() throws Exception {
        ChecklistModel checklist = new ChecklistModel();
        checklist.setId(1);
        // The extra carries only the checklist's id; the stored desc still reads the inspection's
        // checklist name, so that text comes from the inspection data rather than the intent.
        CreateTaskActivity a = open(new Intent(App.getAppContext(), CreateTaskActivity.class)
                .putExtra("inspectionId", inspectionId).putExtra("checklist", checklist).putExtra("worktypeId", 1));
        assertEquals(View.GONE, a.findViewById(R.id.txt_quarter).getVisibility());
        type(a, R.id.edt_name, "Wet floor");
        type(a, R.id.edt_room, "3");
        assertEquals(a.getString(R.string.create_success), saveAndWaitMessage(a));
        ok();
        // The result intent returns the same checklist, with id 1.
        assertEquals(1, ((ChecklistModel) shadowOf(a).getResultIntent().getSerializableExtra("checklist")).getId());
        JsonObject t = server.store.get("tasks", server.store.nextId("tasks") - 1);
        assertEquals("Floor is clean and dry", t.getAsJsonObject("checklist").get("desc").getAsString());
        assertNull(t.get("quarterId"));

        // edit mode (the task detail's menu): the form fills from the task; checklist rows stay hidden
        // and are not asked for; a removed image is sent as deleted, a new one uploaded
        JsonArray images = new JsonArray();
        images.add(server.saveFile("old.png", new byte[]{1}));
        // t is the object the store handed back; the assertions after the edit read t again, so
        // the test relies on the store keeping and changing this same object.
        t.add("images", images);
        // Only "taskId" is passed and no "inspectionId"; that alone puts the form in edit mode and
        // starts it loading the task.
        CreateTaskActivity e = open(new Intent(App.getAppContext(), CreateTaskActivity.class).putExtra("taskId", t.get("id").getAsInt()));
        Backend.waitFor(() -> text(e, R.id.edt_name).equals("Wet floor"));
        assertEquals("Floor is clean and dry", text(e, R.id.txt_checklist));
        assertEquals(View.GONE, e.findViewById(R.id.txt_task_type).getVisibility());
        RecyclerView rcv = e.findViewById(R.id.rcv_image);
        // The delete button exists only once the first image row has been laid out, so its holder
        // is awaited before the click.
        Backend.waitFor(() -> rcv.findViewHolderForAdapterPosition(0) != null);
        rcv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        click(e, R.id.btn_add_image);
        EditScreens.answerImagePicker(e, "new.png");
        type(e, R.id.edt_name, "Wet floor by the door");
        assertEquals(e.getString(R.string.cap_nhat_thanh_cong), saveAndWaitMessage(e));
        ok();
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        assertEquals("Wet floor by the door", t.get("name").getAsString());
        // old.png was deleted and new.png added, which leaves exactly one image, the new one.
        assertEquals(1, t.getAsJsonArray("images").size());
        assertTrue(t.getAsJsonArray("images").get(0).getAsString().endsWith("new.png"));
    }

    @Test
    public void onlyTheCreatorMayEdit() throws Exception {
        // Task 1 comes from the server's own data; staff signs in, opens it and saves it
        // unchanged, and the server refuses.
        Backend.signIn(server, "staff", "staff123");
        CreateTaskActivity e = open(new Intent(App.getAppContext(), CreateTaskActivity.class).putExtra("taskId", 1));
        Backend.waitFor(() -> text(e, R.id.edt_name).equals("Broken ceiling light"));
        assertEquals("Only the creator may edit a task", saveAndWaitMessage(e));
        // The refusal leaves the stored name as it was.
        assertEquals("Broken ceiling light", server.store.get("tasks", 1).get("name").getAsString());
    }
}
