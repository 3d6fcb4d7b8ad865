/*
 * Runs Robolectric tests of the main screen's reports and settings pages against the stub server,
 * signed in as staff. The page helper builds MainActivity, switches the pager, waits for the
 * fragment of the wanted class and keeps the activity in a field so tests can read the intents it
 * starts. The tests open a web report for the signed-in user and show statistics for the default
 * range and then a filtered one. They also refresh with the server stopped, narrow the staff
 * search as text is typed, and leave the search for sign-in when the token is rejected.
 */
package com.zaldara.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.model.Data;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.ReportActivity;
import com.zaldara.ui.activity.SearchActivity;
import com.zaldara.ui.adapter.MainPagerAdapter;
import com.zaldara.ui.fragment.ReportTaskFragment;
import com.zaldara.ui.fragment.SettingFragment;
import com.zaldara.ui.fragment.TaskReportFragment;
import com.zaldara.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** The reports page (statistics, filter, web reports) and the staff search from the settings page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ReportsTest {
    private StubServer server;
    /**
     * Set by page(), so it is null in a test until page() has run.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "staff", "staff123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int position, Class<T> type) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getmContent().setCurrentItem(position);
        // The pager creates page fragments asynchronously, so the test waits until one of the
        // wanted class exists.
        Backend.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return (T) main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    public void reportButtonsOpenTheWebReportOfTheSignedInUser() throws Exception {
        TaskReportFragment reports = page(MainPagerAdapter.REPORTS, TaskReportFragment.class);
        reports.getView().findViewById(R.id.btn_report_4).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Button 4 passes report type 4 to ReportActivity.
        assertEquals(4, intent.getIntExtra("type", 0));

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // The WebView shadow records the last URL loaded; it names the signed-in username as a
        // query parameter.
        String url = shadowOf((WebView) report.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/admin/report/kp?username_api=staff", url);
        assertTrue(((TextView) report.findViewById(R.id.txt_title)).getText().length() > 0);
        // Fetches the same URL outside the app to check that the page is the one for Tom Staff.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("Tom Staff"));
        report.findViewById(R.id.img_back).performClick();
        // The back button finishes the report screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void statisticsShowTheLastTwoMonthsThenTheFilteredRange() throws Exception {
        JsonObject task = new JsonObject();
        task.addProperty("projectId", 1);
        task.addProperty("name", "Dusty shelves");
        task.addProperty("status", 0);
        // Uses the current time in the seed tasks' format, so this task falls in the default range
        // that the statistics load.
        task.addProperty("createdAt", new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date()));
        task.addProperty("deadline", "17:00 01/01/2099");
        task.addProperty("taskTypeId", 3);
        server.store.insert("tasks", task);

        TaskReportFragment reports = page(MainPagerAdapter.REPORTS, TaskReportFragment.class);
        // The statistics fragment is the first child of the reports page.
        ReportTaskFragment stats = (ReportTaskFragment) reports.getChildFragmentManager().getFragments().get(0);
        RecyclerView rcv = stats.getView().findViewById(R.id.rcv);
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 1); // only the task created today
        // The task of type 3 appears as the Room cleaning row.
        assertEquals("Room cleaning", stats.getPresenter().getListReport().get(0).getName());

        reports.getView().findViewById(R.id.btn_filter_report).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        filter.findViewById(R.id.btn_date_from).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Month 4 is May, because DatePicker months start at zero; the filter shows the date as
        // 2024-05-01.
        picker.updateDate(2024, 4, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "2024-05-01".equals(((TextView) filter.findViewById(R.id.txt_date_from)).getText().toString()));
        filter.findViewById(R.id.btn_filter).performClick();
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 3); // plus the two seed tasks of May 2024
        // The second row counts one task in progress.
        assertEquals(1, stats.getPresenter().getListReport().get(1).getProcessingTask());

        // With the server stopped, the pull must still end the refresh spinner even though the
        // request fails.
        server.stop();
        SwipeRefreshLayout sw = stats.getView().findViewById(R.id.sw);
        Backend.pull(sw);
        Backend.waitFor(() -> !sw.isRefreshing());
    }

    @Test
    public void settingsOpensStaffSearchThatNarrowsAsTheUserTypes() throws Exception {
        SettingFragment settings = page(MainPagerAdapter.SETTINGS, SettingFragment.class);
        settings.getView().findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView rcv = search.findViewById(R.id.rcvAssign);
        // The list starts with all four staff members.
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 4);

        ((EditText) search.findViewById(R.id.edtSearch)).setText("sTaF");
        // The text "sTaF" narrows the list to Tom Staff alone, so matching ignores case; clearing
        // the text brings back all four.
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 1);
        View row = rcv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tom Staff", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        ((EditText) search.findViewById(R.id.edtSearch)).setText("");
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 4);
    }

    @Test
    public void staffSearchWithARejectedSessionGoesToSignIn() throws Exception {
        // Keeps the signed-in user but saves a token the server rejects.
        PrefUtil.saveDataUser(new Data(PrefUtil.getDataUser(App.getAppContext()).getUser(), "not-a-token"), App.getAppContext());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The rejected search request leads to a started LoginActivity, which is awaited before
        // the check.
        Backend.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
