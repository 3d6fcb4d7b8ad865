package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.Conversation;
import com.zaldara.presenter.ContactPresenter;

/**
 * Screen callbacks for the contact presenter: list loaded, load failed, and conversation ready to
 * open.
 */
public interface ContactView extends BaseView<ContactPresenter> {
    Context gContext();

    void onGetContact();

    void onGetDataFail();

    /**
     * Receives the server's conversation, whose info id is passed on to the chat.
     */
    void onSuccess(Conversation conversation);
}
