/*
 * Covers the inspections page of the main screen, the unread badge on the bell, and the chain from
 * inspection type to template list, template detail and create screen. It also covers the result
 * that brings the page back to its checking tab. setUp seeds two notifications, opens the main
 * screen on the inspections page and waits for the type list to show two types, so every test
 * starts there. A Robolectric shadow gives the fused location client a fixed position, which lets
 * the create screen fill in its coordinates. pick and picker are shared with InspectionListsTest
 * for choosing a row in a picker fragment.
 */
package com.zaldara.inspections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.ui.activity.CreateInspectionActivity;
import com.zaldara.ui.activity.ListTemplateActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.NotificationActivity;
import com.zaldara.ui.activity.TemplateDetailActivity;
import com.zaldara.ui.adapter.CheckPagerAdapter;
import com.zaldara.ui.adapter.MainPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import stubserver.NotificationApi;
import stubserver.Store;
import stubserver.StubServer;

/** The inspections page: its tabs and bell, the templates, and starting an inspection from one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = TemplatesTest.ShadowFusedLocation.class)
public class TemplatesTest {
    /** The device's last known position (Play services does not answer under Robolectric). */
    @Implements(FusedLocationProviderClient.class)
    public static class ShadowFusedLocation {
        /**
         * Returns an already completed task, so the app's listeners receive this position; the
         * create tests wait for the coordinate text to start with this latitude.
         */
        @Implementation
        protected Task<Location> getLastLocation() {
            Location l = new Location("gps");
            l.setLatitude(10.5);
            l.setLongitude(106.7);
            return Tasks.forResult(l);
        }
    }

    private StubServer server;
    /**
     * Built in setUp; one test replaces it with a recreated instance so that types() reads the new
     * screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "staff", "staff123");
        NotificationApi.notify(server, 4, 1, "One");
        NotificationApi.notify(server, 4, 2, "Two");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getmContent().setCurrentItem(MainPagerAdapter.INSPECTIONS);
        Backend.waitFor(() -> main.findViewById(R.id.vp_check) != null && types().getCount() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Falls back to an empty ListView that is not attached to the screen, so waits can call
     * getCount() before the list or its adapter exists without checking for null.
     */
    private ListView types() {
        ListView lv = main.findViewById(R.id.vp_check).findViewById(R.id.lv);
        return lv == null || lv.getAdapter() == null ? new ListView(main) : lv;
    }

    private static void click(ListView lv, int position) {
        // Clicks by position with no row view, passing the position as the id as well.
        lv.performItemClick(null, position, position);
    }

    @Test
    public void pageHasThreeTabsAndTheUnreadBell() throws Exception {
        TabLayout tabs = main.findViewById(R.id.tab_check);
        // The page has three tabs, and the completed tab sits at its constant index with the
        // matching label.
        assertEquals(3, tabs.getTabCount());
        assertEquals(main.getString(R.string.completed), tabs.getTabAt(CheckPagerAdapter.COMPLETED).getText().toString());
        TextView badge = main.findViewById(R.id.txt_number_unread);
        // An unread count of two matches the notifications seeded in setUp.
        Backend.waitFor(() -> "2".equals(badge.getText().toString()));
        main.findViewById(R.id.img_notification).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeOpensItsTemplatesAndATemplateItsWorkTypes() throws Exception {
        // Type 0 lists a single template, and that template's detail shows two work types.
        click(types(), 0);
        Intent toList = shadowOf(main).getNextStartedActivity();
        ListTemplateActivity list = Robolectric.buildActivity(ListTemplateActivity.class, toList).setup().get();
        ListView templates = list.findViewById(R.id.lv);
        Backend.waitFor(() -> templates.getAdapter() != null);
        assertEquals(1, templates.getCount());
        assertEquals("Ward hygiene check", templates.getAdapter().getItem(0));
        click(templates, 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // The template id travels in the lowercase "templateid" extra.
        assertEquals(1, toDetail.getIntExtra("templateid", -1));
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class, toDetail).setup().get();
        RecyclerView rcv = detail.findViewById(R.id.rcv);
        Backend.waitFor(() -> rcv.getAdapter() != null && rcv.getAdapter().getItemCount() == 2);
        // Pull to refresh loads the work types again.
        server.store.get("templates", 1).getAsJsonArray("workType").remove(1);
        detail.onRefresh();
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void unknownTemplateShowsNoWorkTypes() throws Exception {
        Intent intent = new Intent(main, TemplateDetailActivity.class).putExtra("templateid", 99);
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class, intent).setup().get();
        // The short sleep gives the load time to show its loading indicator, so the wait for it to
        // go is not passed before the request starts.
        Thread.sleep(300);
        Backend.waitFor(() -> !Backend.loadingShown());
        // An unknown template id leaves the list without an adapter.
        assertNull(((RecyclerView) detail.findViewById(R.id.rcv)).getAdapter());
    }

    @Test
    public void startingAnInspectionSendsBothCoordinatesAndMovesToChecking() throws Exception {
        // The permission grant lets the create screen read the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(types(), 1);
        Intent toList = shadowOf(main).getNextStartedActivity();
        ListTemplateActivity list = Robolectric.buildActivity(ListTemplateActivity.class, toList).setup().get();
        ListView templates = list.findViewById(R.id.lv);
        Backend.waitFor(() -> templates.getAdapter() != null);
        click(templates, 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class, toDetail).setup().get();
        detail.findViewById(R.id.btn_start).performClick();
        Intent toCreate = shadowOf(detail).getNextStartedActivity();
        CreateInspectionActivity create = Robolectric.buildActivity(CreateInspectionActivity.class, toCreate).setup().get();
        // The template behind type 1 is prefilled as the inspection name.
        assertEquals("Fire safety check", ((EditText) create.findViewById(R.id.edt_name)).getText().toString());
        // Saving waits until the shadowed position has reached the coordinates text, so both
        // coordinates are sent.
        Backend.waitFor(() -> ((TextView) create.findViewById(R.id.txt_coordinates)).getText().toString().startsWith("10.5"));
        ((EditText) create.findViewById(R.id.edt_location)).setText("Block C");
        create.findViewById(R.id.btn_save).performClick();
        Backend.waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // Three inspections exist beforehand, so the new one is stored under id 4, with the
        // shadow's latitude and longitude, the typed location and the staff user's id 4.
        JsonObject stored = server.store.get("inspections", 4);
        assertEquals(10.5, stored.get("lat").getAsDouble(), 0);
        assertEquals(106.7, stored.get("lng").getAsDouble(), 0);
        assertEquals("Block C", Store.s(stored, "location"));
        assertEquals(4, Store.i(stored, "userId", 0));

        // RESULT_OK is fed back up the chain: the detail screen and the list screen each finish on
        // it, and the main screen then switches its pager to the checking tab.
        shadowOf(detail).receiveResult(toCreate, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(toList, Activity.RESULT_OK, null);
        ViewPager pager = main.findViewById(R.id.vp_check);
        assertEquals(CheckPagerAdapter.CHECKING, pager.getCurrentItem());
    }

    @Test
    public void inspectionStartedAfterTheScreenIsRecreatedMovesToChecking() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().getmContent().setCurrentItem(MainPagerAdapter.INSPECTIONS);
        Backend.waitFor(() -> controller.get().findViewById(R.id.vp_check) != null);
        // recreate destroys and rebuilds the activity; main is reassigned so that types() and the
        // result below use the new instance.
        main = controller.recreate().get();
        Backend.waitFor(() -> main.findViewById(R.id.vp_check) != null && types().getCount() == 2);
        click(types(), 1);
        // The started intent is fed straight back with RESULT_OK, skipping the template screens,
        // to show that the recreated screen still handles the result.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(CheckPagerAdapter.CHECKING, ((ViewPager) main.findViewById(R.id.vp_check)).getCurrentItem());
    }

    @Test
    public void floorOutsideTheChosenWardIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Opens the create screen directly with template extras, without going through the list
        // screens.
        Intent intent = new Intent(main, CreateInspectionActivity.class).putExtra("templateid", 1).putExtra("templateName", "Round");
        CreateInspectionActivity create = Robolectric.buildActivity(CreateInspectionActivity.class, intent).setup().get();
        create.findViewById(R.id.txt_region_1).performClick();
        pick(create, "Cardiology ward");
        create.findViewById(R.id.txt_region_2).performClick();
        pick(create, "Floor 3");
        assertEquals("Floor 3", ((TextView) create.findViewById(R.id.txt_region_2)).getText().toString());
        Backend.waitFor(() -> ((TextView) create.findViewById(R.id.txt_coordinates)).getText().toString().startsWith("10.5"));
        create.findViewById(R.id.btn_save).performClick();
        // The refusal arrives as a dialog, and the screen stays open; the store still holds only
        // the three seeded inspections.
        Backend.waitFor(() -> "The floor is not in that ward".equals(Backend.dialogMessage()));
        assertFalse(create.isFinishing());
        assertEquals(3, server.store.all("inspections").size());
    }

    /** Picks a row by its text in the picker shown over the screen (the last fragment added over its content). */
    static void pick(AppCompatActivity activity, String name) throws Exception {
        // Waits for a picker that has rows, clicks every row whose adapter item equals the name,
        // then waits until a different picker, or none, is on top, meaning the click closed it.
        // Items are compared with equals, so the adapter must hold the strings themselves.
        Backend.waitFor(() -> picker(activity) != null && picker(activity).getCount() > 0);
        ListView lv = picker(activity);
        for (int i = 0; i < lv.getCount(); i++)
            if (name.equals(lv.getAdapter().getItem(i))) lv.performItemClick(null, i, i);
        Backend.waitFor(() -> picker(activity) != lv);
    }

    /**
     * The list of the fragment on top of android.R.id.content, where the screens add their pickers.
     * Not simply the last fragment added: Glide adds its view-less lifecycle fragment to the
     * activity the first time a row with a picture is bound (on the main screen: the contacts
     * page), which can happen after the picker was added.
     */
    private static ListView picker(AppCompatActivity activity) {
        // A list without an adapter counts as no picker, so pick waits until the rows are bound.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View top = shown == null ? null : shown.getView();
        ListView lv = top == null ? null : top.findViewById(R.id.lv);
        return lv == null || lv.getAdapter() == null ? null : lv;
    }
}
