/*
 * Checks the main screen's tasks page against a StubServer. Each test signs in, builds
 * MainActivity through the shared controller, and reads what each list holds through TaskScreens.
 * The tests cover which open tasks and extension requests each user's two lists show and opening a
 * task's detail. They also cover loading further pages as the list scrolls, reloading after a
 * sticky RefreshEvent, and pull to refresh both emptying the list and sending a refused session to
 * sign-in. tearDown ends the activity, clears sticky events and stops the server.
 */
package com.zaldara.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.eventbus.RefreshEvent;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.TaskDetailActivity;
import com.zaldara.ui.fragment.ExtendTaskFragment;
import com.zaldara.ui.fragment.ProcessingTaskFragment;
import com.zaldara.util.PrefUtil;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The tasks page of the main screen: the two lists, paging, pull to refresh, opening a task. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TaskListTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // The controller is null when sign-in fails before MainActivity is built.
        if (controller != null) controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    private MainActivity openMain(String user, String password) throws Exception {
        Backend.signIn(server, user, password);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void staffSeesTheOpenTasksOfTheirDepartmentAndOpensOne() throws Exception {
        MainActivity main = openMain("staff", "staff123");
        ProcessingTaskFragment processing = TaskScreens.list(main, ProcessingTaskFragment.class);
        ExtendTaskFragment extend = TaskScreens.list(main, ExtendTaskFragment.class);
        // open tasks of department 1, newest first: finished task 3 and task 5 (other department) stay out
        Backend.waitFor(() -> TaskScreens.ids(processing).size() == 3 && TaskScreens.ids(extend).size() == 1);
        assertEquals(Arrays.asList(4, 2, 1), TaskScreens.ids(processing));
        assertEquals(Arrays.asList(4), TaskScreens.ids(extend));
        assertEquals("Flickering corridor lights", TaskScreens.rowName(processing, 0));

        RecyclerView rcv = processing.getView().findViewById(R.id.rcv);
        // Row 1 is task 2 in the order asserted above, hence the taskId extra of 2.
        rcv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("taskId", 0));
    }

    @Test
    public void listLoadsTheNextPageOnScroll() throws Exception {
        synchronized (server.store) {
            // Inserted before sign-in so the first load already counts them; with seed tasks at
            // ids 1 to 5 they take ids 6 to 19, which is why 19 comes first.
            for (int i = 0; i < 14; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("projectId", 1);
                t.addProperty("name", "Extra task " + i);
                t.addProperty("quarterId", 1);
                t.addProperty("userCreateId", 1);
                t.addProperty("createdAt", "08:00 07/05/2024");
                server.store.insert("tasks", t);
            }
        }
        MainActivity main = openMain("admin", "admin123");
        ProcessingTaskFragment processing = TaskScreens.list(main, ProcessingTaskFragment.class);
        // The first page holds 10 rows; the rest arrive only when scrolling asks for them.
        Backend.waitFor(() -> TaskScreens.ids(processing).size() >= 10);
        RecyclerView rcv = processing.getView().findViewById(R.id.rcv);
        // 14 extra + 4 open seed tasks: a page of 10, then the rest when the list is scrolled
        Backend.waitFor(() -> {
            // Each poll scrolls further, since one scroll may come before the next page has
            // arrived.
            rcv.scrollBy(0, 500);
            return TaskScreens.ids(processing).size() == 18;
        });
        assertEquals(19, (int) TaskScreens.ids(processing).get(0));
        assertEquals(1, (int) TaskScreens.ids(processing).get(17));

        while (rcv.canScrollVertically(1)) rcv.scrollBy(0, 500); // at the end: a request with nothing left
        synchronized (server.store) {
            // A deep copy of task 19 inserted as a new task, id 20, so the store does not share
            // one object between two rows.
            server.store.insert("tasks", server.store.get("tasks", 19).deepCopy());
        }
        // a task action reloads both lists to their first page; scrolling loads the rest again
        EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
        Backend.waitFor(() -> TaskScreens.ids(processing).get(0) == 20);
        Backend.waitFor(() -> {
            rcv.scrollBy(0, 500);
            // 19 rows means the 18 before plus the copy; they appear only after scrolling, because
            // the reload showed just the first page.
            return TaskScreens.ids(processing).size() == 19;
        });
    }

    @Test
    public void pullToRefreshShowsTheEmptyViewWhenNothingIsLeft() throws Exception {
        MainActivity main = openMain("staff", "staff123");
        ProcessingTaskFragment processing = TaskScreens.list(main, ProcessingTaskFragment.class);
        Backend.waitFor(() -> TaskScreens.ids(processing).size() == 3);
        View empty = processing.getView().findViewById(R.id.empty_state);
        assertEquals(View.GONE, empty.getVisibility());
        synchronized (server.store) {
            // Removes every seed task, leaving the staff user nothing to list.
            for (int id = 1; id <= 5; id++) server.store.delete("tasks", id);
        }
        SwipeRefreshLayout sw = processing.getView().findViewById(R.id.sw);
        // SwipeRefreshLayout offers no public way to fire its refresh listener, so the private
        // field is read to call the fragment's own handler, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(sw)).onRefresh();
        // Waiting until the spinner has stopped as well makes sure the reply was handled, not only
        // that rows were cleared.
        Backend.waitFor(() -> TaskScreens.ids(processing).isEmpty() && !sw.isRefreshing());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(processing.getView().findViewById(R.id.rcv).getVisibility() == View.GONE);

        // A refused session's reply carries no data: the pull opens sign-in.
        server.revokeToken(PrefUtil.getDataUser(App.getAppContext()).getToken());
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(sw)).onRefresh();
        Backend.waitFor(() -> {
            // Sign-in is started outside MainActivity's shadow queue, so the application's started
            // intents are polled until it appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
