/*
 * Callbacks a checklist-task presenter uses to reach its screen: a context, data loaded or failed,
 * a failure message, and delete success.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ChecklistTaskPresenter;

public interface ChecklistTaskView extends BaseView<ChecklistTaskPresenter> {
    Context gContext();

    void onGetData();

    void onGetDataFail();

    void onFail(String message);

    void onDeleteSuccess();
}
