/*
 * Callbacks through which the chat presenter reports back to the chat screen: pages of messages,
 * deletions by position, the conversation, failures and successful messages, plus accessors for a
 * Context and a UserFrom.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.Conversation;
import com.zaldara.model.Message;
import com.zaldara.model.UserFrom;
import com.zaldara.presenter.ChatPresenter;

public interface ChatView extends BaseView<ChatPresenter> {
    void onGetListMessage(int pageSize);
    void onDeletedMessage(int position);
    void onDeletedMessageImage(int position);
    void onGetConversation(Conversation conversation);
    void onGetDataFail();
    Context gContext();
    void onSuccess(Message message);
    UserFrom getUserFrom();

}
