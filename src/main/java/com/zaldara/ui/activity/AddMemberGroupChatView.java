/*
 * Callbacks the presenter uses to tell the member picker its contacts loaded or failed, and to get
 * a Context.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.AddMemberGroupChatPresenter;

public interface AddMemberGroupChatView extends BaseView<AddMemberGroupChatPresenter> {
    void onGetContact();

    void onGetDataFail();

    Context gContext();
}
