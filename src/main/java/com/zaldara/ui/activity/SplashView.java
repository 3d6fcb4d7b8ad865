/*
 * Callbacks the splash presenter uses to open the next screen, plus a context accessor.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.SplashPresenter;

public interface SplashView extends BaseView<SplashPresenter> {

    void login();

    void showLoginActivity();

    Context gContext();
}
