/*
 * Lets the password presenter obtain a Context from its view.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ChangePasswordPresenter;

public interface ChangePasswordView extends BaseView<ChangePasswordPresenter> {
    Context getContext();
}
