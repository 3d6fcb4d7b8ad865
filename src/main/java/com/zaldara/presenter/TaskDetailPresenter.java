/*
 * Declares a presenter for a task's detail. It loads, refreshes and deletes the task, forwards or
 * assigns it to a user, and loads staff for a quarter and types, with a flag marking whether the
 * staff are loaded for assigning.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

import java.util.ArrayList;

public interface TaskDetailPresenter extends BasePresenter {
    void getTask(int taskId);

    void forwardTask(int id, int userId);

    void assingTask(int id, int userId);

    void getListStaff(boolean isAssignTask, int quarterId, ArrayList<Integer> types);

    void refresh();

    void deleteTask(int taskId);
}
