/*
 * Tests the deadline-extension round trip. The person doing task 2 asks for more time from
 * TaskDetailActivity through ExtendRequestActivity, and then another signed-in user answers
 * through ExtendAcceptActivity. Robolectric does not launch started activities, so each step
 * catches the intent with getNextStartedActivityForResult and builds the next screen from it. The
 * second test builds the answer screen directly from task 4's pending request. It checks that the
 * taker may not answer and that a refusal with a reason keeps the deadline. Outcomes are checked
 * in server.store.
 */
package com.zaldara.tasks;

import static com.zaldara.tasks.EditScreens.click;
import static com.zaldara.tasks.EditScreens.ok;
import static com.zaldara.tasks.EditScreens.text;
import static com.zaldara.tasks.EditScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.ExtendAcceptActivity;
import com.zaldara.ui.activity.ExtendRequestActivity;
import com.zaldara.ui.activity.TaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** Jobs 4 and 5: the person doing a task asks for a later deadline; the creator or a manager answers. */
@RunWith(RobolectricTestRunner.class)
public class ExtendTest {
    /**
     * Made per test in setUp and stopped in tearDown; the tests read tasks 2 and 4 from its store.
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

    /**
     * Builds the detail screen for a task and returns only after txt_content is filled, that is
     * once the task has loaded and its buttons match it.
     */
    private TaskDetailActivity detail(int taskId) throws InterruptedException {
        TaskDetailActivity d = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(App.getAppContext(), TaskDetailActivity.class).putExtra("taskId", taskId)).setup().get();
        Backend.waitFor(() -> !text(d, R.id.txt_content).isEmpty());
        return d;
    }

    @Test
    public void requestThenAcceptTheShownDeadline() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        TaskDetailActivity d = detail(2);
        // btn_extend starts the request screen for a result; its intent is what the request
        // activity is built from.
        click(d, R.id.btn_extend);
        ShadowActivity.IntentForResult started = shadowOf(d).getNextStartedActivityForResult();
        ExtendRequestActivity request = Robolectric.buildActivity(ExtendRequestActivity.class, started.intent).setup().get();
        type(request, R.id.edt_reason, "Waiting for a new tap");
        click(request, R.id.btn_save);
        // The message is read with no wait, so this check runs on the click itself: a reason alone
        // is not enough without a time.
        assertEquals(request.getString(R.string.info_not_enough), Backend.dialogMessage());
        ok();
        // btn_time shows a date dialog and then a time dialog; chooseDate takes a month of 1-12 (5
        // means May) and hands the dialog 4.
        click(request, R.id.btn_time);
        EditScreens.chooseDate(2024, 5, 20);
        EditScreens.chooseTime(9, 30);
        // The screen shows the chosen time as hour:minute then day/month/year.
        assertEquals("09:30 20/05/2024", text(request, R.id.txt_time));
        click(request, R.id.btn_save);
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals(request.getString(R.string.request_extend_success), Backend.dialogMessage());
        assertFalse(Backend.loadingShown());
        ok();
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());
        // The server stores the request time date first ("20/05/2024 09:30..."), unlike the "09:30
        // 20/05/2024" the screens show.
        assertTrue(server.store.get("tasks", 2).getAsJsonObject("requestExtend").get("extendTime").getAsString().startsWith("20/05/2024 09:30"));

        // A new detail screen is opened after the sign-in so that the confirm button and the
        // loaded request belong to the supervisor.
        Backend.signIn(server, "supervisor", "super123");
        d = detail(2);
        click(d, R.id.btn_confirm_extend);
        started = shadowOf(d).getNextStartedActivityForResult();
        ExtendAcceptActivity accept = Robolectric.buildActivity(ExtendAcceptActivity.class, started.intent).setup().get();
        assertEquals("09:30 20/05/2024", text(accept, R.id.txt_new_deadline));
        // Choosing refuse shows edt_reason; switching back to accept lets the save go through with
        // no reason.
        accept.findViewById(R.id.rb_not_accpet).performClick();
        assertEquals(View.VISIBLE, accept.findViewById(R.id.edt_reason).getVisibility());
        accept.findViewById(R.id.rb_accept).performClick();
        click(accept, R.id.btn_save);
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals(accept.getString(R.string.accept_extend_success), Backend.dialogMessage());
        assertFalse(Backend.loadingShown());
        ok();
        assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());
        JsonObject t = server.store.get("tasks", 2);
        // Accepting puts the requested time into deadline, moves the old "12:00 12/05/2024" into
        // deadlineBefore, and clears the pending request.
        assertEquals("09:30 20/05/2024", t.get("deadline").getAsString());
        assertEquals("12:00 12/05/2024", t.get("deadlineBefore").getAsString());
        assertFalse(t.has("requestExtend"));
    }

    @Test
    public void headRefusesWithAReasonButTheTakerMayNotAnswer() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        // The pending request is read from task 4 and turned back into a RequestExtend with
        // StubServer.GSON; the keys are "request extend" (with a space) and "deadline".
        Intent intent = new Intent(App.getAppContext(), ExtendAcceptActivity.class)
                .putExtra("request extend", StubServer.GSON.fromJson(server.store.get("tasks", 4).get("requestExtend"),
                        com.zaldara.model.RequestExtend.class))
                .putExtra("deadline", "17:00 06/05/2024");
        // Staff, the taker of this request, saves and is refused, and the screen ends with
        // RESULT_CANCELED.
        ExtendAcceptActivity own = Robolectric.buildActivity(ExtendAcceptActivity.class, intent).setup().get();
        click(own, R.id.btn_save);
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals("You may not answer this request", Backend.dialogMessage());
        ok();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(own).getResultCode());

        Backend.signIn(server, "leader", "leader123");
        // The same intent is reused for the leader, who refuses with a reason.
        ExtendAcceptActivity accept = Robolectric.buildActivity(ExtendAcceptActivity.class, intent).setup().get();
        accept.findViewById(R.id.rb_not_accpet).performClick();
        type(accept, R.id.edt_reason, "Parts are in stock");
        click(accept, R.id.btn_save);
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        ok();
        assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());
        JsonObject t = server.store.get("tasks", 4);
        // A refusal keeps the old deadline, records the reason as reasonReject in the first entry
        // of extendRequests, and clears the pending request.
        assertEquals("17:00 06/05/2024", t.get("deadline").getAsString());
        assertEquals("Parts are in stock", t.getAsJsonArray("extendRequests").get(0).getAsJsonObject().get("reasonReject").getAsString());
        assertFalse(t.has("requestExtend"));
    }
}
