/*
 * Callbacks ListTaskActivity implements: the activity as context, a redraw after tasks load, and a
 * load failure.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ListTaskPresenter;

public interface ListTaskView extends BaseView<ListTaskPresenter> {
    Context gContext();

    void onGetListTask();

    void onLoadDataFail();
}
