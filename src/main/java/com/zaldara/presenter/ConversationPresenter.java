/*
 * Declares a presenter for the conversation list. It covers a name search with refresh, paging and
 * update, fetches an unread conversation count, and exposes the loaded conversations.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Conversation;

import java.util.ArrayList;

public interface ConversationPresenter extends BasePresenter {
    void callAPIGetListConversation(String name, boolean isRefresh);
    ArrayList<Conversation> getListConversation();
    void refreshConversation(String name);
    void refresh();
    void loadmore();
    void update();
    void getConversationUnread();
}
