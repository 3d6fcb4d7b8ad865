/*
 * Callbacks from the finish-task presenter to its screen: a context, success, and failure with a
 * message.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.FinishTaskPresenter;

public interface FinishTaskView extends BaseView<FinishTaskPresenter> {
    Context gContext();

    void onFinishSuccess();

    void onFinishFail(String message);
}
