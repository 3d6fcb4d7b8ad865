/*
 * Loads a task's detail and updates a task's name, room, deadline, performing quarter and list of
 * supporting quarter ids.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

import java.util.ArrayList;

public interface UpdateTaskPresenter extends BasePresenter {
    void updateTask(int id, String name, String room, String deadline, int quarterPerform, ArrayList<Integer> quarterSupports);

    void callAPIGetTaskDetail(int taskId);
}
