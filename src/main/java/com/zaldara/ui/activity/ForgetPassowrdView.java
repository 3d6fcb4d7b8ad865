/*
 * Callbacks for the password-reset request: a context, success, and failure with no message, so
 * the screen supplies its own text.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ForgetPasswordPresenter;

public interface ForgetPassowrdView extends BaseView<ForgetPasswordPresenter> {
    Context gContext();

    void onSuccess();

    void onFail();
}
