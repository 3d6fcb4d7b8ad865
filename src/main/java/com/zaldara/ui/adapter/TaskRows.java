/*
 * Static helpers shared by the task-list rows: one turns a priority from 0 to 2 into a coloured
 * label, the other joins a task's region and room into one place string.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.model.Task;

/**
 * What the two task-list rows show alike: the priority label in its colour and the place.
 */
final class TaskRows {
    /**
     * Both arrays are indexed by priority and must stay the same length: 0 gives level3 in green,
     * 1 gives level2 in yellow, 2 gives level1 in red.
     */
    private static final int[] LABELS = {R.string.level3, R.string.level2, R.string.level1};
    private static final int[] COLORS = {R.color.green_500, R.color.yellow_500, R.color.red_500};

    private TaskRows() {
    }

    static void showPriority(Context context, TextView view, int priority) {
        // A priority outside 0 to 2 blanks the label and returns early, leaving the text colour as
        // it was.
        if (priority < 0 || priority > 2) {
            view.setText("");
            return;
        }
        view.setText(LABELS[priority]);
        view.setTextColor(context.getResources().getColor(COLORS[priority]));
    }

    static String place(Task task) {
        // A null room counts as empty, so a task with region "A" and no room shows "A - ".
        String room = task.getRoom() == null ? "" : task.getRoom();
        return task.getRegion() == null ? room : task.getRegion().getName() + " - " + room;
    }
}
