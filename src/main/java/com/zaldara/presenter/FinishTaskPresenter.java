/*
 * Finishes a task by id, sending a note and a list of images given as Strings.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

import java.util.ArrayList;

public interface FinishTaskPresenter extends BasePresenter {
    void finishTask(int taskId, String note, ArrayList<String> images);
}
