/*
 * Declares a presenter that loads contacts filtered by name, with refresh and paged load-more, and
 * hands back the loaded list.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Contact;

import java.util.ArrayList;

public interface AddMemberGroupChatPresenter extends BasePresenter {
    void callAPIGetListContact(boolean isRefresh , String name);

    void refreshContact(String name);

    void refresh();

    void loadmore();

    ArrayList<Contact> getListContact();
}
