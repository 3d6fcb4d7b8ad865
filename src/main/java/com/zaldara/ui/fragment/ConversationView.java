/*
 * The callbacks through which the conversation presenter drives its screen: list loaded, unread
 * count, load failure, redraw, and a Context for the presenter's own use.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ConversationPresenter;

public interface ConversationView extends BaseView<ConversationPresenter> {
    void onGetListConversation();

    void setConversationUnread(Integer unread);

    void onGetDataFail();

    void notifyDataSetChanged();

    Context gContext();
}
