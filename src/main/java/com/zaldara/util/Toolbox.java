/*
 * Opens date and time pickers and formats dates for display. showDatePickerDialog is the base:
 * selectDate writes its pick into a TextView through formatDate, and the month/year variant hides
 * the day column after the dialog is shown. getTimeAgo turns a span in milliseconds into day, hour
 * and minute text taken from string resources.
 */
package com.zaldara.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldara.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time pickers and the date texts the screens show.
 */
public class Toolbox {

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day, Calendar calendar);
    }

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }

    /**
     * Opens a date picker at start (today when null); maxDate, when given, is the last day offered.
     */
    public static DatePickerDialog showDatePickerDialog(Context context, Date start, Date maxDate, final OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        if (start != null) calendar.setTime(start);
        // Months run 0 to 11 here and in the callback, so month 0 passed to the listener is
        // January.
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            // A new Calendar keeps the current time of day; only the year, month and day come from
            // the pick.
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            listener.onDateSet(year, month, day, picked);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // setMaxDate takes milliseconds since the epoch, hence getTime().
        if (maxDate != null) dialog.getDatePicker().setMaxDate(maxDate.getTime());
        dialog.show();
        return dialog;
    }

    /**
     * The same picker with the day field hidden, for a month and year.
     */
    public static void showDatePickerMonthYearDialog(Context context, Date start, Date maxDate, OnDateSetListener listener) {
        DatePickerDialog dialog = showDatePickerDialog(context, start, maxDate, listener);
        // Looks up the platform's internal "day" view id by name; if a picker style lacks it,
        // findViewById returns null and the day stays visible.
        int dayId = context.getResources().getIdentifier("day", "id", "android");
        View day = dialog.getDatePicker().findViewById(dayId);
        if (day != null) day.setVisibility(View.GONE);
    }

    public static void showTimePickerDialog(Context context, final OnTimeSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // The true argument selects 24-hour mode, and the picker opens at the current hour and
        // minute.
        new TimePickerDialog(context, (view, hourOfDay, minute) -> listener.onTimeSet(hourOfDay, minute),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Writes the picked date into the text view as dd/MM/yyyy.
     */
    public static void selectDate(final Context context, Date start, Date maxDate, final TextView textView) {
        showDatePickerDialog(context, start, maxDate, (year, month, day, calendar) ->
                textView.setText(formatDate(context, calendar.getTime())));
    }

    public static String formatDate(Context context, Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between calls.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
    }

    public static String formatDateHour(Context context, Date date) {
        return new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault()).format(date);
    }

    /**
     * The span from one time to a later one, as days, hours and minutes.
     */
    public static String getTimeAgo(Context context, long from, long to) {
        // A negative span counts as 0, and leftover seconds are truncated. Example: 93,780,000 ms
        // is 1563 minutes, so days = 1563/1440 = 1 and hours = 1563/60 % 24 = 2.
        long minutes = Math.max(0, to - from) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        StringBuilder text = new StringBuilder();
        if (days > 0) text.append(days).append(' ').append(context.getString(R.string.day)).append(' ');
        if (hours > 0) text.append(hours).append(' ').append(context.getString(R.string.hour)).append(' ');
        // Minutes appear exactly when days is 0, so a span under one minute prints 0 minutes, and
        // the 1-day example above shows days and hours only.
        if (days == 0) text.append(minutes % 60).append(' ').append(context.getString(R.string.minute));
        return text.toString().trim();
    }
}
