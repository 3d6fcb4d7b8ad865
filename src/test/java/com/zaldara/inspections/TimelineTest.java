/*
 * Runs a Robolectric test against a fresh stub backend, signed in as staff. It marks one checklist
 * answer of inspection 1 as selected directly in the server store. It then opens that inspection's
 * detail screen and follows the timeline button into the timeline screen. The test checks that the
 * timeline lists the title and then each checked item with its answer, showing "Unanswer" where no
 * answer is selected. It also checks that an unknown inspection id ends in an error dialog.
 */
package com.zaldara.inspections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.ui.activity.CheckDetailActivity;
import com.zaldara.ui.activity.TimelineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.InspectionActionApi;
import stubserver.StubServer;

/** The checked items of an inspection, opened from the overview of its detail. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    /**
     * Holds the stub server for one test; setUp replaces it before every test and tearDown stops
     * it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Signs in before any activity is built, so the screens load their data with a staff
        // session.
        Backend.signIn(server, "staff", "staff123");
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so no server is left running into the next
        // test.
        server.stop();
    }

    @Test
    public void overviewOpensTheCheckedItemsInOrder() throws Exception {
        // Inspection 1: "Floor is clean and dry" answered "Yes", the rest unanswered.
        InspectionActionApi.workTypes(server.store, server.store.get("inspections", 1)).get(0).getAsJsonObject()
                .getAsJsonArray("checklists").get(0).getAsJsonObject().getAsJsonArray("answer").get(0)
                .getAsJsonObject().addProperty("isSelected", true);
        // Runs after the store edit above, so the detail and timeline both read the answer already
        // selected; reuses the detail-opening helper from InspectionDetailTest.
        CheckDetailActivity detail = InspectionDetailTest.openDetail(1);
        Backend.click(detail.findViewById(R.id.btn_timeline));
        // Robolectric only records the started intent and does not launch the activity, so the
        // timeline is built by hand from this intent below.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TimelineActivity.class.getName(), intent.getComponent().getClassName());

        TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class, intent).setup().get();
        // Loading is asynchronous, so this waits for the last item's text; asserting earlier could
        // see a partial list.
        Backend.waitFor(() -> InspectionScreens.texts(timeline).contains("Sanitiser at every door"));
        List<String> texts = InspectionScreens.texts(timeline);
        // Each item text is followed by its answer text, so the one selected answer shows as "Yes"
        // and the three other items show "Unanswer".
        assertEquals(Arrays.asList("Cardiology hygiene round", "Floor is clean and dry", "Yes", "Bins and surfaces",
                "Unanswer", "Remarks on smell", "Unanswer", "Sanitiser at every door", "Unanswer"), texts);

        // Reuses the same intent so that only the inspection id differs; id 99 is not in the
        // store.
        intent.putExtra("inspectionId", 99);
        TimelineActivity missing = Robolectric.buildActivity(TimelineActivity.class, intent).setup().get();
        // The error arrives through a dialog after the failed load, so this polls until a dialog
        // message exists.
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals(missing.getString(R.string.error), Backend.dialogMessage());
    }
}
