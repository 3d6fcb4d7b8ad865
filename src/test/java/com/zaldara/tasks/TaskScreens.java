/*
 * Finds the tasks page's fragments by walking MainActivity's fragment manager, then WorkFragment's
 * child manager, and throws AssertionError when one is absent. ids reads the list fragment's
 * presenter, not its views, so rows not yet laid out still count; rowName reads the text of a row
 * that is on screen.
 */
package com.zaldara.tasks;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.model.Task;
import com.zaldara.presenter.TaskPresenter;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.fragment.WorkFragment;

import java.util.ArrayList;
import java.util.List;

/** Test support for the tasks page: its fragments, the task ids a list holds, a row's text. */
final class TaskScreens {
    private TaskScreens() {
    }

    static WorkFragment work(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof WorkFragment) return (WorkFragment) f;
        throw new AssertionError("no tasks page");
    }

    static <T extends Fragment> T list(MainActivity main, Class<T> type) {
        for (Fragment f : work(main).getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static List<Integer> ids(Fragment list) {
        List<Integer> ids = new ArrayList<>();
        // Any list fragment passed in must be a BaseView of TaskPresenter, or the cast fails; ids
        // come back in the presenter's list order.
        for (Task t : ((com.zaldara.base.BaseView<TaskPresenter>) list).getPresenter().getListNewTask()) ids.add(t.getId());
        return ids;
    }

    static String rowName(Fragment list, int position) {
        RecyclerView rcv = list.getView().findViewById(R.id.rcv);
        // findViewHolderForAdapterPosition gives null for a row not laid out, so callers ask only
        // for rows near the top.
        return ((TextView) rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_name)).getText().toString();
    }
}
