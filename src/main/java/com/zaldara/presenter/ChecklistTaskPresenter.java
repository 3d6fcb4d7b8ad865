package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Task;

import java.util.ArrayList;

/**
 * Contract for the tasks of a checklist item in an inspection; checklistId is Integer, so null is possible.
 */
public interface ChecklistTaskPresenter extends BasePresenter {
    void callAPIGetListTask(Integer checklistId, int inspectionId);

    ArrayList<Task> getListTask();

    void deleteTask(int id);
}
