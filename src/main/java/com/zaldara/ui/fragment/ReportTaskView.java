/*
 * Task report view contract: it supplies a context and refreshes the shown data on request.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ReportTaskPresenter;

public interface ReportTaskView extends BaseView<ReportTaskPresenter> {
    Context gContext();

    void notifyData();
}
