/*
 * Runs Robolectric tests of the account report screen against a stub server whose task table is
 * cleared and then seeded with exactly three tasks. The tasks differ in status, creation day,
 * assignee, region and task type. Each test signs in as supervisor and builds
 * AccountReportActivity, either directly or through the main screen's reports page, and waits for
 * the date list to hold three rows. The rows helper forces a full layout and reads each row of a
 * list as "name processing/done/overdue/total". Further tests filter by start date and location,
 * drill down from a row into ListTaskActivity and TaskDetailActivity, and check which filter
 * fields FilterReportFragment shows for each report type.
 */
package com.zaldara.reports;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldara.Backend;
import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.ui.activity.AccountReportActivity;
import com.zaldara.ui.activity.ListTaskActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.TaskDetailActivity;
import com.zaldara.ui.adapter.MainPagerAdapter;
import com.zaldara.ui.fragment.FilterReportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The account report (dashboard/stat-6), its filter and the task lists behind its rows. */
@RunWith(RobolectricTestRunner.class)
public class AccountReportTest {
    /**
     * Created fresh in setUp and stopped in tearDown for each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Three tasks of our own: overdue (02/05/2024), in progress (03/05) and done (04/05, paediatrics ward).
        for (JsonObject t : server.store.list("tasks")) server.store.delete("tasks", t.get("id").getAsInt());
        // Task 1 has a past deadline and status 0, and it appears as the overdue count in the
        // 02/05/2024 date row. Its userTakeCareId is 0, which gives it no row in the person list.
        task("'Broken ceiling light',status:0,createdAt:'08:30 02/05/2024',deadline:'17:00 10/05/2024',userTakeCareId:0,quarterId:1,regionId:4,taskTypeId:1");
        // Task 2 has a deadline in 2099 and status 1, and it counts as processing in the
        // 03/05/2024 row and under Tom Staff.
        task("'Leaking tap',status:1,createdAt:'09:15 03/05/2024',deadline:'12:00 12/05/2099',userTakeCareId:4,quarterId:1,regionId:5,taskTypeId:2");
        // Task 3 has status 3 and a dateFinish, and it counts as done in the 04/05/2024 row and
        // under Linh Leader.
        task("'Dirty floor',status:3,createdAt:'10:00 04/05/2024',deadline:'17:00 10/05/2024',dateFinish:'11:00 05/05/2024',"
                + "userTakeCareId:3,quarterId:2,regionId:6,taskTypeId:3");
        Backend.signIn(server, "supervisor", "super123");
    }

    /**
     * The prefix ends in "name:", so the fields string must begin with the task name value.
     * JsonParser reads this text leniently, which accepts the unquoted keys and single-quoted
     * strings used above.
     */
    private void task(String fields) {
        server.store.insert("tasks", new JsonParser().parse("{projectId:1,priority:0,userCreateId:2,images:[],name:"
                + fields + "}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives the window a fixed 1080x6000 size, tall enough to lay out every row;
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** Each row of a report list as "name processing/done/overdue/total". */
    private static List<String> rows(AccountReportActivity activity, int id) {
        // Without this layout the view holders below could be null, and reading their itemView
        // would throw.
        layout(activity.getWindow().getDecorView());
        RecyclerView rcv = activity.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rcv.getAdapter().getItemCount(); i++) {
            View row = rcv.findViewHolderForAdapterPosition(i).itemView;
            // For example, task 2's creation day reads as "03/05/2024 1/0/0/1": one processing,
            // none done, none overdue, one in total.
            out.add(text(row, R.id.txt_name) + " " + text(row, R.id.txt_progress) + "/" + text(row, R.id.txt_finished)
                    + "/" + text(row, R.id.txt_out_of_date) + "/" + text(row, R.id.txt_sum));
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, such as dialogs, fragments or
        // started activities, before the caller checks the result.
        shadowOf(getMainLooper()).idle();
    }

    private AccountReportActivity openReport() throws Exception {
        AccountReportActivity activity = Robolectric.buildActivity(AccountReportActivity.class).setup().get();
        // Three date rows means the report has loaded, one row per seeded creation day.
        Backend.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rcv_date)).getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void reportsPageOpensTheReportByDatePersonAndTaskType() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching the pager creates the reports page, whose button is then awaited because it
        // appears asynchronously.
        main.getmContent().setCurrentItem(MainPagerAdapter.REPORTS);
        Backend.waitFor(() -> main.findViewById(R.id.btn_account_report) != null);
        click(main.findViewById(R.id.btn_account_report));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountReportActivity.class.getName(), started.getComponent().getClassName());

        AccountReportActivity activity = Robolectric.buildActivity(AccountReportActivity.class, started).setup().get();
        Backend.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rcv_date)).getAdapter().getItemCount() == 3);
        // Each day holds one task, so each row has a total of 1 with the count in the column for
        // that task's state.
        assertEquals("[02/05/2024 0/0/1/1, 03/05/2024 1/0/0/1, 04/05/2024 0/1/0/1]", rows(activity, R.id.rcv_date).toString());
        // Only two person rows appear, because task 1 has no assignee.
        assertEquals("[Tom Staff 1/0/0/1, Linh Leader 0/1/0/1]", rows(activity, R.id.rcv_user).toString());
        // Each task type has exactly one task, so every row totals 1.
        assertEquals("[Electrical repair 0/0/1/1, Plumbing 1/0/0/1, Room cleaning 0/1/0/1]",
                rows(activity, R.id.rcv_task_type).toString());
    }

    @Test
    public void filterWithLocationAndStartDateReloadsTheReport() throws Exception {
        AccountReportActivity activity = openReport();
        click(activity.findViewById(R.id.btn_filter));
        // The account report's form (type 7) offers only location and dates.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_department).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_month).getVisibility());

        click(activity.findViewById(R.id.txt_start_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 4 is May and the field shows 03/05/2024.
        picker.updateDate(2024, 4, 3);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("03/05/2024", ((TextView) activity.findViewById(R.id.txt_start_date)).getText().toString());

        click(activity.findViewById(R.id.txt_location));
        // The region list is filled asynchronously after the location tap, so the test waits for
        // its adapter.
        Backend.waitFor(() -> ((ListView) activity.findViewById(R.id.lv)).getAdapter() != null);
        ListView regions = activity.findViewById(R.id.lv);
        assertEquals("Cardiology ward", regions.getAdapter().getItem(0));
        // A null view is enough here, because the selection is read from the position.
        regions.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("Cardiology ward", ((TextView) activity.findViewById(R.id.txt_location)).getText().toString());

        click(activity.findViewById(R.id.btn_save));
        // Task 1 was created before the start date, and task 3, created later on 04/05, is dropped
        // by the location, so only task 2 remains and the report shrinks to one row.
        Backend.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rcv_date)).getAdapter().getItemCount() == 1);
        assertEquals("[03/05/2024 1/0/0/1]", rows(activity, R.id.rcv_date).toString());
        assertEquals("[Tom Staff 1/0/0/1]", rows(activity, R.id.rcv_user).toString());
        assertEquals("[Plumbing 1/0/0/1]", rows(activity, R.id.rcv_task_type).toString());
    }

    /** Taps the row, opens the list it starts and returns the ids of the tasks it shows. */
    private ListTaskActivity tasksBehind(AccountReportActivity activity, int list, int row) throws Exception {
        // The row must be laid out before its view holder can be found and clicked.
        layout(activity.getWindow().getDecorView());
        click(((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(row).itemView);
        Intent started = shadowOf(activity).getNextStartedActivity();
        ListTaskActivity tasks = Robolectric.buildActivity(ListTaskActivity.class, started).setup().get();
        // Waits for at least one task, since the list loads asynchronously after the activity is
        // built.
        Backend.waitFor(() -> ((RecyclerView) tasks.findViewById(R.id.rcv)).getAdapter().getItemCount() > 0);
        return tasks;
    }

    private static int onlyTask(ListTaskActivity tasks) {
        // The assertion makes the helper fail unless the row's list holds exactly one task.
        assertEquals(1, tasks.getPresenter().getListTask().size());
        return tasks.getPresenter().getListTask().get(0).getId();
    }

    @Test
    public void aRowOpensItsTasksAndATaskOpensItsDetail() throws Exception {
        AccountReportActivity activity = openReport();
        // Row 1 of the date list is 03/05/2024, whose only task is task 2.
        assertEquals(2, onlyTask(tasksBehind(activity, R.id.rcv_date, 1)));
        // Row 1 of the person list is Linh Leader, who is assigned task 3.
        assertEquals(3, onlyTask(tasksBehind(activity, R.id.rcv_user, 1)));
        ListTaskActivity byType = tasksBehind(activity, R.id.rcv_task_type, 0);
        // Row 0 of the task type list is Electrical repair, held only by task 1.
        assertEquals(1, onlyTask(byType));

        // The list screen needs its own layout before its first row's holder exists.
        layout(byType.getWindow().getDecorView());
        click(((RecyclerView) byType.findViewById(R.id.rcv)).findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(byType).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped task's id as the "taskId" extra.
        assertEquals(1, detail.getIntExtra("taskId", 0));
    }

    @Test
    public void filterFormHidesTheRowsOtherReportTypesDoNotUse() throws Exception {
        AccountReportActivity activity = openReport();
        // type: department row, status, start date, month (1 visible, 0 hidden); location always shows.
        int[][] cases = {{1, 1, 0, 1, 0}, {2, 0, 1, 1, 0}, {5, 0, 0, 0, 1}, {6, 0, 0, 0, 0}};
        for (int[] c : cases) {
            // Each case adds a new form on top of earlier ones, so views are looked up through
            // this form's own view and not through the activity.
            FilterReportFragment form = new FilterReportFragment();
            Bundle args = new Bundle();
            args.putInt(Key.TYPE_REPORT, c[0]);
            form.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commit();
            // Idling lets the commit run and the fragment create its view before getView is read.
            shadowOf(getMainLooper()).idle();
            View v = form.getView();
            int[] ids = {R.id.btn_department, R.id.txt_state, R.id.txt_start_date, R.id.txt_month};
            for (int k = 0; k < ids.length; k++)
                assertEquals("type " + c[0] + " view " + k, c[k + 1] == 1 ? View.VISIBLE : View.GONE, v.findViewById(ids[k]).getVisibility());
            assertEquals(View.VISIBLE, v.findViewById(R.id.btn_location).getVisibility());
        }
    }
}
