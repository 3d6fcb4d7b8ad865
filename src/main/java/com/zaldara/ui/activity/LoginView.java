/*
 * Callbacks LoginActivity implements: the activity as context, a successful sign-in, and a failure
 * with a message.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.LoginPresenter;

public interface LoginView extends BaseView<LoginPresenter> {
    Context gContext();

    void onLoginSuccess();

    void onLoginFail(String message);
}
