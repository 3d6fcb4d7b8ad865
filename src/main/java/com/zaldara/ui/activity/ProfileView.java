/*
 * Callbacks the profile presenter uses to deliver a fetched user and obtain a Context.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.User;
import com.zaldara.presenter.ProfilePresenter;

public interface ProfileView extends BaseView<ProfilePresenter> {
    void onGetUserData(User user);

    Context gContext();
}
