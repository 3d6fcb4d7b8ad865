package com.zaldara.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.Backend;
import com.zaldara.R;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.shadows.ShadowDialog;

/** Test support for the task forms: the pickers over the form, the image picker, date/time dialogs, dialog buttons. */
final class EditScreens {
    private EditScreens() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view (after the main looper has run, so ButterKnife's debounce of the last click is over). */
    static void click(Activity a, int id) {
        Backend.click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The picker fragment shown over the form, or null. */
    static Fragment picker(AppCompatActivity a) {
        return a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the row with this text in the open picker, once its list has loaded. */
    static void pick(AppCompatActivity a, String name) throws InterruptedException {
        Backend.waitFor(() -> picker(a) != null && picker(a).getView() != null
                && ((ListView) picker(a).getView().findViewById(R.id.lv)).getAdapter() != null);
        ListView lv = picker(a).getView().findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (name.equals(lv.getAdapter().getItem(i))) {
                lv.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no row " + name);
    }

    /** Answers the image picker the screen has just opened with a new image file. */
    static File answerImagePicker(Activity a, String name) throws Exception {
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("img", "_" + name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /** Sets the shown date picker to a day (month 1-12) and confirms it. */
    static void chooseDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void chooseTime(int hour, int minute) {
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the item with this title in the popup menu just shown (the support PopupMenu's list). */
    static void menu(String title) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView lv = find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (title.equals(String.valueOf(((android.view.MenuItem) lv.getAdapter().getItem(i)).getTitle()))) {
                lv.performItemClick(null, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView find(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /** Presses the positive button of the latest dialog (support or platform AlertDialog). */
    static void ok() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog)
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
