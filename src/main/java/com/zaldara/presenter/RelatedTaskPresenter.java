package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Task;

import java.util.ArrayList;

/**
 * Contract for tasks related to inspectionId, plus deleting one by id.
 */
public interface RelatedTaskPresenter extends BasePresenter {
    void callAPIGetListTask(int inspectionId);

    ArrayList<Task> getListTask();

    void deleteTask(int id);
}
