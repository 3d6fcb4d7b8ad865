/*
 * Callbacks from the task type presenter: a context, the loaded task types, or a failure.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.TaskType;
import com.zaldara.presenter.ListTaskTypePresenter;

import java.util.List;

public interface ListTaskTypeView extends BaseView<ListTaskTypePresenter> {
    Context gContext();

    void onGetListTaskType(List<TaskType> list);

    void onGetDataFail();
}
