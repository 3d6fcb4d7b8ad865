package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Task;

import java.util.ArrayList;

/**
 * Contract for tasks by staff; staffId is Integer, so null is possible.
 */
public interface ChecklistTaskPresenter extends BasePresenter {
    void callAPIGetListTask(Integer staffId, int page);

    ArrayList<Task> getListTask();

    void deleteTask(int id);
}
