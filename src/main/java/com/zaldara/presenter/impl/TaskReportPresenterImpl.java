/*
 * Connects a TaskReportView to the base presenter and adds no methods of its own.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.TaskReportPresenter;
import com.zaldara.ui.fragment.TaskReportView;

public class TaskReportPresenterImpl extends BasePresenterImpl<TaskReportView> implements TaskReportPresenter {
    public TaskReportPresenterImpl(TaskReportView view) {
        super(view);
    }
}
