/*
 * Callbacks ExtendAcceptPresenter uses to report the accept result and to get a Context.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ExtendAcceptPresenter;

public interface ExtendAcceptView extends BaseView<ExtendAcceptPresenter> {
    void onAcceptSuccess();

    void onAcceptFail(String message);

    Context gContext();

}
