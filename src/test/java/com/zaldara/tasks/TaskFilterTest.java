/*
 * Drives the task filter screen from the main screen's tasks page against a local StubServer, and
 * checks which task ids the lists hold after each save. A test signs in, builds MainActivity, and
 * waits for the open-task list to finish its first load. It then taps the filter button, builds
 * the filter activity from the intent MainActivity started for a result, sets fields and saves.
 * Saving asserts RESULT_OK and passes the result to MainActivity through its shadow. The helpers
 * share the main, processing and filterIntent fields, so openFilter must run before
 * filterFromTasksPage or save.
 */
package com.zaldara.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.TaskFilterActivity;
import com.zaldara.ui.fragment.ExtendTaskFragment;
import com.zaldara.ui.fragment.ProcessingTaskFragment;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The task filter, opened from the tasks page: saved values reach the list query when it returns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TaskFilterTest {
    /**
     * A fresh server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;
    /**
     * Stays null when a test fails before openFilter, which is why tearDown checks it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ProcessingTaskFragment processing;
    /**
     * The intent of the latest filter screen opened; save hands it back to receiveResult, so it
     * must come from the most recent filterFromTasksPage call.
     */
    private Intent filterIntent;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs the main activity through its remaining lifecycle before the server stops.
        if (controller != null) controller.pause().stop().destroy();
        // Sticky events outlive a test, so they are cleared here and cannot reach the next test's
        // subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /**
     * openTasks is how many open tasks this user's list shows unfiltered; waiting for that count
     * means the first load is done, so later waits see filtered replies rather than the initial
     * one.
     */
    private TaskFilterActivity openFilter(String user, String password, int openTasks) throws Exception {
        Backend.signIn(server, user, password);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        processing = TaskScreens.list(main, ProcessingTaskFragment.class);
        Backend.waitFor(() -> TaskScreens.ids(processing).size() == openTasks);
        return filterFromTasksPage();
    }

    /** Taps the tasks page's filter button and opens the filter screen it starts. */
    private TaskFilterActivity filterFromTasksPage() {
        TaskScreens.work(main).getView().findViewById(R.id.btn_filter).performClick();
        // Robolectric removes the intent from the started-for-result queue, so each reopening
        // reads the newest filter intent.
        filterIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TaskFilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        // setup() runs create, start and resume, so the filter's fields are built from the intent
        // before the test touches them.
        return Robolectric.buildActivity(TaskFilterActivity.class, filterIntent).setup().get();
    }

    /** Saves the filter and hands its result back to the tasks page. */
    private void save(TaskFilterActivity filter) {
        filter.findViewById(R.id.btn_filter).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The data passed back is null, so the saved filter values that the later list checks
        // depend on do not travel in the result intent.
        shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, null);
    }

    @Test
    public void regionTypedAndPriorityPickedFilterBothLists() throws Exception {
        // The supervisor's unfiltered list holds four open tasks.
        TaskFilterActivity filter = openFilter("supervisor", "super123", 4);
        // the supervisor's regions: Cardiology ward, Paediatrics ward, All; typing keeps one
        pick(filter, R.id.txt_region, "paed");
        ((RadioButton) filter.findViewById(R.id.rb_level_1)).setChecked(true);
        save(filter);

        ExtendTaskFragment extend = TaskScreens.list(main, ExtendTaskFragment.class);
        // Paediatrics holds task 5 (high priority, open) and finished task 3; no extension request there
        Backend.waitFor(() -> TaskScreens.ids(processing).equals(Arrays.asList(5)) && TaskScreens.ids(extend).isEmpty());
        // The extension list, empty after filtering, must show its empty view.
        assertEquals(View.VISIBLE, extend.getView().findViewById(R.id.empty_state).getVisibility());

        // opened again, the region stays picked when only the priority goes back to all
        synchronized (server.store) {
            // A new task placed so that it shows up beside task 5 once only the region is applied;
            // the store is locked so the insert does not interleave with the server reading it.
            com.google.gson.JsonObject t = new com.google.gson.JsonObject();
            t.addProperty("projectId", 1);
            t.addProperty("name", "Broken chair");
            t.addProperty("quarterId", 2);
            t.addProperty("regionId", 3);
            t.addProperty("userCreateId", 1);
            server.store.insert("tasks", t);
        }
        TaskFilterActivity again = filterFromTasksPage();
        // The reopened screen shows the region saved before, not an empty field.
        assertEquals("Paediatrics ward", ((TextView) again.findViewById(R.id.txt_region)).getText().toString());
        ((RadioButton) again.findViewById(R.id.rb_all)).setChecked(true);
        save(again);
        // The new task comes first as the newest; with priority back to all, both region tasks
        // return.
        Backend.waitFor(() -> TaskScreens.ids(processing).equals(Arrays.asList(6, 5)));

        // a department: only the region's task that it performs stays
        TaskFilterActivity third = filterFromTasksPage();
        pick(third, R.id.txt_quarter, "internal");
        save(third);
        // The inserted task drops out, so its quarter is not the one matched by "internal".
        Backend.waitFor(() -> TaskScreens.ids(processing).equals(Arrays.asList(5)));
    }

    /** Types into a drop-down field and picks its one match, as AutoCompleteTextView does: the name goes in, then the listener. */
    private static void pick(TaskFilterActivity filter, int field, String typed) throws Exception {
        AppCompatAutoCompleteTextView view = filter.findViewById(field);
        // The adapter arrives after the screen's options load, so typing any earlier would have
        // nothing to filter.
        Backend.waitFor(() -> view.getAdapter() != null);
        view.setText(typed);
        // Filtering runs off the calling thread; this waits until the typed text narrows the
        // options to one.
        Backend.waitFor(() -> view.getAdapter().getCount() == 1);
        // A throwaway ListView gives onItemClick a parent whose adapter holds the match, for
        // listeners that read the item from the parent.
        ListView dropDown = new ListView(filter);
        dropDown.setAdapter(view.getAdapter());
        // Puts the item's display string into the field before the listener runs, the order a real
        // drop-down pick follows.
        view.setText(((Filterable) view.getAdapter()).getFilter().convertResultToString(view.getAdapter().getItem(0)));
        // Position 0 is the only match; no row view is passed, and the id is 0.
        view.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }

    @Test
    public void staffFiltersByDeadlineWithoutDepartmentOrStaffFields() throws Exception {
        // Staff see three open tasks before filtering.
        TaskFilterActivity filter = openFilter("staff", "staff123", 3);
        // Department and staff fields are hidden for this user; only the region field shows.
        assertEquals(View.GONE, filter.findViewById(R.id.txt_quarter).getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.txt_staff).getVisibility());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.txt_region).getVisibility());

        ((RadioButton) filter.findViewById(R.id.rb_after)).setChecked(true);
        filter.findViewById(R.id.btn_deadline).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so this sets 11 May 2024.
        picker.updateDate(2024, 4, 11);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving before the chosen date reaches the field would save no deadline.
        Backend.waitFor(() -> ((TextView) filter.findViewById(R.id.txt_deadline)).getText().length() > 0);
        save(filter);

        // open tasks of department 1 due 10/05, 12/05 and 06/05: only the one after 11/05 stays
        Backend.waitFor(() -> TaskScreens.ids(processing).equals(Arrays.asList(2)));
    }
}
