/*
 * Pages through the contact list used to add members to a group chat, keeping every loaded contact
 * in one list that the view reads back through getListContact. The constructor starts the first
 * request. loadmore asks for the next page with the remembered search text. refresh and
 * refreshContact reset the offset, the end flag and the list before asking again. Each successful
 * reply is appended, the whole list is re-sorted by name, the offset advances by the number
 * received, and a short page ends paging; a token_expired or token_invalid reply opens the login
 * screen instead.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Contact;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.AddMemberGroupChatPresenter;
import com.zaldara.ui.activity.AddMemberGroupChatView;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddMemberGroupChatPresenterImpl extends BasePresenterImpl<AddMemberGroupChatView>
        implements AddMemberGroupChatPresenter {

    private static final String TAG = "AddMemberPresenter";

    private final ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Page size sent with each request; a reply shorter than this ends paging.
     */
    private int limit = 15;
    /**
     * Count of contacts received so far, sent as the start position of the next request.
     */
    private int offset = 0;
    private boolean isLoadmore = true;
    /** The search text of the list shown, so later pages keep to it. */
    private String text = "";


    public AddMemberGroupChatPresenterImpl(AddMemberGroupChatView view) {
        super(view);
        callAPIGetListContact(true, "");
    }

    @Override
    public void callAPIGetListContact(boolean isRefresh, String text) {
        // Only a refresh stores the text, so a call with isRefresh false queries with the given
        // text but keeps the earlier one for the next loadmore.
        if (isRefresh) this.text = text;

        Util.getIns().showLoadding(getView().gContext());

        NetworkModule.getService().getListContact(limit, offset, text).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<List<Contact>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
                getView().onGetDataFail();
            }

            @Override
            public void onNext(Response<List<Contact>> listResponse) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onNext: " + listResponse.getStatus());

                if (listResponse.getStatus() == 0) {
                    if (listResponse.getMessage().equals("token_expired") || listResponse.getMessage().equals("token_invalid")) {
                        Util.showLogin( getView().gContext());
                    }
                }

                if (listResponse.getStatus() == 1) {


                    // Pages are appended, so the list only empties through refresh or
                    // refreshContact, which clear it before they call.
                    contacts.addAll(listResponse.getData());
                    sortList(contacts);

                    if (listResponse.getData().size() > 0) {
                        offset += listResponse.getData().size();
                    }

                    // Example: with limit 15, a reply of 15 leaves paging open with offset 15,
                    // while a reply of 9 sets isLoadmore false and loadmore does nothing until the
                    // next refresh.
                    if (listResponse.getData().size() < limit) {
                        isLoadmore = false;
                    }
                    getView().onGetContact();

                }
            }
        });
    }

    @Override
    public ArrayList<Contact> getListContact() {
        return contacts;
    }

    @Override
    public void loadmore() {
        if (isLoadmore) {
            callAPIGetListContact(false, text);
        }
    }

    @Override
    public void refresh() {
        // Always searches with empty text, which also resets the stored text through the isRefresh
        // branch.
        offset = 0;
        isLoadmore = true;
        contacts.clear();
        callAPIGetListContact(true, "");
    }

    @Override
    public void refreshContact(String text) {
        offset = 0;
        isLoadmore = true;
        contacts.clear();
        callAPIGetListContact(true, text);
    }

    public void sortList(ArrayList<Contact> list) {
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact o1, Contact o2) {
                // When both names are present, String.compareTo orders them by character code, so
                // uppercase letters sort before lowercase; two null names compare as equal.
                if (o1.getName() != null && o2.getName() != null)
                    return o1.getName().compareTo(o2.getName());
                // Contacts without a name go after the named ones.
                else return Boolean.compare(o1.getName() == null, o2.getName() == null);
            }
        });
    }
}
