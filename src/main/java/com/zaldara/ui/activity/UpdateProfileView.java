/*
 * Screen contract for profile editing: gives a Context and is told whether the update succeeded.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.UpdateProfilePresenter;

public interface UpdateProfileView extends BaseView<UpdateProfilePresenter> {
    Context gContext();

    void onUpdateSuccess();

    void onUpdateFail();
}
