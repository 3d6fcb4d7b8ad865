package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Contact;

import java.util.ArrayList;

/**
 * Contract for the contact list. Unlike AddMemberGroupChatPresenter, it also creates
 * conversations.
 */
public interface ContactPresenter extends BasePresenter {
    void callAPIGetListContact(boolean isRefresh , String name);

    void refreshContact(String name);

    void refresh();

    void loadmore();
    /**
     * The avatar goes as a file path, and the conversation name is passed apart from the member ids.
     */
    void createConversation(ArrayList<Integer> memberIds, String conversationName, String imagePath);

    ArrayList<Contact> getListContact();
}
