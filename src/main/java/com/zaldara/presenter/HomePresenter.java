/*
 * Fetches two unread counts, one for conversations and one for notifications.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface HomePresenter extends BasePresenter {
    void getConversationUnread();
    void getNumberNofifyUnread();
}
