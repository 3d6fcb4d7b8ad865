/*
 * Callbacks ListTemplateActivity implements: the activity as context, templates loaded, and a
 * failure with a message to show.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ListTemplatePresenter;

public interface ListTemplateView extends BaseView<ListTemplatePresenter> {
    Context gContext();

    void onGetData();

    void onFail(String message);
}
