/*
 * Exercises the main screen's inspections page: the checking and completed tabs, which group
 * inspections into month rows; the filter, which narrows the checking list; and the redirect to
 * login when the session token is refused on reload. Before each test a stub server is started and
 * the staff user is signed in. openTab, months and month are package-visible so that
 * InspectionDetailTest reads the same lists. months returns null until the shown tab's page has a
 * view, so callers wait on it. Filter values are chosen through TemplatesTest.pick.
 */
package com.zaldara.inspections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.adapter.CheckPagerAdapter;
import com.zaldara.ui.adapter.MainPagerAdapter;
import com.zaldara.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The checking and completed tabs: inspections by month, and the filter that narrows them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class InspectionListsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // setUp runs before every test, so each test signs in against its own server.
        server = Backend.start();
        Backend.signIn(server, "staff", "staff123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The main screen on its inspections page, showing the given tab. */
    static MainActivity openTab(int tab) throws Exception {
        // The inspections page is selected first, and the tab is chosen only after the wait,
        // because vp_check exists only once that page's view has been created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getmContent().setCurrentItem(MainPagerAdapter.INSPECTIONS);
        Backend.waitFor(() -> main.findViewById(R.id.vp_check) != null);
        ((ViewPager) main.findViewById(R.id.vp_check)).setCurrentItem(tab);
        // Returns as soon as the month list has an adapter; its rows may still be loading, so
        // callers wait for the row count themselves.
        Backend.waitFor(() -> months(main) != null && months(main).getAdapter() != null);
        return main;
    }

    /** The month list of the tab shown. */
    static RecyclerView months(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_check);
        CheckPagerAdapter adapter = (CheckPagerAdapter) pager.getAdapter();
        // Reaches the current tab's page through the adapter's getItem; a page that has no view
        // yet yields null.
        View page = adapter.getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.rcv);
    }

    /** Names of the inspections in one month row. */
    static String month(RecyclerView months, int row) {
        // Builds text of the form "month: name name" from the row's tv_month text and each inner
        // row's tv_name. Only inner rows that are currently laid out are included.
        RecyclerView inner = months.getChildAt(row).findViewById(R.id.rcv);
        StringBuilder names = new StringBuilder(((TextView) months.getChildAt(row).findViewById(R.id.tv_month)).getText() + ":");
        for (int i = 0; i < inner.getChildCount(); i++)
            names.append(" ").append(((TextView) inner.getChildAt(i).findViewById(R.id.tv_name)).getText());
        return names.toString();
    }

    @Test
    public void checkingAndCompletedShowTheirInspectionsByMonth() throws Exception {
        MainActivity main = openTab(CheckPagerAdapter.CHECKING);
        RecyclerView months = months(main);
        // The staff user sees two month rows, with the newer month first.
        Backend.waitFor(() -> months.getChildCount() == 2);
        assertEquals("01/05/2024: Cardiology hygiene round", month(months, 0));
        assertEquals("01/04/2024: Paediatrics spot check", month(months, 1));
        TextView inspector = months.getChildAt(0).findViewById(R.id.txt_user_create);
        // The leading space in the creator text is part of what the row shows.
        assertEquals(" Tom Staff", inspector.getText().toString());

        ((ViewPager) main.findViewById(R.id.vp_check)).setCurrentItem(CheckPagerAdapter.COMPLETED);
        RecyclerView completed = months(main);
        Backend.waitFor(() -> completed.getChildCount() == 1);
        assertEquals("01/04/2024: Paediatrics fire check", month(completed, 0));
    }

    @Test
    public void filterChoicesReachTheList() throws Exception {
        MainActivity main = openTab(CheckPagerAdapter.CHECKING);
        Backend.waitFor(() -> months(main).getChildCount() == 2);
        // The filter icon is found inside vp_check; the filter's fields appear in the main
        // activity's hierarchy once the filter is shown.
        main.findViewById(R.id.vp_check).findViewById(R.id.img_filter).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.txt_region_1) != null);
        main.findViewById(R.id.txt_region_1).performClick();
        TemplatesTest.pick(main, "Paediatrics ward");
        main.findViewById(R.id.txt_staff).performClick();
        TemplatesTest.pick(main, "Linh Leader");
        assertEquals("Linh Leader", ((TextView) main.findViewById(R.id.txt_staff)).getText().toString());
        main.findViewById(R.id.btn_save).performClick();
        // Saving closes the filter, so txt_staff disappears, and reloads the list with both
        // choices applied, leaving one month row.
        Backend.waitFor(() -> main.findViewById(R.id.txt_staff) == null && months(main).getChildCount() == 1);
        assertEquals("01/04/2024: Paediatrics spot check", month(months(main), 0));
        TextView shown = main.findViewById(R.id.vp_check).findViewById(R.id.txt_filter);
        // The chosen values appear in the filter summary joined by a comma and a space.
        assertEquals("Paediatrics ward, Linh Leader", shown.getText().toString());
    }

    @Test
    public void invalidTokenOnTheListOpensLogin() throws Exception {
        MainActivity main = openTab(CheckPagerAdapter.CHECKING);
        Backend.waitFor(() -> months(main).getChildCount() == 2);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Revoking the signed-in user's own token makes the next list request fail authentication.
        server.revokeToken(PrefUtil.getDataUser(App.getAppContext()).getToken());
        reloadOpensLogin(main, main.findViewById(R.id.vp_check).findViewById(R.id.img_filter));
    }

    @Test
    public void invalidTokenOnTheCompletedListOpensLogin() throws Exception {
        MainActivity main = openTab(CheckPagerAdapter.COMPLETED);
        Backend.waitFor(() -> months(main).getChildCount() == 1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        server.revokeToken(PrefUtil.getDataUser(App.getAppContext()).getToken());
        // The icon is found from the list's grandparent view, because a search from vp_check could
        // match another page's icon first.
        reloadOpensLogin(main, ((View) months(main).getParent().getParent()).findViewById(R.id.img_filter));
    }

    /** Saves the filter behind the given button, which reloads the list: the refused session opens login. */
    private static void reloadOpensLogin(MainActivity main, View filter) throws Exception {
        filter.performClick();
        Backend.waitFor(() -> main.findViewById(R.id.btn_save) != null);
        main.findViewById(R.id.btn_save).performClick();
        // Polls the started activities until one of them targets the login screen; each poll pops
        // one intent, so launches of other screens are skipped.
        Backend.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
