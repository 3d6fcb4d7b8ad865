/*
 * Declares the callbacks for a TaskDetail2Presenter's view: delete success, failure message,
 * loaded TaskDetail, load failure, and a Context getter.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.TaskDetail;
import com.zaldara.presenter.TaskDetail2Presenter;

public interface TaskDetail2View extends BaseView<TaskDetail2Presenter> {
    void onDeleteSuccess();

    void onFail(String mess);

    void onGetTaskDetail(TaskDetail taskDetail);

    void onGetDataFail();

    Context gContext();
}
