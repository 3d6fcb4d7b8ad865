/*
 * Tests TaskDetailActivity opened with a "taskId" extra. It covers what the screen shows, which
 * actions each signed-in user is offered, and the take, assign, forward, seen-list, image-viewer
 * and delete flows. open signs in and then waits until either the content or the empty state is
 * shown, so one helper serves both loaded and failed tasks. Picker dialogs are support
 * AlertDialogs matched by title, while messages are found as platform AlertDialogs among the shown
 * dialogs. Results are read back from server.store under its lock. The screen size is fixed by the
 * Config qualifiers.
 */
package com.zaldara.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.zaldara.tasks.EditScreens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.eventbus.RefreshEvent;
import com.zaldara.ui.activity.ListUserSeenActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.ProfileActivity;
import com.zaldara.ui.activity.TaskDetailActivity;
import com.zaldara.widget.SlideImage;
import com.zaldara.widget.SlideImageMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The task detail screen, opened as the lists open it (extra "taskId"), and its actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TaskDetailTest {
    /**
     * Made per test in setUp; tests change its store before opening the screen and read it back
     * afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Several tests check for a sticky RefreshEvent, and the default EventBus is one shared
        // instance. Without this clear, an event posted in one test could satisfy another test's
        // assertNotNull.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /**
     * Signs in first, so the detail loads for that user. It waits for either view_all or
     * empty_state, so a failed load also returns here instead of hanging.
     */
    private TaskDetailActivity open(String user, String password, int taskId) throws Exception {
        Backend.signIn(server, user, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", taskId);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> detail.findViewById(R.id.view_all).getVisibility() == View.VISIBLE
                || detail.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static int shown(TaskDetailActivity a, int id) {
        // Returns the raw visibility, for checks that need VISIBLE or GONE exactly.
        return a.findViewById(id).getVisibility();
    }

    /** An action of the floating menu is offered unless hidden (GONE); the closed menu keeps the rest INVISIBLE. */
    private static boolean offered(TaskDetailActivity a, int id) {
        // Passes for VISIBLE and for INVISIBLE alike.
        return a.findViewById(id).getVisibility() != View.GONE;
    }

    /** Waits for the picker dialog with this title and picks the named person. */
    private static void pick(TaskDetailActivity a, int title, String name) throws InterruptedException {
        // The dialog is awaited until it is a support AlertDialog with a list; the title check
        // makes sure it is the assign_for or forward_to picker that the test expects.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(title), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        ListView names = dialog.getListView();
        // Every row whose text matches is clicked; if none matches, nothing is clicked and the
        // helper returns normally.
        for (int i = 0; i < names.getAdapter().getCount(); i++)
            if (name.equals(names.getAdapter().getItem(i).toString())) names.performItemClick(null, i, i);
    }

    /** Waits for the message dialog with this text and returns it. */
    private static android.app.AlertDialog waitForMessage(TaskDetailActivity a, int message) throws InterruptedException {
        // A one-slot array, because a lambda may capture only effectively final locals but must
        // still hand the dialog out.
        android.app.AlertDialog[] found = new android.app.AlertDialog[1];
        Backend.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also keeps dialogs already dismissed, so only those still
                // showing are searched; when several match, the last one wins.
                TextView m = d.isShowing() ? d.findViewById(android.R.id.message) : null;
                // Message dialogs are taken as platform AlertDialogs, unlike the support-library
                // pickers.
                if (m != null && m.getText().toString().equals(a.getString(message))) found[0] = (android.app.AlertDialog) d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads the current taker id under the store's lock; getAsInt fails if the task has no
     * userTakeCareId.
     */
    private int takerOf(int taskId) {
        synchronized (server.store) {
            return server.store.get("tasks", taskId).get("userTakeCareId").getAsInt();
        }
    }

    @Test
    public void showsTheTaskItsPeopleAndHistoryAndOpensProfilesAndCalls() throws Exception {
        TaskDetailActivity detail = open("staff", "staff123", 2);
        assertEquals("Leaking tap", text(detail, R.id.txt_content));
        assertEquals("Sam Supervisor", text(detail, R.id.txt_created_staff_name));
        assertEquals("Tom Staff", text(detail, R.id.txt_received_staff_name));
        assertEquals(detail.getString(R.string.processing_task_out_of_date), text(detail, R.id.txt_status));
        // The seen count is the number followed by the seen_this_task text: 1 here.
        assertEquals("1 " + detail.getString(R.string.seen_this_task), text(detail, R.id.txt_seen));
        Backend.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rcv_timeline)).getAdapter().getItemCount() == 1);
        // the taker (staff) may finish; staff may not forward, and only the creator has the menu
        assertTrue(offered(detail, R.id.btn_finish));
        assertEquals(View.GONE, shown(detail, R.id.btn_next));
        assertEquals(View.GONE, shown(detail, R.id.btn_more));

        detail.findViewById(R.id.btn_created_staff).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("id", 0));
        // Runs the main looper so the first click's debounce is over before the next performClick,
        // which could otherwise be ignored.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_call_received_staff).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The call button opens the dialer with the taker's phone number as a tel: URI.
        assertEquals("tel:0900000004", call.getData().toString());

        detail.onBackPressed();
        // Pressing back starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskWithoutCreatorOrTakeTimeStillShowsItsTakerAndActions() throws Exception {
        // Without a creator or a take time the screen still loads: the creator block is hidden,
        // while the taker and the finish and extend actions remain.
        synchronized (server.store) {
            JsonObject task = server.store.get("tasks", 2);
            task.remove("userCreateId"); // its creator's account is gone
            task.remove("dateAction");
        }
        TaskDetailActivity detail = open("staff", "staff123", 2);
        assertEquals(View.VISIBLE, shown(detail, R.id.view_all));
        assertEquals(View.GONE, shown(detail, R.id.view_created_staff));
        assertEquals("Tom Staff", text(detail, R.id.txt_received_staff_name));
        assertTrue(offered(detail, R.id.btn_finish));
        assertTrue(offered(detail, R.id.btn_extend));
    }

    @Test
    public void failedLoadShowsTheEmptyState() throws Exception {
        // Task 99 fails to load, so empty_state replaces view_all.
        TaskDetailActivity detail = open("staff", "staff123", 99);
        assertEquals(View.VISIBLE, shown(detail, R.id.empty_state));
        assertEquals(View.GONE, shown(detail, R.id.view_all));
    }

    @Test
    public void staffTakesAnUnassignedTaskAfterConfirming() throws Exception {
        // On unassigned task 1, staff is offered to take the task and not to assign it.
        TaskDetailActivity detail = open("staff", "staff123", 1);
        assertTrue(offered(detail, R.id.btn_get_task));
        assertEquals(View.GONE, shown(detail, R.id.btn_give_task));
        detail.findViewById(R.id.btn_get_task).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForMessage(detail, R.string.get_task_success);
        // After taking the task, the taker is 4, the id of Tom Staff, who then shows as the
        // receiver with the finish action.
        assertEquals(4, takerOf(1));
        Backend.waitFor(() -> text(detail, R.id.txt_received_staff_name).equals("Tom Staff"));
        assertTrue(offered(detail, R.id.btn_finish));
        assertNotNull(EventBus.getDefault().getStickyEvent(RefreshEvent.class));
    }

    @Test
    public void leaderAssignsAnUnassignedTaskToStaffOfTheDepartment() throws Exception {
        // The leader assigns from the assign_for picker; choosing Tom Staff makes the taker 4.
        TaskDetailActivity detail = open("leader", "leader123", 1);
        assertTrue(offered(detail, R.id.btn_give_task));
        detail.findViewById(R.id.btn_give_task).performClick();
        pick(detail, R.string.assign_for, "Tom Staff");
        waitForMessage(detail, R.string.assign_success);
        assertEquals(4, takerOf(1));
    }

    @Test
    public void taskWithoutDepartmentIsAssignedFromAllStaff() throws Exception {
        // Without quarterId the department row is hidden, and the assign list offers Sam
        // Supervisor, who becomes taker 2.
        synchronized (server.store) {
            server.store.get("tasks", 1).remove("quarterId");
        }
        TaskDetailActivity detail = open("supervisor", "super123", 1);
        assertEquals(View.GONE, shown(detail, R.id.ln_department));
        detail.findViewById(R.id.btn_give_task).performClick();
        pick(detail, R.string.assign_for, "Sam Supervisor");
        waitForMessage(detail, R.string.assign_success);
        assertEquals(2, takerOf(1));
    }

    @Test
    public void supervisorForwardsAnAssignedTask() throws Exception {
        // Task 2 already has a taker, so taking is hidden; forwarding through btn_next to Linh
        // Leader makes the taker 3 and updates the receiver's name.
        TaskDetailActivity detail = open("supervisor", "super123", 2);
        assertEquals(View.GONE, shown(detail, R.id.btn_get_task));
        detail.findViewById(R.id.btn_next).performClick();
        pick(detail, R.string.forward_to, "Linh Leader");
        waitForMessage(detail, R.string.chuyen_tiep_thanh_cong);
        assertEquals(3, takerOf(2));
        Backend.waitFor(() -> text(detail, R.id.txt_received_staff_name).equals("Linh Leader"));
    }

    @Test
    public void seenListShowsWhoOpenedTheTask() throws Exception {
        TaskDetailActivity detail = open("leader", "leader123", 2);
        detail.findViewById(R.id.btn_seen).performClick();
        Intent seen = shadowOf(detail).getNextStartedActivity();
        assertEquals(ListUserSeenActivity.class.getName(), seen.getComponent().getClassName());
        // The seen list is built from the intent the seen button started; its row reads name, " -
        // ", role.
        ListUserSeenActivity list = Robolectric.buildActivity(ListUserSeenActivity.class, seen).setup().get();
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // The row's view exists only after layout, so the test waits for both the count and the
        // holder.
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 1 && rcv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Linh Leader - Team leader",
                ((TextView) rcv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void taskAndResultImagesOpenFullScreen() throws Exception {
        synchronized (server.store) {
            JsonObject task = server.store.get("tasks", 3);
            // Task 3 is given two task images and one result image, all saved as files on the
            // server.
            JsonArray images = new JsonArray(), results = new JsonArray();
            images.add(server.saveFile("a.png", new byte[]{1}));
            images.add(server.saveFile("b.png", new byte[]{2}));
            results.add(server.saveFile("c.png", new byte[]{3}));
            task.add("images", images);
            task.add("resultImages", results);
        }
        TaskDetailActivity detail = open("staff", "staff123", 3);
        assertEquals(View.VISIBLE, shown(detail, R.id.view_result));
        assertEquals("Lock replaced", text(detail, R.id.txt_result_content));

        ViewPager taskImages = detail.findViewById(R.id.vp_image_task);
        assertEquals(2, taskImages.getAdapter().getCount());
        ((ViewGroup) taskImages).getChildAt(0).performClick();
        Intent slide = shadowOf(detail).getNextStartedActivity();
        assertEquals(SlideImageMessage.class.getName(), slide.getComponent().getClassName());
        SlideImageMessage full = Robolectric.buildActivity(SlideImageMessage.class, slide).setup().get();
        assertEquals("1/2", ((TextView) full.findViewById(R.id.txt_position)).getText().toString());

        ((ViewGroup) detail.findViewById(R.id.vp_image_result)).getChildAt(0).performClick();
        Intent result = shadowOf(detail).getNextStartedActivity();
        assertEquals(SlideImage.class.getName(), result.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) result.getSerializableExtra("arrimg")).size());

        synchronized (server.store) {
            // With an empty result text, only the text row is hidden.
            server.store.get("tasks", 3).addProperty("result", "");
        }
        TaskDetailActivity noText = open("staff", "staff123", 3);
        assertEquals(View.VISIBLE, shown(noText, R.id.view_result)); // its images and finish time stay
        assertEquals(View.GONE, shown(noText, R.id.view_result_content));
    }

    @Test
    public void creatorDeletesTheTaskAfterConfirming() throws Exception {
        // The leader sees btn_more on task 4 and deletes it from there.
        TaskDetailActivity detail = open("leader", "leader123", 4);
        assertEquals(View.VISIBLE, shown(detail, R.id.btn_more));
        detail.findViewById(R.id.btn_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = findList(menu);
        // The delete item is chosen by position 1 in the popup list, so this test depends on the
        // menu's order.
        items.performItemClick(null, 1, 1);
        // Running the looper lets the menu click take effect and show the confirmation dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitForMessage returns the dialog, so that its positive button can be pressed; the
        // screen then finishes and task 4 is gone.
        waitForMessage(detail, R.string.da_xoa_cong_viec).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(detail::isFinishing);
        synchronized (server.store) {
            assertEquals(null, server.store.get("tasks", 4));
        }
        assertNotNull(EventBus.getDefault().getStickyEvent(RefreshEvent.class));
    }

    /**
     * A depth-first search that returns the first ListView under the view, or null if there is
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }
}
