/*
 * Callbacks used by the group-creation presenter: report the created Conversation and obtain a
 * Context.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.Conversation;
import com.zaldara.presenter.SetNameAvatarGroupChatPresenter;

public interface SetNameAvatarGroupChatView extends BaseView<SetNameAvatarGroupChatPresenter> {
    void onSuccess(Conversation conversation);

    Context gContext();
}
