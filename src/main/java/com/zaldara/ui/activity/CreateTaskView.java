/*
 * Callbacks the task presenter uses to report loaded task details, create and update success, and
 * failures back to the task screen, plus a Context getter.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.TaskDetail;
import com.zaldara.presenter.CreateTaskPresenter;

public interface CreateTaskView extends BaseView<CreateTaskPresenter> {
    Context gContext();

    void onCreateSuccess();

    void onCreateFail(String message);

    void onFail(String message);

    void onGetDataFail();

    void onGetTaskDetail(TaskDetail task);

    void onUpdateSuccess();
}
