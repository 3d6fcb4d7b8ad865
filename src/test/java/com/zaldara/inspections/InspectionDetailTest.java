/*
 * Drives the inspection detail screen against a stub backend that is started before each test and
 * stopped after it. Tests reach the screen in one of two ways: by tapping a row on the main
 * screen's checking tab, using helpers from InspectionListsTest, or directly through openDetail
 * with an inspection id. They then check the overview fields, the task list on the tasks page, the
 * buttons that depend on the user's role, review, and deletion. Deletion goes through a popup
 * menu, which popupList finds by reflection on the window manager, and then through the
 * confirmation dialog that confirm accepts.
 */
package com.zaldara.inspections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import com.zaldara.ui.activity.CheckDetailActivity;
import com.zaldara.ui.activity.ChecklistActionActivity;
import com.zaldara.ui.activity.InspectionReportActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.TaskDetail2Activity;
import com.zaldara.ui.activity.UpdateTaskActivity;
import com.zaldara.ui.adapter.CheckPagerAdapter;
import com.zaldara.ui.adapter.CheckDetailPagerAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.greenrobot.eventbus.EventBus;

import stubserver.Store;
import stubserver.StubServer;

/** An inspection's detail: overview, errors recorded, continue, review and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class InspectionDetailTest {
    /**
     * Assigned in setUp and stopped in tearDown; tests seed and inspect its store directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // setUp runs before every test, so each test works with the server returned by its own
        // Backend.start call.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even when a test fails, so a failed test does not leave the
        // server running into the next one.
        server.stop();
    }

    /**
     * Builds the detail screen the way a list row would launch it, passing the id as the
     * inspectionId int extra. It returns only once the name field has text, so callers can read
     * the overview without waiting again.
     */
    static CheckDetailActivity openDetail(int inspectionId) throws Exception {
        Intent intent = new Intent().putExtra("inspectionId", inspectionId);
        intent.setClassName("com.zaldara", CheckDetailActivity.class.getName());
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> ((TextView) detail.findViewById(R.id.txt_name)).length() > 0);
        return detail;
    }

    /**
     * The cast assumes the id names a TextView.
     */
    private static String text(CheckDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** A task of inspection 1 created by the given user. */
    private static JsonObject wetFloorTask(int userCreateId) {
        // Only the creator id varies between callers. Id 4 is the signed-in staff user, whose
        // delete succeeds; id 3 is another user, whose task the server refuses to delete.
        JsonObject task = new JsonObject();
        task.addProperty("projectId", 1);
        task.addProperty("name", "Wet floor");
        task.addProperty("quarterId", 1);
        task.addProperty("userCreateId", userCreateId);
        task.addProperty("inspectionId", 1);
        return task;
    }

    /**
     * Clicks the positive button of the most recently shown alert dialog, so callers must trigger
     * the dialog first.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void rowOpensTheOverviewAndTheErrorsRecorded() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        // Creator 4 is the signed-in staff user, so the delete at the end of this test is allowed.
        JsonObject task = wetFloorTask(4);
        task.addProperty("checklistId", 1);
        server.store.insert("tasks", task);
        MainActivity main = InspectionListsTest.openTab(CheckPagerAdapter.CHECKING);
        RecyclerView months = InspectionListsTest.months(main);
        // Two month rows are expected; the first row's inner list holds inspection 1, which the
        // tap below opens.
        Backend.waitFor(() -> months.getChildCount() == 2);
        ((RecyclerView) months.getChildAt(0).findViewById(R.id.rcv)).getChildAt(0).performClick();
        // getNextStartedActivity only reports the launch intent, so openDetail then builds the
        // screen separately.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("inspectionId", -1));

        CheckDetailActivity detail = openDetail(1);
        assertEquals("Cardiology hygiene round", text(detail, R.id.txt_name));
        // These values come from the stub store's inspection 1: a checklist count of 4 and a score
        // of 0 of 30.
        assertEquals("4", text(detail, R.id.tv_checklist_count));
        assertEquals("0/30", text(detail, R.id.tv_score));
        assertEquals("Block A", text(detail, R.id.tv_address));
        // The finish section stays hidden for this inspection, unlike inspection 2 in the review
        // test.
        assertEquals(View.GONE, detail.findViewById(R.id.ln_finish).getVisibility());
        detail.findViewById(R.id.btn_continue_inspect).performClick();
        Intent toChecklist = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChecklistActionActivity.class.getName(), toChecklist.getComponent().getClassName());
        assertEquals(1, toChecklist.getIntExtra("inspectionId", -1));

        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(CheckDetailPagerAdapter.TASKS);
        // tasks() returns null until the pager has created the tasks page, hence the null check
        // inside the wait.
        Backend.waitFor(() -> tasks(detail) != null && tasks(detail).getChildCount() == 1);
        assertEquals("Wet floor", ((TextView) tasks(detail).getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        tasks(detail).getChildAt(0).performClick();
        // Tapping the row opens the task detail screen, while the row's update button opens the
        // edit screen with the task id.
        assertEquals(TaskDetail2Activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        tasks(detail).getChildAt(0).findViewById(R.id.btn_update).performClick();
        Intent toUpdate = shadowOf(detail).getNextStartedActivity();
        assertEquals(UpdateTaskActivity.class.getName(), toUpdate.getComponent().getClassName());
        // Store.i reads the id field of the inserted task object, with 0 as its default.
        assertEquals(Store.i(task, "id", 0), toUpdate.getIntExtra("taskId", -1));
        tasks(detail).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        confirm();
        // The wait uses the adapter's item count rather than laid-out rows, so it tracks the data
        // set; the store check then confirms the server removed the task.
        Backend.waitFor(() -> tasks(detail).getAdapter().getItemCount() == 0);
        assertTrue(server.store.where("tasks", "inspectionId", 1).isEmpty());
    }

    @Test
    public void pendingRefreshLoadsOnlyTheInspectionsOwnTasks() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        List<Integer> asked = new CopyOnWriteArrayList<>();
        // Replaces the task-list route so that every request records its id parameter, with 0 when
        // it is absent, and gets an empty list back.
        server.routeAuth("api/v1/inspection/task", req -> {
            asked.add(req.intParam("id", 0));
            return StubServer.ok(new JsonArray());
        });
        // A task saved elsewhere leaves its refresh event pending for the screens opened next.
        EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
        try {
            CheckDetailActivity detail = openDetail(1);
            // Waits until inspection 1's tasks were requested and the tasks page has an adapter,
            // which gives a reload triggered by the sticky event time to run.
            Backend.waitFor(() -> asked.contains(1) && tasks(detail) != null && tasks(detail).getAdapter() != null);
            // (Screens of earlier tests still listening reload their own inspections.)
            assertFalse(asked.toString(), asked.contains(0));
        } finally {
            // A sticky event stays on the default bus until it is removed and is delivered to
            // every later subscriber, so it is removed even if the test fails.
            EventBus.getDefault().removeStickyEvent(RefreshEvent.class);
        }
    }

    @Test
    public void refusedDeleteOfARelatedTaskIsShown() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        // Creator 3 is not the signed-in staff user (id 4), so the server refuses the delete and
        // the task must remain in the store.
        JsonObject task = wetFloorTask(3);
        server.store.insert("tasks", task);
        CheckDetailActivity detail = openDetail(1);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(CheckDetailPagerAdapter.TASKS);
        Backend.waitFor(() -> tasks(detail) != null && tasks(detail).getChildCount() == 1);
        tasks(detail).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        confirm();
        // Waits for the delete request to finish before reading the error dialog.
        Backend.waitFor(() -> !Backend.loadingShown());
        assertEquals("Only the creator may delete a task", Backend.dialogMessage());
        assertNotNull(server.store.get("tasks", Store.i(task, "id", 0)));
    }

    /**
     * Scans the pager's created pages and returns the first one that holds an rcv view, or null
     * when none does. This assumes that only the tasks page has such a view.
     */
    private static RecyclerView tasks(CheckDetailActivity detail) {
        ViewPager pager = detail.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View rcv = pager.getChildAt(i).findViewById(R.id.rcv);
            if (rcv != null) return (RecyclerView) rcv;
        }
        return null;
    }

    @Test
    public void supervisorReviewsAFinishedInspectionAndStaffMayNot() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        // Inspection 2 is finished: staff see the finish section but neither the review button nor
        // the continue button.
        CheckDetailActivity asStaff = openDetail(2);
        assertEquals(View.VISIBLE, asStaff.findViewById(R.id.ln_finish).getVisibility());
        assertEquals(View.GONE, asStaff.findViewById(R.id.btn_review).getVisibility());
        assertEquals(View.GONE, asStaff.findViewById(R.id.btn_continue_inspect).getVisibility());

        // Signing in again switches the session, so the screen built next shows the supervisor's
        // view of the same inspection.
        Backend.signIn(server, "supervisor", "super123");
        CheckDetailActivity detail = openDetail(2);
        assertEquals("45 minutes", text(detail, R.id.tv_total_time));
        assertEquals("10:50 20/04/2024", text(detail, R.id.tv_finish_at));
        detail.findViewById(R.id.btn_review).performClick();
        // The review button hiding marks the end of the request; after that the store shows
        // reviewed set to 1.
        Backend.waitFor(() -> detail.findViewById(R.id.btn_review).getVisibility() == View.GONE);
        assertEquals(1, Store.i(server.store.get("inspections", 2), "reviewed", 0));
        assertEquals(detail.getString(R.string.insp_reviewed), Backend.dialogMessage());
        detail.findViewById(R.id.btn_detail).performClick();
        // btn_detail opens the report screen for the same inspection id.
        Intent toReport = shadowOf(detail).getNextStartedActivity();
        assertEquals(InspectionReportActivity.class.getName(), toReport.getComponent().getClassName());
        assertEquals(2, toReport.getIntExtra("inspectionId", -1));
    }

    @Test
    public void inspectorDeletesTheirInspectionAndTheListsRefresh() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        MainActivity main = InspectionListsTest.openTab(CheckPagerAdapter.CHECKING);
        // The list is opened first so that it can be watched refreshing after the deletion.
        Backend.waitFor(() -> InspectionListsTest.months(main).getChildCount() == 2);

        // Deleting inspection 3 as this user fails with the generic error message, and the record
        // stays in the store.
        CheckDetailActivity other = openDetail(3);
        delete(other);
        Backend.waitFor(() -> other.getString(R.string.error).equals(Backend.dialogMessage()));
        assertNotNull(server.store.get("inspections", 3));

        CheckDetailActivity detail = openDetail(1);
        delete(detail);
        // The success message is shown before the screen closes; confirming it makes the detail
        // screen finish.
        Backend.waitFor(() -> detail.getString(R.string.da_xoa_phien_kiem_tra).equals(Backend.dialogMessage()));
        assertNull(server.store.get("inspections", 1));
        confirm();
        Backend.waitFor(detail::isFinishing);
        // The checking list drops from two month rows to one, which shows that it reloaded after
        // the deletion.
        Backend.waitFor(() -> InspectionListsTest.months(main).getChildCount() == 1);
        assertEquals("01/04/2024: Paediatrics spot check", InspectionListsTest.month(InspectionListsTest.months(main), 0));
    }

    /** Menu, its delete item, then the confirmation. */
    private static void delete(CheckDetailActivity detail) throws Exception {
        detail.findViewById(R.id.img_menu).performClick();
        // Idling the main looper lets the popup menu post its window before popupList looks for
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView menu = popupList();
        // Position 0 of the menu is taken to be the delete item.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        confirm();
    }

    /** The list of the popup menu shown last (its window is added to the window manager). */
    @SuppressWarnings("unchecked")
    private static ListView popupList() throws Exception {
        // Reads WindowManagerGlobal's private mViews list by reflection. Roots are scanned newest
        // first, so a ListView in the newest window, the popup, is found before any in older
        // windows.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(instance);
        for (int i = roots.size() - 1; i >= 0; i--) {
            ListView found = findList(roots.get(i));
            if (found != null) return found;
        }
        // Reached when no window holds a ListView, for instance when the menu never opened.
        throw new AssertionError("no popup menu");
    }

    /**
     * Depth-first search that returns the first ListView in the tree, including v itself, or null
     * for any view that is neither a ListView nor a group.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
