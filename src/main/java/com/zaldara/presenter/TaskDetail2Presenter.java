/*
 * Loads a task's detail and deletes a task, both by task id.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface TaskDetail2Presenter extends BasePresenter {
    void callAPIGetTaskDetail(int taskId);

    void deleteTask(int taskId);
}
