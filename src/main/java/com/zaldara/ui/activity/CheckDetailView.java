/*
 * Callbacks the check-detail presenter reports to: a failure with a message, a completed deletion,
 * and a Context accessor.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.CheckDetailPresenter;

public interface CheckDetailView extends BaseView<CheckDetailPresenter> {
    void onFail(String message);
    void onDeleteSuccess();
    Context gContext();
}
