/*
 * Checks the report screen for inspection 1: the scores, answers and photos per work type, and
 * sending the report by mail. Before the screen opens, setUp marks the first answer of the first
 * checklist item of the first work type as selected, in the JSON that
 * InspectionActionApi.workTypes returns, and attaches one photo to that item. open builds the
 * screen and waits until a known work type name is shown. Assertions read the screen as a flat
 * list of shown texts from InspectionScreens and index from a label.
 */
package com.zaldara.inspections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.InspectionReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.InspectionActionApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InspectionReportTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "staff", "staff123");
        // Inspection 1 (template 1): "Floor is clean and dry" answered "Yes" (10 of 10), the rest unanswered.
        JsonObject floorClean = InspectionActionApi.workTypes(server.store, server.store.get("inspections", 1))
                .get(0).getAsJsonObject().getAsJsonArray("checklists").get(0).getAsJsonObject();
        floorClean.getAsJsonArray("answer").get(0).getAsJsonObject().addProperty("isSelected", true);
        JsonObject photo = new JsonObject();
        photo.addProperty("id", 1);
        photo.addProperty("image", "files/floor.jpg");
        JsonArray photos = new JsonArray();
        photos.add(photo);
        // One photo, with an id and an image path; the report test expects exactly one image in
        // this item's row.
        floorClean.add("checklistImages", photos);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private InspectionReportActivity open() throws Exception {
        Intent intent = new Intent(App.getAppContext(), InspectionReportActivity.class).putExtra("inspectionId", 1);
        InspectionReportActivity activity = Robolectric.buildActivity(InspectionReportActivity.class, intent).setup().get();
        // texts() measures and lays out the whole window on each call, so every poll checks a
        // fully laid-out screen until the data has arrived.
        Backend.waitFor(() -> InspectionScreens.texts(activity).contains("Hand hygiene"));
        return activity;
    }

    @Test
    public void showsScoresAnswersAndSendsTheReportByMail() throws Exception {
        InspectionReportActivity activity = open();
        List<String> texts = InspectionScreens.texts(activity);
        assertTrue(texts.contains("Cardiology hygiene round"));
        // Work type "Floors and surfaces": 10 of 20 points; answered item shows its answer, others "Unanswer".
        int row = texts.indexOf("Floors and surfaces");
        // The two texts after a work type name are its score and its percentage: 10 of 20 points
        // gives 50.00%.
        assertEquals("10.0/20.0", texts.get(row + 1));
        assertEquals("50.00%", texts.get(row + 2));
        assertEquals("Yes", texts.get(texts.indexOf("Floor is clean and dry") + 1));
        // The answered item shows its photo too.
        RecyclerView photos = ((View) InspectionScreens.find(activity, "Floor is clean and dry").getParent()).findViewById(R.id.rcv_image);
        // Counts zero when no adapter is set, so a missing photo list fails the comparison instead
        // of throwing.
        assertEquals(1, photos.getAdapter() == null ? 0 : photos.getAdapter().getItemCount());
        assertEquals("Unanswer", texts.get(texts.indexOf("Bins and surfaces") + 1));
        assertEquals("0.00%", texts.get(texts.indexOf("Hand hygiene") + 2));

        ((EditText) activity.findViewById(R.id.edt_email)).setText("boss@example.org");
        activity.findViewById(R.id.btn_export).performClick();
        // Any dialog message ends the wait; the lines below check that it is the success text and
        // that the stub's sentMails entry carries the inspection id and the typed address.
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals(activity.getString(R.string.export_success), Backend.dialogMessage());
        JsonObject mail = server.store.list("sentMails").get(0);
        assertEquals(1, mail.get("inspectionId").getAsInt());
        assertEquals("boss@example.org", mail.getAsJsonArray("to").get(0).getAsString());
    }

    @Test
    public void exportWithoutAnAddressAsksForOne() throws Exception {
        InspectionReportActivity activity = open();
        // With the email field left empty, the screen asks for an address, and nothing is recorded
        // in sentMails.
        activity.findViewById(R.id.btn_export).performClick();
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals(activity.getString(R.string.enter_email), Backend.dialogMessage());
        assertTrue(server.store.list("sentMails").isEmpty());
    }
}
