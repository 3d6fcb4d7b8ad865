/*
 * Marks the reports page's view, typed to TaskReportPresenter, with no methods of its own.
 */
package com.zaldara.ui.fragment;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.TaskReportPresenter;

public interface TaskReportView extends BaseView<TaskReportPresenter> {
}
