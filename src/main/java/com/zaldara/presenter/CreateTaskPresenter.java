/*
 * Declares a presenter that creates a task, loads a task's detail by id, and updates a task.
 * updateTask takes the same fields as createTask plus the task id and a list of images to delete.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

import java.util.ArrayList;

public interface CreateTaskPresenter extends BasePresenter {
    void createTask(String name, String room, int userCreate, int checklistId, int inspectionId, int worktypeId, int quarterId, int taskTypeId, ArrayList<String> images);

    void callAPIGetTaskDetail(int taskId);

    void updateTask(int taskId, String name, String room, int userCreate, int checklistId, int inspectionId, int worktypeId, int quarterId, int taskTypeId, ArrayList<String> images, ArrayList<String> deleteImages);
}
