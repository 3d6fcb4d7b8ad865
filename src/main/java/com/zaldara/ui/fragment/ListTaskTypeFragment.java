/*
 * Task type picker built on ListPickFragment. load sends the group to the presenter,
 * onGetListTaskType hands the answer to show, and the tapped type goes to the listener.
 */
package com.zaldara.ui.fragment;

import com.zaldara.R;
import com.zaldara.model.TaskType;
import com.zaldara.presenter.ListTaskTypePresenter;
import com.zaldara.presenter.impl.ListTaskTypePresenterImpl;

import java.util.List;

/**
 * Picks one task type, of the group in argument "quarterId" (0: of every group), and closes
 * itself after the pick.
 */
public class ListTaskTypeFragment extends ListPickFragment<ListTaskTypePresenter, TaskType> implements ListTaskTypeView {
    /**
     * Must be set before a row is tapped; onPick calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(TaskType taskType);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int titleId() {
        return R.string.task_type;
    }

    @Override
    protected void load() {
        int quarterId = getArguments().getInt("quarterId");
        // The conditional's type is Integer, so 0 becomes null rather than a group id; getInt also
        // returns 0 for a missing key. A value such as 5 passes through as 5.
        getPresenter().callAPIGetListTaskTye(quarterId == 0 ? null : quarterId);
    }

    @Override
    protected String nameOf(TaskType item) {
        return item.getName();
    }

    @Override
    protected void onPick(TaskType item) {
        onItemClickListener.onClick(item);
    }

    @Override
    public ListTaskTypePresenter createPresenter() {
        return new ListTaskTypePresenterImpl(this);
    }

    @Override
    public void onGetListTaskType(List<TaskType> list) {
        show(list);
    }
}
