/*
 * Task list view: a context getter plus callbacks for a load of tasks that succeeds or fails.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.TaskPresenter;

public interface WorkView extends BaseView<TaskPresenter> {
    Context gContext();

    void onGetListTask();

    void onLoadDataFail();
}
