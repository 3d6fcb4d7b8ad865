/*
 * Callbacks the update-task screen receives from UpdateTaskPresenter: update and load results, the
 * fetched TaskDetail, and a Context getter.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.TaskDetail;
import com.zaldara.presenter.UpdateTaskPresenter;

public interface UpdateTaskView extends BaseView<UpdateTaskPresenter> {

    void onUpdateFail(String content);

    void onUpdateSuccess();

    void onGetDataFail();

    void onGetTaskDetail(TaskDetail taskDetail);

    Context gContext();
}
