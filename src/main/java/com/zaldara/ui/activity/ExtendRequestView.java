/*
 * Presenter-to-screen callbacks for an extend request: a context, success, and failure with a
 * message.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ExtendRequestPresenter;

public interface ExtendRequestView extends BaseView<ExtendRequestPresenter> {
    Context gContext();

    void onRequestSuccess();

    void onRequestFail(String message);
}
