/*
 * Tests finishing task 2. The person doing the task opens the finish screen from the task detail,
 * is told that a result is needed, then sends a result with one image. The test checks both in the
 * store. It then hands the detail screen a RESULT_OK and waits for its status to change. A second
 * test checks that the server refuses someone else and leaves the task without a finish date.
 */
package com.zaldara.tasks;

import static com.zaldara.tasks.EditScreens.click;
import static com.zaldara.tasks.EditScreens.ok;
import static com.zaldara.tasks.EditScreens.text;
import static com.zaldara.tasks.EditScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.FinishTaskActivity;
import com.zaldara.ui.activity.TaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** Job 3: the person doing a task finishes it from the task detail with a result and result images. */
@RunWith(RobolectricTestRunner.class)
public class FinishTaskTest {
    /**
     * Made per test in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void takerFinishesWithResultAndImage() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(App.getAppContext(), TaskDetailActivity.class).putExtra("taskId", 2)).setup().get();
        // The wait ends once the loaded task shows the processing_task_out_of_date status; the
        // finish button is used only after that.
        Backend.waitFor(() -> text(detail, R.id.txt_status).equals(detail.getString(R.string.processing_task_out_of_date)));
        click(detail, R.id.btn_finish);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The finish screen is started for a result and given the task's id as "taskId".
        assertEquals(2, started.intent.getIntExtra("taskId", 0));

        FinishTaskActivity finish = Robolectric.buildActivity(FinishTaskActivity.class, started.intent).setup().get();
        click(finish, R.id.btn_save);
        // Read without waiting: an empty result is rejected on the click itself, before anything
        // is sent.
        assertEquals(finish.getString(R.string.enter_result), Backend.dialogMessage());
        ok();
        type(finish, R.id.edt_result, "Washer replaced");
        click(finish, R.id.btn_add_image);
        EditScreens.answerImagePicker(finish, "tap.png");
        click(finish, R.id.btn_save);
        // A successful finish shows no dialog here; the test waits for the screen to close
        // instead.
        Backend.waitFor(finish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
        JsonObject t = server.store.get("tasks", 2);
        assertEquals("Washer replaced", t.get("result").getAsString());
        assertTrue(t.getAsJsonArray("resultImages").get(0).getAsString().endsWith("tap.png"));

        // Robolectric does not route a finished activity's result back, so the test hands
        // RESULT_OK to the detail screen, after which its status becomes finished_task.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> text(detail, R.id.txt_status).equals(detail.getString(R.string.finished_task)));
    }

    @Test
    public void someoneElseMayNotFinish() throws Exception {
        // The leader opens the finish screen for task 2 directly, bypassing the detail screen's
        // buttons, so the refusal shown comes from the server.
        Backend.signIn(server, "leader", "leader123");
        FinishTaskActivity finish = Robolectric.buildActivity(FinishTaskActivity.class,
                new Intent(App.getAppContext(), FinishTaskActivity.class).putExtra("taskId", 2)).setup().get();
        type(finish, R.id.edt_result, "Done");
        click(finish, R.id.btn_save);
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals("Only the person doing the task may finish it", Backend.dialogMessage());
        // After the refusal the screen stays open and the stored task still has no dateFinish.
        assertEquals(false, finish.isFinishing());
        assertEquals(false, server.store.get("tasks", 2).has("dateFinish"));
    }
}
